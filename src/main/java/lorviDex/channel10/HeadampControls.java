/*
 * Builds the controls for one headamp: a float gain property, plus a boolean phantom property when
 * phantom is true. Both live under an address built from index + 1 and are registered with the
 * registry. Phantom-capable headamps use the console's gain range, the others the default gain
 * range.
 */
package lorviDex.channel10;

import lorviDex.headamp.HeadampHost;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ChannelRegistry;
import lorviDex.text.StringCodec;

public final class HeadampControls extends ChangeEvent {

    public HeadampControls(ProcessContext<?> host, ChannelRegistry registry, HeadampHost console, int index, boolean phantom) {
        ParameterRange range = phantom ? console.gainRange : HeadampHost.defaultGain();
        // index is zero-based, and the address uses index + 1.
        String s = StringCodec.format(index + 1);
        valueProperty = host.properties.floatProperty("/headamp/" + s + "/gain", 0.0f, range);
        registry.register(valueProperty);
        if (phantom) {
            switchProperty = host.properties.booleanProperty("/headamp/" + s + "/phantom", false);
            registry.register(switchProperty);
        }
    }
}
