/*
 * Renders a scrolling spectrogram. Each draw turns the current levels into one row of packed
 * colours, stores that row in a ring of rows, then paints 200 rows starting from the slot after
 * the newest. levels and ring are public and must be set before drawing. layout splits the width
 * into one column per level and the height into 200 rows.
 */
package lorviDex.spectrum;

import lorviDex.buffer.CircularArray;
import lorviDex.color.ColorUtils;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class Spectrogram extends Widget {
    public float[] levels;
    public CircularArray<float[]> ring;
    private float columnWidth;
    private float rowHeight;
    public Spectrogram(Navigator n) {
        super(n);
        levels = new float[0];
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
        columnWidth = width / levels.length;
        rowHeight = height / 200;
    }

    @Override
    public final void draw(PoolBatch b, float _parentAlpha) {
        if (!enabled) {
            return;
        }
        CircularArray<float[]> ringBuffer = ring;
        // Reuses the array in the slot next() returns as the row to overwrite, so no new array is
        // made per frame.
        float[] row = ringBuffer.items[ringBuffer.next()];
        for (int k = 0; k < levels.length; k++) {
            int blue;
            int red;
            int green;
            float level = levels[k];
            // Colour ramp in 20 dB steps: black below -60, blue rising to full at -40, blue fading
            // while green rises up to -20, then green fading while red rises toward 0. Each 20 dB
            // step maps onto 0..255 through the factor 12.75; e.g. -50 dB gives blue (int)(10 *
            // 12.75) = 127.
            if (level < -60) {
                red = 0;
                green = 0;
                blue = 0;
            } else if (level < -40) {
                float value = level + 60;
                blue = (int)(value*12.75f);
                green = 0;
                red = 0;
            } else if (level < -20) {
                float value = -level - 20;
                blue = (int)(value*12.75f);
                float value2 = level + 40;
                green = (int)(value2*12.75f);
                red = 0;
            } else {
                float value = -level;
                green = (int)(value*12.75f); // 255 / -20dB
                float ra = level + 20;
                red = (int)(ra*12.75f);
                blue = 0;
            }
            row[k] = ColorUtils.packRgb(red, green, blue);
        }
        CircularArray<float[]> ws = ring;
        int op = ws.next();
        ws.items[op] = row;
        // The new row becomes the newest entry, and count is then set to the slot after it, which
        // is where painting starts.
        ws.index = op;
        ws = ring;
        ws.count = ws.next();
        float y = top;
        for (int i = 0; i < 200; i++) {
            float x = left;
            CircularArray<float[]> log = ring;
            // count works as a read cursor that advances once per painted row and wraps to 0 at
            // the end of items.
            float[] colors = log.items[log.count++];
            if (log.count == log.items.length)
                log.count = 0;
            for (int w = 0; w < colors.length; w++) {
                b.setPackedColor(colors[w]);
                b.draw(font, x, y, columnWidth, rowHeight);
                x += columnWidth;
            }
            y += rowHeight;
        }
    }
}
