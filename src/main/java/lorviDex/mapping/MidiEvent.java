package lorviDex.mapping;

import lorviDex.info.InfoTable;
import lorviDex.layerbank.LayerList;
import lorviDex.mididevice.MidiOutput;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.ViewNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One mapped control of a MIDI device: the message it answers to (a controller change or a note
 * on a channel) and the actions it works. Each action of the list is a layer; the active ones take
 * the incoming values and give the feedback sent back.
 */
public final class MidiEvent implements LayerList {
    public static final int TYPE_CONTROL = 0;
    public static final int TYPE_NOTE = 1;

    public String name = "";
    public int type;
    public int channel;
    public int number;
    private final PresenterSpec spec;
    private final List<ViewNode> actions = new ArrayList<>();
    private int lastSent = -1;

    public MidiEvent(PresenterSpec spec) {
        this.spec = spec;
    }

    public final List<ViewNode> getActions() {
        return actions;
    }

    @Override
    public final List<ViewNode> layers() {
        return actions;
    }

    @Override
    public final int indexOf(ViewNode layerView) {
        return actions.indexOf(layerView);
    }

    @Override
    public final void insert(ViewNode layerView, int index) {
        actions.add(Math.max(0, Math.min(index, actions.size())), layerView);
    }

    @Override
    public final ViewNode layerAt(int index) {
        return actions.get(index);
    }

    public final void attach() {
        for (ViewNode action : actions) {
            action.attach();
        }
    }

    public final void detach() {
        for (ViewNode action : actions) {
            action.detach();
        }
    }

    /**
     * Hands an incoming message to the active actions when it is this control's.
     */
    public final void receive(byte[] message) {
        if (message.length < 3) {
            return;
        }
        final int status = message[0] & 0xF0;
        final int messageChannel = message[0] & 0x0F;
        final int data1 = message[1] & 0x7F;
        final int data2 = message[2] & 0x7F;
        if (messageChannel != channel || data1 != number) {
            return;
        }
        if (type == TYPE_CONTROL && status == 0xB0) {
            for (ViewNode action : actions) {
                if (action.isActive()) {
                    action.setValue(data2 / 127f);
                }
            }
        } else if (type == TYPE_NOTE && (status == 0x90 || status == 0x80)) {
            final boolean down = status == 0x90 && data2 > 0;
            for (ViewNode action : actions) {
                if (!action.isActive()) {
                    continue;
                }
                final boolean pressed = down != action.inverted.getValue();
                // Mode 1 passes only presses, mode 2 only releases.
                if ((action.getMode() == 1 && !pressed) || (action.getMode() == 2 && pressed)) {
                    continue;
                }
                action.press(pressed);
            }
        }
    }

    /**
     * Forgets what was sent, so the next feedback is sent whatever the value.
     */
    public final void flush() {
        lastSent = -1;
    }

    /**
     * Sends the value of the first active action when it changed.
     */
    public final void sendFeedback(MidiOutput output) {
        for (ViewNode action : actions) {
            if (!action.isActive()) {
                continue;
            }
            if (!action.takeDirty() && lastSent >= 0) {
                return;
            }
            final int value;
            if (type == TYPE_NOTE) {
                value = action.isOn() != action.inverted.getValue() ? 127 : 0;
            } else {
                value = Math.round(Math.max(0f, Math.min(1f, action.getValue())) * 127f);
            }
            if (value == lastSent) {
                return;
            }
            lastSent = value;
            final int status = (type == TYPE_NOTE ? 0x90 : 0xB0) | (channel & 0x0F);
            output.send(new byte[]{(byte) status, (byte) (number & 0x7F), (byte) value});
            return;
        }
    }

    public final void load(InfoTable table) {
        name = table.getString("name", name);
        type = table.getInt("type", type);
        channel = table.getInt("ch", channel);
        number = table.getInt("nr", number);
        actions.clear();
        final List<InfoTable> list = table.getList("actions");
        if (list == null) {
            return;
        }
        for (InfoTable entry : list) {
            final ViewNode action = spec.commandSource().commandFor(entry);
            if (action != null) {
                action.fromSettings(entry);
                actions.add(action);
            }
        }
    }

    public final InfoTable toTable() {
        final InfoTable table = new InfoTable();
        table.put("name", name);
        table.put("type", type);
        table.put("ch", channel);
        table.put("nr", number);
        final List<InfoTable> list = new ArrayList<>();
        for (ViewNode action : actions) {
            list.add(action.toSettings());
        }
        table.put("actions", list);
        return table;
    }
}
