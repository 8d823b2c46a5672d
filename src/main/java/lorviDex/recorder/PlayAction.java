/*
 * Play/pause toggle for a recorder track, reading its state and writing commands to its control
 * property.
 */
package lorviDex.recorder;

import lorviDex.property.Property;
import lorviDex.usb2.TransportState;

final class PlayAction extends TransportState {
    final Cards.Track track;
    PlayAction(Cards.Track track, final Property state) {
        super(state);
        this.track = track;
    }
    @Override
    public final Object getValue() {
        return track.state.getValue().equals("PLAY") || track.state.getValue().equals("PPAUSE");
    }
    // toggles between playing and paused
    @Override
    public final void setValue(Object o, Object handle) {
        // Ignores o. STOP or PPAUSE sends PLAY, PLAY sends PPAUSE, and any other state, such as
        // REC, sends nothing. state itself is not written here.
        if (track.state.getValue().equals("STOP") || track.state.getValue().equals("PPAUSE")) {
            track.control.setValue("PLAY", this);
        }
        else if (track.state.getValue().equals("PLAY")) {
            track.control.setValue("PPAUSE", this);
        }
    }
}
