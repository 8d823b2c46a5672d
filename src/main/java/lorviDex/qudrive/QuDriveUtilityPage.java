/*
 * Activity 208 is the Qu-Drive utility screen: it shows the USB device status and the stereo
 * player's mode setting, and offers a format action. The page is its own click callback; the
 * Format button (id 0) opens a confirmation dialog, and confirming runs formatDevice, which sends
 * the format request only if the device status is 2 at that moment. The stereo player is kept in a
 * field because formatDevice reads it after onEnter has returned.
 */
package lorviDex.qudrive;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.binding2.EnumLabelBinding;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.control2.Button;
import lorviDex.events.ChangeDispatcher;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.chooser.Spacer;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.ui3.MessageDialog;
import lorviDex.usb.StUsbPlayer;

public final class QuDriveUtilityPage extends Activity2 implements Callback {
    private UtilityState state;
    private StUsbPlayer device;

    public QuDriveUtilityPage(App app) {
        super(app, 208);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Utility");
        navigator.alert("Qu-Drive");
        // Stored in the field so formatDevice can reach it later; a null here pops the activity
        // before any screen exists.
        device = app.getSession().context.components.find(StUsbPlayer.class);
        if (device == null) {
            ChangeDispatcher.dispatch("Update your firmware to use this feature", 1);
            navigator.popActivity();
            return;
        }
        if (state == null) {
            state = new UtilityState(navigator, this);
        }
        final UtilityState state = this.state;
        final StUsbPlayer device = this.device;
        // The status value 2 that formatDevice requires lines up with "Ok" at index 2 of this
        // array.
        state.statusLabel.bind(new EnumLabelBinding(device.deviceStatus,
                new String[]{"No device", "Bad device", "Ok", "In use"}));
        state.folder.bindValueWithLabels(device.modeSetting, new String[]{"Playback", "Recording"});
        // Bindings are redone on each entry, so a reused screen follows the player found this
        // time.
        navigator.navigateTo(this.state);
    }

    @Override
    public final void onClick(int id) {
        // Only id 0 is handled; it is the id the constructor gives the Format button.
        if (id == 0) {
            final MessageDialog dialog = new MessageDialog(navigator);
            dialog.setTitle2("Format?");
            dialog.setMessage("This will delete all files on the usb device!\nContinue?");
            dialog.addConfirmButton("Yes", this::formatDevice);
            // No action is attached to cancel; only the confirm button reaches formatDevice.
            dialog.addCancelButton("No", null);
            dialog.show();
        }
    }

    private void formatDevice(int value) {
        // Status is read when the user confirms, not when the dialog opened; any value other than
        // 2 dispatches a message and sends nothing.
        if (device.deviceStatus.getValue() != 2) {
            ChangeDispatcher.dispatch("Usb drive in use or not found", 0);
            return;
        }
        // request a format of the USB device
        device.sendMode((byte) 28, 0);
    }

    @Override
    public final void onExit() {
    }

    /**
     * Screen with two labelled rows: the USB status with the Format button, and the stereo folder
     * selector.
     */
    final static class UtilityState extends SplitLayoutScreen {
        private final TextLabel usbLabel;
        final TextLabel statusLabel;
        private final Button formatButton;
        private final Spacer topSpacer;
        private final Spacer bottomSpacer;
        final ListSelector folder;
        private final TextLabel folderLabel;

        UtilityState(Navigator navigator, Callback listener) {
            super(navigator, QuDrivePlayerPage.getPorts());
            this.usbLabel = new TextLabel(stage, "USB",1);
            this.statusLabel = new TextLabel(stage, "",1);
            this.formatButton = new Button(stage,"Format", 0);
            this.topSpacer = new Spacer(stage);
            this.folderLabel = new TextLabel(stage, "St Folder",1);
            this.folder = new ListSelector(stage, "Folder");
            this.bottomSpacer = new Spacer(stage);
            // The owning page receives this button's clicks, with id 0.
            this.formatButton.clickListener = listener;
            addChild(topSpacer);
            addChild(bottomSpacer);
            addChild(formatButton);
            addChild(statusLabel);
            addChild(usbLabel);
            addChild(folder);
            addChild(folderLabel);
            addChild(folder);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            // A new layout tree is built on each call: column5 holds two NodeLayouts spaced two
            // units apart, each made of a label, a spacer and content.
            final BoxLayout column5 = new RowLayout(0, Dimens.unit * 2.0f);

            final BoxLayout layoutUsb = new ColumnLayout(0, Dimens.unit);
            layoutUsb.addChild(statusLabel);
            layoutUsb.addChild(formatButton);
            column5.addChild(new NodeLayout(usbLabel, topSpacer, layoutUsb.build()).build());

            column5.addChild(new NodeLayout(folderLabel, bottomSpacer, folder).build());

            column5.build().setBounds(x, y, width, height);
        }
    }
}
