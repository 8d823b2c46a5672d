/*
 * Turns a spectrum into bar heights. Values arrive either as change notifications from a
 * DelayControl's samples property (setSpectrum) or all at once from a SpectrumSnapshot (setData).
 * Each value passes through its own smoothing filter, gets gainOffset added, is normalized on
 * levelScale and clamped, and is stored as a negative Hitbox height that draw paints upward from
 * the bottom edge. layout only positions bars and zeroes their heights, so heights reflect the
 * widget size at the last update.
 */
package lorviDex.spectrum;

import lorviDex.delay2.DelayControl;
import lorviDex.ah.SmoothingFilter;
import lorviDex.measure.SpectrumSnapshot;
import lorviDex.mixer3.MixerSettings;
import lorviDex.property.ChangeListener;
import lorviDex.range.ParameterRange;
import lorviDex.range.UnitRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;
import lorviDex.widgets.Hitbox;

public final class SpectrumBars extends Widget implements ChangeListener {
    private DelayControl spectrumSource;
    private Hitbox[] bins;
    private SmoothingFilter[] smoothers;
    /**
     * Index of the first spectrum entry shown; bin i reads spectrum[sourceOffset + i].
     */
    public int sourceOffset;
    /**
     * Requested bin count; 0 means the length of the source's current samples is used instead.
     */
    public int binCount;
    public final UnitRange levelScale;
    /**
     * dB added to each smoothed value before scaling; set from settings or by the settings panel,
     * and reset to 0 by setData.
     */
    float gainOffset;

    @Override
    public void dataChanged(Object value, Object source) {
      float[] spectrum = (float[])value;
      for (int i = 0; i < bins.length; i++) {
        // The incoming array must hold at least sourceOffset + bins.length entries.
        float g = spectrum[sourceOffset + i];
        updateBin(i, g);
      }
    }

    public SpectrumBars(Navigator n) {
          super(n);
          sourceOffset = 0; // first bin to render
          binCount = 0; // How many bins are there
          levelScale = new UnitRange(-60, -5, 0.1f, 1, " dB"); // -60dB to -5dB
          bins = new Hitbox[0];
          smoothers = new SmoothingFilter[0];
    }
    public void setSmoothing(int windowSize) {
        for (SmoothingFilter s: smoothers) s.setWindow(windowSize);
    }
    public void setSpectrum(DelayControl source, MixerSettings state) {
    	if (source == null) {
    	 enabled = false;
    	 return;
    	}
    	enabled = true;
        // Detaches from the previous source so that only one source drives the bars.
        if (spectrumSource != null) spectrumSource.samples.removeListener(this);
        spectrumSource = source;
        int c = binCount;
        if (c == 0) c = source.samples.getValue().length;
        resizeBins(c, state);
        source.samples.addListener(this);
    }

    public void setData(SpectrumSnapshot source) {
         sourceOffset = 0;
         int count = source.bands.length;
         resizeBins(count, null);
         for (int i = 0; i < source.bands.length; i++) {
            float g = source.bands[i].level;
            updateBin(i, g);
         }
    }
    /**
     * Reallocates bins and filters only when the count changes, which discards smoothing history,
     * and re-lays out at once only if a width is already known. The smoothing window and gain
     * offset are applied on every call: taken from state if it is given, otherwise window 1 and
     * offset 0.
     */
    private void resizeBins(int count, MixerSettings state) {
        // resize the arrays
        if (count != bins.length) {
             bins = new Hitbox[count];
             for (int i = 0; i < bins.length; i++) {
                   bins[i] = new Hitbox();
             }
             SmoothingFilter[] smoothers2 = new SmoothingFilter[count];
             for (int i = 0; i < count; i++) smoothers2[i] = new SmoothingFilter(1);
             smoothers = smoothers2;
             if (width > 0) {
                 layout();
             }
        }
        if (state != null) {
                setSmoothing(state.rtaAveraging); // apply smoothing from settings
                gainOffset = state.rtaOffset;
         } else {
            setSmoothing(1);
            gainOffset = 0f;
        }
    }
    @Override
    public final void release() {
      binCount = 0;
      if (spectrumSource != null) {
        spectrumSource.samples.removeListener(this);
        spectrumSource = null;
      }
    }
    @Override
    public final void layout() {
        // e.g. width 300 with 30 bins gives bars 10 wide, laid side by side from left.
        float binWidth = width / bins.length;
        float x = left;
        float y = top + height;
        for (Hitbox bin: bins) {
              bin.x = x;
              bin.width = binWidth;
              // Heights are reset to 0 here and are set again on the next value update.
              bin.height = 0;
              bin.y = y;
              x += binWidth;
        }
    }

    private void updateBin(int i, float g) {
            SmoothingFilter f = smoothers[i];
            g = f.update(g);
            // Uses the current height, so heights must be recomputed after a resize.
            float level = ParameterRange.clamp01(levelScale.toNormalized(g+gainOffset));
            bins[i].height = -height*level;
    }

    @Override
    public final void draw(PoolBatch b, float _parentAlpha) {
        if (!enabled) return;
        b.setPackedColor(theme.accentColors.first);
        int c = bins.length;
        for (int i = 0; i < c; i++) {
           Hitbox bar = bins[i];
          // draw the bar from lower left corner
          // to current amplitude
           b.draw(font, bar.x, bar.y, bar.width, bar.height);
        }
    }
    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        return false;
    }
    @Override
    public final void touchUp(float x, float y, int pointer) {}
    @Override
    public final void touchDragged(float x, float y) {}
}
