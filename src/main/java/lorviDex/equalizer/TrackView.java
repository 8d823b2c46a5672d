/*
 * Draws the background of an equalizer slider: a filled rectangle for the inner track with a grid
 * of evenly spaced lines over it. layout works out the inner track from the widget size, gap and
 * unit, then builds the grid path. draw paints the rectangle and the path in two theme colors. The
 * view takes no touches, and Slider reads its track fields to place its points.
 */
package lorviDex.equalizer;

import lorviDex.ui.Dimens;
import lorviDex.screen.Navigator;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.shape.Polyline;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

/** draws the track background and a grid of seven vertical and seven horizontal lines */
public class TrackView extends Widget {
    protected final int segments;
    /**
     * Packed colors from the theme: padding colors the grid lines and spacing colors the track
     * rectangle.
     */
    private final float padding, spacing;
    protected PolygonRegion path;
    /**
     * The inner track relative to this widget's left and top; these values are valid only after
     * layout.
     */
    public float trackX,trackY, trackWidth, trackHeight;

    public TrackView(Navigator stage) {
        super(stage);
        this.padding = theme.sliderColors.first.key.floatValue();
        this.spacing = theme.sliderColors.first.value.floatValue();
        segments =7;
    }

    @Override public void layout() {
        final float padding = Dimens.gap,
                      radius = Dimens.unit;
        // The track is inset by one unit plus one gap, and its height gives up one more gap than
        // its width does.
        trackX=trackY= radius+ padding;
        trackHeight= height -radius*2- padding*3;
        trackWidth = width -radius*2-padding*2;
        final Polyline builder=new Polyline(segments <<1, radius);
        // Seven lines make six intervals, so a 300-wide track gets a line every 50, with the last
        // one on the right edge.
        float xi=trackX, xj=trackX+ trackWidth,
              step= trackWidth / (segments -1),
              stepY = trackHeight / (segments -1),
              yj = trackY + trackHeight;
        for(int j = 0; j< segments; j++) {
            builder.moveTo(xi, trackY);
            builder.lineTo(xi, yj);
            xi += step;
        }
        float yi = trackY;
        for(int j = 0; j< segments; j++) {
            builder.moveTo(trackX, yi);
            builder.lineTo(xj, yi);
            yi += stepY;
        }
        this.path = builder.build(font);
    }

    @Override public void draw(PoolBatch batch, float parentAlpha) {
        batch.setPackedColor(spacing);
        batch.draw(font, left+ trackX, top+ trackY, trackWidth, trackHeight);
        batch.setPackedColor(padding);
        batch.draw(path, left, top);
    }

    /**
     * Does nothing here; Slider calls it while binding, passing the bound property's converter.
     */
    public void applyCurve(ParameterRange orderConvertor) {
    }

    @Override public final void release() {}

    @Override public final boolean touchDown(float x, float y, int pointer) {
    	// Takes no touches; the slider over it handles them.
    	return false;
    }

    @Override public final void touchUp(float x, float y, int pointer) {
        //no-op
    }

    @Override public final void touchDragged(float x, float y) {
        //no-op
    }
}
