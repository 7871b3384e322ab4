package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model that reads only "StatusCode". Other keys are ignored.
 */
public class StatusCodeResponse {

    @SerializedName("StatusCode")
    @Expose
    public String statusCode;

    public String getStatusCode() {
        return statusCode;
    }


}
