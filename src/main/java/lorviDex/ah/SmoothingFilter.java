/*
 * Exponential moving average. Each update keeps 1 - 1/windowSize of the stored value and adds
 * 1/windowSize of the new sample, so with window 4, starting from 0, update(8) gives 2.
 */
package lorviDex.ah;

public final class SmoothingFilter {
    public float value;
    private float blend, retain;

    public SmoothingFilter(int windowSize) {
        setWindow(windowSize);
    }

    public final void setWindow(int windowSize) {
        blend = 1f / windowSize;
        retain = 1f - blend;
    }

    public final float update(float value) {
        this.value = retain * this.value + blend * value;
        return this.value;
    }
}
