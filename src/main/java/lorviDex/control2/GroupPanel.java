/*
 * Lays out one ChannelControl per channel of the process context under a hint label, and opens the
 * effect page for a channel when a strip reports a change. Each strip gets this panel as its
 * target and its position as its index, so onChange receives that position. buildLayout stacks the
 * label over a width-limited chain of strips.
 */
package lorviDex.control2;

import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Chain;
import lorviDex.layout2.ColumnLayout;
import lorviDex.node.Child;
import lorviDex.effects7.EffectPage;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.WidgetContainer;

public final class GroupPanel extends WidgetContainer implements IndexedTarget
{
	public final  BaseControl[] strips;
	private final TextLabel     holdLabel;

	public GroupPanel(Navigator screen, ProcessContext<?> processContext)
	{
		super(screen);
		strips = new BaseControl[processContext.channels.length];

		holdLabel = new TextLabel(screen, "Hold to edit", 1);
		addChild(holdLabel);

		for (int i = 0; i < strips.length; i++)
		{
			ChannelControl control = new ChannelControl(screen);
			control.highlighted = false;
			control.setTarget(this);
			control.index = i;
			addChild(control);
			strips[i] = control;
		}
	}

	@Override
	public void onChange(int index)
	{
		EffectPage page = (EffectPage) stage.findActivity(27);
		// The strip's index is selected on the page before navigating, so the page opens on that
		// channel; the host is hidden first.
		page.setSelectedIndex(index);
		stage.host.hide(null, false);
		stage.navigateTo(page);
	}

	@Override
	public Child buildLayout()
	{
		BoxLayout mainLayout = new ColumnLayout(0, 0);
		mainLayout.crossMode = 1;

		mainLayout.addChild(holdLabel);

		Chain chain = new Chain(0);
		for (int i = 0; i < strips.length; i++)
		{
			chain.add(strips[i]);
		}
		chain.setMaxWidth(width);

		// The viewport height comes from the chain's measured size, taken before the chain is
		// built into the column.
		viewport.y = chain.measure().y;

		mainLayout.addChild(chain.build());

		return mainLayout.build();
	}
}
