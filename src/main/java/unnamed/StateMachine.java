package unnamed;

/**
 * The states a render job goes through.
 */
public interface StateMachine {
    /**
     * Job states are compared as plain ints, e.g. 4 for finished, so keep the values fixed.
     */
    int STATE_UNKNOWN = 0;
    int STATE_CREATED = 1;
    int STATE_RUNNING = 2;
    int STATE_PAUSED = 3;
    int STATE_FINISHED = 4;
    int STATE_FAILED = 5;
    int STATE_CANCELED = 6;
    int STATE_DISPOSED = 7;
}
