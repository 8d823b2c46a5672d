/*
 * Draws the grid behind a spectrum: seven evenly spaced horizontal dB lines, one vertical line per
 * fixed band frequency, and optional dB and frequency text labels. layout derives an inner plot
 * area (left2, top2, width3, height3) that other widgets read to align with the grid, then places
 * the lines and labels. Band x positions come from the frequency ParameterRange given to
 * setSource, so they are only placed once a source is set. setSource re-runs layout itself when a
 * width is already known.
 */
package lorviDex.spectrum;

import lorviDex.assets.FontManager;
import lorviDex.text.StringCodec;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class SpectrumGraph extends Widget {
    // constants
    private final static int[] bandFrequencies = { 20, 40, 60, 80, 100, 200, 300, 400, 500, 600,
            800, 1000, 2000, 3000, 4000, 5000, 6000, 8000, 10000, 20000 };
    private final static String[] bandLabels = { "20", "40", "60", "80", "100", "200", "300", "400", "500", "600",
            "800", "1k", "2k", "3k", "4k", "5k", "6k", "8k", "10k", "20k" };
    // plot area bounds
    public float left2;
    public float top2;
    public float width3;
    public float height3;
    // state
    private ParameterRange spectrumSource;
    private final float[] bandLevels;
    private final boolean hasFreqLabels;
    private final boolean hasDbLabels;
    private float fontSize;
    /**
     * Y of each horizontal grid line, with index 0 at the bottom of the plot area.
     */
    private final float[] dbLinePositions;
    private TextLabel[] freqLabels;
    private TextLabel[] dbLabels;

    public SpectrumGraph(Navigator n, boolean hasFreqLabels, boolean hasDbLabels) {
        super(n);
        bandLevels = new float[bandLabels.length];
        this.hasFreqLabels = hasFreqLabels;
        this.hasDbLabels = hasDbLabels;
        // fontSize holds the packed colour that draw uses for every grid line.
        this.fontSize = theme.borderColors.third;
        dbLinePositions = new float[7];
        if (hasFreqLabels) {
            freqLabels = new TextLabel[bandLabels.length];
            for (int i = 0; i < freqLabels.length; i++) {
                TextLabel label = new TextLabel(n, bandLabels[i], 1, 1);
                label.setFont(FontManager.sizeM);
                freqLabels[i] = label;
            }
        } else {
            freqLabels = new TextLabel[0];
        }
        if (hasDbLabels) {
            dbLabels = new TextLabel[dbLinePositions.length];
            for (int i = 0; i < dbLabels.length; i++) {
                TextLabel label = new TextLabel(n, "", 0, 1);
                label.setFont(FontManager.sizeM);
                dbLabels[i] = label;
            }
        } else {
            dbLabels = new TextLabel[0];
        }
    }
    public final void setSource(ParameterRange source, ParameterRange decibels) {
        spectrumSource = source;
        // Label i shows decibels.lookup(i / 6), so label 0, placed on the bottom line, shows the
        // start of the range and the last label shows its end.
        float div = dbLabels.length - 1;
        for (int i = 0; i < dbLabels.length; i++) {
            float percent = i/div;
            float value = decibels.lookup(percent);
            String text = StringCodec.format(value, 0, false);
            dbLabels[i].setText(text);
        }
        if (width > 0.0f) layout();
    }
    @Override
    public final void release() {}
    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        return false;
    }
    @Override
    public final void touchUp(float x, float y, int pointer) {}
    @Override
    public final void touchDragged(float x, float y) {}
    @Override
    public final void layout() {
        // All sizes scale with Dimens.unit, so spacing stays the same physical size on any screen.
        float FREQ_LABELS_HEIGHT = Dimens.unit * 10f;
        float DB_LABELS_WIDTH = Dimens.unit * 30;
        float DB_LABELS_MARGIN = DB_LABELS_WIDTH * 1.1f;
        float DB_BOX_PADDING_RIGHT = DB_LABELS_WIDTH * 0.5f;
        float MARGIN = Dimens.unit * 10;
        // e.g. with Dimens.unit 1 and width 400: left2 = left + 33 and width3 = 400 - 33 - 15 =
        // 352.
        if (hasDbLabels) {
            left2 = left + DB_LABELS_MARGIN;
            width3 = width - DB_LABELS_MARGIN - DB_BOX_PADDING_RIGHT;
        } else {
            left2 = left + MARGIN * 0.5f;
            width3 = width - MARGIN;
        }
        float labelTop = 0f;
        if (hasFreqLabels) {
            top2 = top + MARGIN;
            // Leaves room at the bottom for the frequency labels.
            height3 = height - MARGIN - 2f * FREQ_LABELS_HEIGHT;
            labelTop = FREQ_LABELS_HEIGHT;
        } else {
            top2 = top + MARGIN * 0.5f;
            height3 = height - MARGIN;
        }
        layoutLabels(DB_LABELS_WIDTH, FREQ_LABELS_HEIGHT, labelTop);
    }
    private void layoutLabels(float labelWidth, float labelHeight, float labelTop) {
        // Six equal gaps between seven lines, running from the plot bottom up to top2.
        float dbY = height3 / (dbLinePositions.length - 1);
        float sy = top2 + height3;
        for (int i = 0; i < dbLinePositions.length; i++) {
            dbLinePositions[i] = sy;
            sy -= dbY;
        }
        float from = top2 + height3;
        for (int i = 0; i < dbLabels.length; i++) {
           // Each dB label is centred vertically on its line, in the column to the left of the
           // plot.
           dbLabels[i].setBounds(left, from - labelHeight * 0.5f, labelWidth, labelHeight);
           from -= dbY;
        }
        // nothing else to do if spectrum is not available
        if (spectrumSource == null) return;
        // layout spectrum
        float sendBin = top + height - labelTop * 1.3f;
        for (int i = 0; i < bandLevels.length; i++) {
            // e.g. a frequency that normalizes to 0.5 lands at the horizontal middle of the plot
            // area.
            bandLevels[i] = left2 + spectrumSource.toNormalized(bandFrequencies[i]) * width3;
        }
        // remove overlapping labels
        if (freqLabels.length == 0) {
            return;
        }
        float fontSize = FontManager.sizeM;
        TextLabel last = null;
        // Walks from the highest band down. The rightmost label is always placed, and each lower
        // one is enabled only if its right edge lies left of the last kept label, so crowded
        // low-frequency labels drop out.
        for (int i = freqLabels.length - 1; i >= 0; i--) {
            TextLabel elg = freqLabels[i];
            // Width is estimated from the character count; e.g. "10k" gets 2 * sizeM.
            float ow = fontSize * (bandLabels[i].length() - 1);
            float eight = bandLevels[i] - ow * 0.5f;
            if (last == null) {
                elg.setBounds(eight, sendBin, ow, labelHeight);
                last = elg;
            } else {
                elg.setBounds(eight, sendBin, ow, labelHeight);
                if (last.left > elg.left + elg.width) {
                    elg.setEnabled(true);
                    last = elg;
                } else {
                    elg.setEnabled(false);
                }
            }
        }

    }
    @Override
    public final void draw(PoolBatch b, float _parentAlpha) {
        b.setPackedColor(fontSize);
        // line
        for (int i = 0; i < dbLinePositions.length; i++) {
            // Grid lines are one Dimens.unit thick.
            b.draw(font, left2, dbLinePositions[i], width3, Dimens.unit);
        }
        // Vertical band lines span the full plot height and are one unit wide.
        for (int i = 0; i < bandLevels.length; i++) {
            b.draw(font, bandLevels[i], top2, Dimens.unit, height3);
        }
        // labels
        if (hasFreqLabels || hasDbLabels) {
            for (int i = 0; i < dbLabels.length; i++) {
                dbLabels[i].draw(b, _parentAlpha);
            }
            for (int i = 0; i < freqLabels.length; i++) {
                freqLabels[i].draw(b, _parentAlpha);
            }
        }
    }
}
