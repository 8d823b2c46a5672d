/*
 * Binds gate parameters to keys under gate. and exposes them through the DynamicsSettings getters.
 * getMakeup returns the hold time, and getGains lists threshold then range.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.settings.DynamicsSettings;
import lorviDex.binding.Binding;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

/**
 * Gate variant of DynamicsSettings. Mix, ratio, lookahead, gain and knee return
 * null, so callers must handle null.
 */
public class GateData extends DynamicsSettings {
    @Binding(key = "gate.on")
    public Property<Boolean> enabled;
    @Binding(key = "gate.att")
    public Property<Float> attack;
    @Binding(key = "gate.hld")
    public Property<Float> hold;
    @Binding(key = "gate.rel")
    public Property<Float> release;
    @Binding(key = "gate.thr")
    public Property<Float> threshold;
    /**
     * Apart from threshold, range is the only field getGains returns; getRange also returns it.
     */
    @Binding(key = "gate.rng")
    public Property<Float> range;
    /**
     * Unlike the other gate fields, keySignal is marked bindable; it binds its own src and tap
     * through KeySignalData.
     */
    @Bindable
    @Binding(key = "gate.flt")
    public KeySignalData keySignal;

    public GateData() {
    }

    public GateData(final FloatValue value) {
        super(value);
    }

    @Override
    public final Property<Float> getThreshold() {
        return threshold;
    }

    @Override
    public final Property<Float> getRange() {
        return range;
    }

    @Override
    public final Property<Float> getAttack() {
        return attack;
    }

    /**
     * Unlike most getters here, getMakeup, getRatio and getLookahead are not final, so subclasses can
     * supply them.
     */
    @Override
    public Property<Float> getMakeup() {
        // Makeup is backed by the hold property, so writes through getMakeup change the value
        // bound to gate.hld.
        return hold;
    }

    @Override
    public final Property<Float> getRelease() {
        return release;
    }

    @Override
    public final Property<Boolean> getEnabled() {
        return enabled;
    }

    @Override
    public final Property<Float>[] getGains() {
        // Builds a new two-entry array on every call, with threshold at index 0 and range at index
        // 1; a null field gives a null entry.
        return new Property[]{ threshold, range };
    }

    @Override
    public final Property<Float> getMix() {
        return null;
    }

    @Override
    public Property<Float> getRatio() {
        return null;
    }

    @Override
    public Property<Integer> getLookahead() {
        return null;
    }

    @Override
    public final Property<Float> getGain() {
        return null;
    }

    @Override
    public final Property<Float> getKnee() {
        return null;
    }
}
