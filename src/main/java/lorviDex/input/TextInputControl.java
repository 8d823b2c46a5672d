/*
 * A tappable text field that opens a text prompt on click. Once the input passes every validator,
 * it writes the text to a bound String property, or keeps it locally when no property is bound.
 * Touch events go through a ClickHandler, which drives onClick. At most one prompt is open at a
 * time: it is tracked in dialog and cleared when the prompt is dismissed. Changes to the bound
 * property come back through dataChanged and refresh the shown text.
 */
package lorviDex.input;

import lorviDex.control2.BaseControl;
import lorviDex.app.FileDialogHost;
import lorviDex.events.ChangeDispatcher;
import lorviDex.prompt.PromptActionListener;
import lorviDex.prompt.PromptInputListener;
import lorviDex.prompt.TextPrompt;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.touch.ClickHandler;
import lorviDex.ui.Callback;
import lorviDex.ui.DismissListener;
import lorviDex.util.Strings;
import lorviDex.options.Option;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TextInputControl extends BaseControl implements ChangeListener, Callback, DismissListener, PromptActionListener, PromptInputListener {
    public String title;
    public String initialText;
    private String text;
    public int value;
    public boolean allowEmpty;
    public boolean multiline;
    /**
     * Checked in insertion order; bindTextSource appends the source's own validators after any
     * added earlier.
     */
    public final List<Option> validators;
    public PromptActionListener valueListener;
    private TextPrompt dialog;
    private Property<String> textSource;
    private final FileDialogHost host;
    private final ClickHandler touchHandler;

    public TextInputControl(Navigator navigator, String title) {
        super(navigator, "");
        this.initialText = null;
        this.validators = new ArrayList<>();
        this.touchHandler = new ClickHandler(this, this, null);
        this.text = "";
        this.title = title;
        this.host = navigator.host.dialogs;
    }

    public final void addValidator(Option validator) {
        this.validators.add(validator);
    }

    public final void bindTextSource(Property<String> source) {
        this.textSource = source;
        Option[] sourceValidators = source.getValidators();
        if (sourceValidators != null) {
            this.validators.addAll(Arrays.asList(sourceValidators));
        }

        source.addListener(this);
        // The source must hold a non-null value, because setText reads its length.
        this.setText(source.getValue());
    }

    @Override
    public final void unbind() {
        if (this.dialog != null) {
            this.dialog.close();
            this.dialog = null;
        }

        // The textSource reference is kept; only the listener is detached.
        if (this.textSource != null) {
            this.textSource.removeListener(this);
        }

    }

    @Override
    public boolean onTextEntered(String input) {
        // Stops at the first validator that rejects the input, then reports "Invalid input" and
        // returns false with nothing changed. With no validators, any input is accepted.
        Iterator<Option> iterator = this.validators.iterator();

        Option validator;
        do {
            if (!iterator.hasNext()) {
                if (this.textSource != null) {
                    this.textSource.setValue(input, this);
                    return true;
                }

                // Without a bound property, the accepted text is only stored and shown locally.
                this.setText(input);
                return true;
            }

            validator = iterator.next();
        } while (validator.accepts(input));

        ChangeDispatcher.dispatch("Invalid input", 0);
        return false;
    }

    @Override
    public final void setText(String newText) {
        // The real text is kept unmasked so the prompt opens prefilled with it; only the label
        // shows stars, one per character, e.g. "abc" shows three.
        this.text = newText;
        int length = newText.length();
        // the shown text is masked while allowEmpty is set
        String shown = this.allowEmpty ? Strings.stars(length) : newText;
        super.setText(shown);
    }

    @Override
    public void onClick(int index) {
        // A click while a prompt is already open does nothing; dismissed resets dialog so the next
        // click opens a new one.
        if (this.dialog == null) {
            // The prompt gets its own list, so validators added later do not change a prompt
            // already shown.
            ArrayList<Option> validatorsCopy = new ArrayList<>(this.validators);
            this.dialog = this.host.createTextPrompt(this.title, this.text, this.initialText, "Ok");
            this.dialog.setValidators(validatorsCopy);
            this.dialog.setActionListener((PromptActionListener) this);
            this.dialog.setInputListener((PromptInputListener) this);
            this.dialog.setDismissListener((DismissListener) this);
            this.dialog.setMasked(this.allowEmpty);
            this.dialog.setMultiline(this.multiline);
            this.dialog.show();
        }
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        this.touchHandler.startPress();
        return true;
    }

    @Override
    public final void touchDragged(float x, float y) {
        this.touchHandler.hitTest(x, y);
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
        this.touchHandler.release();
    }

    @Override
    public final void onAction(int index) {
        if (this.valueListener != null) {
            // Forwards the stored value field, not the index this was called with.
            this.valueListener.onAction(this.value);
        }

    }

    @Override
    public void dismissed() {
        this.dialog = null;
    }

    @Override
    public void dataChanged(Object newValue, Object source) {
        this.setText((String) newValue);
    }
}
