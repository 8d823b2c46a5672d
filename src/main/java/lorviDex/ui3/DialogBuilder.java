/*
 * Collects the settings for a text prompt and builds it through the host in one step. The caller
 * sets the public fields and adds validation options. build() then creates the prompt, attaches
 * the validators, listeners and dismiss target in that order, and shows it before returning it.
 */
package lorviDex.ui3;

import lorviDex.prompt.PromptInputListener;
import lorviDex.prompt.TextPrompt;
import lorviDex.app.FileDialogHost;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.screen.Navigator;
import lorviDex.ui.DismissListener;
import java.util.ArrayList;
import java.util.List;

public final class DialogBuilder {
    public String title;
    public String subtitle;
    /**
     * The message defaults to empty text and the confirm label to "Ok". Title and subtitle stay
     * null unless set.
     */
    public String message = "";
    public DismissListener target;
    public String confirmText = "Ok";

    private final Navigator context;
    private final List<Option> items = new ArrayList<>();
    private final FileDialogHost factory;

    public DialogBuilder(Navigator screen, FileDialogHost host) {
        context = screen;
        factory = host;
    }

    public final DialogBuilder addItem(int item) {
        // Wraps a bare integer in a LengthOption before adding it.
        items.add(new LengthOption(item));
        return this;
    }

    public final DialogBuilder addItem(Option item) {
        items.add(item);
        return this;
    }

    public final TextPrompt build(PromptInputListener listener) {
        final TextPrompt dialog = factory.createTextPrompt(title, message, subtitle, confirmText);
        // Every option added so far goes to the prompt as its validator list.
        dialog.setValidators(items);
        dialog.setInputListener(listener);
        dialog.setDismissListener(target);
        // The dialog is already visible when the caller receives it.
        dialog.show();
        return dialog;
    }
}
