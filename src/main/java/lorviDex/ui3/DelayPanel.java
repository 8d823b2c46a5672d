/*
 * Edits one delay value through three fields: the raw delay and distances in metres and feet. All
 * three fields are bound to the same float property. The two distance fields use formats built
 * from that property's range, so an edit in any field changes the shared value, which the other
 * two then show in their own units.
 */
package lorviDex.ui3;

import lorviDex.input.ValueEditor;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.units.FeetFormat;
import lorviDex.units.MetersFormat;

public final class DelayPanel extends BasePanel {
    private final ValueEditor delayInput;
    private final ValueEditor metersInput;
    private final ValueEditor feetInput;

    public DelayPanel(Navigator navigator) {
        super(navigator);
        delayInput = new ValueEditor(stage, "Delay in ms");
        metersInput = new ValueEditor(stage, "Distance in m");
        feetInput = new ValueEditor(stage, "Distance in feet");

        setTitle2("Delay");

        // A single tap on any field starts editing it.
        delayInput.editOnClick = true;
        metersInput.editOnClick = true;
        feetInput.editOnClick = true;

        addChild(delayInput);
        addChild(metersInput);
        addChild(feetInput);
    }

    public final void bindValue(Property<Float> property) {
        // The property's range is passed to the metre and feet formats. The formats therefore
        // depend on the property being bound when bindValue is called.
        ParameterRange range = property.getConverter();
        delayInput.bindSource(property);
        feetInput.bindSourceWithFormat(property, new FeetFormat(range));
        metersInput.bindSourceWithFormat(property, new MetersFormat(range));
    }

    @Override
    protected final float measureWidth(float bw, float bh) {
        // The content is a fixed three cells by three cells, whatever space is offered.
        return Dimens.cellWidth * 3;
    }

    @Override
    protected final float measureHeight(float bw) {
        return Dimens.cellHeight * 3;
    }

    @Override
    protected final void layoutContent(float x, float y, float w, float h) {
        // Each layout pass builds the row layout afresh, with one gap between fields.
        BoxLayout l = new RowLayout(4, Dimens.gap);
        l.crossMode = 1;
        l.addChild(delayInput);
        l.addChild(metersInput);
        l.addChild(feetInput);
        l.build();
        l.setBounds(x, y, w, h);
    }
}
