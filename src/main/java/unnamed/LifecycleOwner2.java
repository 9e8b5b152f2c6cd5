package unnamed;

/**
 * Interface for components with lifecycle.
 */
public interface LifecycleOwner2 {

  /**
   * Returns the Lifecycle of the provider.
   *
   * @return The lifecycle of the provider.
   */
  Lifecycle getLifecycle();
}
