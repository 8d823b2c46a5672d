/*
 * Forwards every read, write and listener call to whichever property was last passed to rebind.
 * Rebinding also rekeys the cell as its construction key plus a slash and the scope. A write with
 * a non-null origin also reports the source property to the registry's onRemove. The delegate
 * starts null, so rebind must run before any forwarding call.
 */
package lorviDex.binding3;

import lorviDex.table.Bindable;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.options.Option;

/**
 * Can dynamically be associated (rebound) to any property and forwards
 * to it; changes made with an origin are reported to the registry.
 */
public final class ObservableCell<T> implements Property<T> {
    
    private Property<T> delegate;

    /**
     * Starts as the construction key; after rebind it is the prefix plus the scope, so key "k"
     * rebound with scope 2 gives "k/2".
     */
    private String key;
    
    private final String prefix;
    
    private final ItemRegistry notifier;
    
    ObservableCell(String key, ItemRegistry notifier) {
        this.key = key;
        this.prefix = key + "/";
        this.notifier = notifier;
    }
    
    public final void rebind(Property<T> property, int scope) {
        this.delegate = property;
        this.key = this.prefix + scope;        
    }
    
    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final void setValue(T value, Object origin) {
        // Passes itself as the source, so the registry is told about this cell rather than the
        // delegate.
        this.setValueFrom(value, origin, this); 
    }

    @Override
    public final void setValueNoEcho(T value, Object origin) {
        // Unlike setValue, this never reports to the registry.
        this.delegate.setValueNoEcho(value, origin);
    }

    @Override
    public final void setValueFrom(T value, Object origin, Property<T> from) {
        this.delegate.setValue(value, origin);
        if (null != origin) {
            this.notifier.onRemove(from);  
        }
    }

    @Override
    public final T getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final ParameterRange getConverter() {              
        return this.delegate.getConverter();
    }

    @Override
    public final Option[] getValidators() {
        return null;
    }

    @Override
    public final void addListener(ChangeListener<T> listener) {        
        // Listeners are registered on the current delegate, so a later rebind leaves them on the
        // old property.
        this.delegate.addListener(listener);
    }

    @Override
    public final void removeListener(ChangeListener<T> listener) {        
        this.delegate.removeListener(listener);
    }
    
    @Override
    public final void clearListeners() {        
        this.delegate.clearListeners();
    }
        
    @Override
    public final void notifyListeners(Object origin) {
        this.delegate.notifyListeners(origin);
    }

    @Override
    public final void bindTo(Bindable bindable) {
        this.delegate.bindTo(bindable);
    }

    @Override
    public final byte[] toBytes() {
        return null;
    }
}
