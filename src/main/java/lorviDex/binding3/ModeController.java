/*
 * Picks which ChangeEvent a channel's controls follow by recomputing from the assign-mode
 * property, and caches the last mode so an unchanged mode returns the cached value. In mode 1 it
 * listens to the indexed binding's ready flag and copies that flag into the value property's
 * ToggleRange. A selection change reloads the indexed binding while mode 1 is current.
 * startListening and stopListening attach and detach these listeners as pairs, and detachListener
 * runs before the cached value is replaced so the old ready flag loses its listener.
 */
package lorviDex.binding3;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channelconfig.QuChannelConfig;
import lorviDex.process.ChangeEvent;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scale.ToggleRange;

/**
 * Resolves the property set of a channel from its mode property: mode 0
 * uses the channel's direct set, or the primary routing for channels past
 * the input block; mode 1 the indexed set, which is reloaded when the
 * selection changes; mode 2 the secondary routing; other modes an empty set.
 */
public final class ModeController extends ComputedProperty { 
	
    /**
     * Listens to the selection property and reloads only when the last computed mode is 1, because
     * no other mode depends on the selection.
     */
    final class ModeListener implements ChangeListener {
        @Override
        public final void dataChanged(Object value, Object origin) {                
            if (lastMode == 1) {
                detachListener();
                loadBinding();
            }
        }
    }
    
	/**
	 * -2 differs from modes 0 to 2, so the first compute for any of those modes runs the switch.
	 */
	private int lastMode = -2;
	
    private final ValueListener modeListener = new ValueListener();
    
    private final ModeListener valueListener = new ModeListener();
	
	private final lorviDex.process.ProcessContext<?> sourceNode;

	private final lorviDex.channel2.Channel context;
	
	private final Property<Integer> valueSource;
	
	public ModeController(lorviDex.process.ProcessContext<?> sourceNode, lorviDex.channel2.Channel context) {
        this.sourceNode = sourceNode;
	    this.context = context;
		this.valueSource = context.config.getSelection();
	}
	
	/**
	 * Copies a Boolean flag into the ToggleRange of the resolved value property, then notifies
	 * that property's listeners.
	 */
	final class ValueListener implements ChangeListener {
	    	        
        @Override
        public final void dataChanged(Object value, Object origin) { 
            this.writeValue((Boolean) value);
        }
	    
        /** Copies the flag into the value property's converter and notifies its listeners. */
        public final void writeValue(Boolean value) { 	    
    		// The cast to ToggleRange throws ClassCastException if the resolved value property
    		// uses another converter.
    		Property variant = resolve().getValueProperty();			
            ((ToggleRange) variant.getConverter()).active = value; 
            variant.notifyListeners(null);
        }
	}
	
	private void detachListener() {		
		if (null != value) {
            Property<Boolean> flag = ((ChangeEvent) value).getFlagProperty();
            if (null != flag) {
                flag.removeListener(this.modeListener);
            }
		}
	}
	
	@Override
	public final ChangeEvent compute() {
	    if (null == this.context.config.assignMode) {
	        // no mode property yet
	        return new ChangeEvent();
	    }
	    
		int mode = context.config.assignMode.getValue().intValue();
		// Returning early keeps the ready listener attached and avoids building a new ChangeEvent
		// for the same mode.
		if (mode == lastMode) {
		    // no change; do not disconnect or reconnect
		    return (ChangeEvent) value;
		}
		
		detachListener();
		lastMode = mode;
        switch (mode) {
            case 0: 
                // For example, with 16 inputs, channel index 15 takes its direct binding and index
                // 16 falls through to a ChangeEvent on the routing trim.
                if (context.mode.index < sourceNode.layout.inputs.count) {
                    return ((QuChannelConfig) context.config).directBinding; 
                }
                return new ChangeEvent(context.routing.trim, null);
            case 1:    
                return loadBinding();
            case 2:                      
                return new ChangeEvent(context.routing.returnTrim, null);
            default:
                return new ChangeEvent();
		}
	}
	
	private IndexedBinding loadBinding() {
	    IndexedBinding binding = ((QuChannelConfig) context.config).indexedBinding;

	    // Setting value first lets a later detachListener find this binding's ready flag and
	    // remove the listener.
	    this.value = binding;	            
	    binding.ready.addListener(this.modeListener);
	    
	    // Pushes the current ready state at once, so the converter matches before any change event
	    // arrives.
	    this.modeListener.writeValue(binding.ready.getValue());
        return binding;
	}

	@Override
	public final void startListening() {
	    if (null != valueSource) {
	        valueSource.addListener(this.valueListener);
	    }
	    if (null != context.config.assignMode) {
	        context.config.assignMode.addListener(this);    	        
	    }
	}
	
	@Override
	public final void stopListening() {
	    detachListener();
	    if (null != context.config.assignMode) {
	        context.config.assignMode.removeListener(this);    	        
	    }
	    if (null != valueSource) {
	        valueSource.removeListener(this.valueListener);
	    }
	}
}
