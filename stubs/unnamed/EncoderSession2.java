/*
 * Stand-in for the device's hardware video encoder (encoder id 1, the "acc." presets). No hardware
 * encoder can be had here, so acquiring one fails with AcquireException, as the code expects of a
 * device without one: the recorder check then falls back to software and a compose reports it.
 */
package unnamed;

public final class EncoderSession2 {
    public static Encoder create() {
        throw new AcquireException("No hardware encoder");
    }

    private EncoderSession2() {
    }
}
