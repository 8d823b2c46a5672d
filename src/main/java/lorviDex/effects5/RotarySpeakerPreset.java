/*
 * Defines an eight-control rotary speaker module whose properties map one-to-one onto raw output
 * slots 0 to 7 of the owning processor. getParameters returns them in that slot order, so
 * initParams must run first.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LogParam;

public final class RotarySpeakerPreset extends EffectModuleBase {

    private Property<Float> speed, loSpeed, hiSpeed, balance, mix, distance;
    private Property<Float> drumAccel, hornAccel;

    public RotarySpeakerPreset(EffectProcessor proc) { super(proc); }

    @Override public void initParams() {
        // Speed is a three-way choice built from labels. The order of the labels sets which
        // position each one occupies.
        speed = this.processor.rawOutputs[0].floatParam(
                new String[]{"STOP", "SLOW", "FAST"}, "Speed", 0);
        loSpeed = this.processor.rawOutputs[1].floatParam(new LogParam("LO SPEED", 0.1f, 4f, 50f, " Hz", 2));
        hiSpeed = this.processor.rawOutputs[2].floatParam(new LogParam("HI SPEED", 4f, 10f, 50f, " Hz", 1));
        // Balance borrows the room reverb's feed range, -100 to 100 with a percent unit, instead
        // of a level range.
        balance = this.processor.rawOutputs[3].floatParam(new RoomReverbPreset.FeedParam("BALANCE"));
        // The last four controls share the level range from BasicParams and differ only in label.
        mix = this.processor.rawOutputs[4].floatParam(new BasicParams.LevelParam("MIX"));
        distance = this.processor.rawOutputs[5].floatParam(new BasicParams.LevelParam("DISTANCE"));
        drumAccel = this.processor.rawOutputs[6].floatParam(new BasicParams.LevelParam("DRUM ACCEL"));
        hornAccel = this.processor.rawOutputs[7].floatParam(new BasicParams.LevelParam("HORN ACCEL"));
    }
    @Override public Property<Float>[] getParameters() {
        return new Property[]{speed, loSpeed, hiSpeed, balance,
                mix, distance, drumAccel, hornAccel};
    }
    @Override public String getName() { return "Rotary Speaker"; }
    @Override public String getCategory() { return "Modulation"; }
    @Override public String getIconName() { return "wing_fx_rotary_sm"; }
}
