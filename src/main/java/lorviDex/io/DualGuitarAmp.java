/*
 * Maps a two-channel guitar amp onto eighteen factory parameters, nine per channel in the same
 * order: eight knobs and then a cabinet switch. initParams binds each field to its index.
 * getParameters returns the fields in that index order with the boolean switches adapted to Float,
 * and getSlots marks where channel B starts.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualGuitarAmp extends FxParamFactoryBase {

    public Property<Float> preampA;

    public Property<Float> buzzA;

    public Property<Float> punchA;

    public Property<Float> crunchA;

    public Property<Float> driveA;

    public Property<Float> levelA;

    public Property<Float> lowA;

    public Property<Float> highA;

    public Property<Boolean> cabinetA;

    public Property<Float> preampB;

    public Property<Float> buzzB;

    public Property<Float> punchB;

    public Property<Float> crunchB;

    public Property<Float> driveB;

    public Property<Float> levelB;

    public Property<Float> lowB;

    public Property<Float> highB;

    public Property<Boolean> cabinetB;

    public DualGuitarAmp(final X32_FxProcessingFactoryBase x32_DualGuitarAmp) { super(x32_DualGuitarAmp); }

    @Override
	public final void initParams() {
        // Channel A occupies indices 0-8, and each B control sits exactly nine higher; for
        // example, driveA is at 4 and driveB at 13.
        preampA = factory.params[0].knobParam("Preamp");
        buzzA = factory.params[1].knobParam("Buzz");
        punchA = factory.params[2].knobParam("Punch");
        crunchA = factory.params[3].knobParam("Crunch");
        driveA = factory.params[4].knobParam("Drive");
        levelA = factory.params[5].knobParam("Level");
        lowA = factory.params[6].knobParam("Low");
        highA = factory.params[7].knobParam("High");
        // The cabinet is the only non-Float control per channel, which is why getParameters wraps
        // it.
        cabinetA = factory.params[8].boolParam("Cabinet");
        preampB = factory.params[9].knobParam("Preamp");
        buzzB = factory.params[10].knobParam("Buzz");
        punchB = factory.params[11].knobParam("Punch");
        crunchB = factory.params[12].knobParam("Crunch");
        driveB = factory.params[13].knobParam("Drive");
        levelB = factory.params[14].knobParam("Level");
        lowB = factory.params[15].knobParam("Low");
        highB = factory.params[16].knobParam("High");
        cabinetB = factory.params[17].boolParam("Cabinet");
    }

    /**
     * The array order must stay identical to the factory indices so that position 9 is preampB,
     * where slot B begins.
     */
    @Override
	public final Property<Float>[] getParameters() {
        return new Property[] { preampA, buzzA, punchA, crunchA, driveA,
            levelA, lowA, highA, new FloatChoiceProperty(cabinetA), preampB, buzzB, punchB, crunchB,
            driveB, levelB, lowB, highB, new FloatChoiceProperty(cabinetB), };}

    /**
     * Slot B at 9 equals the count of channel A's entries, so moving a control changes it.
     */
    @Override
    public final Option<String>[] getSlots() {
        return new Option[] {
            Option.of("A", 0),
            Option.of("B",  9)};}

    @Override
	public final String getName() {return "Dual Guitar Amp";}

    @Override
	public final String getCategory() {return "Guitar";}

    @Override
	public final String getIconName() {return "xm32_fx_55";}
}
