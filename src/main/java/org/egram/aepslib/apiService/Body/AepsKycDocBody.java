/*
 * Carries only the BC id and its two keys, so the request holds no document content; the
 * constructor copies the values as given.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of onlyKycDoc: submits the BC's verified KYC documents. */
public class AepsKycDocBody {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;

    public AepsKycDocBody(String bcId, String saltkey, String secretkey) {
        this.bcId = bcId;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
    }
}
