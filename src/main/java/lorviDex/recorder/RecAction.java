/*
 * Record toggle for a recorder track: on while state is REC, and setting it writes REC to control.
 */
package lorviDex.recorder;

import lorviDex.property.Property;
import lorviDex.usb2.TransportState;

final class RecAction extends TransportState {
    final Cards.Track track;
    RecAction(Cards.Track track, final Property state) {
        super(state);
        this.track = track;
    }
    @Override
    public final Object getValue() {
        return track.state.getValue().equals("REC");
    }
    @Override
    public final void setValue(Object o, Object handle) {
        // Ignores o, so it can only start recording; when the track is already in REC nothing is
        // written.
        if (!track.state.getValue().equals("REC")) {
            track.control.setValue("REC", this);
        }
    }
}
