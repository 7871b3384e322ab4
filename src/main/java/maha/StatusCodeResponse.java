package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model that reads "StatusCode" and the refusal's "Message". Other keys are ignored.
 */
public class StatusCodeResponse {

    @SerializedName("StatusCode")
    @Expose
    public String statusCode;

    @SerializedName("Message")
    @Expose
    public String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }


}
