package lorviDex.layout;

import lorviDex.channel2.ChannelRange;
import lorviDex.model.ChannelRegistry;

/**
 * Channel layout of the consoles keyed "21/..." (routing.Routing, console.ConsoleSettings): mono
 * inputs, stereo inputs, FX returns, mono mixes, stereo mixes, groups, matrices and the main mix.
 * The console's layout sets the counts and offsets of the ranges it has; the base ranges it has no
 * use for (aux inputs, buses, FX sends, DCAs, extras) stay empty.
 */
public abstract class Layout extends ChannelRegistry {
    public final ChannelRange stereoInputs = new ChannelRange("ST In", "st", 1);
    public final ChannelRange mixes = new ChannelRange("Mix", "mix", 6);
    public final ChannelRange stereoMixes = new ChannelRange("Stereo Mix", "stmix", 9);
    public final ChannelRange groups = new ChannelRange("Group", "grp", 10);
}
