/*
 * A rotary knob drawn as three shapes: a 270-degree track arc, a value arc covering the normalized
 * value, and a marker line that rotates about the centre. layout rebuilds the track and marker for
 * the current size. applyAngle rebuilds the value arc each time the value changes.
 */
package lorviDex.knob2;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.shape.ShapeBuilder;
import lorviDex.shape.RegionFactory;
import lorviDex.shape.Shapes;
import lorviDex.tuple.Pair;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public final class ArcKnob extends RotaryKnobBase {
    private float arcRadius;
    private PolygonRegion trackArc;
    private PolygonRegion valueArc;
    private PolygonRegion markerArc;

    public ArcKnob(Navigator navigator) {
        super(navigator);
        this.trackArc = RegionFactory.create(ArcKnob.font);
        this.valueArc = RegionFactory.create(ArcKnob.font);
        this.markerArc = RegionFactory.create(ArcKnob.font);
    }

    @Override
    public final void layout() {
        // super.layout sets the centre and radius, which every shape below uses.
        super.layout();
        this.arcRadius = Dimens.unit * 7.0F;
        float cx = this.centerX;
        float cy = this.centerY;
        float radius = this.knobRadius;
        float thickness = this.arcRadius;
        
        this.trackArc = Shapes.arc(cx, cy, radius, thickness, 135.0F, 270.0F, font, 4);
        ShapeBuilder marker = new ShapeBuilder(1);
        float outerRadius = this.knobRadius;
        float ringWidth = this.arcRadius;
        // Marker width is 3.1% of the radius but at least 1.5 units; e.g. radius 100 with unit 1
        // gives 3.1.
        float scaledWidth = 0.031F * this.knobRadius;
        float unit = Dimens.unit;
        float lineWidth = Math.max(scaledWidth, unit * 1.5F);
        marker.addLine(0.0F, 0.0F, outerRadius - ringWidth, 0.0F, lineWidth);
        this.markerArc = marker.build(font);
        // Refreshes the value arc for the new geometry, from the bound source, or at zero when
        // none is set.
        if (this.valueSource == null) {
            this.applyAngle(0.0F);
        } else {
            this.updateFromSource(this.valueSource.getValue(), null);
        }

    }

    @Override
    public final void draw(PoolBatch batch, float delta) {
        if (this.enabled) {
            if (this.touching || this.externallyHeld) {
                batch.setPackedColor(this.theme.highlightColors.first.floatValue());
                batch.draw(font, this.left, this.top, this.width, this.height);
            }

            Pair<Float> colors = this.valueSource2;
            batch.setPackedColor(colors.first.floatValue());
            batch.draw(this.trackArc, 0.0F, 0.0F);
            colors = this.valueSource2;
            // The second colour also paints the marker, which is rotated about the centre by
            // arcSpan.
            batch.setPackedColor(colors.second.floatValue());
            batch.draw(this.valueArc, 0.0F, 0.0F);
            batch.draw(this.markerArc, this.centerX, this.centerY, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, this.arcSpan);
            super.draw(batch, delta);
        }
    }

    @Override
    public final void applyAngle(float angle) {
        super.applyAngle(angle);
        float cx = this.centerX;
        float cy = this.centerY;
        float radius = this.knobRadius * 0.98F;
        float thickness = this.arcRadius * 0.9F;
        // The value arc is inset slightly, starts one degree past the track and runs 2 degrees
        // short; e.g. value 0.5 sweeps 133 degrees.
        float sweep = angle * 270.0F;
        float sweepLength = sweep - 2.0F;
        this.valueArc = Shapes.arc(cx, cy, radius, thickness, 136.0F, sweepLength, font, 4);
    }
}
