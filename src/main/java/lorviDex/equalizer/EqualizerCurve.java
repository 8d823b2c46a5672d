/*
 * Draws a grid of vertical and horizontal lines over the track, with seven value labels along the
 * bottom and seven along the left edge. applyCurve fills both label rows from the same mapper
 * values, layout computes the track and builds the grid path, and draw renders the inherited view
 * before the labels.
 */
package lorviDex.equalizer;

import lorviDex.assets.FontManager;
import lorviDex.text.StringCodec;
import lorviDex.shape.Polyline;
import lorviDex.screen.Navigator;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;

public final class EqualizerCurve extends TrackView {
    private TextLabel[] gainBars;
    private TextLabel[] levelBars;

    public EqualizerCurve(Navigator _nav) {
        super(_nav);

        // Seven labels per row. layout indexes both rows by segment, so segments must not exceed
        // 7.
        gainBars = new TextLabel[7];
        for (int i = 0; i < gainBars.length; i++) {
            gainBars[i] = new TextLabel(_nav, "", 0, 1);
        }

        levelBars = new TextLabel[7];
        for (int i = 0; i < levelBars.length; i++) {
            levelBars[i] = new TextLabel(_nav, "", 2, 1);
        }
    }

    @Override
    public final void applyCurve(ParameterRange _mapper) {
        // Example: with 7 segments the step is 1/6, so the labels show the mapper's values at 0,
        // 1/6 and so on up to 1. Both rows get the same text.
        float step = 1f / (segments - 1);

        for (int i = 0; i < gainBars.length; i++) {
            float value = _mapper.lookup(i * step);
            String label = StringCodec.format(value, 0, true);
            levelBars[i].setText(label);
            gainBars[i].setText(label);
        }
    }

    @Override
    public final void layout() {
        final float padding = Dimens.spacing;
        final float outerPadding = Dimens.margin;
        float spline = Dimens.margin;
        // fader is a quarter row. For example, height 300, margin 8, spacing 4 and rowHeight 40
        // give a fader of 10 and a trackHeight of 300 − 16 − 12 − 11 = 261.
        float fader = Dimens.rowHeight * 0.25f;

        // width reserved for the level labels on the left
        float lh = FontManager.sizeM * 2f;
        // The track starts after the margin, the spacing and the left label column.
        trackX = outerPadding + padding + lh;
        trackY = outerPadding + padding;

        // keep space for fader and labels
        trackHeight = height - 2 * outerPadding - 3 * padding - fader * 1.1f;
        trackWidth = width - 2 * outerPadding - 2 * padding - lh * 1.25f;

        // Capacity is twice the segment count, enough for one vertical and one horizontal line per
        // segment.
        Polyline line = new Polyline(segments << 1, spline);

        float incrX = trackWidth / (segments - 1);
        float incrY = trackHeight / (segments - 1);
        float pointX = trackX;
        float pointY = trackY;

        float faderWidth = trackWidth / segments;
        float faderRight = trackY + trackHeight;
        float faderH = fader;
        float faderCenterY = top + height - fader * 1.1f;

        // gain bars
        for (int i = 0; i < segments; i++) {
            // Each gain label is centred on its vertical line, is one segment wide, and sits in
            // the strip below the track.
            float faderCenterX = left + pointX - faderWidth * 0.5f;
            gainBars[i].setBounds(faderCenterX, faderCenterY, faderWidth, faderH);

            line.moveTo(pointX, trackY);
            line.lineTo(pointX, faderRight);
            pointX += incrX;
        }

        // level bars
        for (int i = 0; i < segments; i++) {
            float off = fader * 1.85f;
            // The label position mirrors pointY against the widget's bottom edge, so successive
            // level labels move the opposite way to successive horizontal lines.
            levelBars[i].setBounds(left, top + height - pointY - off, lh,
                    fader);

            line.moveTo(trackX, pointY);
            line.lineTo(trackX + trackWidth, pointY);
            pointY += incrY;
        }

        // The built path replaces the previous one on every layout.
        path = line.build(font);
    }

    @Override
    public final void draw(PoolBatch _batch, float _a) {
        // Labels are drawn after the inherited content so that they sit on top of it.
        super.draw(_batch, _a);

        for (int i = 0; i < gainBars.length; i++) {
            gainBars[i].draw(_batch, _a);
            levelBars[i].draw(_batch, _a);
        }
    }
}
