/*
 * Serializes the BC id, both keys and the image string under "AadharBack". The image must arrive
 * already encoded, because nothing is converted here; with a default Gson, a null value is left
 * out of the JSON.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of insertkyc2: the Aadhaar card back (base64 JPEG). */
public class InsertKyc2Body {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    @SerializedName("AadharBack")
    public String aadharBack;

    public InsertKyc2Body(String bcId, String saltkey, String secretkey, String aadharBack) {
        this.bcId = bcId;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
        this.aadharBack = aadharBack;
    }
}
