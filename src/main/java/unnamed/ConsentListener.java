/*
 * Receives the result of a consent refresh: an error, or the EEA flag.
 */
package unnamed;

public interface ConsentListener {
  void onError();

  void onResult(boolean requestInEea);
}
