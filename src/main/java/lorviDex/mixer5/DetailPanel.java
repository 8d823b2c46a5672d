/*
 * Abstract panel that shows one channel's details. A subclass supplies the main widget through
 * `createContent` and binds it in `bindContent`. Around that widget sit a knob and two switch
 * controls, which `showDetails` binds to the channel's computed change event, plus a polarity
 * control. `bind` wires everything and registers this panel as a listener. `release` removes that
 * listener.
 */
package lorviDex.mixer5;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.control2.PhantomPowerControl;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.chooser.Spacer;
import lorviDex.knob2.ArcKnob;
import lorviDex.editor.MixerScreenFactory;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.node.Child;
import lorviDex.property.ChangeListener;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public abstract class DetailPanel <T extends Widget> extends WidgetContainer implements ChangeListener {
	protected final T content;
	private final TextLabel sourceLabel = new TextLabel(stage, "Source");
	private final BaseControl sizeLabel = new PhantomPowerControl(stage);
	private final BaseControl emptyLabel = new BaseControl(stage, "\u00d8");
	private final BaseControl padLabel = new BaseControl(stage, "Pad");
	private final Spacer header = new Spacer(stage);
	private final ArcKnob knob;
	private final MixerScreenFactory factory = new MixerScreenFactory();
	private ComputedProperty binding;
	
	public DetailPanel(Navigator cx) {
		super(cx);
		
		// Runs inside this constructor, before the subclass's own field initializers, so
		// implementations must not depend on subclass instance fields.
		content = createContent(cx);

		knob = new ArcKnob(cx);
		// Knob changes go to the factory, which `bind` later sets up with the channel.
		knob.valueChangeSink = factory;
		
		addChild(header);
		addChild(sourceLabel);
		addChild(content);
		addChild(sizeLabel);
		addChild(emptyLabel);
		addChild(padLabel);
		addChild(knob);
	}

	@Override
	public void dataChanged(Object details, Object src) {
		showDetails((ChangeEvent)details);
	}

	/**
	 * Binds the content, the factory and the computed property in turn, then shows the current
	 * resolved value at once instead of waiting for the first change.
	 */
	public final void bind(Channel channel, ProcessContext<?> s){
		bindContent(channel, s);
		factory.setup(channel, s);

		binding = s.computed(channel);
		binding.addListener(this);

		showDetails(binding.resolve());
		// Without routing there is no polarity property to bind, so the control is disabled.
		if (channel.routing != null) {
			emptyLabel.bind(channel.routing.polarity);
		}
		else{
			emptyLabel.setEnabled(false);
		}
	}
	
	protected abstract void bindContent(Channel channel, ProcessContext<?> s);

	protected abstract T createContent(Navigator cx);

	@Override
	public final void release(){
		super.release();
		// `binding` stays null if `bind` never ran.
		if(binding != null) binding.removeListener(this);
	}

	private void showDetails(ChangeEvent details) {
		// With no event, all three dependent controls are disabled rather than left bound to stale
		// properties.
		if (details == null) {
			knob.setEnabled(false);
			sizeLabel.setEnabled(false);
			padLabel.setEnabled(false);
		}
		else {
			knob.bindParameter(details.getValueProperty());
			sizeLabel.bind(details.getSwitchProperty());
			padLabel.bind(details.getFlagProperty());
		}
	}

	@Override
	public final Child buildLayout() {
		BoxLayout bar = new RowLayout(0, Dimens.unit);
		{
			BoxLayout col1 = new ColumnLayout(0, Dimens.unit);
			sizeLabel.setHeight(Dimens.tall * 0.6f);
			// Copies the measured height of `sizeLabel`, which is 0.6 of `Dimens.tall`, so the two
			// stacked controls match.
			padLabel.setHeight(sizeLabel.measure().y);
			col1.addChild(sizeLabel);
			col1.addChild(padLabel);
			bar.addChild(col1.build());

			bar.addChild(knob);

			bar.addChild(emptyLabel);
		}
		
		BoxLayout col2 = new ColumnLayout(0, Dimens.unit);
		col2.crossMode = 2;
		col2.addChild(content);
		col2.addChild(bar.build());
		
		// Final stack, top to bottom: the source label, then the padded column paired with the
		// header.
		PaddedLayout padded = new PaddedLayout(col2.build());
		PairLayout pair = new PairLayout(padded.build(), header);
		BoxLayout combined = new ColumnLayout(0, 0);
		combined.addChild(this.sourceLabel);
		combined.addChild(pair);
		return combined.build();
	}
}
