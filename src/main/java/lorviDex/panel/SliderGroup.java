/*
 * Groups a FloatSlider with two ScaleTicks widgets, plus optional widgets chosen by settings
 * flags: a compact meter strip and two RangeBars. The constructor decides which optional widgets
 * exist. layout builds a fresh nested StackLayout tree on every call and sizes it to the group's
 * bounds.
 */
package lorviDex.panel;

import lorviDex.settings3.SettingsAccess;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.meters.MeterStrip;
import lorviDex.meter2.RangeBar;
import lorviDex.meter2.ScaleTicks;
import lorviDex.chooser.ModelPreview;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterSet;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public final class SliderGroup extends WidgetContainer
{
	public final FloatSlider mainSlider = new FloatSlider(this.stage);
	public final SettingsAccess config;
	public final ScaleTicks leftSlider;
	public final ScaleTicks rightSlider;
	public MeterStrip.Compact strategy;
	public RangeBar leftHandle;
	public RangeBar rightHandle;

	/**
	 * The settings are read only here, so changing the flags afterwards adds or removes nothing.
	 */
	public SliderGroup(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> context)
	{
		super(navigator);
		this.config = settingsAccess;
		this.leftSlider = new ScaleTicks(navigator, context);
		this.rightSlider = new ScaleTicks(navigator, context);
		if (settingsAccess.isShowFdrMeterbridge())
		{
			this.strategy = new MeterStrip.Compact(navigator);
			addChild(this.strategy);
		}
		addChild(this.mainSlider);
		addChild(this.leftSlider);
		addChild(this.rightSlider);
		if (settingsAccess.isShowGRDynMeter())
		{
			this.leftHandle = new RangeBar(navigator, ParameterSet.DEFAULT_MAPPING);
			addChild(this.leftHandle);
		}
		if (settingsAccess.isShowGRGateMeter())
		{
			// The right RangeBar uses the context's volume scale; the left one, created above,
			// uses the default mapping.
			this.rightHandle = new RangeBar(navigator, context.parameters.volumeScale);
			addChild(this.rightHandle);
		}
	}

	@Override
	public final void layout()
	{
		// One ModelPreview instance fills every slot that has no real widget, so the positions of
		// the other slots stay fixed.
		ModelPreview modelPreview = new ModelPreview(this.stage);
		StackLayout stackLayout = new StackLayout(1);
		if (this.strategy != null)
		{
			StackLayout stackLayout2 = new StackLayout(1);
			stackLayout2.addWeighted(modelPreview, 0.8f);
			PaddedLayout paddedLayout = new PaddedLayout(this.strategy);
			paddedLayout.top = 0.0f;
			paddedLayout.bottom = Dimens.gap;
			paddedLayout.left = 2.0f * Dimens.unit;
			stackLayout2.addFixed(paddedLayout, Dimens.rowHeight * 0.8f, Dimens.rowHeight * 1.4f);
			// With a meter strip, the slider sits beside a column holding filler (weight 0.8) and
			// the padded strip, which together take weight 0.7 of the group.
			stackLayout.addWeighted(new PairLayout(this.mainSlider, stackLayout2.build()).build(), 0.7f);
		}
		else
		{
			stackLayout.addWeighted(this.mainSlider, 0.7f);
		}
		BoxLayout boxLayout = new RowLayout(2, 0.0f);
		boxLayout.crossMode = 1;
		boxLayout.addChild(this.leftSlider);
		boxLayout.addChild(this.rightSlider);
		if (this.rightHandle == null && this.leftHandle == null)
		{
			// Without either RangeBar, the tick row gets a fixed band between 0.45 and 1.2 row
			// heights.
			stackLayout.addFixed(boxLayout.build(), Dimens.rowHeight * 0.45f, Dimens.rowHeight * 1.2f);
		}
		else
		{
			StackLayout stackLayout3 = new StackLayout(1);
			stackLayout3.addWeighted(boxLayout.build(), 1.0f);
			StackLayout stackLayout4 = new StackLayout(2);
			Widget widget = this.rightHandle;
			if (widget == null)
			{
				widget = modelPreview;
			}
			// Weights run right bar 0.22, gap 0.1, left bar 0.22, remainder 0.5; a missing bar
			// leaves filler of the same weight.
			stackLayout4.addWeighted(widget, 0.22f);
			stackLayout4.addWeighted(modelPreview, 0.1f);
			widget = this.leftHandle;
			if (widget == null)
			{
				widget = modelPreview;
			}
			stackLayout4.addWeighted(widget, 0.22f);
			stackLayout4.addWeighted(modelPreview, 0.5f);
			PaddedLayout padded = new PaddedLayout(stackLayout4.build()).setPadding(0.0f);
			padded.top = Dimens.unit;
			stackLayout3.addWeighted(padded.build(), 0.7f);
			stackLayout.addFixed(stackLayout3.build(), Dimens.rowHeight * 0.9f, Dimens.rowHeight * 2.0f);
		}
		// Only the root layout receives bounds; it passes sizes down to every child added above.
		stackLayout.build().setBounds(this.left, this.top, this.width, this.height);
	}
}
