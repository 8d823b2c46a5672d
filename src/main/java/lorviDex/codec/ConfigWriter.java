/*
 * Builds the flat list of parameter routes for a channel layout and writes it out as a stream of
 * ints. Seven routes each pair a channel range of the registry with a StyleSource. rangeSize gives
 * how many parameters each channel of a range has, and sizeOf adds these up over all channels and
 * adds 31. encode writes a leading 1, then consecutive parameter indices starting at 34 for every
 * channel and stride, then 31 values counting up from 3. Every MixerController method here has an
 * empty body, so an instance only holds the routes and size computed at construction.
 */
package lorviDex.codec;

import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.ChannelRange;
import lorviDex.mixer2.ChannelMixer;
import lorviDex.mixer2.MixerController;
import lorviDex.mixer2.StyleSource;
import lorviDex.showfile.WriteBuffer;

public final class ConfigWriter implements MixerController {

    public final ProcessContext<?> context;
    public final Route[] routes;
    public final int size;

    public ConfigWriter(ProcessContext<?> context) {
        this.context = context;
        this.routes = buildRoutes(context.layout);
        // Byte size: four bytes for each int counted by sizeOf, plus eight extra bytes.
        this.size = sizeOf(this.routes) * 4 + 8;
    }

    public static final class Route {
        public final ChannelRange range;
        public final StyleSource style;

        private Route(ChannelRange range, StyleSource style) {
            this.range = range;
            this.style = style;
        }
    }

    public static byte[] encode(ChannelRegistry registry) {
        int numParams = sizeOf(buildRoutes(registry));
        // Capacity is one int per counted value plus one for the leading value written next. For
        // example, a total of 100 gives 101 ints, which is 404 bytes.
        WriteBuffer buffer = new WriteBuffer(numParams * 4 + 4);
        buffer.writeInt(1);
        // Indices run without gaps across routes in buildRoutes order. For example, a first route
        // whose range has index 0 (stride 7) and count 2 takes 34 to 47, and the next route starts
        // at 48.
        int paramIndex = 34;
        for (Route route : buildRoutes(registry)) {
            int stride = rangeSize(route.range);
            for (int ch = 0; ch < route.range.count; ch++) {
                for (int s = 0; s < stride; s++) {
                    buffer.writeInt(paramIndex++);
                }
            }
        }
        // The trailing values 3 to 33 are the 31 entries that sizeOf adds on top of the route
        // parameters, which fills the buffer exactly.
        int sv = 3;
        for (int s = 0; s < 31; s++) {
            buffer.writeInt(sv++);
        }
        return buffer.getData();
    }

    /**
     * The array order fixes the order in which encode numbers parameters. Each call returns fresh
     * Route and strategy objects, so encode builds the routes twice.
     */
    private static Route[] buildRoutes(ChannelRegistry registry) {
        return new Route[]{
                new Route(registry.inputs, new ChannelMixer.PlainStrategy()),
                new Route(registry.auxInputs, new ChannelMixer.PlainStrategy()),
                new Route(registry.buses, new ChannelMixer.HighlightStrategy()),
                new Route(registry.mains, new ChannelMixer.PlainStrategy()),
                new Route(registry.fxReturns, new ChannelMixer.HighlightStrategy()),
                new Route(registry.matrices, new ChannelMixer.HighlightStrategy()),
                new Route(registry.fxSends, new ChannelMixer.HighlightStrategy())
        };
    }

    private static int sizeOf(Route[] routes) {
        // Starts at 31 to count the trailing block that encode writes after the route parameters.
        int result = 31;
        for (Route route : routes) {
            result += rangeSize(route.range) * route.range.count;
        }
        return result;
    }

    /**
     * Gives the parameters per channel, keyed by the range's index. Any index not listed gives 0,
     * so that range adds nothing to sizeOf or encode.
     */
    private static int rangeSize(ChannelRange range) {
        switch (range.index) {
            case 0:
                return 7;
            case 1:
                return 4;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
            case 5:
                return 4;
            case 6:
                return 8;
            default:
                return 0;
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void setLevel(int level) {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void refresh() {
    }
}
