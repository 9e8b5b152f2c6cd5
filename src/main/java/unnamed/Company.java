/*
 * Gson-mapped company record with value equality over id, name and policy URL; equals and hashCode
 * use the same three fields, so equal instances hash alike.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class Company {
    @SerializedName(value = "company_id") String id;
    @SerializedName(value = "company_name") private String name;
    @SerializedName(value = "policy_url") private String privacyPolicyUrlString;

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if(this != other) {
            if(other != null && this.getClass() == other.getClass()) {
                Company company = (Company)other;
                // Each field is dereferenced directly, so a null id, name or URL throws
                // NullPointerException here and in hashCode.
                if(!this.id.equals(company.id) ||
                        !this.name.equals(company.name) ||
                        !this.privacyPolicyUrlString.equals(company.privacyPolicyUrlString)) {
                    result = false;
                }

                return result;
            }

            return false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier combination, (id*31 + name)*31 + url, in int arithmetic that wraps
        // on overflow.
        return (this.id.hashCode() * 0x1F + this.name.hashCode()) * 0x1F + this.privacyPolicyUrlString.hashCode();
    }
}
