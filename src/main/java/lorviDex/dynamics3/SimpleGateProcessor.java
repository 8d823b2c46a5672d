/*
 * A GateProcessor with no added state; construction and parsing come entirely from the base gate.
 */
package lorviDex.dynamics3;

import lorviDex.channel2.Channel;
import lorviDex.channels2.ChannelConfigBase;

public class SimpleGateProcessor extends GateProcessor {


    public SimpleGateProcessor(ChannelConfigBase base,
                               Channel ch) {
        super(base, ch);
    }
}
