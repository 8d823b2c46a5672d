/*
 * Maps the Suboctaver onto two identical banks: A on factory slots 0 to 4 and B on slots 5 to 9.
 * Each bank has an on switch, a range choice and three percent mixes. initParams builds both banks
 * and must run before getParameters, whose array keeps slot order. getSlots names each bank and
 * gives its starting slot, so a caller can reach one bank's five controls by offset.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.in.ParamValues;
import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class Suboctaver extends FxParamFactoryBase {
    public Suboctaver(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        activeA = factory.params[0].boolParam("Active");
        rangeA = factory.params[1].choiceParam("Range", ParamValues.suboctaveRanges);
        dryA = factory.params[2].percentParam("Dry", 2f);
        octave1A = factory.params[3].percentParam("Octave -1", 2f);
        octave2A = factory.params[4].percentParam("Octave -2", 2f);

        activeB = factory.params[5].boolParam("Active");
        rangeB = factory.params[6].choiceParam("Range", ParamValues.suboctaveRanges);
        dryB = factory.params[7].percentParam("Dry", 2f);
        octave1B = factory.params[8].percentParam("Octave -1", 2f);
        octave2B = factory.params[9].percentParam("Octave -2", 2f);
    }

    @Override
    public Property<Float>[] getParameters() {
        // The Boolean and Integer properties are wrapped so that every entry is a Property<Float>.
        // Array positions 0 and 5 line up with the A and B offsets in getSlots.
        return new Property[]{
                new FloatChoiceProperty(activeA), new IntFloatConverter(rangeA), dryA, octave1A, octave2A,
                new FloatChoiceProperty(activeB), new IntFloatConverter(rangeB), dryB, octave1B, octave2B
        };
    }

    @Override
    public Option<String>[] getSlots() {
        // These offsets must move with the slot layout in initParams, or a bank view would start
        // on the wrong control.
        return new Option[]{
                Option.of("A", 0),
                Option.of("B", 5)
        };
    }

    @Override
    public String getName() {
        return "Suboctaver";
    }

    @Override
    public String getCategory() {
        return "Misc";
    }

    @Override
    public String getIconName() {
        return "xm32_fx_20";
    }

    public Property<Boolean> activeA, activeB;
    public Property<Integer> rangeA, rangeB;
    public Property<Float> dryA, dryB;
    public Property<Float> octave1A, octave1B;
    public Property<Float> octave2A, octave2B;
}
