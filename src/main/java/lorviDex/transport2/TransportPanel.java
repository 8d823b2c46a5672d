/*
 * Panel for a USB player's transport, holding a status line, three channel labels, a read-only
 * level slider, a file browser and a record control. Player state changes arrive through
 * dataChanged and go to onStateChanged. That method picks the status text and, on entering or
 * leaving special mode, rebinds the slider to playback or recording sources. Clicks reported back
 * go to onClick, which turns a button id into a position request. usbPlayer is assigned from
 * outside and must be set before any state change or click arrives.
 */
package lorviDex.transport2;

import lorviDex.binding2.BinaryIntOperation;
import lorviDex.binding4.AbstractToggle;
import lorviDex.binding4.Selectable;
import lorviDex.widget.WidgetContainer;
import lorviDex.control2.BaseControl;
import lorviDex.files.FileBrowser;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.layout2.LayoutNode;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.StackLayout;
import lorviDex.timeline.SliderModel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.record.RecordControl;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.InputHandler;
import lorviDex.usb.MtUsbPlayer;
import lorviDex.node.Child;

public final class TransportPanel extends WidgetContainer
        implements ChangeListener, Callback, InputHandler {

    private final TextLabel statusLabel = new TextLabel(this.stage, "", 1);
    public final BaseControl nameLabel = new BaseControl(this.stage, "");
    public final BaseControl inputLabel = new BaseControl(this.stage, "");
    public final BaseControl outputLabel = new BaseControl(this.stage, "");
    private final SliderModel levelMeter =
            new SliderModel(this.stage);
    private final TextLabel filesLabel = new TextLabel(this.stage, "Files", 1);
    private final FileBrowser fileBrowser = new FileBrowser(this.stage);
    public final RecordControl recordControl;
    public MtUsbPlayer usbPlayer;
    /**
     * -1 marks that no state has been seen yet, which forces an initial binding of the slider.
     */
    private int lastState = -1;

    public TransportPanel(Navigator s) {
        super(s);

        this.inputLabel.index = 1;

        this.outputLabel.setHighlighted(true);
        // Clicks on the output label land in onClick.
        this.outputLabel.clickListener = this;

        this.recordControl = new RecordControl(s);
        this.recordControl.listener = this;
        this.levelMeter.editable = false;

        this.addChild(this.fileBrowser);
        this.addChild(this.filesLabel);
        this.addChild(this.recordControl);
        this.addChild(this.nameLabel);
        this.addChild(this.inputLabel);
        this.addChild(this.outputLabel);
        this.addChild(this.statusLabel);
        this.addChild(this.levelMeter);
    }

    private void updateSources(boolean isPlaying) {
        MtUsbPlayer rs = this.usbPlayer;
        Property<Integer> pos = isPlaying ? rs.playPosition : rs.recordPosition;

        rs = this.usbPlayer;
        Property<Integer> dur = isPlaying ? rs.playDuration : rs.recordDuration;

        new BinaryIntOperation.DifferenceOperation(pos, dur);

        Selectable pb = isPlaying
                ? new PlaybackSources(this)
                : new RecordSources(this);

        // Releasing first drops the slider's binding to the previous Selectable before it binds
        // the new one.
        this.levelMeter.release();
        this.levelMeter.bindSource(pb);
    }

    public static void bindLabel(BaseControl w, AbstractToggle v) {
        // A null toggle disables the control and leaves its text as it was; otherwise the control
        // is bound and labelled with the toggle's name.
        if (v == null) {
            w.setEnabled(false);
        } else {
            w.bind(v);
            w.setText(v.getName());
        }
    }

    @Override
    public final void release() {
        super.release();
        if (this.usbPlayer == null) return;
        this.usbPlayer.trackSetting
                .removeListener(this);
    }

    @Override
    public final Child buildLayout() {
        BoxLayout header = new ColumnLayout(2, Dimens.spacing);
        header.crossMode = 1;
        header.addChild(this.statusLabel);
        BoxLayout channels = new RowLayout(4, Dimens.spacing);
        channels.addChild(this.nameLabel);
        channels.addChild(this.inputLabel);
        channels.addChild(this.outputLabel);
        header.addChild(channels.build());
        this.levelMeter.setHeight(Dimens.rowHeight * 0.5f);
        header.addChild(this.levelMeter);

        StackLayout content = new StackLayout(1);
        NodeLayout browserPanel =
                new NodeLayout(
                        this.filesLabel, this.fileBrowser, this.recordControl);
        browserPanel.headerSpan = 1;
        browserPanel.bodySpan = 2;
        // The browser panel and the header share the stack by weight, 0.7 to 1.0.
        content.addWeighted(browserPanel.build(), 0.7f);
        LayoutNode headerPanel =
                header.build();
        content.addWeighted(headerPanel.build(), 1.0f);
        return content.build();
    }

    @Override
    public final void dataChanged(Object data, Object source) {
        this.onStateChanged((Integer) data);
    }

    public final void onStateChanged(Integer newState) {
        // && binds before ||, so the -1 check stands on its own. Suppose lastState is -1 and the
        // first state is not special: the first test fails and the -1 check picks recording
        // sources. Later, only a change between special and non-special states rebinds, so moving
        // between two states of the same kind keeps the current sources.
        if (MtUsbPlayer.isSpecialMode(newState)
                && !MtUsbPlayer.isSpecialMode(this.lastState))
            updateSources(true);
        else if (!MtUsbPlayer.isSpecialMode(newState)
                && MtUsbPlayer.isSpecialMode(this.lastState)
                || this.lastState == -1) updateSources(false);

        String msg;
        switch (newState) {
            case 5:
                msg = "Paused";
                break;
            case 8:
                msg = "Armed";
                break;
            case 7:
                msg = "Recording";
                break;
            case 6:
                msg = "Playing";
                break;
            case 13:
                // Only this state enables the output label; no other branch here changes it.
                this.outputLabel.setEnabled(true);
                msg = "Invalid project";
                break;
            case 3:
            case 4:
                msg = "Ready";
                break;
            case 9:
                msg = "Loading project...";
                break;
            // Every state not listed, including any negative value, shows Disabled.
            default:
                msg = "Disabled";
                break;
        }

        // lastState is updated only after the rebinding decision, which has to compare against the
        // previous state.
        this.lastState = newState;
        this.statusLabel.setText(msg);
    }

    @Override
    public final void onClick(int id) {
        switch (id) {
            // Ids 0, 1 and 2 request positions 2, 3 and 4; any other id falls back to the same
            // request as id 0.
            case 0:
                this.usbPlayer.requestPosition(2);
                break;
            case 1:
                this.usbPlayer.requestPosition(3);
                break;
            case 2:
                this.usbPlayer.requestPosition(4);
                break;
            default:
                this.usbPlayer.requestPosition(2);
                break;
        }

    }

    @Override
    public final void setValue(int delta) {
    }
}
