/*
 * Shows a message with up to three buttons: cancel, alternate and confirm. Each button is given
 * its own callback. Every button routes its click to this dialog's onClick with a fixed id, and
 * onClick closes the dialog before calling the matching callback. Enter/J and DEL/N act as confirm
 * and cancel from the keyboard. The height is computed as a side effect of measureWidth, so it
 * depends on layout calling measureWidth first.
 */
package lorviDex.ui3;

import com.badlogic.gdx.Input;
import lorviDex.control2.Button;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;

public final class MessageDialog extends BasePanel implements Callback {
    protected final TextLabel messageLabel;
    protected Button confirmButton;
    protected Button alternateButton;
    protected Button cancelButton;

    private Callback confirmListener;
    private Callback cancelListener;
    private Callback alternateListener;
    /**
     * Set by measureWidth and read back by measureHeight.
     */
    private float measuredHeight;

    public MessageDialog(Navigator navigator) {
        super(navigator);
        messageLabel = new TextLabel(stage, "", 1, 2);
        addChild(messageLabel);
    }

    public MessageDialog(Navigator navigator, String message) {
        super(navigator);
        messageLabel = new TextLabel(stage, "", 1, 2);
        messageLabel.setText(message);
        addChild(messageLabel);
    }

    public final MessageDialog setMessage(String msg) {
        messageLabel.setText(msg);
        return this;
    }

    public final MessageDialog addCancelButton(String label, Callback listener) {
        // Adding a button a second time reuses the existing one and only replaces its label and
        // callback. Each of the three buttons therefore exists at most once.
        if (cancelButton != null) {
            cancelListener = listener;
            cancelButton.setText(label);
            return this;
        }

        cancelButton = new Button(stage, label, -2);
        cancelButton.clickListener = this;
        cancelListener = listener;
        addChild(cancelButton);
        return this;
    }

    public final MessageDialog addAlternateButton(String label, Callback listener) {
        if (alternateButton != null) {
            alternateListener = listener;
            alternateButton.setText(label);
            return this;
        }

        alternateButton = new Button(stage, label, -3);
        alternateButton.clickListener = this;
        alternateListener = listener;
        addChild(alternateButton);
        return this;
    }

    public final MessageDialog addConfirmButton(String label, Callback listener) {
        if (confirmButton != null) {
            confirmListener = listener;
            confirmButton.setText(label);
            return this;
        }

        confirmButton = new Button(stage, label, 2);
        confirmButton.clickListener = this;
        confirmListener = listener;
        addChild(confirmButton);
        return this;
    }

    /**
     * Builds an error dialog: the reason is the message, the title starts with "Error: " and is
     * drawn in the accent colour, and a single Ok button with no callback only closes the dialog.
     */
    public static MessageDialog errorDialog(Navigator navigator, String what, String reason) {
        MessageDialog dialog = new MessageDialog(navigator, reason);
        dialog.setTitle2("Error: " + what);
        dialog.titleLabel.setColor(theme.accentColors.first.floatValue());
        dialog.addConfirmButton("Ok", null);
        return dialog;
    }

    @Override
    protected final float measureHeight(float bw) {
        return measuredHeight;
    }

    @Override
    protected final void layoutContent(float x, float y, float w, float h) {
        BoxBuilder b = new BoxBuilder(Dimens.gap);
        b.content = messageLabel;
        BoxLayout row = new RowLayout(2, Dimens.gap);

        // The buttons go in this order: cancel, alternate, confirm. Only the buttons that were
        // added are included.
        if (cancelButton != null) {
            row.addChild(cancelButton);
        }

        if (alternateButton != null) {
            row.addChild(alternateButton);
        }

        if (confirmButton != null) {
            row.addChild(confirmButton);
        }

        b.setBottom(row.build());
        b.setBounds(x, y, w, h);
    }

    @Override
    protected final float measureWidth(float bw, float bh) {
        // The height is at least 3.3 cells, or 45% of the available height if that is larger, and
        // never more than the available height. Example: with bh 600 and cellHeight 60, max(198,
        // 270) gives 270, so the desired width is 459.
        measuredHeight = Math.min(bh, Math.max(Dimens.cellHeight * 3.3F, bh * 0.45F));
        float desired = measuredHeight * 1.7F;
        // When the desired width does not fit, the dialog takes the full width and the height is
        // scaled down to keep the 1.7 ratio. With bw 400 and gap 10, 459 exceeds 390, so the
        // height becomes about 235 and the width 400.
        if (desired > bw - Dimens.gap) {
            measuredHeight = bw / 1.7F;
            return bw;
        }

        return desired;
    }

    @Override
    public final boolean keyDown(int keyCode) {
        switch (keyCode) {
            // confirm keys
            case Input.Keys.ENTER:
            case Input.Keys.J:
                // These keys act even if no such button was added. The dialog still closes, and
                // only a registered callback is called.
                onClick(2);
                return true;

            // cancel keys
            case Input.Keys.DEL:
            case Input.Keys.N:
                onClick(-2);
                return true;
        }

        return super.keyDown(keyCode);
    }

    // Button ids: 2 confirm, -2 cancel, -3 alternate
    @Override
    public final void onClick(int which) {
        // The dialog closes before any callback runs. A callback that opens a new dialog therefore
        // does so after this one is hidden.
        close();

        if (which == 2 && confirmListener != null) {
            confirmListener.onClick(0);
            return;
        }

        if (which == -2 && cancelListener != null) {
            cancelListener.onClick(0);
        }

        if (which == -3 && alternateListener != null) {
            alternateListener.onClick(0);
        }
    }
}
