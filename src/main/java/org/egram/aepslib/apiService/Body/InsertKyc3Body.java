/*
 * Serializes the BC id, both keys and the image string under "PanCard". The caller encodes the
 * image beforehand, because the constructor only copies; with a default Gson, a null value is
 * dropped from the JSON.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of insertkyc3: the PAN card (base64 JPEG). */
public class InsertKyc3Body {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    @SerializedName("PanCard")
    public String panCard;

    public InsertKyc3Body(String bcId, String saltkey, String secretkey, String panCard) {
        this.bcId = bcId;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
        this.panCard = panCard;
    }
}
