/*
 * When work completes, fetches the activity registered under id 104, which is the channel library
 * page, stores the channel id on it and navigates there.
 */
package lorviDex.dispatch;

import lorviDex.library.ChannelLibraryPage;
import lorviDex.screen.Navigator;
import lorviDex.copy.CompletionListener;

public final class LibraryCompletionListener implements CompletionListener {
    @Override
    public final void onComplete(Navigator navigator, int channelId) {
        ChannelLibraryPage channelLibraryPage = (ChannelLibraryPage) navigator.findActivity(104);
        // Set before navigateTo, so the page already holds the id when it is shown.
        channelLibraryPage.channelId = channelId;
        navigator.navigateTo(channelLibraryPage);
    }
}
