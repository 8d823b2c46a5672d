/*
 * Implements a vertical fader bound to a Property<Float>, converting between property values and a
 * clamped 0..1 position through a ParameterRange kept in quantizer. setValueSource registers the
 * slider as the property's listener and builds one label per range step. layout turns the widget
 * bounds into hit boxes, track geometry and tick positions. setValue places the knob from the
 * normalized value. Dragging, scrolling, taps on the top or bottom strip and clicks all write the
 * snapped result back with this slider as sender, so the echoed change is ignored. release
 * detaches both listeners.
 */
package lorviDex.panel;

import lorviDex.color.Color;
import lorviDex.feedback.TouchFeedback;
import lorviDex.assets.FontManager;
import lorviDex.label.TextLabel;
import lorviDex.label.TextLabel;
import lorviDex.binding.MappedFloat;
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
import lorviDex.ui.InputHandler;
import lorviDex.widget.Widget;
import lorviDex.widgets.Hitbox;

public class FloatSlider extends Widget implements ChangeListener, Callback
{
	/**
	 * Vertical travel in screen units; value 1 puts the marker centre at trackTop and value 0 at
	 * trackTop + trackHeight.
	 */
	private float trackHeight;
	private float trackTop;
	/**
	 * Always within 0..1, because setValue clamps before storing.
	 */
	private float normalizedValue;
	/**
	 * True from an accepted touchDown until touchUp; while it is set, incoming property changes
	 * are ignored so they cannot fight the drag.
	 */
	private boolean dragging;
	private RangeStep[] steps;
	/**
	 * Character count of the longest step label, used by layout to estimate label width.
	 */
	private int maxLabelLength;
	private boolean scrollEnabled;
	/**
	 * Passed to hoverHandler on every touchDown when a handler is set.
	 */
	public int focusedTreshold;
	/**
	 * When non-null, its minValue..maxValue span is drawn as a band over the track, sized by
	 * updateMarker.
	 */
	public MappedFloat observer;
	public InputHandler hoverHandler;
	public Property<Boolean> enabledSource;
	public boolean hovered;
	private Property<Float> valueSource;
	private ParameterRange quantizer;
	private float labelGap;
	private float fillWidth;
	private float stepSize;
	/**
	 * Scales drag distance in touchDragged; the value 1 also means a drag must start on the knob.
	 */
	private float dampening = 1.0f;
	private final Hitbox rangeBoundsBox = new Hitbox();
	private final Hitbox markerBoundsBox = new Hitbox();
	private final Hitbox knobLineBox = new Hitbox();
	private final Hitbox knobBoundsBox = new Hitbox();
	private final Hitbox rangeEdgeBox = new Hitbox();
	private final Hitbox endBoundsBox = new Hitbox();
	private final Hitbox startBoundsBox = new Hitbox();
	/**
	 * -1 is a sentinel for no drag reference yet; the first touchDragged event replaces it with
	 * the touch y.
	 */
	private float dragStart = -1.0f;
	private final float labelFontColor = ColorUtils.fromColor(Color.fromRgb(0, 0, 0));
	/**
	 * 0 for no strip, 1 after a press on the top strip, 2 after a press on the bottom strip;
	 * touchUp turns 1 or 2 into a step.
	 */
	private int focusedState = 0;
	protected final TextLabel valueText = new TextLabel(this.stage, "");
	protected final TextLabel nameLabel = new TextLabel(this.stage, "", 0, 3);
	/**
	 * Parallel to steps: index i of stepLabels and stepPositions belongs to steps[i].
	 */
	private TextLabel[] stepLabels = new TextLabel[0];
	private float[] stepPositions = new float[0];
	public final Animator scaleObserver = new Animator();
	private final TouchFeedback feedback = new TouchFeedback(this);
	private final com.badlogic.gdx.graphics.g2d.Sprite knobRegion;
	private final com.badlogic.gdx.graphics.g2d.Sprite knobShadowRegion;
	private float dotColor;
	private float llColor;
	private final float tickColor;
	private final float majorTickColor;
	private final float pressedColor;

	/**
	 * Listener for the Boolean enabledSource property: each change switches drag scaling through
	 * setScale; release removes it.
	 */
	public final class Animator implements ChangeListener
	{
		Animator()
		{
		}

		@Override
		public final void dataChanged(Object obj, Object obj2)
		{
			Boolean scaled = (Boolean) obj;
			FloatSlider.this.setScale(scaled.booleanValue());
		}
	}

	/**
	 * Listener for the bound float property; obj2 is the sender, which setValueFrom uses to skip
	 * this slider's own writes.
	 */
	@Override
	public void dataChanged(Object obj, Object obj2)
	{
		setValueFrom((Float) obj, obj2);
	}

	public FloatSlider(Navigator navigator)
	{
		super(navigator);
		this.knobRegion = navigator.host.assets.faderDrawable;
		this.knobShadowRegion = navigator.host.assets.faderBgDrawable;
		this.dotColor = theme.white;
		this.llColor = theme.white;
		this.valueText.sampleText = "-10.0";
		// The theme triple supplies the normal tick colour, the major tick colour and the overlay
		// drawn while dragging, in that order.
		Triple colors = theme.highlightColors;
		this.tickColor = (Float) colors.first;
		this.majorTickColor = (Float) colors.second;
		this.pressedColor = (Float) colors.third;
		this.viewport.x = Dimens.sliderMinWidth;
	}

	public final void setColors(float dotColor, float lineColor)
	{
		this.dotColor = dotColor;
		this.llColor = lineColor;
	}

	public final void setScale(boolean z)
	{
		// With true, drag distance is multiplied by the settings value divided by Dimens.unit;
		// with false it is 1, which also brings back knob-only grabbing in touchDown.
		this.dampening = z ? stage.app.settings.appSettings.getDefaultChannelsPerLayer() / Dimens.unit : 1.0f;
	}

	public final void setLabel(String str)
	{
		this.nameLabel.setText(str);
	}

	/**
	 * A null property only sets enabled to false, which stops draw. Otherwise the listener moves
	 * to the new property, the current value is shown, and layout runs if tick positions are still
	 * unset.
	 */
	public void setValueSource(Property<Float> property)
	{
		if (property == null)
		{
			this.enabled = false;
			return;
		}
		ParameterRange range = property.getConverter();
		// Reference comparison: binding another property that shares the same range object keeps
		// the existing step labels.
		if (this.quantizer != range)
		{
			this.steps = range.getSteps();
			int length = this.steps.length;
			TextLabel[] labels = new TextLabel[length];
			this.maxLabelLength = 0;
			for (int i = 0; i < length; i++)
			{
				String str = this.steps[i].label;
				this.maxLabelLength = Math.max(str.length(), this.maxLabelLength);
				TextLabel label = new TextLabel(this.stage, str, 0, 1);
				label.setFont(FontManager.sizeS);
				label.setColor(this.tickColor);
				labels[i] = label;
			}
			this.stepLabels = labels;
			this.stepPositions = new float[length];
		}
		// The old property must drop this listener, or its later changes would still move this
		// slider.
		if (this.valueSource != null)
		{
			this.valueSource.removeListener(this);
		}
		this.valueSource = property;
		this.quantizer = range;
		property.addListener(this);
		// Null sender, so the initial value is never filtered as this slider's own echo.
		setValueFrom(property.getValue(), null);
		this.enabled = true;
		// A fresh stepPositions array holds only zeros, so a zero first entry means layout has not
		// yet placed these steps; width > 0 means bounds are already known.
		if ((this.stepPositions.length == 0 || this.stepPositions[0] == 0.0f) && this.width > 0.0f)
		{
			layout();
		}
	}

	/**
	 * Moves the fader along the given range instead of its value's own; null keeps the value's.
	 */
	public final void setCurve(ParameterRange curve)
	{
		// The step labels and tick positions stay the ones built in setValueSource; only value
		// conversion and the marker use the new range.
		if (curve == null || this.valueSource == null)
		{
			return;
		}
		this.quantizer = curve;
		setValueFrom(this.valueSource.getValue(), null);
	}

	@Override
	public void release()
	{
		// Clearing observer stops the range band from being drawn.
		this.observer = null;
		Property property = this.valueSource;
		if (property != null)
		{
			property.removeListener(this);
		}
		property = this.enabledSource;
		if (property != null)
		{
			property.removeListener(this.scaleObserver);
		}
	}

	/**
	 * Skips updates while dragging and updates whose sender is this slider, so the slider's own
	 * write-back does not come back to it.
	 */
	private void setValueFrom(Float f, Object obj)
	{
		if (!this.dragging && obj != this)
		{
			setValue(this.quantizer.toNormalized(f.floatValue()));
			updateMarker();
		}
	}

	/**
	 * Clamps and stores the value, then moves the marker, the knob line and the knob hit box.
	 * Example: trackTop 100, trackHeight 400, value 0.25 and marker height -50 give a marker y of
	 * 100 + 300 + 25 = 425, because the height is negative.
	 */
	private void setValue(float f)
	{
		float clamp01 = ParameterRange.clamp01(f);
		this.normalizedValue = clamp01;
		this.markerBoundsBox.y = (this.trackTop + (this.trackHeight * (1.0f - clamp01))) - (this.markerBoundsBox.height * 0.5f);
		this.knobLineBox.y = this.markerBoundsBox.y + this.labelGap;
		this.knobBoundsBox.y = this.markerBoundsBox.y + this.markerBoundsBox.height;
		ParameterRange range = this.quantizer;
		if (range != null)
		{
			this.valueText.setText(range.format(clamp01));
		}
	}

	@Override
	public void layout()
	{
		// The top and bottom strips span the full width, each 0.45 of a button height tall, for
		// tap-to-step in touchDown.
		this.startBoundsBox.x = this.left;
		this.startBoundsBox.y = this.top;
		this.startBoundsBox.width = this.width;
		this.startBoundsBox.height = Dimens.buttonHeight * 0.45f;
		this.endBoundsBox.x = this.left;
		this.endBoundsBox.y = this.top + this.height - this.startBoundsBox.height;
		this.endBoundsBox.width = this.width;
		this.endBoundsBox.height = this.startBoundsBox.height;
		// Knob width is the smaller of 0.3 × height and the full width; width 60 and height 400
		// give min(0.3, 0.15) × 400 = 60.
		float min = Math.min(0.3f, this.width / this.height) * this.height;
		// Horizontal centre line of track, knob and ticks, at 53% of the width rather than the
		// middle.
		float f = this.width * 0.53f;
		this.knobBoundsBox.x = Math.round(this.left + f - min * 0.5f);
		this.knobBoundsBox.width = min;
		float f2 = 0.7f * min;
		this.markerBoundsBox.x = Math.round(this.left + f - f2 * 0.5f);
		this.markerBoundsBox.width = f2;
		// Negative height: with min 60 the marker is 42 wide and -70 tall, and the knob hit box
		// above is +70.
		this.markerBoundsBox.height = -f2 * 1.667f;
		this.knobBoundsBox.height = -this.markerBoundsBox.height;
		this.knobLineBox.width = this.markerBoundsBox.width * 0.67f;
		this.knobLineBox.x = this.markerBoundsBox.x + this.markerBoundsBox.width * 0.5f - this.knobLineBox.width * 0.52f;
		this.knobLineBox.height = this.markerBoundsBox.height * -0.03f;
		// With marker height -70 the line is 2.1 tall and labelGap is -35 - 2.1 = -37.1, which
		// sets the line near the marker's middle.
		this.labelGap = this.markerBoundsBox.height * 0.5f - this.knobLineBox.height;
		float f3 = this.height * 0.03f;
		this.valueText.setBounds(this.left, this.top, this.width, f3);
		float textHeight = this.valueText.textHeight;
		this.nameLabel.setBounds(this.left, this.top + this.height - textHeight, this.width, textHeight);
		// One knob height and one text height are removed so the marker stays inside the widget at
		// both ends; height 400, knob 70 and text 20 give a 310 track, starting 45 below top.
		this.trackHeight = this.height - this.knobBoundsBox.height - textHeight;
		this.trackTop = this.top + this.height * 0.5f - this.trackHeight * 0.5f;
		float f4 = 0.1f * min;
		this.rangeBoundsBox.x = this.left + f - f4 * 0.5f;
		this.rangeBoundsBox.y = this.trackTop;
		this.rangeBoundsBox.width = f4;
		this.rangeBoundsBox.height = this.trackHeight;
		this.rangeEdgeBox.x = this.rangeBoundsBox.x;
		this.rangeEdgeBox.width = this.rangeBoundsBox.width;
		// Re-places the marker on the new track geometry while keeping the stored value.
		setValue(this.normalizedValue);
		this.stepSize = min * 0.6f;
		float labelOffset = -textHeight * 0.5f + Dimens.unit;
		// rough width of the widest step label
		float labelWidth = this.maxLabelLength * FontManager.sizeS * 0.6f;
		for (int i = 0; i < this.stepPositions.length; i++)
		{
			float position = this.steps[i].position;
			// Same mapping as the marker, so a tick lines up with the knob when the value equals
			// that step's position.
			this.stepPositions[i] = (1.0f - position) * this.trackHeight + this.trackTop;
			this.stepLabels[i].setBounds(this.left, this.stepPositions[i] + labelOffset, labelWidth, textHeight);
		}
		if (labelWidth > 0.0f)
		{
			// When there are labels, ticks shrink to leave room for them but never get narrower
			// than the track line; min 60 and label width 30 give max(6, 45 - 30) = 15.
			this.stepSize = Math.max(f4, min * 0.75f - labelWidth);
		}
		// Left x of every tick, chosen so each tick is centred on the track line.
		this.fillWidth = this.left + f - this.stepSize * 0.5f;
	}

	private void updateMarker()
	{
		MappedFloat mappedFloat = this.observer;
		if (mappedFloat != null)
		{
			// The band runs from the normalized maxValue down to the normalized minValue; 0.8 and
			// 0.3 on a 310 track give a band 155 tall, starting 62 below trackTop.
			float c = this.quantizer.toNormalized(mappedFloat.maxValue);
			float f = c - this.quantizer.toNormalized(mappedFloat.minValue);
			this.rangeEdgeBox.y = this.trackTop + (this.trackHeight * (1.0f - c));
			this.rangeEdgeBox.height = this.trackHeight * f;
		}
	}

	@Override
	public void draw(PoolBatch batch, float offsetY)
	{
		// Draw order is labels, track, range band, ticks, step labels, knob shadow, knob, knob
		// line, then the dragging overlay on top.
		if (this.enabled)
		{
			this.valueText.draw(batch, offsetY);
			this.nameLabel.draw(batch, offsetY);
			batch.setPackedColor(this.labelFontColor);
			batch.draw(this.font, this.rangeBoundsBox.x, this.rangeBoundsBox.y, this.rangeBoundsBox.width, this.rangeBoundsBox.height);
			if (this.observer != null)
			{
				batch.setPackedColor(theme.accentColors.first);
				batch.draw(this.font, this.rangeEdgeBox.x, this.rangeEdgeBox.y, this.rangeEdgeBox.width, this.rangeEdgeBox.height);
			}
			for (int i = 0; i < this.stepPositions.length; i++)
			{
				batch.setPackedColor(this.steps[i].major ? this.majorTickColor : this.tickColor);
				batch.draw(this.font, this.fillWidth, this.stepPositions[i], this.stepSize, 1.0f);
			}
			for (int i2 = 0; i2 < this.stepLabels.length; i2++)
			{
				this.stepLabels[i2].draw(batch, offsetY);
			}
			float f = this.markerBoundsBox.x;
			float f2 = this.markerBoundsBox.y;
			batch.setPackedColor(theme.white);
			batch.draw(this.knobShadowRegion, f, f2, this.markerBoundsBox.width, this.markerBoundsBox.height);
			batch.setPackedColor(this.dotColor);
			batch.draw(this.knobRegion, f, f2, this.markerBoundsBox.width, this.markerBoundsBox.height);
			batch.setPackedColor(this.llColor);
			batch.draw(this.font, this.knobLineBox.x, this.knobLineBox.y, this.knobLineBox.width, this.knobLineBox.height);
			if (this.dragging)
			{
				batch.setPackedColor(this.pressedColor);
				batch.draw(this.font, this.left, this.top, this.width, this.height);
			}
		}
	}

	@Override
	public final boolean scrolled(float f, float f2)
	{
		Property<Float> property = this.valueSource;
		if (property != null && this.scrollEnabled)
		{
			// Each scroll unit moves the value down by 0.02 before snapping; 0.5 with f2 = 1
			// becomes 0.48, then the range snaps it. It works only after setEnabled(true).
			float value = this.quantizer.toNormalized(property.getValue().floatValue()) + f2 * -0.02f;
			setValue(this.quantizer.snap(value));
			this.valueSource.setValue(Float.valueOf(this.quantizer.fromNormalized(this.normalizedValue)), this);
			return true;
		}
		return false;
	}

	@Override
	public final boolean touchDown(float f, float f2, int pointer)
	{
		InputHandler handler = this.hoverHandler;
		if (handler != null)
		{
			handler.setValue(this.focusedTreshold);
		}
		// Touch coordinates arrive relative to the widget, so they are shifted by left and top to
		// compare with the hit boxes.
		float x = f + this.left;
		float y = f2 + this.top;
		if (this.startBoundsBox.contains(x, y))
		{
			this.focusedState = 1;
		}
		else if (this.endBoundsBox.contains(x, y))
		{
			this.focusedState = 2;
		}
		else
		{
			this.focusedState = 0;
		}
		boolean onKnob = this.knobBoundsBox.contains(x, y);
		if (onKnob)
		{
			this.feedback.press();
		}
		// unscaled sliders only start dragging when grabbed at the knob
		if (this.dampening == 1.0f && !onKnob)
		{
			// The press is consumed only when it hit an edge strip, so touchUp can apply that
			// strip's step.
			return this.focusedState != 0;
		}
		// Resetting the reference makes the next touchDragged event start measuring from its own
		// position.
		this.dragStart = -1.0f;
		this.dragging = true;
		return true;
	}

	@Override
	public final void touchDragged(float f, float f2)
	{
		if (this.quantizer != null && this.dragging)
		{
			if (this.dragStart == -1.0f)
			{
				this.dragStart = f2;
			}
			// Upward movement is positive; for example, 20 pixels on a 400 track give 0.05. The
			// reference moves only when a change is applied, so small moves add up until they
			// reach the step.
			float f3 = (this.dragStart - f2) / this.trackHeight * dampening;
			if (Math.abs(f3) >= this.quantizer.step)
			{
				this.feedback.tick();
				this.dragStart = f2;
				applyDelta(f3);
				// A drag that has moved the value cancels any pending strip tap, so touchUp will
				// not step as well.
				this.focusedState = 0;
			}
		}
	}

	@Override
	public final void touchUp(float f, float f2, int pointer)
	{
		this.feedback.release();
		if(this.focusedState == 1) {
			// The top strip raises the value by a quarter of a range step unit, and the bottom
			// strip lowers it by a quarter.
			stepBy(0.25f);
		}
		else if(this.focusedState == 2) {
			stepBy(-0.25f);
		}
		this.focusedState = 0;
		// Clearing dragging lets property changes update the slider again.
		this.dragging = false;
	}

	private void stepBy(float f)
	{
		ParameterRange range = this.quantizer;
		if (range != null)
		{
			// Adds f in the range's step units and converts back, then passes the normalized
			// difference to applyDelta, which snaps it.
			applyDelta(this.quantizer.fromSteps(range.toSteps(this.normalizedValue) + f) - this.normalizedValue);
		}
	}

	private void applyDelta(float delta)
	{
		// The snapped value is written back with this slider as sender, so setValueFrom ignores
		// the echoed change.
		setValue(this.quantizer.snap(this.normalizedValue + delta));
		if (this.valueSource != null)
		{
			this.valueSource.setValue(Float.valueOf(this.quantizer.fromNormalized(this.normalizedValue)), this);
		}
		updateMarker();
	}

	@Override
	public final void setEnabled(boolean z)
	{
		// This switches scrolling only; drawing follows the inherited enabled flag, which
		// setValueSource sets.
		this.scrollEnabled = z;
	}

	@Override
	public final void onClick(int pointer)
	{
		if (this.hovered)
		{
			// The normalized position returned by fromSteps(0) is shown and then written to the
			// property as a real value.
			float d = this.quantizer.fromSteps(0.0f);
			setValue(d);
			float b = this.quantizer.fromNormalized(d);
			this.valueSource.setValue(Float.valueOf(b), this);
		}
	}

	@Override
	public final boolean canFocus()
	{
		return true;
	}
}
