package lorviDex.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marker annotation for methods and constructors.
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CodeTarget
{
}
