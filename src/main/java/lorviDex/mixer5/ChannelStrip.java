/*
 * Builds a meter strip with Pre and Post scale groups. Each group is a label above a row of left
 * and right ScaleTicks, and the two groups sit side by side. NodeLayout then joins the meter with
 * that row. All children are added in the constructor, and buildLayout sets the tick and label
 * heights before it builds the nested layouts.
 */
package lorviDex.mixer5;

import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.meter2.ChannelFaderMeter;
import lorviDex.node.Child;
import lorviDex.meter2.ScaleTicks;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

public final class ChannelStrip extends WidgetContainer
{
	/**
	 * Field initialisers run after the super constructor, so stage is read only once that
	 * constructor has finished.
	 */
	private final ChannelFaderMeter meter     = new ChannelFaderMeter(stage);
	private final TextLabel  preLabel  = new TextLabel(stage, "Pre");
	private final TextLabel  postLabel = new TextLabel(stage, "Post");

	/**
	 * Each of the four tick scales is built with the current session's process context.
	 */
	public final ScaleTicks leftPre   = new ScaleTicks(stage, stage.app.getSession().context);
	public final ScaleTicks rightPre  = new ScaleTicks(stage, stage.app.getSession().context);
	public final ScaleTicks leftPost  = new ScaleTicks(stage, stage.app.getSession().context);
	public final ScaleTicks rightPost = new ScaleTicks(stage, stage.app.getSession().context);

	public ChannelStrip(Navigator screen)
	{
		super(screen);
		addChild(meter);
		addChild(preLabel);
		addChild(postLabel);
		addChild(leftPre);
		addChild(rightPre);
		addChild(leftPost);
		addChild(rightPost);
	}

	@Override
	public Child buildLayout()
	{
		// The ticks span 70% of the meter height and each label half a cell; for example, a
		// meterHeight of 200 gives ticks 140 high.
		float height = Dimens.meterHeight * 0.7f;

		leftPre.setHeight(height);
		rightPre.setHeight(height);
		leftPost.setHeight(height);
		rightPost.setHeight(height);

		preLabel.setHeight(Dimens.cellSize * 0.5f);
		postLabel.setHeight(Dimens.cellSize * 0.5f);

		BoxLayout preColumnLayout = new ColumnLayout(0, Dimens.gap);
		preColumnLayout.crossMode = 0;
		preColumnLayout.addChild(preLabel);

		BoxLayout preRowLayout = new RowLayout(4, Dimens.gap);
		// In each group the left scale comes before the right one.
		preRowLayout.addChild(leftPre);
		preRowLayout.addChild(rightPre);
		preColumnLayout.addChild(preRowLayout.build());

		BoxLayout postColumnLayout = new ColumnLayout(0, Dimens.gap);
		postColumnLayout.crossMode = 0;
		postColumnLayout.addChild(postLabel);

		BoxLayout postRowLayout = new RowLayout(4, Dimens.gap);
		postRowLayout.addChild(leftPost);
		postRowLayout.addChild(rightPost);
		postColumnLayout.addChild(postRowLayout.build());

		BoxLayout chainLayout = new RowLayout(0, 0);

		// The outer row puts the Pre group before the Post group.
		chainLayout.addChild(preColumnLayout.build());
		chainLayout.addChild(postColumnLayout.build());

		// NodeLayout combines the meter with the Pre/Post row.
		return new NodeLayout(null, meter, chainLayout.build()).build();
	}
}
