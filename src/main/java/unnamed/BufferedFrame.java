/*
 * Timestamped sample that may carry a buffer holder, null until assigned.
 */
package unnamed;

/**
 * Sample with buffer
 */
public class BufferedFrame extends Sample {
  protected BufferHolder buffer;
  {
    buffer = null;
  }

  public BufferHolder getBuffer() {
    return buffer;
  }
}
