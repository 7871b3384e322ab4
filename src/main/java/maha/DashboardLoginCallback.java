/*
 * Turns the authorization reply into either a usable dashboard or an early exit. Each failure
 * route picks its own DialogConstants code: errorCode104 for a transport failure, errorCode102 for
 * a non-200 code, errorCode106 for a refused status (which carries the server's message), and
 * errorCode103 for an exception while reading the body. The success route writes into the
 * process-wide BcSessionManager singleton, so later screens read the keys, ids and limits set
 * here. The progress dialog is dismissed on every route: before finishing in onFailure, and after
 * the branches in onResponse.
 */
package maha;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles client authorization for the dashboard. On success it fills BcSessionManager from the first
 * AppConfig; on any failure it ends the activity with RESULT_CANCELED and an error code.
 */
public class DashboardLoginCallback implements Callback<ArrayList<AppConfig>> {
    public final DashboardActivity activity;
    public final Dialog dialog;

    public DashboardLoginCallback(DashboardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ArrayList<AppConfig>> call, Throwable t) {
        // Appending "" keeps the log call from receiving null when the Throwable has no message.
        Log.d("check--7", t.getMessage() + "");
        dialog.dismiss();


        // The caller that started this activity for a result gets StatusCode and Message extras;
        // the message is fixed text because no reply arrived.
        Intent intent = new Intent();
        intent.putExtra("StatusCode", DialogConstants.errorCode104);
        intent.putExtra("Message", "Connection Problem.Please try again later.");
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();

    }

    @Override
    public void onResponse(Call<ArrayList<AppConfig>> call, Response<ArrayList<AppConfig>> response) {

        // Only exactly 200 counts; any other code, including other 2xx codes, goes to the
        // server-error branch at the end.
        if (response.code() == 200) {
            // Everything that reads the body sits in this try: a null body or an empty list makes
            // get(0) throw, which lands in the catch and exits with errorCode103.
            try {
                // The null check keeps a missing status code from throwing here; that case falls
                // to the else branch and is reported with errorCode106.
                if (response.body().get(0).getStatusCode() != null && response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                    // Authorization and showing the content happen first; if any later line in
                    // this try throws, the catch still finishes the activity with errorCode103.
                    DashboardActivity.onAuthorized(activity);
                    DashboardActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                    // The URL is stored first and Glide reads it back from the session; appending
                    // "" turns a null URL into the text "null", and the placeholder logo shows
                    // while the image loads.
                    BcSessionManager.getInstance().setAndroidLogoUrl(response.body().get(0).getAndroidLogoUrl() + "");
                    Glide.with(DashboardActivity.getActivityContext(activity))
                            .load(BcSessionManager.getInstance().getAndroidLogoUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.aeps_logo))
                            .into(DashboardActivity.getLogoView(activity));

                    // These five values, and the message and status code below, are stored exactly
                    // as returned, so a missing field leaves null in the session; the values
                    // appended to "" become the text "null" instead.
                    BcSessionManager.getInstance().setSaltkey(response.body().get(0).getSaltkey());
                    BcSessionManager.getInstance().setSecretkey(response.body().get(0).getSecretkey());
                    BcSessionManager.getInstance().setBcId(response.body().get(0).getBcId());
                    BcSessionManager.getInstance().setPhoneBc(response.body().get(0).getPhoneBc());
                    BcSessionManager.getInstance().setEmailBc(response.body().get(0).getEmailBc());

                    BcSessionManager.getInstance().setUserId(response.body().get(0).getUserId() + "");
                    BcSessionManager.getInstance().setMessage(response.body().get(0).getMessage());
                    BcSessionManager.getInstance().setStatusCode(response.body().get(0).getStatusCode());
                    // Limits are stored as text, e.g. a value of 100 becomes "100" and a missing
                    // one becomes "null".
                    BcSessionManager.getInstance().setMinAmount(response.body().get(0).getMinAmount() + "");
                    BcSessionManager.getInstance().setMaxAmount(response.body().get(0).getMaxAmount() + "");
                    // The existing and new CP sets of id, phone, email, logo URL and company name
                    // are both stored side by side; nothing here chooses between them.
                    BcSessionManager.getInstance().setExistingCpId(response.body().get(0).getExistingCpId() + "");
                    BcSessionManager.getInstance().setExistingCpPhone(response.body().get(0).getExistingCpPhone() + "");
                    BcSessionManager.getInstance().setExistingCpEmail(response.body().get(0).getExistingCpEmail() + "");
                    BcSessionManager.getInstance().setExistingCpLogoUrl(response.body().get(0).getExistingCpLogoUrl() + "");
                    BcSessionManager.getInstance().setExistingCpCompanyName(response.body().get(0).getExistingCpCompanyName() + "");

                    BcSessionManager.getInstance().setNewCpId(response.body().get(0).getNewCpId() + "");
                    BcSessionManager.getInstance().setNewCpPhone(response.body().get(0).getNewCpPhone() + "");
                    BcSessionManager.getInstance().setNewCpEmail(response.body().get(0).getNewCpEmail() + "");
                    BcSessionManager.getInstance().setNewCpLogoUrl(response.body().get(0).getNewCpLogoUrl() + "");
                    BcSessionManager.getInstance().setNewCpCompanyName(response.body().get(0).getNewCpCompanyName() + "");


                    // The pipe flags are stored in their string form, e.g. true becomes "true";
                    // this method does not read them back.
                    BcSessionManager.getInstance().setPipe1Enabled(response.body().get(0).isPipe1Enabled() + "");
                    BcSessionManager.getInstance().setPipe2Enabled(response.body().get(0).isPipe2Enabled() + "");
                    BcSessionManager.getInstance().setPipe3Enabled(response.body().get(0).isPipe3Enabled() + "");

                    // The three live flags are stored as text, and the visibility checks below
                    // read them back.
                    BcSessionManager.getInstance().setEquitasLive(response.body().get(0).isEquitasLive() + "");
                    BcSessionManager.getInstance().setIciciLive(response.body().get(0).isIciciLive() + "");
                    BcSessionManager.getInstance().setKotakLive(response.body().get(0).isKotakLive() + "");


                    // The reply's device id is stored as the session's device token.
                    BcSessionManager.getInstance().setDeviceToken(response.body().get(0).getDeviceId() + "");
                    BcSessionManager.getInstance().setDeviceSno(response.body().get(0).getDeviceSno() + "");

                    // This inner try keeps a failure while showing the bank layouts from reaching
                    // the outer catch, so the activity stays open and only the stack trace is
                    // printed.
                    try {
                        // A layout is shown only when its stored text equals "true", ignoring
                        // case; "false", "null" or any other text hides it with GONE, which also
                        // frees its space.
                        if (BcSessionManager.getInstance().getEquitasLive().equalsIgnoreCase("true")) {
                            DashboardActivity.getEquitasLayout(activity).setVisibility(View.VISIBLE);
                        } else {
                            DashboardActivity.getEquitasLayout(activity).setVisibility(View.GONE);
                        }
                        if (BcSessionManager.getInstance().getIciciLive().equalsIgnoreCase("true")) {
                            DashboardActivity.getIciciLayout(activity).setVisibility(View.VISIBLE);
                        } else {
                            DashboardActivity.getIciciLayout(activity).setVisibility(View.GONE);
                        }
                        if (BcSessionManager.getInstance().getKotakLive().equalsIgnoreCase("true")) {
                            DashboardActivity.getKotakLayout(activity).setVisibility(View.VISIBLE);
                        } else {
                            DashboardActivity.getKotakLayout(activity).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    // The server answered but refused the client, so the first element's own
                    // message is passed back with errorCode106.
                    Intent intent = new Intent();
                    intent.putExtra("StatusCode", DialogConstants.errorCode106);
                    intent.putExtra("Message", response.body().get(0).getMessage());
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();

                }
            } catch (Exception e) {
                e.printStackTrace();

                // Reached on any exception above, e.g. an empty reply list, a null body or a null
                // view, so the message is generic.
                Intent intent = new Intent();
                intent.putExtra("StatusCode", DialogConstants.errorCode103);
                intent.putExtra("Message", "Something went wrong.Please try again later.");
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();

            }
        } else {


            // The body is not read for a non-200 code, so a fixed server-error message goes back
            // with errorCode102.
            Intent intent = new Intent();
            intent.putExtra("StatusCode", DialogConstants.errorCode102);
            intent.putExtra("Message", "Server Error.Please try again later");
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();

        }

        // Placed after all branches, so it runs on success and on every failure exit of this
        // method; on failure exits the activity has already been asked to finish.
        dialog.dismiss();
    }
}
