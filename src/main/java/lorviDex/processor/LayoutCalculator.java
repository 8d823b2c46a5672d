/*
 * Splits a vertical span among strip views and places them top to bottom. computeSizes fills a
 * reused sizes array from each strip's StripItem, and layoutAll applies those sizes as bounds,
 * recomputing first when the strip count or span has changed.
 */
package lorviDex.processor;

import lorviDex.strips2.StripItem;
import lorviDex.ui.Dimens;

import java.util.List;

public final class LayoutCalculator {
    private float[] sizes;
    private float totalSpan;

    public final void computeSizes(List<StripComponent<?>> strips, float totalSpan) {
        this.totalSpan = totalSpan;
        if (sizes == null || sizes.length != strips.size()) {
            sizes = new float[strips.size()];
        }

        float usedP = 0;

        // Fixed + P
        for (int i = 0; i < sizes.length; i++) {
            StripItem item = strips.get(i).strip.config;

            float p = item.heightP;

            // Example with span 1000 and unit 10: height 4 gives 40 px and a 0.04 share, heightP
            // 0.3 gives 300 px, and a fill item then gets 0.66, that is 660 px.
            if (p <= 0) {
                if (item.height > 0) {
                    float px = item.height * Dimens.unit;
                    sizes[i] = px;
                    p = px / totalSpan;
                } else {
                    continue; // fill
                }
            } else {
                sizes[i] = p * totalSpan;
            }

            usedP += p;
        }

        // fill (-1)
        float remaining = 1.0f - usedP;
        for (int i = 0; i < sizes.length; i++) {
            // Only the first item with height -1 gets the remainder, and the remainder goes
            // negative when fixed and proportional sizes exceed the span.
            if (strips.get(i).strip.config.height == -1) {
                sizes[i] = remaining * totalSpan;
                break;
            }
        }
    }

    public final void layoutAll(List<StripComponent<?>> strips, float startX, float startY, float width, float totalSpan) {
        // sizes starts null, so computeSizes must run before the first layoutAll call.
        if (sizes.length != strips.size() || this.totalSpan != totalSpan) {
            computeSizes(strips, totalSpan);
        }

        float cursor = startY;
        for (int i = 0; i < sizes.length; i++) {
            float h = sizes[i];
            strips.get(i).model.setBounds(startX, cursor, width, h);
            cursor += h;
        }}}
