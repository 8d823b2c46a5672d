package lorviDex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the method that adds a child to a layout.
 */
@Target({ElementType.METHOD})
public @interface ChildAdder {
}
