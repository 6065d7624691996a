/*
 * Declares a runtime-visible annotation for types and fields that carries a class value and a
 * nullSafe flag, which defaults to true.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface FieldBinding {
    Class<?> value();

    boolean nullSafe() default true;

}
