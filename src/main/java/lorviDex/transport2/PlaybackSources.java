/*
 * Selectable view of the transport's USB player used while playing; its index getters return the
 * player's playDuration and playPosition properties. Each getter reads owner.usbPlayer at call
 * time, so it follows whichever player the panel currently holds.
 */
package lorviDex.transport2;

import lorviDex.property.Property;
import lorviDex.binding4.Selectable;
import lorviDex.usb.MtUsbPlayer;

final class PlaybackSources implements Selectable {
    final TransportPanel owner;

    PlaybackSources(TransportPanel owner) {
        this.owner = owner;
    }

    @Override
    public final Property<Integer> getPrimaryIndex() {
        return owner.usbPlayer.playDuration;
    }

    @Override
    public final Property<Integer> getSecondaryIndex() {
        return owner.usbPlayer.playDuration;
    }

    @Override
    public final Property<Integer> getTertiaryIndex() {
        return owner.usbPlayer.playPosition;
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
