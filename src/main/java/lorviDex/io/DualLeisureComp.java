/*
 * Builds two LeisureCompSection instances over one factory, A at offset 0 and B at 5, each
 * labelled with a prefix. initParams builds both before getParameters joins their lists into one
 * array, A first and then B.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualLeisureComp extends FxParamFactoryBase {

    public LeisureCompSection sectionA;

    public LeisureCompSection sectionB;

    public DualLeisureComp(final X32_FxProcessingFactoryBase x32_DualLeisureComp) { super(x32_DualLeisureComp); }

    @Override
	public final void initParams() {
        // Each section is initialised right after construction. Calling getParameters before this
        // throws NullPointerException on the null section.
        sectionA = new LeisureCompSection(factory, 0, "A: ");
        sectionA.initParameters();
        sectionB = new LeisureCompSection(factory, 5, "B: ");
        sectionB.initParameters();
    }

    // Both sections have the same parameter count; A's parameters come first
    @Override
	public final Property<Float>[] getParameters() {
        final Property<Float>[] aParams = sectionA.getParameters();
        final Property<Float>[] bParams = sectionB.getParameters();
        // The result is sized from A alone, so if each section returns five entries it is 10 long
        // and B lands at 5-9.
        final Property<Float>[] params = (Property<Float>[])new Property[aParams.length << 1];
        System.arraycopy(aParams, 0, params, 0, aParams.length);
        System.arraycopy(bParams, 0, params, aParams.length, bParams.length);
        return params;
    }

    @Override
	public final String getName() {return "Dual Leisure Comp";}

    @Override
	public final String getCategory() {return "Dynamics";}

    @Override
	public final String getIconName() {return "wing_fx_la_amp_sm";}
}
