package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Interface for components with lifecycle.
 */
public interface LifecycleOwner2 extends LifecycleOwner {

  /**
   * Returns the Lifecycle of the provider.
   *
   * @return The lifecycle of the provider.
   */
  @Override
  Lifecycle getLifecycle();
}
