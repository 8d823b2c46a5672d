/*
 * Chorus module exposing two controls, freq and depth, bound to slots 2 and 3 of ef.params;
 * getParameters returns them in that order and relies on initParams having assigned both first.
 */
package lorviDex.effects3;

import lorviDex.property.Property;
import lorviDex.room.RoomModule;

public final class SymphonicChorus extends ModuleBase {
    private Property<Float> freq, depth;


    public SymphonicChorus(final RoomModule room) {
        super(room);
    }


    @Override
    public final void initParams() {
        freq = ef.params[2].floatParam("Freq");
        depth = ef.params[3].floatParam("Depth");
    }


    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getParameters() {
        return new Property[] { freq, depth };
    }


    @Override
    public final String getName() {
        return "Symphonic chorus";
    }


    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
