/*
 * Property that substitutes a fallback for missing values and creates linked views.
 */
package lorviDex.property;

public interface FallbackAware<T> extends Property<T> {

	T getWithFallback();

	Property<T> createLink();
}
