/*
 * Follows the same pattern with ExciterSection. Two sections share one factory, A from index 0 and
 * B from 7, and initParams initialises them before getParameters can read their fields.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualExciter extends FxParamFactoryBase {

    public ExciterSection sectionA;

    public ExciterSection sectionB;

    public DualExciter(final X32_FxProcessingFactoryBase x32_DualExciter) { super(x32_DualExciter); }

    @Override
	public final void initParams() {
        // Offset 7 matches the seven properties per section in getParameters and the B slot in
        // getSlots, so changing one means changing all three.
        sectionA = new ExciterSection(factory, 0);
        sectionA.initParameters();
        sectionB = new ExciterSection(factory, 7);
        sectionB.initParameters();
    }

    /**
     * Solo is wrapped by FloatChoiceProperty so every entry is a Property<Float>.
     */
    @Override
	public final Property<Float>[] getParameters() {
        return new Property[] { sectionA.tune, sectionA.peak, sectionA.zeroFill,
            sectionA.timbre, sectionA.harmonics, sectionA.mix, new FloatChoiceProperty(sectionA.solo), sectionB.tune,
            sectionB.peak, sectionB.zeroFill, sectionB.timbre, sectionB.harmonics, sectionB.mix, new FloatChoiceProperty(sectionB.solo),};}

    @Override
    public final Option<String>[] getSlots() {
        return new Option[] {
            Option.of("A", 0),
            Option.of("B",  7)
        };
    }

    @Override
	public final String getName() {return "Dual Exciter";}

    @Override
	public final String getCategory() {return "Spartial";}

    @Override
	public final String getIconName() {return "xm32_fx_50";}
}
