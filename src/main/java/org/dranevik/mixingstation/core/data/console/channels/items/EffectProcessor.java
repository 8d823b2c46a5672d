/*
 * Contract for reading a level and a pan per speaker index from a ParameterSet, and for applying a
 * FilterResponse to a float buffer, with a boolean result.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.range.ParameterSet;
import lorviDex.filters.FilterResponse;

public interface EffectProcessor {
    float readLevel(final ParameterSet parameterSet, int speakerIdx);
    boolean applyProcessing(final FilterResponse filterResponse, float[] buffer, int i, boolean b);
    float readPan(final ParameterSet parameterSet, int speakerIdx);
}
