package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.range.ParameterRange;

/**
 * How a channel's fader travels: the range its positions follow.
 */
public final class FaderType {
    /**
     * The fader follows the range of the value it moves.
     */
    public static final FaderType VALUE = new FaderType(null);

    private final ParameterRange curve;

    public FaderType(ParameterRange curve) {
        this.curve = curve;
    }

    /**
     * The range the positions follow; null where the fader follows its value's own range.
     */
    public ParameterRange getCurve() {
        return curve;
    }
}
