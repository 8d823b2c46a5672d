/*
 * Implements a simpler vertical fader over a Property<Float> and ParameterRange that callers
 * assign through public fields. Values are normalized through the range, the knob is placed by
 * setProgress, and drags write snapped values back with this slider as sender. Ticks and step
 * labels come from public arrays that layout positions along the track. Clicking hands the
 * property to Defaults.normalizeAll.
 */
package lorviDex.panel;

import lorviDex.color.Color;
import lorviDex.defaults.Defaults;
import lorviDex.feedback.TouchFeedback;
import lorviDex.label.TextLabel;
import lorviDex.label.TextLabel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.RangeStep;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.color.ColorUtils;
import lorviDex.tuple.Triple;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widgets.Hitbox;

public final class SimpleSlider extends Widget implements ChangeListener, Callback
{
	/**
	 * Set from outside; layout and draw index steps and stepLabels up to stepPositions.length, so
	 * the three arrays must have matching lengths.
	 */
	public Property<Float> valueSource;
	public ParameterRange quantizer;
	public RangeStep[] steps;

	private float tickLeft;
	private float tickWidth;
	private float trackHeight;
	private float trackY;

	/**
	 * The clamped 0..1 position that the knob currently shows.
	 */
	private float currentValue;
	/**
	 * Stays 1 in this class, so touchDown accepts only presses on the knob hit box.
	 */
	private float scale = 1.0f;
	private final Hitbox thumbBounds = new Hitbox();
	private final Hitbox trackBounds = new Hitbox();
	private final Hitbox labelBounds = new Hitbox();

	public TextLabel[] stepLabels = new TextLabel[0];

	public float[] stepPositions = new float[0];
	/**
	 * -1 means no drag reference yet; the first drag event stores its y.
	 */
	private float dragStart=-1.0f;
	public float minTint = ColorUtils.fromColor(Color.fromRgb(0, 0, 0));
	/**
	 * Set while pressed: incoming property changes are ignored and the pressed overlay is drawn.
	 */
	public boolean pressed2 = false;

	private final TextLabel valueFont = new TextLabel(this.stage, "");
	public final TextLabel valueLabel = new TextLabel(this.stage, "", 0, 3);
	private final TouchFeedback hoverHandler = new TouchFeedback(this);

	private final com.badlogic.gdx.graphics.g2d.Sprite fontRegion;
	public float maxTint;
	private float focusTint;

	private float iconTint;

	public SimpleSlider(Navigator navigator)
	{
		super(navigator);
		this.fontRegion = navigator.host.assets.faderDrawable;
		this.valueFont.sampleText = "-10.0";
		Triple colors = theme.highlightColors;
		this.maxTint = (Float) colors.first;
		this.focusTint = (Float) colors.second;
		this.iconTint = (Float) colors.third;
		this.viewport.x = Dimens.sliderMinWidth;
	}

	@Override
	public final void release()
	{
		// Clears quantizer together with the source, so a new source and range must be assigned
		// before the slider is used again.
		Property property = this.valueSource;
		if (property != null)
		{
			property.removeListener(this);
			this.valueSource = null;
			this.quantizer = null;
		}
	}

	@Override
	public final void dataChanged(Object obj, Object obj2)
	{
		onValueChanged((Float) obj, obj2);
	}

	public final void onValueChanged(Float f, Object sender)
	{
		// Skips changes during a press and changes sent by this slider itself.
		if (!pressed2 && sender != this)
		{
			setProgress(quantizer.toNormalized(f.floatValue()));
		}
	}

	private void setProgress(float f)
	{
		float clamp01 = ParameterRange.clamp01(f);
		this.currentValue = clamp01;
		// trackBounds is the knob sprite box and labelBounds the knob hit box just above it; value
		// 1 centres the knob at trackY and value 0 at trackY + trackHeight.
		this.trackBounds.y = (this.trackY + (this.trackHeight * (1.0f - clamp01))) - (this.trackBounds.height * 0.5f);
		this.labelBounds.y = this.trackBounds.y + this.trackBounds.height;
		ParameterRange range = this.quantizer;
		if (range != null)
		{
			this.valueFont.setText(range.format(clamp01));
		}
	}

	@Override
	public void layout()
	{
		// Same proportions as FloatSlider: knob width min(0.3 × height, width), centre line at 53%
		// of the width, and knob sprite height -1.667 × its width.
		float min = Math.min(0.3f, this.width / this.height) * this.height;
		float f = this.width * 0.53f;
		this.labelBounds.x = Math.round(this.left + f - min * 0.5f);
		this.labelBounds.width = min;
		float f2 = 0.7f * min;
		this.trackBounds.x = Math.round(this.left + f - f2 * 0.5f);
		this.trackBounds.width = f2;
		this.trackBounds.height = -f2 * 1.667f;
		this.labelBounds.height = -this.trackBounds.height;
		float f3 = this.height * 0.03f;
		this.valueFont.setBounds(this.left, this.top, this.width, f3);
		float textHeight = this.valueFont.textHeight;
		this.valueLabel.setBounds(this.left, (this.top + this.height) - textHeight, this.width, textHeight);
		// The knob hit height and one text height are removed so the knob stays inside the widget
		// at both ends.
		this.trackHeight = (this.height - this.labelBounds.height) - textHeight;
		this.trackY = (this.top + (this.height * 0.5f)) - (this.trackHeight * 0.5f);
		float f4 = 0.1f * min;
		this.thumbBounds.x = this.left + f - f4 * 0.5f;
		this.thumbBounds.y = this.trackY;
		this.thumbBounds.width = f4;
		this.thumbBounds.height = this.trackHeight;
		// Re-places the knob on the new geometry while keeping currentValue.
		setProgress(this.currentValue);
		this.tickWidth = min * 0.6f;
		this.tickLeft = this.left + f - this.tickWidth * 0.5f;
		float labelOffset = -textHeight * 0.5f + Dimens.unit * 2.0f;
		for (int i = 0; i < this.stepPositions.length; i++)
		{
			float position = this.steps[i].position;
			this.stepPositions[i] = ((1.0f - position) * this.trackHeight) + this.trackY;
			// Each label spans from the widget's left edge up to where the ticks start.
			this.stepLabels[i].setBounds(this.left, this.stepPositions[i] + labelOffset, this.tickLeft - this.left, textHeight);
		}
	}

	@Override
	public final void draw(PoolBatch batch, float offsetY)
	{
		if (this.enabled)
		{
			this.valueFont.draw(batch, offsetY);
			this.valueLabel.draw(batch, offsetY);
			batch.setPackedColor(this.minTint);
			batch.draw(this.font, this.thumbBounds.x, this.thumbBounds.y, this.thumbBounds.width, this.thumbBounds.height);
			for (int i = 0; i < this.stepPositions.length; i++)
			{
				batch.setPackedColor(this.steps[i].major ? this.focusTint : this.maxTint);
				batch.draw(this.font, this.tickLeft, this.stepPositions[i], this.tickWidth, Dimens.unit);
			}
			batch.setPackedColor(this.focusTint);
			batch.draw(this.fontRegion, this.trackBounds.x, this.trackBounds.y, this.trackBounds.width, this.trackBounds.height);
			if (this.pressed2)
			{
				batch.setPackedColor(this.iconTint);
				batch.draw(this.font, this.left, this.top, this.width, this.height);
			}
		}
	}

	@Override
	public final boolean touchDown(float f, float f2, int pointer)
	{
		// Presses that miss the knob hit box return false, so the touch is not consumed and no
		// drag starts.
		if (this.scale == 1.0f && !this.labelBounds.contains(this.left + f, this.top + f2))
		{
			return false;
		}
		hoverHandler.press();
		dragStart = -1.0f;
		pressed2 = true;
		return true;
	}

	@Override
	public final void touchDragged(float f, float f2)
	{
		if (this.quantizer != null)
		{
			if (this.dragStart == -1.0f)
			{
				this.dragStart = f2;
			}
			// Upward movement is positive; the reference moves only when a change of at least
			// one step is applied.
			float f3 = ((this.dragStart - f2) / this.trackHeight) * scale;
			if (Math.abs(f3) >= quantizer.step)
			{
				hoverHandler.tick();
				dragStart = f2;
				// The new value is snapped to the range before it is shown and written back.
				setProgress(this.quantizer.snap(this.currentValue + f3));
				if (this.valueSource != null)
				{
					float b = this.quantizer.fromNormalized(this.currentValue);
					this.valueSource.setValue(Float.valueOf(b), this);
				}
			}
		}
	}

	@Override
	public final void touchUp(float f, float f2, int pointer)
	{
		hoverHandler.release();
		// Clearing pressed2 lets property changes update the knob again.
		pressed2 = false;
	}

	@Override
	public final void onClick(int i)
	{
		this.pressed2 = false;
		Property<Float> property = this.valueSource;
		if (property != null)
		{
			// Resetting is left to Defaults.normalizeAll; the knob follows through the property
			// change if this slider is listening.
			Defaults.normalizeAll(property);
		}
	}
}
