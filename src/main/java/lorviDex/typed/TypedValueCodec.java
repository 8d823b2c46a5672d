/*
 * Wraps a property and attaches a coder to it; setValue forwards to the wrapped property's
 * setValueFrom and passes this wrapper as the source.
 */
package lorviDex.typed;

import lorviDex.binding2.DelegatingProperty;
import lorviDex.codec2.Coder;
import lorviDex.property.Property;

public final class TypedValueCodec<T> extends DelegatingProperty<T> implements TypedCodec<T> {
    /**
     * Stored as given and returned unchanged by getCoder.
     */
    private final Coder<?> coder;

    public TypedValueCodec(Property<T> owner, Coder<?> coder) {
        super(owner);
        this.coder = coder;
    }

    @Override
    public final void setValue(T owner, Object value) {
        inner.setValueFrom(owner, value, this);
    }

    @Override
    public final Coder<?> getCoder() {
        return coder;
    }
}
