/*
 * Lets a field carry a label and required and hidden flags, all kept at runtime so reflection can
 * read them.
 */
package lorviDex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldOptions {
    String label() default "";
    boolean required() default false;
    boolean hidden() default false;
}
