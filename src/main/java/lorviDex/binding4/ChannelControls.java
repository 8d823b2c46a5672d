/*
 * Contract for a channel's controls. It adds to Selectable a label, an index property with its
 * list of options, an array of slot values, five named toggles, and a factory that builds a
 * Channel from a process context.
 */
package lorviDex.binding4;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.observable.ObservableArrayList;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;

public interface ChannelControls extends Selectable
{
	Channel createBinding(ProcessContext<?> context);

	Property<String> getLabelProperty();

	void setSelectedIndex(int index);

	Property<Integer> getIndexProperty();

	ObservableArrayList<String> getOptions();

	PeakFloatValue[] getSlotTypes();

	NamedToggle getMuteToggle();

	NamedToggle getSoloToggle();

	NamedToggle getPhaseToggle();

	NamedToggle getLinkToggle();

	NamedToggle getBypassToggle();
}
