/*
 * Base for delay modules: subclasses fill the ten property fields in initParams from their bank,
 * and this class fixes the reported order, name and category. It extends ChannelSource directly,
 * so it keeps its own bank reference rather than inheriting one.
 */
package lorviDex.fxmodule2;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.channel.ChannelSource;
import lorviDex.fx.EffectBank;
import lorviDex.property.Property;

public abstract class DelayModuleBase extends ChannelSource {
    public Property<Float> feedback;
    public Property<Float> feedbackFreq;
    public Property<Float> feedbackSlope;
    public Property<Float> highCut;
    public Property<Float> leftTime;
    public Property<Boolean> linkTap;
    public Property<Float> lowCut;
    public Property<Float> rightTime;
    public Property<Boolean> scatter;
    public Property<Float> width;
    protected final EffectBank bank;

    public DelayModuleBase(EffectBank effectBank) {
        this.bank = effectBank;
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Switches are wrapped in FloatChoiceProperty, and any field not yet set appears as null.
        return new Property[]{this.lowCut, this.highCut, this.feedbackFreq, this.feedbackSlope, new FloatChoiceProperty(this.scatter), new FloatChoiceProperty(this.linkTap), this.leftTime, this.rightTime, this.feedback, this.width};
    }

    @Override
    public final String getName() {
        return "St Tap Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }
}
