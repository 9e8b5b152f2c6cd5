/*
 * Maps StateMachine state codes to upper-case names. Any other value comes back as '??? [' plus
 * the number plus ']', so 42 gives '??? [42]'.
 */
package unnamed;

public final class StateNames {

public static final String stateName(int state) {
        switch (state) {
            case StateMachine.STATE_UNKNOWN: return "UNKNOWN";
            case StateMachine.STATE_CREATED: return "CREATED";
            case StateMachine.STATE_RUNNING: return "RUNNING";
            case StateMachine.STATE_PAUSED: return "PAUSED";
            case StateMachine.STATE_FINISHED: return "FINISHED";
            case StateMachine.STATE_FAILED: return "FAILED";
            case StateMachine.STATE_CANCELED: return "CANCELED";
            case StateMachine.STATE_DISPOSED: return "DISPOSED";
            default: return "??? [" + state + "]";
        }
    }

}
