/*
 * Edits one float property through a segmented bar. The title shows the range's label and the
 * formatted current value, with an optional prefix. bind() connects the bar, registers the panel
 * as a change listener and sets the first title. Every later change rewrites the title through
 * dataChanged(), and release() unregisters the listener. A single header action, "Reset", restores
 * the range's default value.
 */
package lorviDex.ui3;

import lorviDex.menu.ActivityRequest;
import lorviDex.mixer3.KnobSettings;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.PaddedLayout;
import lorviDex.panel.SegmentedBar;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;

public class ValuePanel extends BasePanel implements ChangeListener {
    /**
     * Optional prefix placed before the label and value in the title.
     */
    public String title;
    protected final lorviDex.panel.BasePanel slider;

    private ParameterRange converter;
    private Property<Float> listener;

    public ValuePanel(Navigator navigator, KnobSettings settings) {
        super(navigator);
        title = null;
        slider = new SegmentedBar(navigator);
        slider.setStyle(settings);
        slider.disabled = false;
        slider.inited = true;
        slider.visible = false;
        addChild(slider);
    }

    public ValuePanel(Navigator navigator) {
        this(navigator, new KnobSettings());
    }

    @Override
    public void dataChanged(Object newVal, Object source) {
        updateLabel((Float) newVal);
    }

    @Override
    protected final void addActions(ActivityRequest item) {
        // Declares the one header action, whose index 0 onActionClicked checks for.
        item.addItem(0, "Reset", 5, 0);
    }

    @Override
    public final void onActionClicked(int index) {
        if (index == 0) {
            // Before any bind() there is no range, so Reset does nothing.
            if (converter == null) {
                return;
            }
            // The default is given in normalised form and converted back before it is stored. The
            // resulting change comes back through dataChanged and updates the title.
            listener.setValue(converter.fromNormalized(converter.getDefault()), this);
        }
    }

    public final void refresh() {
        slider.reset();
    }

    public final void bind(Property<Float> p) {
        // Uses the property's own range.
        bind(p, p.getConverter());
    }

    public final void bind(Property<Float> prop, ParameterRange cvt) {
        converter = cvt;
        listener = prop;
        slider.bindParameter(prop, cvt);
        // The panel listens before the first title is set. updateLabel needs the converter
        // assigned just above.
        prop.addListener(this);
        updateLabel(prop.getValue());
    }

    @Override
    public void release() {
        super.release();
        // A panel that was never bound has nothing to unregister.
        if (listener != null) {
            listener.removeListener(this);
        }
    }

    @Override
    protected final float measureWidth(float bw, float bh) {
        // Nearly full width: the available width minus one cell.
        return bw - Dimens.cellWidth;
    }

    @Override
    protected final float measureHeight(float bw) {
        return Dimens.cellHeight * 2;
    }

    @Override
    protected void layoutContent(float x, float y, float w, float h) {
        BoxBuilder b = new BoxBuilder(0.0F);
        // The bar is inset horizontally by four line widths on each side.
        b.content = new PaddedLayout(slider)
                .setHorizontalPadding(Dimens.lineWidth * 4)
                .build();
        b.build().setBounds(x, y, w, h);
    }

    private void updateLabel(Float value) {
        // The value is normalised and then formatted by the same range. The title therefore
        // changes whenever the value changes.
        String formatted = converter.format(converter.toNormalized(value));

        if (title != null) {
            setTitle2(title + " " + converter.getLabel() + " " + formatted);
        } else {
            setTitle2(converter.getLabel() + " " + formatted);
        }
    }
}
