/*
 * Pairs two FairCompressor channels over one factory, A at offset 0 and B at 7, each given a label
 * prefix and a true flag. getParameters concatenates their lists, so initParams must have run
 * first.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualFairComp extends FxParamFactoryBase {

    public FairCompressor channelA;

    public FairCompressor channelB;

    public DualFairComp(final X32_FxProcessingFactoryBase pi_DualFairComp) { super(pi_DualFairComp); }

    @Override
	public final void initParams() {
        // Each channel is created and then initialised. Calling getParameters before this throws
        // NullPointerException on a null channel.
        channelA = new FairCompressor(factory, 0, "A: ", true);
        channelA.initParams();
        channelB = new FairCompressor(factory, 7, "B: ", true);
        channelB.initParams();
    }

    // Both channels have the same parameter count; A's parameters come first
    @Override
	public final Property<Float>[] getParameters() {
        final Property<Float>[] aParams = channelA.getParameters();
        final Property<Float>[] bParams = channelB.getParameters();
        // The array is twice A's count, so 7 entries give 14, with B copied into 7-13. If B
        // returned more entries, the second arraycopy would throw IndexOutOfBoundsException.
        final Property<Float>[] params = (Property<Float>[])new Property[aParams.length << 1];
        System.arraycopy(aParams, 0, params, 0, aParams.length);
        System.arraycopy(bParams, 0, params, aParams.length, bParams.length);
        return params;
    }

    @Override
	public final String getName() {return "Dual Fair Comp";}

    @Override
	public final String getCategory() {return "Dynamics";}

    @Override
	public final String getIconName() {return "wing_fx_fair_sm";}
}
