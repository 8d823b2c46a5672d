package lorviDex.params;

import lorviDex.channel2.Channel;
import lorviDex.channels.Strip;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

/**
 * Whether one FX processor is in use: true while a strip's pre or post insert selects it and is
 * switched on. It is read from the inserts, so writing it changes nothing.
 */
public final class RoutingFlag extends BaseProperty<Boolean> {
    private final ProcessContext<?> context;
    private final int index;

    /**
     * index is the processor's position from 0; inserts number the processors from 1.
     */
    public RoutingFlag(ProcessContext<?> context, int index) {
        super(Boolean.FALSE);
        this.context = context;
        this.index = index;
    }

    @Override
    public Boolean getValue() {
        for (Channel channel : context.channels) {
            if (channel instanceof Strip) {
                Strip strip = (Strip) channel;
                if (selects(strip.sourceSetting) || selects(strip.destSetting)) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }

    private boolean selects(InsertData insert) {
        return insert != null && insert.source.getValue() == index + 1
                && Boolean.TRUE.equals(insert.enabled.getValue());
    }
}
