/*
 * Handles the dialog's "No" answer: it sets the owner's linkState to false and passes itself as
 * the change source.
 */
package lorviDex.channellink;

import lorviDex.ui.Callback;

final class LinkConfirmNo implements Callback {
    final ChannelLinkConfig owner;

    LinkConfirmNo(ChannelLinkConfig owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int id) {
        this.owner.linkState.setValue(false, this);
    }
}
