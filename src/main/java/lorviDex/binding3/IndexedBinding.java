package lorviDex.binding3;

import lorviDex.binding.Binding;
import lorviDex.process.ChangeEvent;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Binds to a set of bindings and switches its property bindings
 * dynamically such that they point at the property tuple indexed by
 * a given property. 
 */
public final class IndexedBinding extends ChangeEvent implements ChangeListener { 
	
	private final ChangeEvent[] items;
	
	@Binding 
	public final ObservableCell<Boolean> ready;
	
	@Override
	public final void dataChanged(Object value, Object origin) {
		// The listener is registered on an Integer property, so the value is cast to Integer.
		applyIndex((Integer) value);
	}
	
	public IndexedBinding(lorviDex.node.NodeContext context, Property<Integer> index, ChangeEvent[] items) {    		    		
		this.items = items;
		
		// Each cell's key is a fixed prefix plus the node address; rebinding then appends "/" and
		// the index.
		ObservableCell<Float> oc0 = new ObservableCell<Float>("6/9/" + context.address, context.registry);
		context.registry.register(oc0);
		valueProperty = oc0;

		ObservableCell<Boolean> oc1 = new ObservableCell<Boolean>("6/15/" + context.address, context.registry);
		context.registry.register(oc1);
		switchProperty = oc1;		
				
		final ObservableCell<Boolean> oc2 = new ObservableCell<Boolean>("6/16/" + context.address, context.registry);
		context.registry.register(oc2);
		ready = oc2;
												
		// The listener is added before the initial apply, so later index changes are also
		// followed.
		index.addListener(this);
		// This binds the cells at once, because they forward nothing until they have a delegate.
		applyIndex(index.getValue());
	}
	
	/**
	 * Redirect the property bindings to the tuple indexed by 'index'.
	 */
	@SuppressWarnings("rawtypes")
    private void applyIndex(Integer index) {
		// An out-of-range index keeps the previous binding; if the first index is out of range,
		// the cells stay unbound.
		if (index >= 0 && index < items.length) {
			ChangeEvent binding = items[index];    			
			ObservableCell oc;
			
			oc = (ObservableCell) valueProperty;
			oc.rebind(binding.getValueProperty(), index);
			
			oc = (ObservableCell) switchProperty;
			oc.rebind(binding.getSwitchProperty(), index);
			
			ready.rebind(binding.getFlagProperty(), index);    			
		}
	}
	
	@Override
	public final Property getFlagProperty() {
		return ready;
	}
}
