/*
 * Gson model for a reply carrying a customer name, a message and a status code, each read from the
 * JSON key named in its annotation; the getters only return the fields.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerStatusResponse {

    @SerializedName("CustName")
    @Expose
    public String custName;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("StatusCode")
    @Expose
    public String statusCode;

    public String getCustName() {
        return custName;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

}
