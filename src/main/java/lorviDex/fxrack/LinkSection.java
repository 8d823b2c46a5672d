package lorviDex.fxrack;

import lorviDex.app.AppState;
import lorviDex.channel2.Channel;
import lorviDex.channellink.ChannelLinkConfig;
import lorviDex.mixer6.ChannelPage;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.settings.StripSettings;
import lorviDex.settings.StripSettingsStore;

/**
 * The channel header of the consoles that link channel pairs with a link command: LINK opens the
 * pair's link panel (mixer6.ChannelPage) instead of asking to link at once.
 */
public final class LinkSection extends ChannelLinkConfig {
    /**
     * The link settings of the session's channel pairs, made with the section.
     */
    private final AppState appState;
    private Channel channel;

    public LinkSection(Navigator navigator) {
        super(navigator);
        this.appState = new AppState(new StripSettingsStore(this.session));
    }

    @Override
    protected void applyLinkSource(Channel channel, ProcessContext<?> context) {
        super.applyLinkSource(channel, context);
        this.channel = channel;
    }

    /**
     * Does nothing before a channel is bound or for a channel the console has no pair setting for.
     */
    @Override
    public void onClick(int id) {
        Channel channel = this.channel;
        if (channel == null) {
            return;
        }
        StripSettings settings = this.appState.stripStore.forChannel(channel.mode.index);
        if (settings == null) {
            return;
        }
        ChannelPage page = new ChannelPage(this.stage);
        page.appState = this.appState;
        page.channel = channel;
        page.linkToggle.bind(settings.enabled);
        page.show();
    }
}
