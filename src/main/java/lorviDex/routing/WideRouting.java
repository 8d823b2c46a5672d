/*
 * Keeps its parent's routing setup but with 32 aux send slots, stored under the same persistence
 * id.
 */
package lorviDex.routing;

import lorviDex.connection.Channel;
import lorviDex.protocol.MessageProcessor;
import lorviDex.persist.Persist;
import lorviDex.process.ProcessContext;

@Persist(id = "cRou")
public final class WideRouting extends Routing {
    public WideRouting(Channel<MessageProcessor> channel, ProcessContext project) {
        super(channel, project);
    }

    @Override
    protected final int slotCount() {
        return 32;
    }
}
