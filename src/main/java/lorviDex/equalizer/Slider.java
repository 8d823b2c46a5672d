/*
 * Abstract base for the equalizer sliders. It owns a grid or curve background and builds a filled
 * path plus two handle positions, knob and track, from normalized values. It also turns touches
 * into value changes. Subclasses bind properties, call buildCurve or buildBar from refresh, and
 * implement setFraction for knob drags and dragTo for track drags. On touchDown the knob, or
 * failing that the track handle, is grabbed if it lies within twice knobSize, and the
 * finger-to-handle offset is kept. Each drag then converts the offset position into fractions of
 * the track. A bound enabled property switches the fill color through EnabledObserver.
 */
package lorviDex.equalizer;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.geom.Rect;
import lorviDex.screen.Navigator;
import lorviDex.mixer5.PanelListener;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.shape.Polyline;
import lorviDex.shape.RoundRect;
import lorviDex.shape.Shapes;
import lorviDex.touch.ClickHandler;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public abstract class Slider extends Widget implements Callback, PanelListener {
    /**
     * Recolors the fill when the enabled property changes; bindEnabled attaches it and release
     * detaches it.
     */
    private final EnabledObserver observer = new EnabledObserver();
    public final TrackView track;
    Callback listener;
    int index=0;
    /**
     * Handle positions in absolute coordinates, including left and top, set by updateKnob and
     * updateTrack and compared against in touchDown.
     */
    protected float knobX, knobY, trackX, trackY;
    protected float radius;
    protected float knobSize;
    private float color = theme.sliderColors.second.value.floatValue();
    protected PolygonRegion path;
    private PolygonRegion fillPath;
    /**
     * Handles that do not clear the widget's bottom edge by knobSize are hidden and not drawn.
     */
    private boolean showKnob=false, showTrack=false;
    /**
     * Set on touchDown to the handle that was grabbed and cleared on touchUp; subclasses check
     * them to hold back redraws during a drag.
     */
    public boolean knobHovered=false, trackHovered=false;
    /**
     * Handle position minus touch position at touchDown; adding it to every drag point keeps the
     * handle from jumping to the finger.
     */
    private float dragOffsetX, dragOffsetY;
    private boolean collapsed;
    private final ClickHandler touch = new ClickHandler(this, this, null);
    private Property<Boolean> valueBinding;

    public Slider(Navigator stage, boolean curvy) {
        super(stage);
        // curvy selects the equalizer curve background instead of the plain grid.
        if(curvy) track=new EqualizerCurve(stage);
        else track=new TrackView(stage);
        this.radius = Dimens.unit*1.3f;
    }

    @Override public final void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override public final void onSelect(int id){
        index=id;
    }

    protected final void bindEnabled(Property<Boolean> enabled) {
        this.valueBinding=enabled;
        enabled.addListener(observer);
        // The current value is applied at once, so the color is right before any change arrives.
        observer.applyState(enabled.getValue());
    }

    @Override public void release() {
        if(this.valueBinding !=null) {
            this.valueBinding.removeListener(observer);
            this.valueBinding =null;
        }
    }

    @Override public final void layout() {
        track.setBounds(left, top, width, height);
        // The knob is a twentieth of the track width, capped at 14 units; a 400-pixel track gives
        // 20 unless 14 units is smaller.
        this.knobSize = Math.min(track.trackWidth / 20, Dimens.unit * 14f);
        this.fillPath =Shapes.circle(knobSize, radius*2.6f, font);
        // refresh must come after the track bounds are set, because the paths read the track's
        // position and size.
        refresh();
    }

    protected final void buildCurve(float order, float ratio) {
        float radius= this.radius,
              x= track.trackX, y= track.trackY,
              w= track.width, h= track.height;
        Rect r = new Rect(x, y, w, h);
        final RoundRect builder = new RoundRect(radius, r);
        x=track.trackX; y=track.trackY; float height= track.trackHeight, width= track.trackWidth;
        float knobX = toPixelX(order) + x, knobY = toPixelY(order) + y;
        // The path goes from the track's top-right corner to the knob. It then goes down by ratio
        // times the height to the track handle, clamped to the bottom edge. Last, it goes to the
        // bottom edge at ratio times the width or at the knob's x, whichever is smaller.
        builder.moveTo(x+width, y);
        builder.lineTo(knobX, knobY);
        updateKnob(knobX, knobY);
        knobY += ratio * height;
        updateTrack(knobX, knobY);
        builder.lineTo(knobX, Math.min(y + height, knobY));
        builder.lineTo(Math.min(width * ratio + x, knobX), y + height);
        path = builder.build(font);
    }

    protected final void buildBar(float order, float ratio, float baseline) {
        // A positive baseline needs extra points for the quadratic segment around the knob; a flat
        // bar needs only three.
        int points=baseline>0f?13:3;
        final Polyline builder = new Polyline(points, radius);
        float x=track.trackX, y=track.trackY, height= track.trackHeight, width= track.trackWidth,
                knobX = toPixelX(order) + x, knobY = toPixelY(order) + y;
        updateKnob(knobX, knobY);
        builder.moveTo(x, y+height);
        if(baseline==0)
            builder.lineTo(knobX, knobY);
        else {
            // The curve spans a quarter baseline on each side of the knob's order, clamped to
            // 0..1; order 0.9 with baseline 0.8 gives 0.7 to 1.0 instead of 1.1.
            float o0 =order - 0.25f*baseline, o1 =order + 0.25f*baseline;
            if(o0 <0) o0 =0;
            if(o1 >1) o1 =1;
            builder.lineTo(toPixelX(o0)+x, toPixelY(o0)+y);
            x =toPixelX(o1)+x;
            builder.quadTo(knobX+baseline, knobY+baseline, x, knobY-(x-knobX)/ratio);
        }
        x=track.trackX + width;
        // The right-edge point rises from the knob toward the track top by the knob's distance
        // divided by ratio; ratio 2 ends halfway.
        y = knobY - (knobY - track.trackY)/ratio;
        builder.lineTo(x, y);
        updateTrack(x, y);
        path = builder.build(font);
    }

    /**
     * Order 0 is the left edge and 1 the right edge; toPixelY inverts, so order 1 is the top.
     */
    private float toPixelX(float order){
        return order* track.trackWidth;
    }

    private float toPixelY(float order){
        return (1-order)* track.trackHeight;
    }

    protected final void applyFraction(Property<Float> source, Property<Float> target, float ratio) {
        ParameterRange sourceConverter=source.getConverter(), targetConverter=target.getConverter();
        // Takes the current source value's excess over the source value at 1 - ratio, never below
        // 0, converts it to a target fraction and clamps it to 0..1. For example, source 8 against
        // a max of 5 gives 3, and source 4 gives 0.
        float max=sourceConverter.lookup(1f - ratio),
               sourceValue =sourceConverter.lookup(sourceConverter.toNormalized(source.getValue())),
               span = Math.min(sourceValue, max),
               targetValue=sourceValue-span;
        targetValue=targetConverter.interpolateValue(targetValue);
        targetValue= ParameterRange.clamp01(targetValue);
        setValueFraction(target, targetValue);
    }

    protected final void setValueFraction(Property<Float> valueBinding2, float ratio) {
        ParameterRange valueConverter=valueBinding2.getConverter();
        // Turns a 0..1 fraction into a snapped value and writes it only when it differs, naming
        // this slider as the source; refresh runs either way.
        float value=valueConverter.snap(valueConverter.fromNormalized(ratio));
        if(value!= valueBinding2.getValue())
            valueBinding2.setValue(value, this);
        refresh();
    }

    /**
     * Empty here; subclasses rebuild path in it, and layout, setValueFraction and property
     * listeners call it.
     */
    protected void refresh(){}

    public final void drawContent(PoolBatch batch, float alpha) {
        track.draw(batch, alpha);
    }

    @Override public final void draw(PoolBatch batch, float alpha) {
        // Nothing is drawn until a subclass has built a path.
        if(path==null) return;
        batch.setPackedColor(color);
        batch.draw(path, left, top);
        // A collapsed slider draws only its path, with no handles.
        if(collapsed) return;
        if(showKnob) batch.draw(fillPath, knobX, knobY);
        if(showTrack) batch.draw(fillPath, trackX, trackY);
    }

    @Override public void onClick(int id) {
        if(listener!=null) listener.onClick(index);
    }

    @Override public final boolean touchDown(float x, float y, int pointer) {
        // A collapsed slider refuses touches by returning false.
        if(collapsed) return false;
        touch.startPress();
        // The touch is made absolute so it can be compared with the handle positions, which
        // include left and top.
        float tx=x+ left, ty = y+ top;
        final float margin=knobSize*2f;
        // The knob wins when both handles are in reach; the track handle is tested only if the
        // knob was missed.
        knobHovered=tx<=knobX+margin && tx>=knobX-margin && ty<=knobY+margin && ty>=knobY-margin;
        if(knobHovered) {
            recordOffset(knobX, knobY, tx, ty);
            return true;
        }
        trackHovered=tx<=trackX+margin && tx>=trackX-margin && ty<=trackY+margin && ty>=trackY-margin;
        if(trackHovered)
            recordOffset(trackX, trackY, tx, ty);
        return true;
    }

    private void recordOffset(float wx, float wy, float tx, float ty) {
        dragOffsetX =wx-tx;
        dragOffsetY =wy-ty;
    }

    @Override public final void touchDragged(float x, float y) {
        touch.hitTest(x, y);
        x+=dragOffsetX;
        y+=dragOffsetY;
        final float relX =x- track.trackX, relY =y- track.trackY;
        // Each axis becomes a fraction of the track, clamped at both ends; on a 200-wide track,
        // 250 past trackX gives 1 and -10 gives 0.
        final float ratioX = Math.min(1f, Math.max(relX, 0f) / track.trackWidth),
                ratioY = Math.min(1f, Math.max(relY, 0f) / track.trackHeight);
        if(knobHovered) {
            setFraction(ratioX);
            // Resetting the click handler keeps a handle drag from counting as a click.
            touch.reset();
        }
        else if(trackHovered) {
            dragTo(ratioY, top+y);
            touch.reset();
        }
    }

    @Override public final void touchUp(float x, float y, int pointer) {
        knobHovered=false;
        trackHovered=false;
        touch.release();
    }

    private void updateKnob(float x, float y) {
        knobX = x+ left;
        knobY = y+ top;
        showKnob= knobY + knobSize < top + height;
    }

    private void updateTrack(float x, float y) {
        trackX = x+ left;
        trackY = y+ top;
        showTrack= trackY + knobSize < top + height;
    }
    protected abstract void setFraction(float ratio);
    protected abstract void dragTo(float ratioX, float y);

    /**
     * The smaller radius takes effect on the next layout or refresh, which rebuild the shapes;
     * collapsing also blocks touches and hides the handles.
     */
    public final void collapse() {
        this.radius = Dimens.unit*0.5f;
        this.collapsed = true;
    }

    final class EnabledObserver implements ChangeListener {
        @Override public final void dataChanged(Object data, Object source) {
            applyState((Boolean) data);
        }

        public final void applyState(Boolean enabled) {
            // An enabled slider uses the theme's second slider color; a disabled one uses the
            // extra value of the first.
            if(enabled) color= theme.sliderColors.second.value.floatValue();
            else color= theme.sliderColors.first.extra.floatValue();
        }
    }
}
