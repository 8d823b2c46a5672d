/*
 * Picks the effect loaded in one FX rack slot. The inline view is an inactive, compact slider
 * control whose icon shows the current effect's name. A click is passed to the external listener
 * with the slot number, while onChange opens the picker through the base onClick. The FxPicker
 * popup opens on the category that holds the current effect and writes the clicked effect's id
 * into the bound value. bindRack must run first, because showPopup reads rackSource and rackInfo.
 */
package lorviDex.selector2;

import lorviDex.control2.BaseControl;
import lorviDex.chooser.Spacer;
import lorviDex.ui3.BasePanel;
import lorviDex.widgets.IconButton;
import lorviDex.delay.FxCategory;
import lorviDex.delay.FxEntry;
import lorviDex.delay.FxLibrary;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.panels.OptionList;
import lorviDex.option.Option;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.rack.RackInfo;
import lorviDex.screen.Navigator;
import lorviDex.knob.SliderControl;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;

import java.util.List;

/**
 * Selector for the effect loaded in an FX rack.
 */
public final class FxRackSelector extends SelectorBase<SliderControl>
{
    private FxLibrary<?> rackSource;
    private RackInfo rackInfo;
    public Callback listener;
    public int slot;
    private boolean delegateClicks = false;

    public FxRackSelector(Navigator navigator) {
        super(navigator, "", new SliderControl(navigator, -1, ""));
        innerView.setActive(false);
        innerView.setCompact(true);
    }

    public final void bindRack(Property<Integer> property, RackInfo rack, FxLibrary<?> source) {
        // This rack's catalog options become the choices. A null property leaves the widget
        // disabled, though the rack and source are still stored.
        super.bindOptions(property, rack.catalog.getOptions(rack.index));
        rackInfo = rack;
        rackSource = source;
    }

    @Override
    public final void layout() {
        super.layout();
        TextLabel label = innerView.getLabel();
        IconButton sliderView = innerView.slider;
        // After the base layout, stretches the slider across the label's horizontal span while
        // keeping the slider's own top and height.
        sliderView.setBounds(label.left, sliderView.top, label.width, sliderView.height);
    }

    @Override
    public final void onClick(int index) {
        if (delegateClicks) {
            super.onClick(index);
            return;
        }
        Callback listener = this.listener;
        if (listener != null) {
            listener.onClick(slot);
        }
    }

    @Override
    public final void onChange(int index) {
        // The base onClick ignores its index and opens the popup at selectedIndex.
        super.onClick(slot);
    }

    @Override
    protected final Option<String> selectOption(int selection) {
        Option<String> selected = super.selectOption(selection);
        if (selected == null) return null;
        // Each option must be an FxEntry, as the cast requires; its name becomes the slider icon.
        String iconName = ((FxEntry)selected).name;
        innerView.slider.setIcon(iconName);
        return selected;
    }

    @Override
    protected final void showPopup(int selection) {
        if (valueSource == null) return;
        List<FxCategory> categories = rackSource.getCategories(rackInfo.index);
        FxPicker picker = new FxPicker(stage, categories);
        // Rack indexes start at 0, so index 0 is titled "FX Rack 1".
        picker.setTitle2("FX Rack " + (rackInfo.index + 1));
        picker.bindValue(valueSource);
        picker.show();
    }

    /**
     * Dialog listing the effect categories next to the effects of the chosen
     * category.
     */
    static final class FxPicker extends BasePanel implements ChangeListener, Callback {
        private final Spacer bgLeft = new Spacer(stage);
        private final Spacer bgRight = new Spacer(stage);
        private final TextLabel categoryLabel = new TextLabel(stage, "Category");
        private final TextLabel fxLabel = new TextLabel(stage, "FX");
        private final OptionList categoryView = new OptionList(stage);
        private final OptionList fxView = new OptionList(stage);
        private final Property<Integer> indexSource = BaseProperty.of(Integer.valueOf(0));
        private final List<FxCategory> categories;
        /**
         * Receives the chosen effect id. showPopup sets it through bindValue before show, so it is
         * set by the time an effect is clicked.
         */
        private Property<Integer> selectionSource;

        @Override
        public final void dataChanged(Object selection, Object sender) {
            // Rebuilds the effect list for the category index: old rows are released and cleared,
            // then one FxSlot is added for each entry.
            Integer category = (Integer)selection;
            for (BaseControl item : fxView.getItems()) {
                item.release();
            }
            fxView.clearItems();
            for (FxEntry entry : categories.get(category).entries) {
                fxView.addItem(new FxSlot(stage, entry));
            }
            // Reapplies the current bounds only after the list has been laid out (width not 0), so
            // the new rows get positioned.
            if (fxView.width != 0f) {
                fxView.setBounds(fxView.left, fxView.top, fxView.width, fxView.height);
            }
        }

        public FxPicker(Navigator navigator, List<FxCategory> categories) {
            super(navigator);
            this.categories = categories;
            addChild(bgLeft);
            addChild(bgRight);
            addChild(categoryView);
            addChild(fxView);
            addChild(categoryLabel);
            addChild(fxLabel);
            for (FxCategory category : categories) {
                categoryView.addText(category.name);
            }
            categoryView.setSelection(indexSource);
            indexSource.addListener(this);
            // Fills in the first category directly. With no categories this is skipped, because
            // get(0) would throw.
            if (!categories.isEmpty()) {
                dataChanged(indexSource.getValue(), null);
            }
            fxView.clickListener = this;
        }

        public final void bindValue(Property<Integer> property) {
            selectionSource = property;
            // Selects the first category whose entries contain the current id. If no entry
            // matches, the selected category is left unchanged.
            int search = property.getValue().intValue();
            for (int index = 0; index < categories.size(); index++) {
                FxCategory category = categories.get(index);
                for (FxEntry entry : category.entries) {
                    if (entry.id == search) {
                        indexSource.setValue(Integer.valueOf(index), null);
                        return;
                    }
                }
            }
        }

        @Override
        public final void layoutContent(float x, float y, float width, float height) {
            // The category column has weight 0.7 against 1 for effects: for a width of 850 they
            // get 350 and 500.
            StackLayout layout = new StackLayout(1);
            NodeLayout left = new NodeLayout(categoryLabel, bgLeft, categoryView);
            left.layoutMode = 1;
            layout.addWeighted(left.build(), 0.7f);
            NodeLayout right = new NodeLayout(fxLabel, bgRight, fxView);
            right.layoutMode = 1;
            layout.addWeighted(right.build(), 1f);
            layout.build().setBounds(x, y, width, height);
        }

        @Override
        public final void onClick(int index) {
            // index is the row position within the current category, matching the order in which
            // dataChanged added the rows.
            FxEntry fx = categories.get(indexSource.getValue().intValue()).entries.get(index);
            selectionSource.setValue(Integer.valueOf(fx.id), this);
            close();
        }

        @Override
        public final float measureHeight(float width) {
            // For a width of 500 the height is 400.
            return width * 0.8f;
        }
    }

    /**
     * List entry showing one effect.
     */
    public static final class FxSlot extends SliderControl {
        /**
         * One effect row: the effect's name and detail go to the slider control, which is made
         * inactive and 1.4 cell heights tall.
         */
        public FxSlot(Navigator navigator, FxEntry option) {
            this(navigator, option.name, option.detail);
        }

        private FxSlot(Navigator navigator, String name, String state) {
            super(navigator, name, state);
            setActive(false);
            viewport.y = Dimens.cellHeight * 1.4f;
        }
    }
}
