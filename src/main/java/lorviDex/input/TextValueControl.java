package lorviDex.input;

import lorviDex.screen.Navigator;
import lorviDex.validation.IpValidator;

/**
 * Text control that always checks input with IpValidator first, before any validator a bound
 * source adds.
 */
public final class TextValueControl extends TextInputControl {
    public TextValueControl(Navigator navigator, String title) {
        super(navigator, title);
        this.addValidator(new IpValidator());
    }

    public final boolean hasValidText() {
        return IpValidator.isValid(this.label.getText());
    }

    public final String getText() {
        return this.label.getText();
    }
}
