package lorviDex.input;

import lorviDex.screen.Navigator;
import lorviDex.validation.TextValidator;

/**
 * Text control that always checks input with TextValidator first, before any validator a bound
 * source adds.
 */
public final class TextValueControl extends TextInputControl {
    public TextValueControl(Navigator navigator, String title) {
        super(navigator, title);
        this.addValidator(new TextValidator());
    }

    public final boolean hasValidText() {
        return TextValidator.isValid(this.content.getText());
    }

    public final String getText() {
        return this.content.getText();
    }
}
