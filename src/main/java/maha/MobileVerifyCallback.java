/*
 * Routes the customer lookup by mobile number to the next screen. A 200 reply whose first element
 * has status "001" opens the transaction activity named by the incoming TransactionType extra;
 * "002" opens customer registration; any other status shows the server's message. The new activity
 * receives the TransactionType and the entered mobile number. With FLAG_ACTIVITY_FORWARD_RESULT,
 * the result it sets goes to whoever started this activity, which finishes straight away.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.BalanceInquiryActivity;
import org.egram.aepslib.aeps.CashWithdrawActivity;
import org.egram.aepslib.aeps.CustomerRegisterActivity;
import org.egram.aepslib.aeps.MobileVerifyActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileVerifyCallback implements Callback<ArrayList<CustomerResponse>> {
    public final MobileVerifyActivity activity;
    public final Dialog dialog;
    /**
     * The mobile number the user entered, passed on unchanged to the next screen as
     * edit_mobile_verify.
     */
    public final String editMobile;

    public MobileVerifyCallback(MobileVerifyActivity activity, Dialog dialog, String editMobile) {
        this.activity = activity;
        this.dialog = dialog;
        this.editMobile = editMobile;
    }

    @Override
    public void onFailure(Call<ArrayList<CustomerResponse>> call, Throwable t) {

        dialog.dismiss();
        new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(Call<ArrayList<CustomerResponse>> call, Response<ArrayList<CustomerResponse>> response) {

        // The try wraps all reply handling, so a null status code, a missing TransactionType extra
        // or any other exception ends in the generic snackbar.
        try {
            if (response.code() == 200) {
                // A null or empty list is reported as a server error, not as an unknown customer.
                if (response.body() == null || response.body().isEmpty()) {

                    new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);

                } else {
                    // Only the first element is read; any further elements are ignored.
                    if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {

                        dialog.dismiss();
                        // One of the six targets below replaces this Intent; matching ignores
                        // case, e.g. "cashwithdrawactivity" still opens CashWithdrawActivity.
                        Intent intent = new Intent();

                        if (activity.getIntent().getStringExtra("TransactionType").equalsIgnoreCase("CashWithdrawActivity")) {
                            intent = new Intent(MobileVerifyActivity.getActivityContext(activity), CashWithdrawActivity.class);
                        } else if (activity.getIntent().getStringExtra("TransactionType").equalsIgnoreCase("IciciCashWithdrawActivity")) {
                            intent = new Intent(MobileVerifyActivity.getActivityContext(activity), IciciCashWithdrawActivity.class);
                        } else if (activity.getIntent().getStringExtra("TransactionType").equalsIgnoreCase("KotakCashWithdrawActivity")) {
                            intent = new Intent(MobileVerifyActivity.getActivityContext(activity), KotakCashWithdrawActivity.class);
                        } else if (activity.getIntent().getStringExtra("TransactionType").equalsIgnoreCase("BalanceInquiryActivity")) {
                            intent = new Intent(MobileVerifyActivity.getActivityContext(activity), BalanceInquiryActivity.class);
                        } else if (activity.getIntent().getStringExtra("TransactionType").equalsIgnoreCase("IciciBalanceInquiryActivity")) {
                            intent = new Intent(MobileVerifyActivity.getActivityContext(activity), IciciBalanceInquiryActivity.class);
                        } else if (activity.getIntent().getStringExtra("TransactionType").equalsIgnoreCase("KotakBalanceInquiryActivity")) {
                            intent = new Intent(MobileVerifyActivity.getActivityContext(activity), KotakBalanceInquiryActivity.class);
                        }
                        // The TransactionType is forwarded so the next screen sees the same value
                        // this one received.
                        intent.putExtra("TransactionType", activity.getIntent().getStringExtra("TransactionType"));
                        intent.putExtra("customerName", response.body().get(0).getCustName());
                        // The two PidOptions strings, pidData and IciciPidData, are identical
                        // except for the format attribute, 1 in the first and 0 in the second.
                        intent.putExtra("pidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"1\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>");
                        intent.putExtra("IciciPidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>");
                        intent.putExtra("edit_mobile_verify", editMobile);
                        // FLAG_ACTIVITY_FORWARD_RESULT makes the new activity answer whoever
                        // started this one for a result; this activity then finishes, so it is not
                        // left on the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        activity.startActivity(intent);
                        activity.finish();

                        new AlertHelper().applyTransition(activity);

                    } else if (response.body().get(0).getStatusCode().equalsIgnoreCase("002")) {
                        dialog.dismiss();
                        Intent intent = new Intent(MobileVerifyActivity.getActivityContext(activity), CustomerRegisterActivity.class);
                        intent.putExtra("edit_mobile_verify", editMobile);
                        intent.putExtra("TransactionType", activity.getIntent().getStringExtra("TransactionType"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        activity.startActivity(intent);
                        activity.finish();
                        new AlertHelper().applyTransition(activity);
                    } else {

                        // Any other status shows the server's text; appending "" shows "null" when
                        // the message is missing.
                        new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), response.body().get(0).getMessage() + "", DialogConstants.snackBarColorId);

                    }

                }
            } else {

                // A non-200 code shows the fixed server-error text without reading the body.
                new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);

            }
        } catch (Exception e) {
            e.printStackTrace();
            new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);

        }

        // Reached on every route, including after the catch; on the "001" and "002" routes the
        // dialog was already dismissed before the new activity started.
        dialog.dismiss();
    }
}
