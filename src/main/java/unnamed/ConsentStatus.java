/*
 * Three consent states, which Gson reads and writes as the lowercase strings in each annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public enum ConsentStatus {
    @SerializedName(value = "unknown") UNKNOWN,
    @SerializedName(value = "non_personalized") NON_PERSONALIZED,
    @SerializedName(value = "personalized") PERSONALIZED;

}
