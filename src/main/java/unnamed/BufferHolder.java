/*
 * Contract for lending out a ByteBuffer and taking it back.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferHolder {
  ByteBuffer getBuffer();
  void releaseBuffer(ByteBuffer buffer);
}
