package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 *  Helper for fetching GDPR consent status.
 */
public abstract class ConsentManager {
  private static final String TAG = "uk";

  /**
   * Empty vendor list shared by subclasses.
   */
  static final String[] noVendors = new String[0];

  /**
   * Holds only the application context, so the static field does not keep an activity alive.
   */
  @SuppressLint("StaticFieldLeak")
  private static volatile ConsentManager instance;

  /**
   * The marker byte only separates this constructor from the private one and is ignored.
   */
  ConsentManager(Context context, byte marker) {
    this(context);
  }

  /**
   * Double-checked locking on the volatile field creates a single instance; the context of later
   * calls is ignored.
   */
  public static ConsentManager getInstance(Context context) {
    if (instance == null) {
      synchronized (ConsentManager.class) {
        if (instance == null) {
          instance = new GoogleConsentManager(context);
        }
      }
    }
    return instance;
  }

  protected final Context context;
  public final SharedPreferences prefs;

  private ConsentManager(Context context) {
    this.context = context.getApplicationContext();
    prefs = context.getSharedPreferences("analytics_consent", Context.MODE_PRIVATE);
  }

  /**
   * Refresh consent status.
   *
   * See {@link #isRequestInEea()} for the storage of the consent status.
   */
  public abstract void requestConsentUpdate(ConsentListener listener);

  /**
   * Whether the request is in the EEA or the location is unknown (defaults to
   * true).
   */
  public final boolean isRequestInEea() {
    // Defaults to true until a successful update stores a value.
    return prefs.getBoolean("is_request_in_eea_or_unknown", true);
  }

  public static String getUnknownLabel() {
    return "UNKNOWN";
  }

}
