/*
 * Selectable view of the transport's USB player used while recording, returning the record
 * position, the record duration and a derived difference property. Getters read owner.usbPlayer on
 * every call.
 */
package lorviDex.transport2;

import lorviDex.binding2.BinaryIntOperation;
import lorviDex.binding4.Selectable;
import lorviDex.property.Property;
import lorviDex.usb.MtUsbPlayer;

final class RecordSources implements Selectable {

    final TransportPanel owner;

    RecordSources(TransportPanel owner) {
        this.owner = owner;
    }

    @Override
    public final Property<Integer> getPrimaryIndex() {
        return this.owner.usbPlayer.recordPosition;
    }

    @Override
    public final Property<Integer> getSecondaryIndex() {
        return this.owner.usbPlayer.recordDuration;
    }

    @Override
    public final Property<Integer> getTertiaryIndex() {
        // Each call builds a new difference property over the player's current properties rather
        // than returning a shared one.
        return new BinaryIntOperation.DifferenceOperation(
                this.owner.usbPlayer.recordPosition,
                this.owner.usbPlayer.playDuration);
    }

    @Override
    public final boolean hasSelection() {
        MtUsbPlayer rs = this.owner.usbPlayer;
        return false;
    }

    @Override
    public final void setSelection(int segment) {
        MtUsbPlayer rs = this.owner.usbPlayer;
    }
}
