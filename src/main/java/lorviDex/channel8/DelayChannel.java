/*
 * Creates a strip's delay time and on/off switch, stored under the strip key with .dly.m and
 * .dly.on, and registers both.
 */
package lorviDex.channel8;

import lorviDex.process.ProcessContext;
import lorviDex.strips.StripBase;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class DelayChannel extends DelayData {
    public DelayChannel(StripBase stripBase) {
        String key = stripBase.getKey();
        // The delay time defaults to 0 and takes its range from the strip's parameter defaults.
        this.time = ((ProcessContext) stripBase.context).properties.floatProperty(key + ".dly.m", 0.0f,
                ((lorviDex.params.ParamContext) stripBase.defaults).delayTime);
        stripBase.registry.register(this.time);
        this.enabled = ((ProcessContext) stripBase.context).properties.booleanProperty(key + ".dly.on", false);
        stripBase.registry.register(this.enabled);
    }
}
