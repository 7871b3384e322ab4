/*
 * Serializes the BC id, both keys and the image string under "AadharFront". The constructor only
 * copies, so the caller must supply the image already encoded; with a default Gson, a null image
 * is left out of the JSON.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of insertkyc1: the Aadhaar card front (base64 JPEG). */
public class InsertKyc1Body {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    @SerializedName("AadharFront")
    public String aadharFront;

    public InsertKyc1Body(String bcId, String saltkey, String secretkey, String aadharFront) {
        this.bcId = bcId;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
        this.aadharFront = aadharFront;
    }
}
