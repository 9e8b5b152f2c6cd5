/*
 * Describes one IO sample: a type code, a timestamp, and count units of unitSize each.
 */
package unnamed;

/**
 * An information holder for an IO sample
 */
public final class SampleInfo {
  public int type;
  public float timestamp;
  public int unitSize;
  public int count;
  {
    type = 0;
    timestamp = -1.0f;
    unitSize = 0;
    count = 0;
  }

  @Override
  public final String toString() {
    // Type 0 prints UNK, 1 VID, 3 EOS and any other value AUD; data is unitSize times count, e.g.
    // 4*1024 prints data=4096.
    return new StringBuilder("[")
        .append(0 == type ? "UNK" : (3 == type) ? "EOS" : (1 == type) ? "VID" : "AUD")
        .append("] pts=")
        .append(timestamp)
        .append(" count=")
        .append(count)
        .append(" data=")
        .append(unitSize * count)
        .append(" (")
        .append(unitSize).append("*").append(count)
        .append(")")
        .toString();
  }
}
