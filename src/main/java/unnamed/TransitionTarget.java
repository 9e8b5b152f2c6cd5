/*
 * Runtime-retained method annotation that carries one lifecycle event, so reflection can read
 * which Lifecycle.Event a method is tied to.
 */
package unnamed;

import android.arch.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with a {@link Lifecycle.Event}.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TransitionTarget
{
	Lifecycle.Event value();
}
