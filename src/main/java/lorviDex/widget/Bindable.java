package lorviDex.widget;

/**
 * Marks a control that can be bound to a property.
 */
public interface Bindable {
}
