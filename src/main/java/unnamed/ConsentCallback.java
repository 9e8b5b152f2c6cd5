package unnamed;

/**
 * Bridges consent update results to prefs and an optional listener.
 */
final class ConsentCallback implements ConsentUpdateListener {
  final GoogleConsentManager owner;
  ConsentListener listener;

  ConsentCallback(GoogleConsentManager owner, ConsentListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  /**
   * The consent information was updated; stores the EEA status.
   */
  @Override
  public final void onSuccess() {
    ConsentInfo consentInformation =
        ConsentInfo.getInstance(owner.context);
    // User's consent status successfully updated.
    boolean requestInEea = consentInformation.isRequestInEeaOrUnknown();
    // The EEA flag is stored together with the time of the request; apply writes it
    // asynchronously.
    owner.prefs.edit().putBoolean("is_request_in_eea_or_unknown", requestInEea)
        .putLong("request_time", System.currentTimeMillis()).apply();

    // A null listener is allowed; the result is still stored.
    if (listener != null) {
      listener.onResult(requestInEea);
    }
  }

  /**
   * The user's consent status failed to update.
   */
  @Override
  public final void onFailure() {
    if (listener!= null) {
      listener.onError();
    }
  }

}
