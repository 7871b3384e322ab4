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
 * Handles client authorization for the dashboard. On success it fills UserSession from the first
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
        // Connection failures end with errorCode104. The dialog is dismissed before finish() so it
        // does not outlive the activity.
        Log.d("check--7", t.getMessage());
        dialog.dismiss();


        Intent intent = new Intent();
        intent.putExtra("StatusCode", AepsConstants.errorCode104);
        intent.putExtra("Message", "Connection Problem.Please try again later.");
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();

    }

    @Override
    public void onResponse(Call<ArrayList<AppConfig>> call, Response<ArrayList<AppConfig>> response) {

        // The status cases map to codes: non-200 gives 102, an exception gives 103, a status other
        // than "001" gives 106, and connection failure gives 104.
        if (response.code() == 200) {
            try {
                // A null or empty body throws on get(0) and falls through to the errorCode103
                // branch.
                if (response.body().get(0).getStatusCode() != null && response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                    // The content is made visible before the session fields are stored, so an
                    // exception below can leave it shown while the activity finishes.
                    DashboardActivity.onAuthorized(activity);
                    DashboardActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                    // The logo loads from the value just stored, so these two steps must stay in
                    // this order.
                    UserSession.getInstance().setDeviceId(response.body().get(0).getAndroidLogoUrl() + "");
                    Glide.with(DashboardActivity.getActivityContext(activity))
                            .load(UserSession.getInstance().getDeviceId())
                            .apply(new RequestOptions().placeholder(R.drawable.aeps_logo))
                            .into(DashboardActivity.getLogoView(activity));

                    UserSession.getInstance().setSaltkey(response.body().get(0).getSaltkey());
                    UserSession.getInstance().setSecretkey(response.body().get(0).getSecretkey());
                    UserSession.getInstance().setBcId(response.body().get(0).getBcId());
                    UserSession.getInstance().setTxnType(response.body().get(0).getPhoneBc());
                    UserSession.getInstance().setMpin(response.body().get(0).getEmailBc());

                    // The + "" turns every value into a String, so a null value is stored as the
                    // text "null".
                    UserSession.getInstance().setUserId(response.body().get(0).getUserId() + "");
                    UserSession.getInstance().setMessage(response.body().get(0).getMessage());
                    UserSession.getInstance().setState(response.body().get(0).getStatusCode());
                    UserSession.getInstance().setBranchCode(response.body().get(0).getMinAmount() + "");
                    UserSession.getInstance().setBranchName(response.body().get(0).getMaxAmount() + "");
                    UserSession.getInstance().setTransactionId(response.body().get(0).getExistingCpId() + "");
                    UserSession.getInstance().setOtpCode(response.body().get(0).getExistingCpPhone() + "");
                    UserSession.getInstance().setAadharNo(response.body().get(0).getExistingCpEmail() + "");
                    UserSession.getInstance().setMobileNo(response.body().get(0).getExistingCpLogoUrl() + "");
                    UserSession.getInstance().setEmail(response.body().get(0).getExistingCpCompanyName() + "");

                    UserSession.getInstance().setPincode(response.body().get(0).getNewCpId() + "");
                    UserSession.getInstance().setAddress(response.body().get(0).getNewCpPhone() + "");
                    UserSession.getInstance().setCity(response.body().get(0).getNewCpEmail() + "");
                    UserSession.getInstance().setDistrict(response.body().get(0).getNewCpLogoUrl() + "");
                    UserSession.getInstance().setDob(response.body().get(0).getNewCpCompanyName() + "");


                    UserSession.getInstance().setAccountNo(response.body().get(0).getPipe1Enabled() + "");
                    UserSession.getInstance().setFirstName(response.body().get(0).getPipe2Enabled() + "");
                    UserSession.getInstance().setIfsc(response.body().get(0).getPipe3Enabled() + "");

                    // The three live flags end up in BankId, LastName and BankName, and the
                    // visibility checks below read them back from those fields.
                    UserSession.getInstance().setBankId(response.body().get(0).isEquitasLive() + "");
                    UserSession.getInstance().setLastName(response.body().get(0).isIciciLive() + "");
                    UserSession.getInstance().setBankName(response.body().get(0).isKotakLive() + "");


                    UserSession.getInstance().setDeviceToken(response.body().get(0).getDeviceId() + "");
                    UserSession.getInstance().setAgentCode(response.body().get(0).getDeviceSno() + "");

                    // This separate try means a failed visibility update is only logged and does
                    // not finish the activity.
                    try {
                        // A layout is shown only when its flag reads "true", ignoring case; any
                        // other value hides it.
                        if (UserSession.getInstance().getBankId().equalsIgnoreCase("true")) {
                            DashboardActivity.getEquitasLayout(activity).setVisibility(View.VISIBLE);
                        } else {
                            DashboardActivity.getEquitasLayout(activity).setVisibility(View.GONE);
                        }
                        if (UserSession.getInstance().getLastName().equalsIgnoreCase("true")) {
                            DashboardActivity.getIciciLayout(activity).setVisibility(View.VISIBLE);
                        } else {
                            DashboardActivity.getIciciLayout(activity).setVisibility(View.GONE);
                        }
                        if (UserSession.getInstance().getBankName().equalsIgnoreCase("true")) {
                            DashboardActivity.getKotakLayout(activity).setVisibility(View.VISIBLE);
                        } else {
                            DashboardActivity.getKotakLayout(activity).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    Intent intent = new Intent();
                    intent.putExtra("StatusCode", AepsConstants.errorCode106);
                    // The server's own message goes back to the caller along with errorCode106.
                    intent.putExtra("Message", response.body().get(0).getMessage());
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();

                }
            } catch (Exception e) {
                e.printStackTrace();

                Intent intent = new Intent();
                intent.putExtra("StatusCode", AepsConstants.errorCode103);
                intent.putExtra("Message", "Something went wrong.Please try again later.");
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();

            }
        } else {


            Intent intent = new Intent();
            intent.putExtra("StatusCode", AepsConstants.errorCode102);
            intent.putExtra("Message", "Server Error.Please try again later");
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();

        }

        // Every onResponse path reaches this line, so the progress dialog is always closed.
        dialog.dismiss();
    }
}
