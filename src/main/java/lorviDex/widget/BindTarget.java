package lorviDex.widget;

import lorviDex.property.Property;

/**
 * What a lamp of a custom layout is bound to: a parameter, and the switch that lights the lamp.
 */
public interface BindTarget {
	/**
	 * The parameter the lamp belongs to; may be null.
	 */
	Property<Float> getParam();

	/**
	 * The switch the lamp shows; may be null, and the lamp stays dark.
	 */
	Property<Boolean> getState();
}
