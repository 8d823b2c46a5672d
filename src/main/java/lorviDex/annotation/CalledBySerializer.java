package lorviDex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a member that is only called when stored state is read back.
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CalledBySerializer {
}
