/*
 * Base for parameter knobs that keep a 0–1 position in value and sync it with a bound float
 * property through a ParameterRange. Drags, scrolls while held externally, and the style's
 * knobClick, knobDoubleClick and knobLongClick actions all change the position. Each change
 * redraws through the subclass's applyAngle and writes the raw value back with this as the source.
 * Property changes arrive through dataChanged and are ignored while touching, or when they echo
 * this knob's own writes. Subclasses supply the drawing, the knob size and the angle mapping.
 */
package lorviDex.knob2;

import lorviDex.label.TextLabel;
import lorviDex.mixer3.KnobSettings;
import lorviDex.property.ChangeListener;
import lorviDex.property.ConstantProperty;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.touch.SwipeHandler;
import lorviDex.ui.Callback;
import lorviDex.ui.DragListener;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.InputHandler;
import lorviDex.ui3.ScreenFactory;
import lorviDex.ui3.ValuePanel;
import lorviDex.widget.Widget;

public abstract class KnobBase extends Widget implements ChangeListener, Callback, InputHandler, DragListener, IndexedTarget, ScreenFactory {
	/**
	 * Normalized position, kept in 0–1 by setValue.
	 */
	protected float value;
    public ParameterRange range;
    /**
     * Starts as ConstantProperty.ZERO and is reset to it on release rather than set to null.
     */
    public Property<Float> valueSource;
    protected boolean touching;
    protected boolean externallyHeld;
    
    /**
     * Defaults to this knob, whose createScreen builds a ValuePanel with the current style;
     * replacing it changes the panel that notifyAction opens.
     */
    public ScreenFactory valueChangeSink;
    /**
     * Blocks only the value panel; dragging and the other actions still work.
     */
    public boolean disabled;
    protected final TextLabel topLabel;
    protected final TextLabel bottomLabel;
    protected final SwipeHandler touchHandler;
    protected KnobSettings style;
    /**
     * Where the last touch went down, in screen coordinates; a value panel opened from the knob can
     * appear there.
     */
    protected float anchorX;
    protected float anchorY;

    public KnobBase(Navigator navigator) {
        super(navigator);
        this.valueSource = ConstantProperty.ZERO;
        this.touching = false;
        this.valueChangeSink = this;
        this.disabled = false;
        this.topLabel = new TextLabel(this.stage, "", 0, 0);
        this.bottomLabel = new TextLabel(this.stage, "", 0, 0);
        this.touchHandler = new SwipeHandler(this, this, this, this, this);
        this.style = navigator.app.settings.appSettings.getKnobSettings();
    }

    public final void setStyle(KnobSettings style) {
        this.style = style;
    }

    public void setRange(ParameterRange range) {
        this.range = range;
        // range must be non-null. Drag sensitivity is the subclass's knob size times the range's
        // sensitivity times the style's ratio; e.g. size 0.09, range sensitivity 1 and ratio 2
        // give 0.18.
        float sensitivity = this.getKnobSize();
        if (this.valueSource != null) {
            sensitivity = this.getKnobSize() * range.getSensitivity();
            // Re-reads the bound value so the position matches the new range.
            this.updateFromSource(this.valueSource.getValue(), null);
        }

        KnobSettings settings = this.style;
        // out-of-range indices fall back to the fifth ratio
        float ratio = settings.knobRatios >= 0 && settings.knobRatios < KnobSettings.knobRatioTable.length ? KnobSettings.knobRatioTable[settings.knobRatios] : KnobSettings.knobRatioTable[4];
        sensitivity *= ratio;
        this.touchHandler.sensitivity = sensitivity;
        // The range step becomes the swipe threshold.
        this.touchHandler.threshold = range.step;
    }

    public final void bindTopLabel(Property<String> source) {
        this.topLabel.bind(source);
    }

    public final void bindParameter(Property<Float> source) {
        if (source == null) {
            this.setEnabled(false);
        } else {
            ParameterRange converter = source.getConverter();
            this.range = converter;
            this.bindParameter(source, converter, converter.getLabel());
        }

    }

    public final void bindParameter(Property<Float> source, String label) {
        if (source == null) {
            this.setEnabled(false);
        } else {
            ParameterRange converter = source.getConverter();
            this.bindParameter(source, converter, label);
        }

    }

    public final void bindParameter(Property<Float> source, ParameterRange range) {
        if (source == null) {
            this.setEnabled(false);
        } else {
            this.bindParameter(source, range, range.getLabel());
        }

    }

    public void bindParameter(Property<Float> source, ParameterRange range, String label) {
        if (source == null) {
            this.setEnabled(false);
        } else {
            this.setEnabled(true);
            this.setTopLabel(label);
            this.valueSource = source;
            source.addListener(this);
            // A null range keeps the earlier range and sensitivity.
            if (range != null) {
                this.setRange(range);
            }

        }
    }

    @Override
    public void release() {
        this.topLabel.release();
        if (this.valueSource != null) {
            this.valueSource.removeListener(this);
            this.valueSource = ConstantProperty.ZERO;
        }

    }

    public final void setTopLabel(String label) {
        // A label bound to a property keeps showing the property's text.
        if (!this.topLabel.isBound()) {
            this.topLabel.setText(label);
        }

    }

    public void updateFromSource(Float newValue, Object source) {
        // While a drag is in progress, or when the change came from this knob, the position is
        // left alone so the knob does not jump under the finger.
        if (!this.touching && source != this) {
            ParameterRange currentRange = this.range;
            if (currentRange != null) {
                Float normalized = currentRange.toNormalized(newValue.floatValue());
                float position = normalized;
                this.setValue(position);
            }

        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        anchorX = left + x;
        anchorY = top + y;
        // The anchor is recorded even when the touch is refused. Without a range this returns
        // false, so no drag starts.
        if (this.range == null) {
            return false;
        } else {
            this.touching = true;
            this.touchHandler.onPointerDown(x, y, pointer);
            return true;
        }
    }

    @Override
    public void touchDragged(float x, float y) {
        if (this.touching) {
            this.touchHandler.hitTest(x, y);
        }
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (this.touching) {
            this.touching = false;
            this.touchHandler.release();
            // Re-clamps and redraws, then commits the final position once more as a raw value,
            // after the writes made during the drag.
            this.setValue(this.value);
            ParameterRange currentRange = this.range;
            if (currentRange != null) {
                float rawValue = currentRange.fromNormalized(this.value);
                this.valueSource.setValue(rawValue, this);
            }

        }
    }

    public final boolean isActive() {
        return this.touching || this.externallyHeld;
    }

    @Override
    public boolean onScroll(float deltaX, float deltaY) {
        ParameterRange currentRange = this.range;
        if (currentRange != null && this.externallyHeld) {
            // Scroll steps by the range step but at least 0.025, and scrolling down lowers the
            // value. E.g. step 0.01 and deltaY -2 raise it by 0.05; the result is then snapped and
            // clamped.
            float position = -deltaY * Math.max(currentRange.step, 0.025F);
            position += this.value;
            position = ParameterRange.clamp01(currentRange.snap(position));
            this.setValue(position);
            this.valueSource.setValue(this.range.fromNormalized(position), this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setHeld(boolean held) {
        this.externallyHeld = held;
    }

    public final void setValue(float position) {
        this.value = ParameterRange.clamp01(position);
        ParameterRange currentRange = this.range;
        if (currentRange != null) {
            // The label text is the range's format of the normalized position.
            String text = currentRange.format(this.value);
            this.bottomLabel.setText(text);
        }

        this.applyAngle(this.value);
    }

    @Override
    public void onDrag(float delta) {
        // The drag delta is snapped by the range before it is added, and setValue then clamps the
        // sum; range must be non-null here.
        delta = this.value + this.range.snap(delta);
        this.setValue(delta);
        this.valueSource.setValue(this.range.fromNormalized(this.value), this);
    }

    @Override
    public void onClick(int index) {
        this.handleAction(this.style.knobClick);
    }

    @Override
    public final void setValue(int index) {
        this.handleAction(this.style.knobDoubleClick);
    }

    @Override
    public final void onChange(int index) {
        this.handleAction(this.style.knobLongClick);
    }

    // 2 resets to the default value, 1 opens the value panel
    private void handleAction(int action) {
        if (action == 2) {
            ParameterRange currentRange = this.range;
            if (currentRange != null) {
                // getDefault is used as a normalized position, then converted to raw for the
                // source.
                this.setValue(currentRange.getDefault());
                this.valueSource.setValue(currentRange.fromNormalized(this.value), this);
            }
        } else if (action == 1 && this.valueSource != null) {
            this.notifyAction();
        }

    }

    protected void notifyAction() {
        // No panel opens without a range or while disabled.
        if (this.range != null && !this.disabled) {
            ValuePanel panel = this.valueChangeSink.createScreen(this.stage);
            panel.bind(this.valueSource, this.range);
            panel.show();
        }
    }

    @Override
    public final boolean acceptsInput() {
        return true;
    }

    @Override
    public final ValuePanel createScreen(Navigator navigator) {
        return new ValuePanel(navigator, this.style);
    }

    @Override
    public void draw(PoolBatch batch, float delta) {
    }

    @Override
    public void layout() {
    }

    protected abstract void applyAngle(float angle);

    protected abstract float getKnobSize();

	@Override
	public void dataChanged(Object newData, Object source) {
		updateFromSource((Float) newData, source);
	}
}
