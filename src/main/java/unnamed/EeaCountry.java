/*
 * Lists two-letter country codes and checks a code against them by name.
 */
package unnamed;

public enum EeaCountry {
  AT, BE, BG, CY, CZ, DE, DK, EE, ES, FI, FR, GB, GR, HR, HU, IE, IT, LT, LU, LV, MT, NL, PL, PT,
  RO, SE, SI, SK, IS,  LI, NO, CH,  GF, GP, MQ, ME, YT, RE, MF,  GI, AX, PM, GL, BL, SX, AW, CW, WF, PF,
  NC, TF, AI, BM, IO,  VG, KY, FK, MS, PN, SH, GS, TC;

  /**
   * Scans every constant ignoring case, so "de" matches DE; a null or unlisted code gives false.
   */
  public static boolean isEeaCode(String code) {
    EeaCountry[] countries = EeaCountry.values();
    for (EeaCountry country : countries) {
      if (country.name().equalsIgnoreCase(code)) {
        return true;
      }
    }
    return false;
  }
}
