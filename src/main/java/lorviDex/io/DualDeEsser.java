/*
 * Describes a two-channel de-esser as six typed properties bound to fixed entries of the wrapped
 * factory's parameter table. initParams must run before getParameters, which returns the
 * properties in table order with the integer choices adapted to Float.
 */
package lorviDex.io;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualDeEsser extends FxParamFactoryBase {

    public Property<Float> loBand1;

    public Property<Float> hiBand1;

    public Property<Integer> gender1;

    public Property<Float> loBand2;

    public Property<Float> hiBand2;

    public Property<Integer> gender2;

    public DualDeEsser(final X32_FxProcessingFactoryBase dr_DualDeEsser) { super(dr_DualDeEsser); }

    @Override
	public final void initParams() {
        // Both channels' band controls come first at indices 0-3 and the two gender choices follow
        // at 4-5, so channel 1 is not one contiguous block. Its choice is labelled "A" and channel
        // 2's is labelled "B".
        loBand1 = factory.params[0].floatParam("Lo-Band", 0.0f, 50.0f, 1.0f, false, "", 1, 0.0f);
        hiBand1 = factory.params[1].floatParam("Hi-Band", 0.0f, 50.0f, 1.0f, false, "", 1, 0.0f);
        loBand2 = factory.params[2].floatParam("Lo-Band", 0.0f, 50.0f, 1.0f, false, "", 1, 0.0f);
        hiBand2 = factory.params[3].floatParam("Hi-Band", 0.0f, 50.0f, 1.0f, false, "", 1, 0.0f);
        gender1 = factory.params[4].choiceParam("A", new String[] { "Female", "Male" });
        gender2 = factory.params[5].choiceParam("B", new String[] { "Female", "Male" });
    }

    /**
     * Position i of the returned array matches factory.params[i]. New converter wrappers are built
     * on each call.
     */
    @Override
	public final Property<Float>[] getParameters() {
        return new Property[] { loBand1, hiBand1, loBand2, hiBand2,
            new IntFloatConverter(gender1), new IntFloatConverter(gender2),};}

    @Override
	public final String getName() {return "Dual DeEsser";}

    @Override
	public final String getCategory() {return "Dynamics";}

    @Override
	public final String getIconName() {return "wing_fx_de-s2_sm";}
}
