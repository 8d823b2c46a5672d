/*
 * Creates a strip's input delay time under the strip key plus .in.set.dly and registers it. It
 * defaults to 0 and takes its range from the parameter defaults.
 */
package lorviDex.channel8;

import lorviDex.process.ProcessContext;
import lorviDex.strips.StripBase;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class InputDelay extends DelayData {
    public InputDelay(StripBase stripBase) {
        String key = stripBase.getKey();
        this.time = ((ProcessContext) stripBase.context).properties.floatProperty(key + ".in.set.dly", 0.0f,
                ((lorviDex.params.ParamContext) stripBase.defaults).inputDelayTime);
        stripBase.registry.register(this.time);
    }
}
