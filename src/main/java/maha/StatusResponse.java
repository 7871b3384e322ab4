/*
 * Gson model reading StatusCode, Message and a separate lowercase status key. All of them stay
 * strings, and each is null when its key is absent from the JSON.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("StatusCode")
    @Expose
    public String statusCode;
    @SerializedName("Message")
    @Expose
    public String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    @SerializedName("status")
    @Expose
    public String status;

    public String getStatusCode() {
        return statusCode;
    }

}
