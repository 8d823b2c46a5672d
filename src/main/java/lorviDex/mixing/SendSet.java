package lorviDex.mixing;

import lorviDex.channel4.Channel;
import lorviDex.channel4.Stage;

/**
 * A mix block that also sends to the main buses ("mix.mainSends"), one stage per main.
 */
public abstract class SendSet extends Channel {
    public Stage[] mainSends;
}
