/*
 * Geometry base for round knobs. It lays out the centre, radius and the top and bottom labels from
 * the widget's bounds. It maps a 0–1 position to the marker angle in arcSpan and draws the two
 * labels.
 */
package lorviDex.knob2;

import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.style.LabelStyle;
import lorviDex.tuple.Pair;
import lorviDex.ui.Dimens;

public abstract class RotaryKnobBase extends KnobBase {
    protected float centerX;
    protected float centerY;
    protected float knobRadius;
    protected float arcStart;
    protected float arcSweep;
    protected float arcSpan;
    /**
     * Pair of packed colours from the theme's button colours; ArcKnob paints the track with the
     * first and the value with the second.
     */
    protected Pair<Float> valueSource2;
    protected LabelStyle labelStyle;
    protected float labelHeight;
    private float labelOffset;

    public RotaryKnobBase(Navigator navigator) {
        super(navigator);
        this.arcStart = 136.0F;
        this.arcSweep = 270.0F;
        this.viewport.x = Dimens.knobWidth;
        this.viewport.y = Dimens.knobHeight;
        this.valueSource2 = this.theme.buttonColors;
    }

    @Override
    public final void setRange(ParameterRange range) {
        super.setRange(range);
        if (this.labelStyle != null) {
            throw null;
        }
    }

    @Override
    public void layout() {
        this.centerX = this.left + this.width * 0.5F;
        this.centerY = this.top + this.height * 0.5F;
        this.labelHeight = this.height * 0.1F;
        this.labelOffset = 0.0F;
        if (this.labelStyle != null) {
            float offset = this.height * 0.05F;
            this.labelOffset = offset;
            this.centerY += offset;
            this.computeSize(0.5F);
            throw null;
        } else {
            // Each label takes 10% of the height, and the radius is 40% of the smaller of the
            // width and the remaining height. E.g. 100×120 gives labels of 12, available min(100,
            // 96) = 96 and radius 38.4.
            this.knobRadius = this.computeSize(0.4F);
            float knobOffset = this.centerY - this.top;
            float radius = Math.max(0.0F, this.knobRadius);
            // Continuing the example: a centre offset of 60 gives (120-60-38.4-12)/2 = 4.8, so the
            // bottom label starts 103.2 below the top, centred in the space under the knob.
            float bottomSpace = (this.height - knobOffset - radius - this.labelHeight) * 0.5F;
            this.topLabel.setBounds(this.left, this.top, this.width, this.labelHeight);
            this.bottomLabel.setBounds(this.left, this.top + this.height - bottomSpace - this.labelHeight, this.width, this.labelHeight);
        }
    }

    private float computeSize(float factor) {
        float available = Math.min(this.width, this.height - this.labelHeight * 2.0F - this.labelOffset);
        return available * factor;
    }

    @Override
    public void draw(PoolBatch batch, float delta) {
        this.topLabel.draw(batch, delta);
        this.bottomLabel.draw(batch, delta);
    }

    @Override
    public void applyAngle(float angle) {
        // E.g. position 0.5 gives 136 + 135 = 271 degrees.
        this.arcSpan = this.arcStart + angle * this.arcSweep;
    }

    @Override
    protected final float getKnobSize() {
        // Serves as the base factor of the drag sensitivity computed in setRange.
        return 0.09F;
    }
}
