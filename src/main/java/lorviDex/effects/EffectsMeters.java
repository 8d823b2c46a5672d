package lorviDex.effects;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * An effect rack whose console also meters a ten-band spectrum per unit: four units, so 40 values.
 */
public abstract class EffectsMeters<M> extends EffectRack<M> {
    public final Property<float[]> spectrum = BaseProperty.of(new float[40]);
}
