/*
 * Core of the option-choice widgets. It binds an integer property, keeps an option list plus a
 * Selector that maps raw values to list positions, and shows the current option's label on
 * innerView with an icon on the right. A value arrives in dataChanged and goes through
 * onValueChanged, which converts it through a range taken from the property, if any, then
 * selectOption. A tap opens an OptionPanel whose choice comes back through selectIndex and is
 * written to the property. release drops the bindings.
 */
package lorviDex.selector2;

import lorviDex.choice.Choice;
import lorviDex.control2.BaseControl;
import lorviDex.ui3.OptionPanel;
import lorviDex.geom.Rect;
import lorviDex.touch.ClickHandler;
import lorviDex.option.Option;
import lorviDex.option.Selector;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.shape.IconShapes;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

/**
 * Base class for parameter choice controls.
 */
public class SelectorBase<T extends BaseControl> extends Widget implements ChangeListener, Callback, IndexedTarget {
    final class OptionsListener implements ChangeListener {
        @Override
        public final void dataChanged(Object options, Object sender) {
            // Replaces the whole option list with each options value received.
            setOptions((Option[])options);
        }
    }

    private PolygonRegion iconShape;
    private final OptionsListener optionsListener = new OptionsListener();
    private final ClickHandler touchHandler = new ClickHandler(this, this, this);
    /**
     * Maps between raw values and positions in options: indexOf going forward, toOptionIndex going
     * back.
     */
    protected final Selector optionMapper = new Selector();
    protected Option<String>[] options;
    protected String title = "";
    /**
     * Position of the shown option; it preselects the popup entry.
     */
    protected int selectedIndex;
    /**
     * Set by refreshOptions from the property's converter. When set, values are converted through
     * it in both directions.
     */
    protected ParameterRange curve;
    protected Property<Integer> valueSource;
    protected final T innerView;
    private Property<Option[]> optionsSource;
    /**
     * The first theme icon color, applied as the packed color when the icon is drawn.
     */
    private final float iconSize;

    @Override
    public void dataChanged(Object value, Object sender) {
        onValueChanged((Integer)value, sender);
    }

    public SelectorBase(Navigator navigator, String label, T content) {
        super(navigator);
        title = label;
        innerView = content;
        iconSize = theme.iconColors.first;
    }

    public final void setTitle(String text) {
        title = text;
    }

    public final void refreshOptions() {
        // Only a converter that offers choices replaces options and curve. In every case, the
        // current value is shown again once a list exists.
        if (valueSource == null) return;
        ParameterRange scale = valueSource.getConverter();
        if (scale != null) {
            Choice[] scaleOptions = scale.getChoices();
            if (scaleOptions != null) {
                optionMapper.setOptions(scaleOptions);
                options = scaleOptions;
                curve = scale;
            }
        }
        if (options != null) {
            onValueChanged(valueSource.getValue(), null);
        }
    }

    public void bindValue(Property<Integer> property) {
        // Detaches from the previous property first, so a rebind leaves no stale listener. A null
        // property disables the widget.
        if (valueSource != null) valueSource.removeListener(this);
        valueSource = property;
        if (property == null) {
            setEnabled(false);
            return;
        }
        setEnabled(true);
        property.addListener(this);
        refreshOptions();
    }

    public void bindValueWithLabels(Property<Integer> property, String[] optionList) {
        bindOptions(property, toOptions(optionList));
    }

    public final void bindOptions(Property<Integer> property, Option<String>... list) {
        // Unlike bindValue, this does not consult the converter, so curve keeps its value. The
        // listener is attached after setOptions has shown the current value.
        if (valueSource != null) valueSource.removeListener(this);
        valueSource = property;
        if (property == null) {
            setEnabled(false);
            return;
        }
        setEnabled(true);
        setOptions(list);
        property.addListener(this);
    }

    public final void setOptions(String[] labels) {
        setOptions(toOptions(labels));
    }

    public final void setOptions(Option<String>[] list) {
        options = list;
        optionMapper.setOptions(list);
        if (valueSource != null) {
            onValueChanged(valueSource.getValue(), null);
        }
    }

    @Override
    public void layout() {
        // For 300 by 60, the icon side is min(21, 60) = 21 and the inset is 4.2. The icon sits at
        // left + 274.8, is 29.4 tall, and is centred vertically. The text width loses 25.2 plus
        // the margins.
        float height = Math.min(this.height * 0.35f, width * 0.2f);
        float inset = height * 0.2f;
        innerView.setBounds(left, top, width, this.height);
        Rect margins = innerView.insets();
        float textX = left + margins.x;
        float textWidth = width - margins.x - margins.width - height - inset;
        TextLabel label = innerView.getLabel();
        label.setBounds(textX, label.top, textWidth, label.height);
        float iconX = left + width - height - inset;
        float iconY = top + this.height * 0.5f - height * 0.7f;
        // Built at absolute coordinates, so draw renders the icon at offset 0, 0.
        iconShape = IconShapes.createIcon(font, iconX, iconY, height, height * 1.4f, 0);
    }

    public void onValueChanged(Integer value, Object sender) {
        // Values of a ranged property are shown through the range's scale.
        ParameterRange scale = curve;
        // The value must be non-null, because it is unboxed on both paths.
        Integer rounded = (scale != null) ?
                Integer.valueOf(Math.round(scale.lookup(scale.toNormalized(value.intValue())))) : value;
        selectOption(rounded.intValue());
    }

    protected Option<String> selectOption(int index) {
        index = optionMapper.indexOf(index);
        // options must be set before any value arrives. A value with no matching position returns
        // null and changes neither the text nor selectedIndex.
        if (index < 0 || index >= options.length) return null;
        selectedIndex = index;
        Option<String> option = options[index];
        innerView.setText(option.label);
        return option;
    }

    @Override
    public final void release() {
        // After release, hasBinding returns false until the next bind.
        innerView.release();
        if (valueSource != null) {
            valueSource.removeListener(this);
            valueSource = null;
        }
        if (optionsSource != null) {
            optionsSource.removeListener(optionsListener);
            optionsSource = null;
        }
    }

    public final boolean containsPoint(int x, int y) {
        return innerView.contains(x, y);
    }

    @Override
    public final boolean canFocus() {
        return innerView.canFocus();
    }

    @Override
    public final void setFocused(boolean state) {
        innerView.setFocused(state);
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        // Always claims the touch; the handler tracks it until touchUp or cancelTouch.
        touchHandler.arm(pointer);
        return true;
    }

    @Override
    public final void touchDragged(float x, float y) {
        touchHandler.hitTest(x, y);
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
        touchHandler.release();
    }

    @Override
    public final void cancelTouch() {
        touchHandler.reset();
    }

    @Override
    public final void draw(PoolBatch poolBatch, float debugTime) {
        if (!enabled) return;
        innerView.draw(poolBatch, debugTime);
        if (iconShape != null) {
            poolBatch.setPackedColor(iconSize);
            poolBatch.draw(iconShape, 0f, 0f);
        }
    }

    @Override
    public void onClick(int index) {
        // Nothing opens until options exist. The clicked index is ignored in favour of
        // selectedIndex.
        if (options == null) return;
        showPopup(selectedIndex);
    }

    @Override
    public void onChange(int index) {}

    protected void showPopup(int selection) {
        OptionPanel panel = new OptionPanel(stage, title, options, this::selectIndex);
        panel.setSelection(selectedIndex);
        panel.show();
    }

    public void selectIndex(int option) {
        // Focus is dropped even when no property is bound.
        setFocused(false);
        if (valueSource != null) {
            // Map the chosen entry back to the raw value through the range, if any.
            int selected = optionMapper.toOptionIndex(option);
            ParameterRange scale = curve;
            if (scale != null) {
                // The value is rounded to the nearest whole number.
                selected = Math.round(scale.fromNormalized(scale.interpolateValue(selected)));
            }
            // dataChanged does not filter senders, so a notification of this write also refreshes
            // the shown option.
            valueSource.setValue(Integer.valueOf(selected), this);
        }
    }

    public final boolean hasBinding() {
        return valueSource != null;
    }

    /**
     * Each label becomes an option built from the label alone.
     */
    private static Option<String>[] toOptions(String[] labels) {
        Option[] options = new Option[labels.length];
        for (int x = 0; x < labels.length; x++) {
            options[x] = Option.of(labels[x]);
        }
        return options;
    }
}
