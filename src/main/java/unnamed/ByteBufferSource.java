/*
 * Contract for borrowing a byte buffer, filling it, then submitting it with its time.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferSource {

    ByteBuffer acquireBuffer();

    void submitBuffer(float time, ByteBuffer buffer);

}
