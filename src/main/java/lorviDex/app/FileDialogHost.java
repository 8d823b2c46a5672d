/*
 * Platform file dialog contract: a messenger, result choice, listener, file, dismissal and text
 * prompts.
 */
package lorviDex.app;

import lorviDex.events.ChangeListener;
import lorviDex.prompt.TextPrompt;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FileDialogHost {
    ChangeListener createMessenger();

    void setResult(@Choice int choice);

    void setListener(Listener listener);

    void setFile(File file);

    void dismiss();

    TextPrompt createTextPrompt(String title, String initialText, String hintText, String actionText);

    interface Listener {
        void onCancel();

        void onDismiss();
    }

    /**
     * Source retention, so these marker annotations do not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Choice {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Option {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
    }
}
