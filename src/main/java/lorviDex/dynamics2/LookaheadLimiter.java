/*
 * Binds a lookahead limiter model to six slots. Threshold, knee, ratio, attack and release are
 * floats with their own scales, and the fourth slot is a five-way lookahead choice. The lookahead
 * index is reported as the range property, converted to a float, and is left out of the gain list,
 * which keeps the other floats in slot order. Meter positions convert to decibels by a factor of
 * 20.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.scales.LookaheadAttackScale;
import lorviDex.scales.LookaheadChoiceScale;
import lorviDex.scales.LookaheadKneeScale;
import lorviDex.scales.LookaheadRatioScale;
import lorviDex.scales.LookaheadReleaseScale;
import lorviDex.scales.LookaheadThresholdScale;

public final class LookaheadLimiter extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> threshold;
    public final lorviDex.property.Property<Float> knee;
    public final lorviDex.property.Property<Float> ratio;
    public final lorviDex.property.Property<Integer> lookahead;
    public final lorviDex.property.Property<Float> attack;
    public final lorviDex.property.Property<Float> release;

    public LookaheadLimiter(ChannelBase channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        threshold = sources[0].floatParam(new LookaheadThresholdScale());
        knee = sources[1].floatParam(new LookaheadKneeScale());
        ratio = sources[2].floatParam(new LookaheadRatioScale());
        // getRange exposes the selected index among these five labels as a float.
        lookahead = sources[3].choiceParam(new String[]{"2.0", "4.0", "8.0", "20.0", "100.0"}, LookaheadLimiter::createLookaheadScale);
        attack = sources[4].floatParam(new LookaheadAttackScale());
        release = sources[5].floatParam(new LookaheadReleaseScale());
    }

    @Override
    public final lorviDex.range.Context2 createModel() {
        return value -> scale(value);
    }

    @Override
    public final lorviDex.property.Property<Float> getThreshold() {
        return threshold;
    }

    @Override
    public final lorviDex.property.Property<Float> getRange() {
        // Builds a new wrapper on each call.
        return new lorviDex.binding2.IntFloatConverter(lookahead);
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{threshold, knee, ratio, attack, release};
    }

    @Override
    public final lorviDex.property.Property<Float> getRelease() {
        return release;
    }

    @Override
    public final lorviDex.property.Property<Float> getAttack() {
        return attack;
    }

    private static lorviDex.range.ParameterRange createLookaheadScale() {
        return new LookaheadChoiceScale();
    }

    private static float scale(float value) {
        // For example, 0.25 maps to 5 and -1 maps to -20.
        return value * 20.0F;
    }
}
