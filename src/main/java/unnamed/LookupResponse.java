/*
 * Gson-mapped lookup reply holding per-network results, the EEA-or-unknown flag and companies; the
 * flag is a Boolean, so a missing key leaves it null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LookupResponse {
    @SerializedName(value = "ad_network_ids") List<AdNetworkLookupResult> adNetworkLookupResponses;
    @SerializedName(value = "is_request_in_eea_or_unknown") Boolean isRequestLocationInEeaOrUnknown;
    List<Company> companies;

    protected LookupResponse() {
    }
}
