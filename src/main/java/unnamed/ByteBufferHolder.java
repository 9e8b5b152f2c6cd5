/*
 * Owns one heap ByteBuffer in native byte order and lends it to one borrower at a time: getBuffer
 * locks and clears it, and releaseBuffer unlocks it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferHolder implements BufferHolder {
  public ByteBuffer buffer;
  /**
   * True while the buffer is lent, so a second getBuffer before releaseBuffer throws.
   */
  public boolean locked;

  public ByteBufferHolder(int size) {
    buffer = ByteBuffer.allocate(size);
    buffer.order(ByteOrder.nativeOrder());
    locked = false;
  }

  public final void release() {
    locked = false;
    buffer = null;
  }

  @Override
  public final ByteBuffer getBuffer() {
    if (locked) {
      throw new EncoderException("Already");
    }
    locked = true;
    buffer.clear();
    return buffer;
  }

  @Override
  public final void releaseBuffer(ByteBuffer buf) {
    if (!locked) {
      throw new EncoderException("Not yet");
    }
    // Only the exact instance that was lent is accepted, compared by identity.
    if (buf == null || buf != buffer) {
      throw new EncoderException("Alien");
    }
    locked = false;
  }

  @Override
  public final String toString() {
    return new StringBuilder("{A:").append(locked ? "L" : "U").append("@").append(Integer.toString(hashCode())).append("}").toString();
  }
}
