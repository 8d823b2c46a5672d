/*
 * Shows a grid of colour swatches, one for each name in the session's colour frame, four to a row.
 * Picking a swatch writes its index into the bound integer property and closes the panel. The
 * index passes through the property's range first, if the property has one.
 */
package lorviDex.ui3;

import lorviDex.control2.Swatch;
import lorviDex.layout2.Chain;
import lorviDex.process.ColorFrame;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;

public final class ColorPickerPanel extends BasePanel {
    /**
     * Must be set before a swatch is clicked; without it a click does nothing and the panel stays
     * open.
     */
    public Property<Integer> selectionListener;

    private final Chain swatchGroup = new Chain();
    private final Swatch[] colorOptions;

    public ColorPickerPanel(Navigator navigator) {
        super(navigator);
        setTitle2("Select color");
        ColorFrame registry = stage.app.getSession().context.frame;
        colorOptions = new Swatch[registry.colorNames.length];

        for (int i = 0; i < colorOptions.length; i++) {
            Swatch swatch = new Swatch(navigator, i);
            // Each swatch gets a fixed property holding its own index, so it displays the colour
            // at that position.
            swatch.bind(BaseProperty.of(i), registry.colorNames);
            swatch.clickListener = new ColorClickListener();
            swatchGroup.add(swatch);
            addChild(swatch);
            colorOptions[i] = swatch;
        }
    }

    @Override
    protected final float measureWidth(float bw, float bh) {
        return Dimens.cellWidth * 4 + Dimens.gap * 3;
    }

    @Override
    protected final float measureHeight(float bw) {
        // Example: 10 colours give ceil(10/4) = 3 rows, so the height is 3 cell heights plus 2
        // gaps.
        int rows = (int) Math.ceil(colorOptions.length / 4.0);
        return Dimens.cellHeight * rows + Dimens.gap * (rows - 1);
    }

    @Override
    protected final void layoutContent(float x, float y, float w, float h) {
        swatchGroup.build().setBounds(x, y, w, h);
    }

    final class ColorClickListener implements Callback {
        @Override
        public final void onClick(int index) {
            if (selectionListener == null) return;
            Property<Integer> property = selectionListener;
            ParameterRange range = property.getConverter();
            int mapped;
            if (range != null) {
                // The index is normalised and then read back through the same range, and the
                // result is cast to int before it is stored.
                mapped = (int) range.fromNormalized(range.toNormalized(index));
            } else {
                mapped = index;
            }
            // Passes this listener as the source of the change. The panel closes only after the
            // value is set.
            property.setValue(mapped, this);
            ColorPickerPanel.this.close();
        }
    }
}
