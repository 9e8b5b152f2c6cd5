/*
 * Debug geography override, each constant carrying an integer code 0, 1 or 2.
 */
package unnamed;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED(0),
    DEBUG_GEOGRAPHY_EEA(1),
    DEBUG_GEOGRAPHY_NOT_EEA(2);

    final int value;

    DebugGeography(int value) {
        this.value = value;
    }
}
