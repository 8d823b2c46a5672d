/*
 * Picks the module view for a channel source by its runtime type. Any of the five reverb types
 * gets an FxGroupPanel, a delay module gets a ChannelLinkView, and anything else gets null.
 */
package lorviDex.dispatch;

import lorviDex.channel.ChannelSource;
import lorviDex.channel15.ChannelLinkView;
import lorviDex.effects3.SmrEmtReverb;
import lorviDex.fxlib.FxGroupPanel;
import lorviDex.fxmodule2.ClassicReverbModule;
import lorviDex.fxmodule2.DelayModuleBase;
import lorviDex.fxmodule2.EmtReverbModule;
import lorviDex.fxmodule2.HallReverbModule;
import lorviDex.fxmodule2.RoomReverbModule;
import lorviDex.screen.Navigator;
import lorviDex.moduleview.ModuleView;
import lorviDex.copy.ChannelSourceProvider;

public final class DispatchSourceProvider implements ChannelSourceProvider {
    @Override
    public final ModuleView createTarget(ChannelSource channelSource, Navigator navigator) {
        // The reverb test runs first, so an object matching both a reverb type and DelayModuleBase
        // would get the group panel.
        if ((channelSource instanceof SmrEmtReverb) || (channelSource instanceof ClassicReverbModule) || (channelSource instanceof EmtReverbModule) || (channelSource instanceof HallReverbModule) || (channelSource instanceof RoomReverbModule)) {
            return new FxGroupPanel(navigator);
        }
        if (channelSource instanceof DelayModuleBase) {
            return new ChannelLinkView(navigator);
        }
        // Reached for every other type and also for a null source, because instanceof is false for
        // null.
        return null;
    }
}
