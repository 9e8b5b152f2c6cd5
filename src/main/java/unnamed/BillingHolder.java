package unnamed;

/**
 * Narrows the inherited lifecycle getter so it returns a LifecycleRegistry.
 */
@Deprecated
public interface BillingHolder extends LifecycleOwner2 {
	@Override
	LifecycleRegistry getLifecycle();
}
