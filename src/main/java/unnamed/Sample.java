package unnamed;

/**
 * Base sample with a timestamp
 */
public class Sample {
  public float timestamp;
  {
    // -1 marks a sample whose timestamp has not been set.
    timestamp = -1.0f;
  }
}
