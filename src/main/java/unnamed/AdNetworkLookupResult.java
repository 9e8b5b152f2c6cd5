/*
 * Gson-mapped entry for one ad network in a lookup reply, carrying its id, linked company ids and
 * flags for lookup failure, not found and NPA.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class AdNetworkLookupResult {
    @SerializedName(value = "ad_network_id") String id;
    @SerializedName(value = "company_ids") List<String> companyIds;
    @SerializedName(value = "lookup_failed") boolean lookupFailed;
    @SerializedName(value = "not_found") boolean notFound;
    @SerializedName(value = "is_npa") boolean isNPA;

    private AdNetworkLookupResult() {
    }
}
