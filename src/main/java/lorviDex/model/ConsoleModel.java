package lorviDex.model;

import lorviDex.channel2.ChannelRange;
import lorviDex.mixer2.MixerNode;
import lorviDex.property2.PeakFloatValue;

/**
 * The metering model of a console that reports its I/O levels apart from the channels (held as
 * ProcessContext.mixer): two input meters and seven output meters, in the order the I/O meter page
 * (meters.MetersModule) shows them. The console's protocol sets their values.
 */
public abstract class ConsoleModel extends MixerNode {
    public final PeakFloatValue firstInputMeter = new PeakFloatValue();
    public final PeakFloatValue secondInputMeter = new PeakFloatValue();
    public final PeakFloatValue firstOutputMeter = new PeakFloatValue();
    public final PeakFloatValue secondOutputMeter = new PeakFloatValue();
    public final PeakFloatValue thirdOutputMeter = new PeakFloatValue();
    public final PeakFloatValue fourthOutputMeter = new PeakFloatValue();
    public final PeakFloatValue fifthOutputMeter = new PeakFloatValue();
    public final PeakFloatValue sixthOutputMeter = new PeakFloatValue();
    public final PeakFloatValue seventhOutputMeter = new PeakFloatValue();

    /**
     * The FX engine the strips of strips.StripFactory send to: the range of its send slots, and
     * the first slot the buses send to. Null where a console has none.
     */
    public Engine engine;

    public static final class Engine extends ChannelRange {
        public int slotOffset;

        public Engine(String label, String key, int index) {
            super(label, key, index);
        }
    }
}
