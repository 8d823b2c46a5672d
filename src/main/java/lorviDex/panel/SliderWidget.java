/*
 * Draws a rounded background box with a filled bar inside it and ignores touch input. The bar's
 * orientation and geometry come from the SliderLayout strategy passed in. layout sizes the
 * background, has the strategy place the bar's origin, then reapplies the stored value. setValue
 * fills from the origin ratio to a value, and dragTo fills between two ratios.
 */
package lorviDex.panel;

import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Pair;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widgets.Hitbox;

public final class SliderWidget extends Widget
{
    /**
     * Packed colours rather than numbers: setRange stores the pair's first value here for the
     * background and the second in minValue for the fill.
     */
    protected float maxValue;
    protected float minValue;
    /**
     * Usable length along the bar's axis; the strategy fills it in applyLayout before updateThumb
     * can use it.
     */
    protected float trackWidth;
    protected float trackHeight;
    protected float value;
    /**
     * Ratio where the fill starts; it is 0 unless resetToCenter sets 0.5.
     */
    protected float thumbRatio;

    /**
     * trackBounds is the filled bar and thumpBounds the whole background box.
     */
    protected Hitbox trackBounds = new Hitbox();
    protected Hitbox thumpBounds = new Hitbox();

    SliderLayout layoutStrategy;

    /**
     * Strategy that fixes the axis: applyLayout must run before updateThumb or dragLayout, because
     * it sets the axis length and anchor they use.
     */
    public static interface SliderLayout
    {
        float getAnchor();

        void applyLayout(SliderWidget sliderWidget, float f);

        void dragLayout(SliderWidget sliderWidget, float f, float f2);

        void updateThumb(SliderWidget sliderWidget, float f);
    }

    /** Horizontal layout: the filled part grows along the width. */
    public static class SliderLayoutEnd implements SliderLayout
    {
        protected float anchor;

        @Override
        public final void applyLayout(SliderWidget sliderWidget, float f)
        {
            float f2;

            // The bar is inset by f across its axis unless 2f exceeds 60% of the height; then it
            // fills the full height.
            float f3 = 2.0f * f;
            if ((double) f3 > ((double) sliderWidget.height) * 0.6d)
            {
                f2 = 0.0f;
            }
            else
            {
                f2 = f;
            }
            // Example: width 200, f 6 and thumbRatio 0.5 give trackWidth 188, anchor left + 6 and
            // fill start left + 100.
            sliderWidget.trackWidth = sliderWidget.width - f3;
            anchor = sliderWidget.left + f;
            sliderWidget.trackBounds.x = anchor + (sliderWidget.trackWidth * sliderWidget.thumbRatio);
            sliderWidget.trackBounds.y = sliderWidget.thumpBounds.y + f2;
            sliderWidget.trackBounds.height = sliderWidget.thumpBounds.height - (2.0f * f2);
        }

        @Override
        public final void updateThumb(SliderWidget sliderWidget, float f)
        {
            // A value below thumbRatio gives a negative width, so the fill extends back from the
            // origin.
            sliderWidget.trackBounds.width = sliderWidget.trackWidth * (f - sliderWidget.thumbRatio);
        }

        @Override
        public final void dragLayout(SliderWidget sliderWidget, float f, float f2)
        {
            // Fills from ratio f to ratio f2 along the width, ignoring thumbRatio.
            sliderWidget.trackBounds.x = anchor + (sliderWidget.trackWidth * f);
            sliderWidget.trackBounds.width = (f2 - f) * sliderWidget.trackWidth;
        }

        @Override
        public final float getAnchor()
        {
            return anchor;
        }
    }

    /** Vertical layout: the filled part grows upwards along the height. */
    public static class SliderLayoutStart implements SliderLayout
    {
        protected float anchor;

        @Override
        public final void applyLayout(SliderWidget sliderWidget, float f)
        {
            float f2;

            // The bar is inset by f across its axis unless the width is under 4f.
            if (sliderWidget.width < 4.0f * f)
            {
                f2 = 0.0f;
            }
            else
            {
                f2 = f;
            }
            anchor = sliderWidget.top + f;
            // Both padding f and two Dimens.unit are removed from each end in total.
            sliderWidget.trackHeight = (sliderWidget.height - (2.0f * f)) - (2.0f * Dimens.unit);
            sliderWidget.trackBounds.x = sliderWidget.thumpBounds.x + f2;
            sliderWidget.trackBounds.y = anchor + (sliderWidget.trackHeight * (1.0f - sliderWidget.thumbRatio));
            sliderWidget.trackBounds.width = sliderWidget.thumpBounds.width - (2.0f * f2);
        }

        @Override
        public final void updateThumb(SliderWidget sliderWidget, float f)
        {
            // The height is negated so a value above thumbRatio extends the fill upward from the
            // origin.
            sliderWidget.trackBounds.height = (sliderWidget.trackHeight * -1.0f) * (f - sliderWidget.thumbRatio);
        }

        @Override
        public final void dragLayout(SliderWidget sliderWidget, float f, float f2)
        {
            sliderWidget.trackBounds.y = anchor + (sliderWidget.trackHeight * -1.0f * f);
            sliderWidget.trackBounds.height = (f2 - f) * sliderWidget.trackHeight * -1.0f;
        }

        @Override
        public final float getAnchor()
        {
            return anchor;
        }
    }

    public SliderWidget(Navigator navigator, SliderLayout layoutStrategy)
    {
        super(navigator);
        this.layoutStrategy = layoutStrategy;
        setRange(theme.activeScheme.colors);
    }

    public final void setRange(Pair<Float> range)
    {
        minValue = range.second.floatValue();
        maxValue = range.first.floatValue();
    }

    public final void resetToCenter()
    {
        // The origin is placed in applyLayout, so this takes effect at the next layout.
        thumbRatio = 0.5f;
    }

    public final void setValue(float f)
    {
        // Stored clamped, so layout can reapply the same value after the geometry changes.
        f = ParameterRange.clamp01(f);
        value = f;
        layoutStrategy.updateThumb(this, f);
    }

    public final void dragTo(float f, float f2)
    {
        layoutStrategy.dragLayout(this, f, f2);
    }

    @Override
    public final void release()
    {
    }

    @Override
    public final boolean touchDown(float x, float y, int amount)
    {
        return false;
    }

    @Override
    public final void touchDragged(float x, float y)
    {
    }

    @Override
    public final void touchUp(float x, float y, int amount)
    {
    }

    @Override
    public final void layout()
    {
        float innerPadding = Dimens.unit;

        thumpBounds.x = left;
        thumpBounds.width = width;
        thumpBounds.y = top;
        thumpBounds.height = height;

        // Padding is the smaller of 2.5% of the height and three units; height 400 with a unit of
        // 2 gives min(10, 6) = 6.
        this.layoutStrategy.applyLayout(this, Math.min(height * 0.025f, innerPadding * 3.0f));
        // Reapplies the stored value, because applyLayout resets the fill's origin but not its
        // length.
        setValue(value);
    }

    @Override
    public final void draw(PoolBatch batch, float offsetY)
    {
        batch.setPackedColor(maxValue);
        drawRounded(batch, thumpBounds.x, thumpBounds.y, thumpBounds.width, thumpBounds.height, Dimens.unit);
        batch.setPackedColor(minValue);
        batch.draw(font, trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
    }
}
