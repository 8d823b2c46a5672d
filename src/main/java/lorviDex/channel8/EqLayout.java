/*
 * Turns a channel's flat list of parameter slots into EQ bands. It builds a leading band with a
 * type, a set number of regular gain/frequency/q bands, and a trailing band with a type. Slots are
 * taken strictly in order through one cursor, so the source's slot layout must follow this order.
 * Subclasses set the band count and the type names and converters for the two typed bands.
 */
package lorviDex.channel8;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.params.ParamContext;
import lorviDex.filter.FilterFactory;
import lorviDex.filter.ParametricBand;
import lorviDex.property.Property;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.settings.EqSettings;

import java.util.ArrayList;
import java.util.List;

public class EqLayout {
    /**
     * Running band number passed to each new band. buildParams does not reset it, so a second call
     * continues from the previous count.
     */
    int added;
    public ParamContext bus;
    public ChannelBase source;
    public EqSettings pipe;
    private int paramCursor = 0;
    private final List<ParametricBand> entries = new ArrayList<>();
    private final int bandCount;

    public EqLayout(int bandCount) {
        this.bandCount = bandCount;
    }

    public String suffixFor(String prefix, int index) {
        // The default key scheme numbers slots from 1, so index 0 with prefix p gives p.eq.1.
        return prefix + ".eq." + (index + 1);
    }

    // Builds a leading band, the regular bands and a trailing band, consuming the source slots in order.
    public final ParametricBand[] buildParams() {
        // Callers must set bus, source and pipe first. Each regular band takes three slots and
        // each typed band four, so the source needs 8 + 3 × bandCount slots.
        this.paramCursor = 0;
        this.entries.clear();
        addEntry(createHeader(true));
        for (int i = 0; i < this.bandCount; i++) {
            ParametricBand band = new ParametricBand(this.added, this.pipe);
            band.gain = nextFloatParam(this.bus.gain);
            band.frequency = nextFloatParam(this.bus.frequency);
            band.q = nextFloatParam(this.bus.q);
            addEntry(band);
        }
        addEntry(createHeader(false));
        return this.entries.toArray(new ParametricBand[0]);
    }

    private ParametricBand createHeader(boolean primary) {
        ParametricBand band = new ParametricBand(this.added, this.pipe);
        band.gain = nextFloatParam(this.bus.gain);
        band.frequency = nextFloatParam(this.bus.frequency);
        band.q = nextFloatParam(this.bus.q);
        String[] names = typeNames();
        if (primary) {
            // The leading band reads its type through typeConverter and the trailing band through
            // altTypeConverter; both use the same names.
            band.type = nextIntParam(names, this::typeConverter);
        } else {
            band.type = nextIntParam(names, this::altTypeConverter);
        }
        return band;
    }

    private void addEntry(ParametricBand parametricBand) {
        this.entries.add(parametricBand);
        this.added++;
    }

    private Property<Float> nextFloatParam(ParameterRange range) {
        // The post-increment hands out the current slot and then advances, so the call order of
        // gain, frequency, q and type is the slot order.
        return this.source.sources[this.paramCursor++].floatParam(range);
    }

    private Property<Integer> nextIntParam(String[] names, ConverterHolder holder) {
        return this.source.sources[this.paramCursor++].choiceParam(names, holder);
    }

    String[] typeNames() {
        return new String[]{"PEQ", "SHV"};
    }

    ParameterRange typeConverter() {
        return new ChoiceSet("Type", new Choice[]{FilterFactory.createFilter(0, 0),
                FilterFactory.createFilter(4, 1)});
    }

    ParameterRange altTypeConverter() {
        return new ChoiceSet("Type", new Choice[]{FilterFactory.createFilter(0, 0),
                FilterFactory.createFilter(5, 1)});
    }

    public int entryCount() {
        return 28;
    }
}
