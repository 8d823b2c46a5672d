package lorviDex.ui3;

import lorviDex.dialog.DialogListener;
import lorviDex.dialog.DialogNode;
import lorviDex.app.FileDialogHost;
import lorviDex.menu.IndexOption;
import lorviDex.menu.Option;
import lorviDex.screen.Navigator;
import lorviDex.ui.DismissListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects dialog settings and options, then has the host create and show the dialog.
 */
public final class DialogBuilder {
    public String title;
    public String subtitle;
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
        // An int item is wrapped as an index option. Options keep the order they were added in.
        items.add(new IndexOption(item));
        return this;
    }

    public final DialogBuilder addItem(Option item) {
        items.add(item);
        return this;
    }

    /**
     * Each call creates and shows a new dialog from the current settings. The dialog is already
     * visible when returned.
     */
    public final DialogNode build(DialogListener listener) {
        final DialogNode dialog = factory.createDialog(title, message, subtitle, confirmText);
        dialog.setOptions(items);
        dialog.setListener(listener);
        dialog.setDismissListener(target);
        dialog.show();
        return dialog;
    }
}
