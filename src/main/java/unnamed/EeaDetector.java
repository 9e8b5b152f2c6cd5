package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

/**
 * EEA util.
 */
public class EeaDetector {
  private static final String TAG = "uo";

  /**
   * Checks the network country, then the SIM country, then the time zone, and returns true when
   * nothing decides.
   */
  public static boolean isInEea(Context context) {
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      if (telephonyManager != null) {
        // The network country is skipped on CDMA and no-phone devices.
        if ((telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
            && (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE)) {
          String networkCountry = telephonyManager.getNetworkCountryIso();
          // Only two-letter codes are accepted; empty or odd values fall through to the next
          // check.
          if ((networkCountry != null) && (networkCountry.length() == 2)) {
            // Use the network country ISO.
            return EeaCountry.isEeaCode(networkCountry.toUpperCase());
          }
        }
        String simCountry = telephonyManager.getSimCountryIso();
        if ((simCountry != null) && (simCountry.length() == 2)) {
          // Use the SIM country ISO.
          return EeaCountry.isEeaCode(simCountry.toUpperCase());
        }
      }

      // Fall back to the time zone.
      String myTimeZone = TimeZone.getDefault().getID().toLowerCase();
      // The ID is already lowercase, so contains() matches region prefixes such as "europe/paris".
      if (myTimeZone.toLowerCase().contains("america")) {
        return false; // TZ is America.
      }
      if (myTimeZone.toLowerCase().contains("australia")) {
        return false; // TZ is Australia.
      }
      if (myTimeZone.toLowerCase().contains("asia")) {
        return false; // TZ is Asia.
      }
      if (myTimeZone.toLowerCase().contains("europe")) {
        return true; // TZ is Europe.
      }
    } catch (Exception e) {
    }
    return true; // default to true
  }

}
