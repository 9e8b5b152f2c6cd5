package unnamed;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An observer of a LifecycleRegistry with the state it has been moved to. Events reach a
 * GenericLifecycleObserver directly, any other observer through its methods marked with
 * TransitionTarget for that event.
 */
final class ObserverWithState {
    Lifecycle.State state;
    final LifecycleObserver observer;

    ObserverWithState(LifecycleObserver observer, Lifecycle.State initialState) {
        this.observer = observer;
        this.state = initialState;
    }

    void dispatchEvent(LifecycleOwner2 owner, Lifecycle.Event event) {
        Lifecycle.State newState = LifecycleRegistry.eventToState(event);
        // While the observer runs, its state is the lower of old and new, so code that reads it
        // mid-dispatch never sees a state the observer has not reached yet.
        state = LifecycleRegistry.minState(state, newState);
        if (observer instanceof GenericLifecycleObserver) {
            ((GenericLifecycleObserver) observer).onStateChanged(owner, event);
        } else {
            // getMethods lists only public methods, inherited ones included, so a non-public
            // annotated method is never called.
            for (Method method : observer.getClass().getMethods()) {
                TransitionTarget target = method.getAnnotation(TransitionTarget.class);
                if (target != null && target.value() == event) {
                    try {
                        // Annotated methods are called with no arguments.
                        method.invoke(observer);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // A failure inside the observer method is rethrown unchecked, with its
                        // cause kept.
                        throw new RuntimeException("Failed to call observer method", e);
                    }
                }
            }
        }
        // Reached only when no observer call threw.
        state = newState;
    }
}
