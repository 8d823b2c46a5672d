package lorviDex.channels2;

import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.device.DeviceMixer;
import lorviDex.layout.ChannelMap;
import lorviDex.strip.ChannelType;

public class ChannelFactory extends ChannelArrayBuilder<DeviceMixer> {

    public ChannelFactory(DeviceMixer mixer, ChannelMap route) {
        super(mixer, route);
    }

    /**
     * Each channel type maps to its own builder. Any other type yields null, so callers must cope
     * with a missing builder for that range.
     */
    @Override
    public ChannelBuilder<DeviceMixer> createBuilder(ChannelType range) {
        if (range == ChannelType.INPUT) {
            return new InputBuilder(this);
        }

        else if (range == ChannelType.AUX_IN) {
            return new AuxInBuilder(this);
        }

        else if (range == ChannelType.FX_RETURN) {
            return new FxReturnBuilder(this);
        }

        else if (range == ChannelType.BUS) {
            return new BusBuilder(this);
        }

        else if (range == ChannelType.MATRIX) {
            return new MatrixBuilder(this);
        }

        else if (range == ChannelType.MAIN) {
            return new MainBuilder(this);
        }

        else if (range == ChannelType.DCA) {
            return new DcaBuilder(this);
        }

        else {
           // Unlisted types such as new enum values end here.
           return null;
        }
    }
}
