/*
 * Handles the dialog's "Yes" answer: it sets the owner's linkState to true and passes itself as
 * the change source.
 */
package lorviDex.channellink;

import lorviDex.ui.Callback;

final class LinkConfirmYes implements Callback {
    final ChannelLinkConfig owner;

    LinkConfirmYes(ChannelLinkConfig owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int id) {
        this.owner.linkState.setValue(true, this);
    }
}
