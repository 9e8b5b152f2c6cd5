package unnamed;

/**
 * Receives the values of a LiveData; an ObserverWrapper holds one as its owner.
 */
public interface LifecycleOwner<T> {
    /**
     * Receives each value that the LiveData delivers through its ObserverWrapper.
     */
    void onChanged(T value);
}
