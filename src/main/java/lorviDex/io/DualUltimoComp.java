/*
 * Builds two UltimoComp sections over one factory, A at offset 0 and B at 6, each given a label
 * prefix. initParams creates and initialises both in order, and getParameters then joins their
 * lists with A first.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualUltimoComp extends FxParamFactoryBase {

    public UltimoComp sectionA;

    public UltimoComp sectionB;

    public DualUltimoComp(final X32_FxProcessingFactoryBase W32_DualUltimoComp) { super(W32_DualUltimoComp); }

    @Override
	public final void initParams() {
        sectionA = new UltimoComp(factory, 0, "A: ");
        sectionA.initParams();
        sectionB = new UltimoComp(factory, 6, "B: ");
        sectionB.initParams();
    }

    // Both sections have the same parameter count; A's parameters come first
    @Override
	public final Property<Float>[] getParameters() {
        final Property<Float>[] aParams = sectionA.getParameters();
        final Property<Float>[] bParams = sectionB.getParameters();
        // The array is A's count doubled, so 6 entries give 12 with B at 6-11. A longer B list
        // makes the second arraycopy throw IndexOutOfBoundsException.
        final Property<Float>[] params = (Property<Float>[])new Property[aParams.length << 1];
        System.arraycopy(aParams, 0, params, 0, aParams.length);
        System.arraycopy(bParams, 0, params, aParams.length, bParams.length);
        return params;
    }

    @Override
	public final String getName() {return "Dual Ultimo Comp";}

    @Override
	public final String getCategory() {return "Dynamics";}

    @Override
	public final String getIconName() {return "wing_fx_76la_sm";}
}
