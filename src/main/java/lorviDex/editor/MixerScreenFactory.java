/*
 * Creates mixer screens for the channel and process context stored by setup, which must run before
 * createScreen.
 */
package lorviDex.editor;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.ui3.ScreenFactory;
import lorviDex.ui3.ValuePanel;

public final class MixerScreenFactory implements ScreenFactory {
	private Channel config;
	private ProcessContext<?> processContext;
	public final void setup(Channel c,ProcessContext<?> processContext) {
		config=c;
		this.processContext=processContext;
	}
	@Override
	public final ValuePanel createScreen(Navigator nav) {
		MixerScreen panel=new MixerScreen(nav,processContext);
		Channel c2=config;
		panel.pad.setSignal(c2.inputBus);
		// Subscribes the listener and then applies the currently resolved value once, so the
		// labels show data before the first change arrives.
		panel.dataSource=panel.processContext.computed(c2);
		panel.dataSource.addListener(panel.dataListener);
		panel.dataListener.updateLabels(panel.dataSource.resolve());
		return panel;
	}
}
