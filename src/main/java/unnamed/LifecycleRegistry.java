/*
 * Holds the owner's current lifecycle state and moves each registered observer toward it, one step
 * and one event at a time. setCurrentState stores the new state and runs sync, which repeats a
 * backward pass (lowering observers from newest to eldest) and a forward pass (raising them from
 * eldest to newest) until all of them match. The owner is held weakly, and once it is collected no
 * events are dispatched. handlingEvent, dispatchDepth and newEventPending let a state change made
 * inside an observer callback interrupt the running pass instead of starting a nested sync.
 */
package unnamed;

import android.arch.core.internal.FastSafeIterableMap;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks the lifecycle state of an owner and moves its observers to that state in order.
 */
public final class LifecycleRegistry extends Lifecycle {
  /**
   * Kept in insertion order; passes raise eldest first and lower newest first, so states never
   * increase from eldest to newest, which lets isSyncNeeded check only the two ends.
   */
  private FastSafeIterableMap<LifecycleObserver, ObserverWithState>
      observers = new FastSafeIterableMap<>();
  private State state;
  /**
   * Number of addObserver calls in progress; while it is nonzero, a state change is deferred to
   * the loop that is already running.
   */
  private int dispatchDepth = 0;
  private boolean handlingEvent = false;
  /**
   * Set when the state changes during dispatch; the passes stop early and sync starts another
   * round.
   */
  private boolean newEventPending = false;
  /**
   * Stack of the states being dispatched from, so an observer added inside a callback is not
   * raised past the observer that is mid-transition.
   */
  private ArrayList<State> pendingStates = new ArrayList<>();
  private final WeakReference<LifecycleOwner2> owner;

  public LifecycleRegistry(LifecycleOwner2 provider) {
    owner = new WeakReference<>(provider);
    state = State.INITIALIZED;
  }

  /**
   * Converts the event to the state it leads to, e.g. ON_PAUSE to STARTED, and applies that state.
   */
  public final void handleLifecycleEvent(Event event) {
    setCurrentState(eventToState(event));
  }

  public final void setCurrentState(State currentState) {
    if (state == currentState) {
      return;
    }

    state = currentState;
    // Inside a callback or addObserver, only the flag is set; the sync already running picks up
    // the new state.
    if (handlingEvent || dispatchDepth != 0) {
      newEventPending = true;
      return;
    }
    handlingEvent = true;
    sync();
    handlingEvent = false;
  }

  /**
   * Returns true when no work remains: there are no observers, or the eldest and newest both equal
   * the current state.
   */
  private boolean isSyncNeeded() {
    if (observers.size() == 0) {
      return true;
    }

    State eldestState = observers.eldest()
      .getValue().state;
    State newestState = observers.newest()
      .getValue().state;

    return eldestState == newestState && state == newestState;
  }

  /**
   * Lowest of three states: the current state, the state of the sibling entry that ceil returns,
   * and the top of the pending stack. For example, RESUMED, a STARTED sibling and an empty stack
   * give STARTED.
   */
  private State calculateTargetState(LifecycleObserver observer) {
    Map.Entry<LifecycleObserver, ObserverWithState> previous = observers.ceil(observer);
    State siblingState = previous != null
            ? previous.getValue().state
            : null;
    State endState = !pendingStates.isEmpty()
            ? pendingStates.get(pendingStates.size() - 1)
            : null;
    return minState(minState(state, siblingState), endState);
  }

  @Override
  public final void addObserver(LifecycleObserver observer) {
    // A new observer starts at INITIALIZED, or at DESTROYED once the registry is destroyed, and is
    // then raised step by step.
    State initalState = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
    ObserverWithState statefull = new ObserverWithState(observer, initalState);
    // A duplicate registration keeps the existing entry and dispatches nothing.
    ObserverWithState previous = observers.putIfAbsent(observer, statefull);
    if (previous != null) {
      return;
    }

    final LifecycleOwner2 lifecycleOwner = owner.get();
    if (lifecycleOwner == null) {
      // it is null we should be destroyed. Fallback quickly
      return;
    }

    // Read before the depth is incremented, so only the outermost call runs sync.
    boolean isReentrance = dispatchDepth != 0 || handlingEvent;
    State targetState = calculateTargetState(observer);
    dispatchDepth++;
    while ((statefull.state.compareTo(targetState) < 0
      && observers.contains(observer))) {
      // Pushes the state being left, so observers added from this callback stay below it.
      pushState(statefull.state);
      statefull.dispatchEvent(lifecycleOwner, stateToEvent(statefull.state));
      popState();
      // state / sibling may have been changed, recalculate
      targetState = calculateTargetState(observer);
    }

    if (!isReentrance) {
      // we do sync only on the top level.
      sync();
    }
    dispatchDepth--;
  }

  private void popState() {
    pendingStates.remove(pendingStates.size() - 1);
  }

  private void pushState(State state) {
    pendingStates.add(state);
  }

  @Override
  public final void removeObserver(LifecycleObserver observer) {
    observers.remove(observer);
  }

  @Override
  public final State getCurrentState() {
    return state;
  }

  /**
   * ON_CREATE and ON_STOP both lead to CREATED, and ON_START and ON_PAUSE both lead to STARTED;
   * ON_ANY reaches the default and throws.
   */
  static State eventToState(Event event) {
    switch (event) {
      case ON_CREATE:
      case ON_STOP:
        return State.CREATED;
      case ON_START:
      case ON_PAUSE:
        return State.STARTED;
      case ON_RESUME:
        return State.RESUMED;
      case ON_DESTROY:
        return State.DESTROYED;
      default:
        throw new IllegalArgumentException("Unexpected event value "
          + event);
    }
  }

  /**
   * Gives the upward event out of a state; DESTROYED maps to ON_CREATE, and RESUMED has no upward
   * step, so it throws.
   */
  private static Event stateToEvent(State state) {
    switch (state) {
      case INITIALIZED: case DESTROYED:
        return Event.ON_CREATE;
      case CREATED:
        return Event.ON_START;
      case STARTED:
        return Event.ON_RESUME;
      case RESUMED:
        throw new IllegalArgumentException();
    }
    throw new IllegalArgumentException("Unexpected state value "
      + state);
  }

  /**
   * Raises each observer, eldest first, all the way to the current state before moving on; the
   * iterator also visits entries added during the pass.
   */
  private void forwardPass(LifecycleOwner2 lifecycleOwner) {
    Iterator<Map.Entry<LifecycleObserver, ObserverWithState>> ascendingIterator =
      observers.iteratorWithAdditions();
    while (ascendingIterator.hasNext() && !newEventPending) {
      Map.Entry<LifecycleObserver, ObserverWithState> entry = ascendingIterator.next();
      ObserverWithState observer = entry.getValue();
      while ((observer.state.compareTo(state) < 0 && !newEventPending
        && observers.contains(entry.getKey()))) {
        pushState(observer.state);
        observer.dispatchEvent(lifecycleOwner, stateToEvent(observer.state));
        popState();
      }
    }
  }

  /**
   * Lowers each observer from newest to eldest one event at a time; for example, RESUMED gets
   * ON_PAUSE and then ON_STOP to reach CREATED.
   */
  private void backwardPass(LifecycleOwner2 lifecycleOwner) {
    // The map's descending iterator keeps track of removals during the pass.
    Iterator<Map.Entry<LifecycleObserver, ObserverWithState>> descendingIterator =
      observers.descendingIterator();
    while (descendingIterator.hasNext() && !newEventPending) {
      Map.Entry<LifecycleObserver, ObserverWithState> entry = descendingIterator.next();
      ObserverWithState observer = entry.getValue();
      while ((observer.state.compareTo(state) > 0 && !newEventPending
        && observers.contains(entry.getKey()))) {
        State migration = observer.state;
        Event event;
        // The downward event is chosen from the state being left; INITIALIZED and DESTROYED have
        // no lower step and throw.
        switch (migration) {
          case INITIALIZED:
            throw new IllegalArgumentException();
          case CREATED:
            event = Event.ON_DESTROY;
            break;
          case STARTED:
            event = Event.ON_STOP;
            break;
          case RESUMED:
            event = Event.ON_PAUSE;
            break;
          case DESTROYED:
            throw new IllegalArgumentException();
          default:
            throw new IllegalArgumentException("Unexpected state value " + migration);
        }
        // Pushes the state the event leads to, so an observer added during ON_STOP targets CREATED
        // at most.
        pushState(eventToState(event));
        observer.dispatchEvent(lifecycleOwner, event);
        popState();
      }
    }
  }

  /**
   * Loops until isSyncNeeded holds, clearing newEventPending each round so a change made mid-pass
   * restarts the round with the new state.
   */
  private void sync() {
    LifecycleOwner2 lifecycleOwner = owner.get();
    if (lifecycleOwner == null) {
      return;
    }
    while (!isSyncNeeded()) {
      newEventPending = false;

      // The eldest holds the highest state, so a lower current state means some observers must be
      // lowered.
      if (state.compareTo(observers.eldest().getValue().state) < 0) {
        backwardPass(lifecycleOwner);
      }

      Map.Entry<LifecycleObserver, ObserverWithState> newest = observers.newest();
      // The newest holds the lowest state; it can be null if callbacks removed every observer.
      if (!newEventPending && newest != null
        && state.compareTo(newest.getValue().state) > 0) {
        forwardPass(lifecycleOwner);
      }
    }
    // Cleared on exit so a flag left from the last round cannot cut short the next sync.
    newEventPending = false;
  }

  /**
   * A null second argument means no limit; for example, minState(RESUMED, CREATED) is CREATED.
   */
  static State minState(State state1, State state2) {
    return state2 != null && state2.compareTo(state1) < 0 ? state2 : state1;
  }
}
