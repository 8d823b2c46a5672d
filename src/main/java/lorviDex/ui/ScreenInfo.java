package lorviDex.ui;

/**
 * The screen's size, resolution and density. A platform subclass reads them in
 * {@link #setScale(float)} and then applies the layout for the screen's size class, which fills
 * {@link Dimens}.
 */
public abstract class ScreenInfo {

    public float density = 1f;
    public float scaledDensity = 1f;
    public int widthPixels;
    public int heightPixels;
    public float diagonalInches;

    /**
     * Recomputes the metrics for the given UI scale.
     */
    public abstract void setScale(float scale);

    public void applyNormalLayout() {
        apply(1f);
    }

    public void applyLargeLayout() {
        apply(1.15f);
    }

    public void applyXLargeLayout() {
        apply(1.3f);
    }

    private void apply(final float controlScale) {
        Dimens.rawDensity = density;
        Dimens.screenWidth = widthPixels;
        Dimens.screenHeight = heightPixels;
        Dimens.screenInches = diagonalInches;
        Dimens.apply(scaledDensity, controlScale);
    }
}
