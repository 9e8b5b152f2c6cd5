/*
 * Chooses an encoder by numeric id: 0 builds a MuxerSink, 1 calls EncoderSession2.create(), and
 * any other id throws.
 */
package unnamed;

public final class EncoderFactory {
  public static Encoder createEncoder(int implementationId) {
    Encoder encoder = null;
    switch(implementationId){
    case 0:
      encoder = new MuxerSink();
      break;
    case 1:
      encoder = EncoderSession2.create();
        break;
    default:
      throw new EncoderException("Unknown");
    }
    return encoder;
  }
}
