/*
 * Group data for a process context whose dcaGroup and muteGroup are plain properties that start at
 * 0.
 */
package lorviDex.channel8;

import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public final class ItemState extends GroupData {
    public ItemState(ProcessContext<?> processContext) {
        super(processContext);
        this.dcaGroup = BaseProperty.of(0);
        this.muteGroup = BaseProperty.of(0);
    }
}
