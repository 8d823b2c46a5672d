package lorviDex.channels2;

import lorviDex.channel2.ChannelRange;
import lorviDex.mix.MixInfo;

import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

/**
 * DCA groups (/dca/N, numbered without a leading zero): name, colour, fader and on switch.
 */
final class DcaBuilder extends OscBuilder {
    DcaBuilder(ChannelFactory factory) {
        super(factory, "/dca/", "DCA");
    }

    @Override
    protected ChannelRange range() {
        return context.layout.dcas;
    }

    @Override
    protected String pathOf(int i) {
        return "/dca/" + (i + 1);
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        return new ChannelMix(this, "", false, 0, 0, new MixInfo(0, 0, 0, 0));
    }

    @Override
    protected GroupData createLink() {
        return null;
    }
}
