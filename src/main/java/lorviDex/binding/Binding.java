package lorviDex.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field (or getter) that holds a property, an array of them or a nested model, so reflection
 * can walk the model. key names the field in keyed paths, flags groups fields, and count gives
 * the length of an array field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Binding {
	String key() default "";

	int flags() default 0;

	int count() default 0;
}
