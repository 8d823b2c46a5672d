package lorviDex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a parameter that is shown as label text.
 */
@Target({ElementType.PARAMETER})
public @interface LabelText {
}
