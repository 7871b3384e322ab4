/*
 * Holds the seven credential and identity strings the caller passes. Gson serializes them under
 * the keys in each @SerializedName, so the Java field names never reach the JSON; for example,
 * cpId goes out as "cpid".
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of getcpdetailsSDK: the BC's keys and ids the caller passed to the dashboard. */
public class AepsAuthorizedClientBody {
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("UserId")
    public String userId;
    @SerializedName("bcEmailId")
    public String bcEmailId;
    @SerializedName("Phone1")
    public String phone1;
    @SerializedName("cpid")
    public String cpId;

    /**
     * Copies the arguments in declared order without checks. All seven are Strings, so swapped
     * arguments still compile and go out under the wrong keys.
     */
    public AepsAuthorizedClientBody(String saltkey, String secretkey, String bcId, String userId, String bcEmailId, String phone1, String cpId) {
        this.saltkey = saltkey;
        this.secretkey = secretkey;
        this.bcId = bcId;
        this.userId = userId;
        this.bcEmailId = bcEmailId;
        this.phone1 = phone1;
        this.cpId = cpId;
    }
}
