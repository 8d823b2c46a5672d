/*
 * Asks the user for one line or block of text in an AlertDialog that wraps an EditText. The
 * constructor builds the dialog, and show posts run to the main thread, which applies input type,
 * single-line handling and masking. Because run is the only reader of the masked and multiline
 * flags, those setters must be called before show. Both the positive button and the keyboard's
 * Done action lead to onClick, which hands the text to the input listener. Any dismissal of the
 * dialog is forwarded to the dismiss listener.
 */
package lorviDex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lorviDex.services.Services;
import lorviDex.options.Option;
import lorviDex.prompt.PromptActionListener;
import lorviDex.prompt.PromptInputListener;
import lorviDex.prompt.TextPrompt;
import lorviDex.ui.DismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Prompts the user for a string
 */
public final class TextPromptDialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener , View.OnClickListener, TextView.OnEditorActionListener, TextPrompt, Runnable {
    private final Context context;
    private final EditText input;
    private final AlertDialog.Builder dialogBuilder;
    /**
     * A new dialog is created on each run and cleared by close, so calling close before show or a
     * second time does nothing.
     */
    private AlertDialog dialog;
    private boolean multiLine = false;
    private boolean password = false;
    private PromptInputListener enterListener;
    private PromptActionListener cancelListener;
    private DismissListener dismissListener;

    TextPromptDialog(Context context, String title, String initialText, String hintText, String actionText) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final EditText input = new EditText(context);
        input.setText(initialText);
        input.setSelectAllOnFocus(true);
        dialogBuilder.setTitle(title);

        if(hintText != null) dialogBuilder.setMessage(hintText);

        // The button gets no listener here because run installs its own click handler after
        // showing. That handler replaces the default one, so a press no longer dismisses the
        // dialog by itself.
        dialogBuilder.setPositiveButton(actionText, null);
        dialogBuilder.setOnCancelListener(this);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setView(input);

        this.context = context;
        this.dialogBuilder = dialogBuilder;
        this.input = input;
    }

    /** Sets whether the input should be obfuscated or not */
    @Override
    public final void setMasked(boolean password) {
        this.password = password;
    }

    @Override
    public final void show() {
        Services.mainThread.post(this);
    }

    @Override
    public final void run() {
        int inputType;

        // Without password mode the text class is set with the no-suggestions flag.
        if (password) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }

        if (multiLine) {
            inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        } else {
            // A TextView keeps a single editor-action listener, so the lambda set right after this
            // replaces it. On Done, the lambda submits and then reports action 0 to the action
            // listener.
            input.setOnEditorActionListener(this);
            input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            input.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(v);
                    PromptActionListener cancelListener = TextPromptDialog.this.cancelListener;
                    if (cancelListener != null) cancelListener.onAction(0);
                    return true;
                }
                return false;
            });
        }

        input.setInputType(inputType);
        input.setSelection(input.getText().length()); // puts cursor at end
        input.setSingleLine(!multiLine);

        // getButton returns the button only after the dialog is shown, which is why the click
        // handler is attached after show.
        dialog = dialogBuilder.create();
        dialog.setOnDismissListener(this);
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(this);

        if (password) {
            input.setTransformationMethod(new PasswordTransformationMethod());
        }
    }


    @Override
    public final void close() {
        if (dialog == null) return;
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public final void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** Enables or disables multiline on the entry box
     *
     * Reconfigures the enter action to the OK button if disabled */
    @Override
    public final void setMultiline(boolean flag) {
        multiLine = flag;
    }

    /**
     * Applies the given rules as input filters
     */
    @Override
    public final void setValidators(List<Option> filters) {
        // Each option becomes one filter through CharacterFilter.create. An empty list leaves the
        // EditText's current filters in place rather than clearing them.
        List<InputFilter> inputFilters = new ArrayList<>();
        for(Option filter : filters)
            inputFilters.add(CharacterFilter.create(filter));
        if (inputFilters.size() > 0) {
            input.setFilters(inputFilters.toArray(new InputFilter[0]));
        }
    }

    @Override
    public final void setInputListener(PromptInputListener listener) {
        enterListener = listener;
    }

    @Override
    public final void setActionListener(PromptActionListener listener) {
        cancelListener = listener;
    }

    @Override
    public final void onClick(View v) {
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);

        String text = input.getText().toString();

        // With no input listener, every submit closes the dialog. Otherwise the dialog closes only
        // when the listener returns true, so a rejected entry stays open for another try.
        if(enterListener == null) {
            close();
            return;
        }
        if (enterListener.onTextEntered(text)) close();
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            // Passes null as the view because onClick never reads its argument.
            onClick(null);
            return true;
        }
        return false;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Dismissal covers close and a cancel such as a back press, so the listener hears about
        // both.
        if (dismissListener != null) dismissListener.dismissed();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {}
}
