/*
 * Computes a change event from a channel's routing mode. The mode sets the routing control's own
 * mode and decides whether input and output are paired, either plainly or gated by the routing's
 * enabled flag. It listens to the mode property between startListening and stopListening. A
 * channel without routing yields an empty event and no listener.
 */
package lorviDex.routing5;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import org.dranevik.mixingstation.core.data.console.channels.items.ChannelRouting;
import lorviDex.control.RoutingControl;
import lorviDex.process.ChangeEvent;

public final class ModeSelector extends ComputedProperty
{
    final ChannelRouting routing;

    public ModeSelector(Channel channel)
    {
        // The cast fails for routing of another type; a null routing passes the cast and is
        // checked in compute, startListening and stopListening.
        this.routing = ((ChannelRouting)channel.routing);
    }

    @Override
    public final ChangeEvent compute()
    {
        ChannelRouting routing = this.routing;
        if (routing == null) {
            return new ChangeEvent();
        }
        int intValue = routing.mode.getValue().intValue();

        // The control is fetched and cast before the switch, so this also runs for modes that
        // match no case.
        RoutingControl control = (RoutingControl)this.routing.input.getTarget();
        // only modes 4, 21 and 22 select a routing; mode 21 is gated
        switch (intValue)
        {
            default:
                return new ChangeEvent();
            case 4:
                control.setMode(2);
                return new ChangeEvent(this.routing.input, this.routing.output);
            case 21:
                control.setMode(10);
                return new GatedOutput(this, this.routing.input, this.routing.output);
            case 22:
                control.setMode(11);
                return new ChangeEvent(this.routing.input, this.routing.output);
        }
    }

    @Override
    public final void startListening()
    {
        ChannelRouting routing = this.routing;
        if (routing != null) {
            routing.mode.addListener(this);
        }
    }

    @Override
    public final void stopListening()
    {
        ChannelRouting routing = this.routing;
        if (routing == null) {
            return;
        }
        routing.mode.removeListener(this);
    }
}
