package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with a {@link LifecycleEvent}.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TransitionTarget
{
	/**
	 * The lifecycle event the marked method is linked to, readable at runtime.
	 */
	LifecycleEvent value();
}
