/*
 * Handles the reply to an agent verification request made through Retrofit, updating the
 * activity's loader and result icons, its verified flag and a snackbar. Every completion, failure
 * or response, ends by calling finishCheck and making the verify button clickable again, so the
 * user can retry. Only an HTTP 200 whose first list item carries status code "001" marks the agent
 * verified. Every other outcome puts the result icon in its failure state.
 */
package maha;

import java.util.ArrayList;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentRegisterCallback implements Callback<ArrayList<StatusCodeResponse>> {

    /**
     * The activity whose static accessors carry out every UI change made here.
     */
    public final AgentRegisterSecondActivity activity;

    public AgentRegisterCallback(AgentRegisterSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ArrayList<StatusCodeResponse>> call, Throwable t) {
        // On a network or conversion failure the result icon is shown in its failure state and a
        // connection message is given.
        AgentRegisterSecondActivity.setIconVisible(this.activity, AgentRegisterSecondActivity.getResultIcon(this.activity), true);
        AgentRegisterSecondActivity.setResultIcon(this.activity, AgentRegisterSecondActivity.getResultIcon(this.activity), false);
        new AlertHelper().showSnackBar(AgentRegisterSecondActivity.getParentLayout(this.activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
        AgentRegisterSecondActivity.finishCheck(this.activity);
        AgentRegisterSecondActivity.getVerifyButton(this.activity).setClickable(true);
    }

    @Override
    public void onResponse(Call<ArrayList<StatusCodeResponse>> call, Response<ArrayList<StatusCodeResponse>> response) {
        AgentRegisterSecondActivity.setIconVisible(this.activity, AgentRegisterSecondActivity.getLoaderIcon(this.activity), false);
        AgentRegisterSecondActivity.setIconVisible(this.activity, AgentRegisterSecondActivity.getResultIcon(this.activity), true);
        if (response.code() == 200) {
            try {
                // A null body, an empty list or a null status code throws here and lands in the
                // catch below, which shows the failure icon without a snackbar. The match ignores
                // only case, so "1" or "01" do not count as success.
                if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                    AgentRegisterSecondActivity.setResultIcon(this.activity, AgentRegisterSecondActivity.getResultIcon(this.activity), true);
                    AgentRegisterSecondActivity.setVerified(this.activity, true);
                } else {
                    AgentRegisterSecondActivity.setResultIcon(this.activity, AgentRegisterSecondActivity.getResultIcon(this.activity), false);
                    // Appending "" turns a null server message into the text "null" instead of
                    // passing null.
                    new AlertHelper().showSnackBar(AgentRegisterSecondActivity.getParentLayout(this.activity), response.body().get(0).getMessage() + "", DialogConstants.snackBarColorId);
                }
            } catch (Exception e) {
                AgentRegisterSecondActivity.setResultIcon(this.activity, AgentRegisterSecondActivity.getResultIcon(this.activity), false);
                e.printStackTrace();
            }
        } else {
            AgentRegisterSecondActivity.setResultIcon(this.activity, AgentRegisterSecondActivity.getResultIcon(this.activity), false);
            new AlertHelper().showSnackBar(AgentRegisterSecondActivity.getParentLayout(this.activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
        }
        // Runs on every onResponse path, including the caught exception.
        AgentRegisterSecondActivity.finishCheck(this.activity);
        AgentRegisterSecondActivity.getVerifyButton(this.activity).setClickable(true);
    }
}
