/*
 * One send of a combined strip: its level maps many observed send levels over the parameter set's
 * color range, and its enabled flag is a majority over observed enable properties.
 */
package lorviDex.channel3;

import lorviDex.binding.BooleanMajority;
import lorviDex.binding.BoundValue;
import lorviDex.binding.MappedFloat;
import lorviDex.channel4.Send;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;

public final class SendProcessor extends Send {
    public SendProcessor(int index, ParameterSet param) {
        super(index);
        this.level = new MappedFloat(param.colorRange);
    }

    public final void applyLevel(Property<Float> level, Property<Boolean> enabled) {
        ((MappedFloat) this.level).addObserver(level);
        if (enabled != null) {
            // The enabled majority is made only when an enable property arrives and is dropped
            // again on release.
            if (this.enabled == null) {
                this.enabled = new BooleanMajority();
            }
            ((BooleanMajority) this.enabled).addObserver(enabled);
        }
    }

    public final void release() {
        ((BoundValue) this.level).clearObservers();
        if (this.enabled != null) {
            ((BoundValue) this.enabled).clearObservers();
            this.enabled = null;
        }
    }
}
