/*
 * Fills the inherited ScreenInfo fields from the device's display metrics and screen-size
 * configuration, then applies a layout chosen by screen size class.
 */
package lorviDex.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import lorviDex.ui.ScreenInfo;

/**
 * Determines the size, resolution and density of the device
 */
public final class ScreenMetrics extends ScreenInfo {
    private final Context context;

    public ScreenMetrics(Context context) {
        this.context = context;
    }

    /**
     * Recomputes the metrics for the given UI scale, capped at 4
     */
    @Override
    public final void setScale(float scalar) {
        // For example, a scalar of 6 becomes 4, and with a density of 2 the scaledDensity is 8.
        float scale = Math.min(4f, scalar);

        // Masking keeps only the size-class bits. Large and xlarge get their own layouts; small,
        // normal and undefined all fall to the normal layout.
        int screen = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        density = metrics.density;
        scaledDensity = scale * metrics.density;
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;

        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;

        // This is the physical diagonal: 1080 by 1920 pixels at 400 dpi gives 2.7 by 4.8 inches,
        // so sqrt(7.29 + 23.04) is about 5.51 inches.
        diagonalInches = (float)Math.sqrt(
                Math.pow(widthInches, 2.0)
                + Math.pow(heightInches, 2.0));

        switch (screen) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE: applyLargeLayout(); break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: applyXLargeLayout(); break;
            default: applyNormalLayout(); break;
        }
    }
}
