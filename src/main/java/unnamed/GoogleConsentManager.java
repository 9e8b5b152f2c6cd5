package unnamed;

import android.content.Context;

import java.util.Arrays;

final class GoogleConsentManager extends ConsentManager {
  GoogleConsentManager(Context context) {
    super(context, (byte) 0);
  }

  /**
   * Refresh consent status.
   *
   * See {@link #isRequestInEea()} for the storage of the consent status.
   */
  @Override
  public final void requestConsentUpdate(ConsentListener listener) {
    // Get a reference to the consent information singleton
    ConsentInfo consentInformation =
        ConsentInfo.getInstance(context);

    // The callback writes the result into this manager's prefs.
    ConsentCallback callback = new ConsentCallback(this, listener);

    String[] publisherIds = noVendors;

    // Prepares consent information before the update task uses it.
    if (!consentInformation.isReady()) {
      consentInformation.prepare();
    }

    // Sends an empty publisher list.
    new ConsentUpdateTask(
        "https://adservice.google.com/getconfig/pubvendors",
        consentInformation,
        Arrays.asList(publisherIds),
        callback).execute();
  }
}
