/*
 * Binds a limiter model to five slots: input and output levels, attack and release times, and a
 * ratio choice among five labels. Input doubles as the threshold. The gain list reorders the slots
 * to input, ratio, output, attack and release, with the ratio index converted to a float. Meter
 * positions map to decibels by multiplying by 20, so 0.5 reads as 10.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.scales.LevelScale;
import lorviDex.scales.TimeScale;

public class Limiter extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> input;
    public final lorviDex.property.Property<Float> output;
    public final lorviDex.property.Property<Float> attack;
    public final lorviDex.property.Property<Float> release;
    public final lorviDex.property.Property<Integer> ratio;

    public Limiter(ChannelBase channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        input = sources[0].floatParam(new LevelScale("Input"));
        output = sources[1].floatParam(new LevelScale("Output"));
        attack = sources[2].floatParam(new TimeScale("Attack"));
        release = sources[3].floatParam(new TimeScale("Release"));
        // The choice labels and the lazily built choice set both come from RATIO_LABELS.
        ratio = sources[4].choiceParam(RATIO_LABELS, Limiter::createRatioScale);
    }

    @Override
    public lorviDex.range.Context2 createModel() {
        return value -> scale(value);
    }

    /**
     * Being static, this is set at class initialization, before any constructor reads it, even
     * though it is declared below the constructor.
     */
    private static final String[] RATIO_LABELS = {"4", "8", "12", "20", "ALL"};

    private static lorviDex.range.ParameterRange createRatioScale() {
        return new lorviDex.choice.ChoiceSet("Ratio", lorviDex.choice.Choice.fromLabels(RATIO_LABELS));
    }

    @Override
    public final lorviDex.property.Property<Float> getThreshold() {
        return input;
    }

    @Override
    public final lorviDex.property.Property<Float> getRatio() {
        return new lorviDex.binding2.IntFloatConverter(ratio);
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{input, new lorviDex.binding2.IntFloatConverter(ratio), output, attack, release};
    }

    private static float scale(float value) {
        return value * 20.0F;
    }
}
