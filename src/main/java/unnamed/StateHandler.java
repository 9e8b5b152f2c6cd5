/*
 * Applies task state changes on one looper thread. requestState, callable from any thread, filters
 * a request through nextState against the last pending request, stores it and posts a single
 * COMMAND_ID message if none is queued. handleMessage takes and clears the pending state, checks
 * it against a stricter transition table, tells the StateListener, and picks one executor
 * callback. That callback is onRun on entering RUNNING, onCancel on leaving RUNNING or PAUSED for
 * FINISHED, FAILED or CANCELED, and otherwise onPause for each step spent in RUNNING. While
 * RUNNING, every message reposts a command, forming a loop; every other state drops queued
 * commands.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StateHandler extends Handler {

    private final static int COMMAND_ID = 1;

    private final ResultCallback callback;
    private final StateListener stateListener;
    private final TaskExecutor executor;

    /**
     * state is written by the constructor and then only on the looper thread, while pendingState
     * is written under lock. Both are volatile, so other threads read current values.
     */
    volatile private int state;
    volatile private int pendingState;
    /**
     * One token serves the handler's whole lifetime and is passed to every executor callback; once
     * cancelled it stays cancelled.
     */
    private final CancelToken cancelToken;
    /**
     * Guards pendingState, state transitions and message scheduling between requestState callers
     * and the looper thread.
     */
    private final Object lock;

    public StateHandler(Looper looper,
            StateListener listener,
            TaskExecutor executor,
            ResultCallback callback) {
        super(looper);

        this.stateListener = listener;
        this.executor = executor;
        this.callback = callback;
        this.cancelToken = new CancelToken();
        this.lock = new Object();

        // The listener hears CREATED before any request can arrive.
        this.setState(StateMachine.STATE_CREATED);

        // initial pending state
        this.takePendingState();
    }

    @Override
    public final void handleMessage(Message message) {
        if(message == null) {
            throw new RuntimeException("Command is null???");
        }
        if(COMMAND_ID != message.what) {
            throw new RuntimeException("Got alien command");
        }

        /* STATE MACHINE (BEGIN) */
        // while running, each command step calls onPause unless a transition chose another callback
        int callbackCmd = 1001;
        boolean doCallback = false;
        synchronized (this.lock) {
            final int state = this.state; // current state
            // Taking the pending state clears it, so each request is acted on by one message. A
            // message with nothing pending just repeats the current state's update step.
            final int pendingState = this.takePendingState();

            int newState = state;
            // This table is stricter than nextState. For example, PAUSED accepts only RUNNING or
            // CANCELED here, so a pending FINISHED while PAUSED is dropped with no change. CREATED
            // likewise ignores anything other than RUNNING or DISPOSED.
            switch (state) {
                case StateMachine.STATE_CREATED: {
                    if(StateMachine.STATE_RUNNING == pendingState
                            || StateMachine.STATE_DISPOSED == pendingState) {
                        newState = pendingState;
                    }
                } break;
                case StateMachine.STATE_RUNNING: {
                    if(StateMachine.STATE_PAUSED == pendingState
                            || StateMachine.STATE_CANCELED == pendingState
                            || StateMachine.STATE_FINISHED == pendingState
                            || StateMachine.STATE_FAILED == pendingState) {
                        newState = pendingState;
                    } else if(StateMachine.STATE_DISPOSED == pendingState) {
                        // DISPOSED straight from RUNNING or PAUSED throws on the looper thread;
                        // the task must reach a terminal state first.
                        throw new RuntimeException("Incorrect pending RUNNING -> DISPOSED");
                    }
                } break;
                case StateMachine.STATE_PAUSED: {
                    if(StateMachine.STATE_RUNNING == pendingState
                            || StateMachine.STATE_CANCELED == pendingState) {
                        newState = pendingState;
                    } else if(StateMachine.STATE_DISPOSED == pendingState) {
                        throw new RuntimeException("Incorrect pending PAUSED -> DISPOSED");
                    }
                } break;
                case StateMachine.STATE_FINISHED: {
                    if(StateMachine.STATE_DISPOSED == pendingState) {
                        newState = pendingState;
                    }
                } break;
                case StateMachine.STATE_FAILED: {
                    if(StateMachine.STATE_DISPOSED == pendingState) {
                        newState = pendingState;
                    }
                } break;
                case StateMachine.STATE_CANCELED: {
                    if(StateMachine.STATE_DISPOSED == pendingState) {
                        newState = pendingState;
                    }
                } break;
                case StateMachine.STATE_DISPOSED: {
                    // no way out of the disposed state
                    newState = state;
                } break;
                default:
                    throw new RuntimeException("Unknown state: " + state);
            }

            // The callback depends on the old state. CREATED to RUNNING picks onRun. RUNNING or
            // PAUSED to any terminal state, FINISHED and FAILED included, picks onCancel. PAUSED
            // to RUNNING keeps the default onPause.
            if(newState != state) {
                switch (state) {
                    case StateMachine.STATE_CREATED: {
                        if(StateMachine.STATE_RUNNING == newState) {
                            doCallback = true;
                            callbackCmd = 1000;
                        }
                    } break;
                    case StateMachine.STATE_RUNNING:
                    case StateMachine.STATE_PAUSED: {
                        switch (newState) {
                            case StateMachine.STATE_FINISHED:
                            case StateMachine.STATE_FAILED:
                            case StateMachine.STATE_CANCELED: {
                                doCallback = true;
                                callbackCmd = 1002;
                            } break;
                        }
                    } break;
                }

                // setState calls the listener while lock is held.
                this.setState(newState);

                // POSSIBLE STATE UPDATED
            }



            // UPDATE ---
            boolean dropPending = false;
            // The update step runs on the resulting state even when nothing changed.
            switch (this.state) {
                case StateMachine.STATE_CREATED: {
                    dropPending = true;
                } break;
                case StateMachine.STATE_RUNNING: {
                    // Reposting at once keeps the looper cycling one step per message, and each
                    // step triggers an executor callback. Leaving RUNNING ends the loop.
                    this.sendCommand();
                    doCallback = true;
                } break;
                case StateMachine.STATE_PAUSED: {
                    dropPending = true;
                } break;
                case StateMachine.STATE_FINISHED: {
                    dropPending = true;
                } break;
                case StateMachine.STATE_FAILED: {
                    dropPending = true;
                } break;
                case StateMachine.STATE_CANCELED: {
                    dropPending = true;
                } break;
                case StateMachine.STATE_DISPOSED: {
                    dropPending = true;
                } break;
                default: {
                    throw new RuntimeException("Unknown state: " + state);
                }
            }

            // drop pending messages
            if(dropPending) {
                // Removing queued commands stops any loop left over from RUNNING; a later
                // requestState starts a new one.
                this.removeMessages(COMMAND_ID);
            }
            /* --- UPDATE */
        }

        // Executor callbacks run after lock is released, so requestState calls from other threads
        // are not held up while a callback works.
        if(doCallback) {
            switch (callbackCmd) {
                case 1000: {
                    // call onRun
                    executor.onRun(this.cancelToken, callback);
                } break;
                case 1001: {
                    // call onPause
                    executor.onPause(this.cancelToken, callback);
                } break;
                case 1002: {
                    // call onCancel
                    executor.onCancel(this.cancelToken, callback);
                } break;
            }
        }

        /* STATE MACHINE (END) */
    }

    /**
     * Requests are checked against the previous pending state, not the current state. From
     * STATE_UNKNOWN, meaning nothing is pending, every request passes. An unchanged result means
     * the request is ignored.
     */
    private static int nextState(int state, int pendingState) {
        int newState;
        switch (state) {
            case StateMachine.STATE_UNKNOWN: {
                newState = pendingState;
            } break;
            case StateMachine.STATE_RUNNING: {
                if(StateMachine.STATE_PAUSED == pendingState
                        || StateMachine.STATE_CANCELED == pendingState
                        || StateMachine.STATE_FINISHED == pendingState
                        || StateMachine.STATE_FAILED == pendingState) {
                    newState = pendingState;
                } else if(StateMachine.STATE_DISPOSED == pendingState) {
                    throw new RuntimeException("Incorrect RUNNING -> DISPOSED");
                } else {
                    newState = state; // ignore invalid transition
                }
            } break;
            case StateMachine.STATE_PAUSED: {
                if(StateMachine.STATE_RUNNING == pendingState
                        || StateMachine.STATE_FINISHED == pendingState
                        || StateMachine.STATE_FAILED == pendingState
                        || StateMachine.STATE_CANCELED == pendingState) {
                    newState = pendingState;
                } else if(StateMachine.STATE_DISPOSED == pendingState) {
                    throw new RuntimeException("Incorrect PAUSED -> DISPOSED");
                } else {
                    newState = state; // ignore invalid transition
                }
            } break;
            case StateMachine.STATE_FINISHED: {
                // A pending FINISHED can still be replaced by FAILED or CANCELED before the looper
                // applies it, even though handleMessage would not allow those moves from FINISHED.
                if(StateMachine.STATE_FAILED == pendingState
                        || StateMachine.STATE_CANCELED == pendingState
                        || StateMachine.STATE_DISPOSED == pendingState) {
                    newState = pendingState;
                } else {
                    newState = state; // ignore invalid transition
                }
            } break;
            case StateMachine.STATE_FAILED: {
                if(StateMachine.STATE_CANCELED == pendingState
                        || StateMachine.STATE_DISPOSED == pendingState) {
                    newState = pendingState;
                } else {
                    newState = state; // ignore invalid transition
                }
            } break;
            case StateMachine.STATE_CANCELED: {
                if(StateMachine.STATE_DISPOSED == pendingState) {
                    newState = pendingState;
                } else {
                    newState = state; // ignore invalid transition
                }
            } break;
            case StateMachine.STATE_DISPOSED: {
                newState = state; // ignore invalid transition
            } break;
            default:
                throw new RuntimeException("Unknown state: " + state);
        }
        return newState;
    }

    /**
     * For example, with RUNNING pending and not yet handled, a PAUSED request replaces it, so
     * handleMessage sees only PAUSED.
     */
    public final void requestState(int pendingState) {
        synchronized (this.lock) {
            final int someState = this.pendingState;
            final int newState = nextState(someState, pendingState);
            if(someState != newState) {
                // cancel the work right away and drop queued commands
                if(StateMachine.STATE_CANCELED == newState) {
                    this.cancelToken.cancel();
                    this.removeMessages(StateHandler.COMMAND_ID);
                }
                this.pendingState = newState;
                this.scheduleCommand();
            }
        }
    }

    private void scheduleCommand() {
        // At most one command is queued at a time; further requests only update pendingState for
        // that message to read.
        if(!this.hasMessages(COMMAND_ID)) {
            this.sendCommand();
        }
    }

    private void sendCommand() {
        final Message message = this.obtainMessage(
                COMMAND_ID, 1, 0);
        // sendMessage returns false when the looper is exiting, and that case throws here.
        if (!this.sendMessage(message)) {
            throw new RuntimeException("Command '" +
                    message.what + "' hasn't been sent");
        }
    }



    private void setState(int newState) {
        this.state = newState;
        if(this.stateListener != null) {
            this.stateListener.onStateChanged(this.state);
        }
    }

    /**
     * Reads and clears pendingState; every caller except the constructor holds lock.
     */
    private int takePendingState() {
        int pendingState = this.pendingState;
        this.pendingState = StateMachine.STATE_UNKNOWN;
        return pendingState;
    }

}
