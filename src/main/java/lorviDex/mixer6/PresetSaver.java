/*
 * Asks for a name and stores it in a slot of a SceneContainer. When presetIndex is zero or more
 * and that item is visible, the field is prefilled with the item's title and the page is titled
 * "Overwrite <label>". Otherwise the page is titled "New <singular name>". The name field is bound
 * to nameState and given a required validator and a LengthOption of 16. Save passes presetIndex
 * and the current nameState value to setName, then closes the page.
 */
package lorviDex.mixer6;

import lorviDex.control2.Button;
import lorviDex.input.TextInputControl;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.chooser.ModelPreview;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.scene.SceneContainer;
import lorviDex.scene.SceneItem;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;
import lorviDex.options.LengthOption;
import lorviDex.validation.RequiredValidator;

public final class PresetSaver extends BasePanel {
    private final TextLabel nameLabel;
    private final TextInputControl nameField;
    private final Button saveButton;

    /**
     * Bound as the text source of nameField, so the value set in the constructor and the value
     * Save reads both go through this property.
     */
    final Property<String> nameState = BaseProperty.of("");
    final int presetIndex;
    final SceneContainer presetList;

    public PresetSaver(Navigator navigator,
                       int presetIndex,
                       SceneContainer presetList) {
        super(navigator);
        this.nameLabel = new TextLabel(stage, "Name", 1);
        this.nameField = new TextInputControl(stage, "Name");
        this.saveButton = new Button(stage, "Save", 0);
        this.presetIndex = presetIndex;
        this.presetList = presetList;
        this.nameField.addValidator(new RequiredValidator());
        this.nameField.addValidator(new LengthOption(16));
        this.nameField.bindTextSource(this.nameState);
        // A negative index means a new slot, and getItem is only called for an index of zero or
        // more.
        if (presetIndex >= 0) {
            SceneItem item = presetList.getItem(presetIndex);
            if (item.isVisible()) {
                this.nameState.setValue(item.getTitle().getValue(), this);
                this.setTitle2("Overwrite " + item.getLabel().getValue());
            } else {
                this.setTitle2(
                        "New " + presetList.getSingularName());
            }
        } else {
            this.setTitle2(
                    "New " + presetList.getSingularName());
        }
        // The listener ignores its index and passes presetIndex unchanged to setName, even when it
        // is negative.
        this.saveButton.clickListener = new SaveListener();
        this.addChild(this.nameLabel);
        this.addChild(this.nameField);
        this.addChild(this.saveButton);
    }

    @Override
    public final float measureHeight(float w) {
        // Height is the smaller of five unit heights and 90% of the width; for example, w=200 with
        // unitHeight=50 gives min(250, 180) = 180.
        return Math.min(Dimens.unitHeight * 5.0F, w * 0.9F);
    }

    @Override
    public final void layoutContent(
                                  float availWidth,
                                  float availHeight, float f, float g) {
        BoxLayout column =
                new ColumnLayout(
                        4,
                        Dimens.gap);
        column.crossMode = 1;
        column.addChild(this.nameLabel);
        column.addChild(this.nameField);
        // A new preview is created on each layout pass and sits between the field and the Save
        // button.
        column.addChild(new ModelPreview(stage));
        column.addChild(this.saveButton);
        column.build();
        column.setBounds(availWidth, availHeight, f, g);
    }

    final class SaveListener implements Callback {
        private SaveListener() {
        }

        @Override
        public final void onClick(int index) {
            presetList.setName(
                    presetIndex, nameState.getValue());
            close();
        }
    }
}
