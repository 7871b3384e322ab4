/*
 * Serializes the BC id, both keys and the image string under "Photo". The constructor only copies,
 * so the encoding is the caller's job; with a default Gson, a null photo is dropped.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

/** Body of insertkyc4: the agent's photo (base64 JPEG). */
public class InsertKyc4Body {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    @SerializedName("Photo")
    public String photo;

    public InsertKyc4Body(String bcId, String saltkey, String secretkey, String photo) {
        this.bcId = bcId;
        this.saltkey = saltkey;
        this.secretkey = secretkey;
        this.photo = photo;
    }
}
