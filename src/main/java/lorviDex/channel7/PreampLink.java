/*
 * Widens the base linker's test of linked property names so that three more exact names also
 * count.
 */
package lorviDex.channel7;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelLinker;

public final class PreampLink extends ChannelLinker
{
    public PreampLink(ProcessContext<?> context, Channel initial, Channel other) {
        super(context, initial, other);
    }


    @Override
    public boolean isLinkProperty(final String name) {
        // Matching uses exact, case-sensitive String.equals, checked only after the superclass
        // returns false.
        return super.isLinkProperty(name) ||
                name.equals("preamp.trim") ||
                name.equals("preamp.inv") ||
                name.equals("cfg.in.src");
    }
}
