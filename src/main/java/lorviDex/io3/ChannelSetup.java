/*
 * Shows a screen of channels that have settings, one row per channel, with each row bound to the
 * channel's time, enabled and, where routing exists, polarity properties. onEnter posts two
 * messages, collects the channels, builds or reuses the stage, rebinds every row and navigates to
 * it. The stage is kept across entries, and onExit releases it.
 */
package lorviDex.io3;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.items.ItemGroup;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

public final class ChannelSetup extends Activity2 {
    private ChannelNode stage;
    private int stageRows;

    public ChannelSetup(App app) {super(app, 46);}

    @Override
    public final void onEnter() {
        this.navigator.toast("Delay setup");
        this.navigator.alert("Channels");
        Channel[] channels = this.app.getSession().context.findChannels(ChannelSetup::hasSource);
        // The stage is built on first entry, and again whenever the channel count changes, with one row per channel found.
        // Other entries reuse it and only rebind the rows.
        if (stage == null || stageRows != channels.length) {
            this.stage = new ChannelNode(navigator, channels.length);
            this.stageRows = channels.length;
        }

        // Rebinding runs only after the stage is sized, because update walks every row and reads
        // the channel at the same index.
        this.stage.updater.update(channels);
        this.navigator.navigateTo(this.stage);
    }

    /**
     * Only channels with settings are listed, because update reads settings.time and
     * settings.enabled without a null check.
     */
    private static boolean hasSource(Channel channel) {
        return channel.settings != null;
    }

    @Override
    public final void onExit() {
        // The stage is released but kept, so a later entry with the same channel count reuses this
        // node.
        if (stage != null) stage.release();
    }

    static final class ChannelNode extends WidgetContainer {
        final ChannelUpdater updater;

        ChannelNode(Navigator n, int rowCount) {
            super(n);
            this.updater = new ChannelUpdater(n, rowCount);
            addChild(this.updater);
        }

        @Override
        public final void layout() {
            updater.setBounds(left, top, width, height);
        }
    }

    static final class ChannelUpdater extends ItemGroup {
        public ChannelUpdater(Navigator n, int rowCount) {super(n, rowCount);}

        public final void update(Channel[] items) {
            ChannelSetup.ChannelUpdater updater = this;
            // onEnter keeps the row count equal to channels.length, so every index here has a
            // matching channel.
            for (int i = 0; i < updater.itemCells.length; i++) {
                Channel channel = items[i];
                ItemCell cell = updater.itemCells[i];

                cell.setTitle(channel.toString());

                // Channels without routing pass null as the third source instead of a polarity
                // property.
                Property<Boolean> noR = null;
                if (channel.routing != null) {
                    noR = channel.routing.polarity;
                }
                cell.bindSources(channel.settings.time,
                                 channel.settings.enabled,
                                 noR);
                cell.bindChannel(channel);
            }
        }
    }
}
