/*
 * Stop toggle for a recorder track: on while state is STOP, and setting it writes STOP to control.
 */
package lorviDex.recorder;

import lorviDex.property.Property;
import lorviDex.usb2.TransportState;

final class StopAction extends TransportState {
    final Cards.Track track;
    StopAction(Cards.Track track, final Property state) {
        super(state);
        this.track = track;
    }
    @Override
    public final Object getValue() {
        return track.state.getValue().equals("STOP");
    }
    @Override
    public final void setValue(Object o, Object handle) {
        // Ignores o; a track already in STOP gets no repeated command.
        if (!track.state.getValue().equals("STOP")) {
            track.control.setValue("STOP", this);
        }
    }
}
