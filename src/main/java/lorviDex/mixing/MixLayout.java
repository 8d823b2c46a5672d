package lorviDex.mixing;

import lorviDex.channel2.ChannelRange;
import lorviDex.core.MixRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The mix block of a strip built by strips.StripBase: its own fader and on switch (when it is
 * attached to itself), its sends to ranges of buses and its main sends. It routes from the
 * channel its router points at.
 */
public abstract class MixLayout extends SendSet {
    /**
     * Key of the strip whose fader and on switch this mix is, or null when it has none.
     */
    public String ownerKey;
    /**
     * The bus ranges the sends go to, in the order they were attached.
     */
    public final List<ChannelRange> sendRanges = new ArrayList<>();

    protected MixLayout() {
        router = new MixRouter();
    }
}
