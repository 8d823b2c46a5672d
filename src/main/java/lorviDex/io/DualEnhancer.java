/*
 * Builds a two-section enhancer from two EnhancerSection objects that share one factory and differ
 * only in their starting offset: 0 for A and 8 for B. initParams has to create and initialise both
 * sections before getParameters or any field read. The slot list reuses the same offsets.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualEnhancer extends FxParamFactoryBase {

    public EnhancerSection sectionA;

    public EnhancerSection sectionB;

    public DualEnhancer(final X32_FxProcessingFactoryBase x32_DualEnhancer) { super(x32_DualEnhancer); }

    @Override
	public final void initParams() {
        // The offset 8 for B matches the eight entries per section listed in getParameters and the
        // B slot in getSlots. Change all three together.
        sectionA = new EnhancerSection(factory, 0, false);
        sectionA.initParameters();
        sectionB = new EnhancerSection(factory, 8, false);
        sectionB.initParameters();
    }

    /**
     * Each section's solo is wrapped in FloatChoiceProperty so it fits the Float array.
     */
    @Override
	public final Property<Float>[] getParameters() {
        return new Property[] { sectionA.outGain, sectionA.bassGain, sectionA.bassFreq,
            sectionA.midGain, sectionA.midFreq, sectionA.hiGain, sectionA.hiFreq, new FloatChoiceProperty(sectionA.solo),
            sectionB.outGain, sectionB.bassGain, sectionB.bassFreq, sectionB.midGain, sectionB.midFreq, sectionB.hiGain,
            sectionB.hiFreq, new FloatChoiceProperty(sectionB.solo), };}

    // Section labels with the index of their first parameter
    @Override
    public final Option<String>[] getSlots() {
        return new Option[] {Option.of("A", 0), Option.of("B",  8)};
    }

    @Override
	public final String getName() {return "Dual Enhancer";}

    @Override
	public final String getCategory() {return "Spartial";}

    @Override
	public final String getIconName() {return "xm32_fx_48";}
}
