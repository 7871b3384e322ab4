/*
 * Gson-mapped reply holding a message, a status and a status code, all kept as strings and
 * returned unchanged by the getters. A key missing from the JSON leaves its field null.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KycDocResponse {
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("StatusCode")
    public String statusCode;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
