/*
 * Maps each channel range of the console to the builder that makes its channels. createBuilder
 * compares the given range by reference against the registry's range fields in a fixed order, and
 * returns a new builder bound to this factory.
 */
package lorviDex.channels2;

import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.device.DeviceMixer;
import lorviDex.selection.SelectionState;
import lorviDex.channel2.ChannelRange;

public class ChannelFactory extends ChannelArrayBuilder<DeviceMixer> {

    public ChannelFactory(DeviceMixer mixer, SelectionState route) {
        super(mixer, route);
    }

    @Override
    public ChannelBuilder<DeviceMixer> createBuilder(ChannelRange range) {
        if (range == channelRegistry.inputs) {
            return new InputBuilder(this);
        }

        else if (range == channelRegistry.auxInputs) {
            return new AuxInBuilder(this);
        }

        else if (range == channelRegistry.fxReturns) {
            return new FxReturnBuilder(this);
        }

        else if (range == channelRegistry.buses) {
            return new BusBuilder(this);
        }

        else if (range == channelRegistry.matrices) {
            return new MatrixBuilder(this);
        }

        else if (range == channelRegistry.mains) {
            return new MainBuilder(this);
        }

        else if (range == channelRegistry.dcas) {
            return new DcaBuilder(this);
        }

        else {
           // A range that matches none of the fields by reference gets null here, and so does an
           // equal but distinct range object.
           return null;
        }
    }
}
