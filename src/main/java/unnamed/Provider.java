package unnamed;

/**
 * Source of Resettable instances; the type is chosen by the caller.
 */
public interface Provider
{
	/**
	 * Get an instance of the provisioned type
	 * @param <T>		Type to retrieve
	 * @return	Instance of the class
	 */
	<T extends Resettable> T get();
}
