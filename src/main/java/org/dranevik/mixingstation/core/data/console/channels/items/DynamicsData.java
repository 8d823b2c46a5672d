/*
 * Binds dynamics parameters to keys under dyn. and exposes them through the DynamicsSettings
 * getters. Most getters return the matching field, but getMakeup returns hold and getLookahead
 * returns the integer mode property. Range and knee have no field here and return null.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.settings.DynamicsSettings;
import lorviDex.binding.Binding;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

public abstract class DynamicsData extends DynamicsSettings {
    @Binding(key = "dyn.on")
    public Property<Boolean> enabledFlag;
    /**
     * attackTime is bindable, but no getter in this class returns it, so readers use the field
     * directly.
     */
    @Bindable
    @Binding(key = "dyn.aTime")
    public Property<Boolean> attackTime;
    @Binding(key = "dyn.mix")
    public Property<Float> mix;
    @Binding(key = "dyn.thr")
    public Property<Float> threshold;
    @Binding(key = "dyn.ratio")
    public Property<Float> ratio;
    @Binding(key = "dyn.att")
    public Property<Float> attack;
    @Binding(key = "dyn.hld")
    public Property<Float> hold;
    @Binding(key = "dyn.rel")
    public Property<Float> release;
    @Binding(key = "dyn.gain")
    public Property<Float> gain;

    @Binding(key = "dyn.mode")
    public Property<Integer> mode;
    /**
     * filter binds its own properties through the src and tap keys declared on KeySignalData.
     */
    @Binding(key = "dyn.filter")
    public KeySignalData filter;

    public DynamicsData() {
    }

    public DynamicsData(final FloatValue floatValue) {
        super(floatValue);
    }

    @Override
    public Property<Float> getGain() {
        return gain;
    }

    @Override
    public Property<Float> getMix() {
        return mix;
    }

    @Override
    public Property<Float> getThreshold() {
        return threshold;
    }

    @Override
    public Property<Float> getRatio() {
        return ratio;
    }

    @Override
    public Property<Float> getAttack() {
        return attack;
    }

    @Override
    public Property<Float> getMakeup() {
        return hold;
    }

    @Override
    public Property<Float> getRelease() {
        return release;
    }

    @Override
    public Property<Integer> getLookahead() {
        return mode;
    }

    @Override
    public Property<Boolean> getEnabled() {
        return enabledFlag;
    }

    @Override
    public Property<Float>[] getGains() {
        // Builds a fresh array on each call with six entries in the order threshold, ratio,
        // attack, hold, release, mode. mode is wrapped in IntFloatConverter so the integer
        // property fits the Float array.
        return new Property[] { threshold, ratio, attack, hold, release, new IntFloatConverter(mode) };
    }

    /**
     * Range and knee have no binding in this class, so callers must handle null.
     */
    @Override
    public Property<Float> getRange() {
        return null;
    }

    @Override
    public Property<Float> getKnee() {
        return null;
    }
}
