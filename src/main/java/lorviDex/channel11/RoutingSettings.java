package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.registry.ChannelRegistry;

/**
 * Part of the console settings that ChannelBase makes. Nothing reads its properties yet.
 */
public final class RoutingSettings
{
    public RoutingSettings(ProcessContext<?> context, ChannelRegistry specifications)
    {
    }
}
