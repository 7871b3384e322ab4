/*
 * Retrofit callback for the customer status check run from OtpTestingActivity before a
 * transaction. On a 200 reply whose first entry has status "001", it reads the "TransactionType"
 * extra the OTP screen was started with and launches the matching transaction screen. That screen
 * receives the customer name, a PID options XML and the "edit_mobile_verify" extra, and the OTP
 * screen is then finished. Failures, other HTTP codes and other statuses end in a snackbar
 * instead. The progress dialog is dismissed on every path.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.BalanceInquiryActivity;
import org.egram.aepslib.aeps.CashWithdrawActivity;
import org.egram.aepslib.aeps.OtpTestingActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpTransactionCallback implements Callback<ArrayList<CustomerStatusResponse>> {
    public final OtpTestingActivity activity;
    public final Dialog mDialog;

    public OtpTransactionCallback(OtpTestingActivity activity, Dialog mDialog) {
        this.activity = activity;
        this.mDialog = mDialog;
    }


    @Override
    public void onFailure(Call<ArrayList<CustomerStatusResponse>> call, Throwable t) {
        mDialog.dismiss();
        new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "Connection Problem.Please try again later.",
                DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(Call<ArrayList<CustomerStatusResponse>> call, Response<ArrayList<CustomerStatusResponse>> response) {
        try {
            // Dismissed before any branch runs, so the early return for an empty body below still
            // closes the dialog.
            mDialog.dismiss();
            if (response.code() != 200) {
                new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);

            } else {
                // A null or empty list ends the handling silently, with no snackbar and no
                // navigation.
                if (response.body() == null || response.body().isEmpty()) {
                    return;
                }

                // Only the first list entry decides the outcome. A null status code makes
                // equalsIgnoreCase throw, and the catch turns that into the generic error message.
                if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                    mDialog.dismiss();
                    // Continue to the screen of the requested transaction type
                    switch (activity.getIntent().getStringExtra("TransactionType")) {
                        case "CashWithdrawActivity":
                            Intent withdrawIntent = new Intent(OtpTestingActivity.getActivityContext(activity), CashWithdrawActivity.class);
                            withdrawIntent.putExtra("TransactionType", activity.getIntent().getStringExtra("TransactionType"));
                            withdrawIntent.putExtra("customerName", response.body().get(0).getCustName());
                            // PID options for the capture screen. This case and the balance
                            // inquiry case use format="1", while the two Icici cases use
                            // format="0".
                            withdrawIntent.putExtra("pidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\">" +
                                    " <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"1\" pidVer=\"2.0\" " +
                                    "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                                    " <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts>" +
                                    " </PidOptions>");
                            withdrawIntent.putExtra("edit_mobile_verify", activity.getIntent().getStringExtra("edit_mobile_verify"));
                            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to
                            // the new screen, so a result set there goes back to whoever started
                            // the OTP screen.
                            withdrawIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            activity.startActivity(withdrawIntent);

                            // Finishing after the start removes the OTP screen from the back
                            // stack, so pressing Back on the transaction screen skips it.
                            activity.finish();
                            new AlertHelper().applyTransition(activity);
                            break;
                        case "BalanceInquiryActivity":
                            Intent balanceIntent = new Intent(OtpTestingActivity.getActivityContext(activity), BalanceInquiryActivity.class);
                            balanceIntent.putExtra("TransactionType", activity.getIntent().getStringExtra("TransactionType"));
                            balanceIntent.putExtra("customerName", response.body().get(0).getCustName());
                            balanceIntent.putExtra("pidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\">" +
                                    " <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"1\" pidVer=\"2.0\" " +
                                    "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                                    " <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts>" +
                                    " </PidOptions>");
                            balanceIntent.putExtra("edit_mobile_verify", activity.getIntent().getStringExtra("edit_mobile_verify"));
                            balanceIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            activity.startActivity(balanceIntent);

                            activity.finish();
                            new AlertHelper().applyTransition(activity);
                            break;
                        case "IciciCashWithdrawActivity":
                            Intent mIntent = new Intent(OtpTestingActivity.getActivityContext(activity), IciciCashWithdrawActivity.class);
                            mIntent.putExtra("TransactionType", activity.getIntent().getStringExtra("TransactionType"));
                            mIntent.putExtra("customerName", response.body().get(0).getCustName());
                            // Same extras as the withdraw case above except the PID options, which
                            // use format="0" here.
                            mIntent.putExtra("pidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\">" +
                                    " <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                                    "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                                    " <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts>" +
                                    " </PidOptions>");
                            mIntent.putExtra("edit_mobile_verify", activity.getIntent().getStringExtra("edit_mobile_verify"));
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                            activity.startActivity(mIntent);

                            activity.finish();
                            new AlertHelper().applyTransition(activity);
                            break;
                        case "IciciBalanceInquiryActivity":
                            Intent aIntent = new Intent(OtpTestingActivity.getActivityContext(activity), IciciBalanceInquiryActivity.class);
                            aIntent.putExtra("TransactionType", activity.getIntent().getStringExtra("TransactionType"));
                            aIntent.putExtra("customerName", response.body().get(0).getCustName());
                            // The PID options go under the key "IciciPidData" rather than
                            // "pidData", unlike the cases above.
                            aIntent.putExtra("IciciPidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\">" +
                                    " <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                                    "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                                    " <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts>" +
                                    " </PidOptions>");
                            aIntent.putExtra("edit_mobile_verify", activity.getIntent().getStringExtra("edit_mobile_verify"));
                            aIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            activity.startActivity(aIntent);

                            activity.finish();
                            new AlertHelper().applyTransition(activity);
                            break;
                        case "KotakCashWithdrawActivity":
                        case "KotakBalanceInquiryActivity":
                            // Both Kotak labels share this block, and the stored type picks the
                            // target class. For example, "KotakBalanceInquiryActivity" fails the
                            // equals check and opens KotakBalanceInquiryActivity.
                            String type = activity.getIntent().getStringExtra("TransactionType");
                            Intent kIntent = new Intent(OtpTestingActivity.getActivityContext(activity), type.equals("KotakCashWithdrawActivity")
                                    ? KotakCashWithdrawActivity.class : KotakBalanceInquiryActivity.class);
                            kIntent.putExtra("TransactionType", type);
                            kIntent.putExtra("customerName", response.body().get(0).getCustName());
                            kIntent.putExtra("pidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"1\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>");
                            // Both PID keys are sent here, "pidData" with format="1" and
                            // "IciciPidData" with format="0", so the receiving screen can read
                            // whichever key it uses.
                            kIntent.putExtra("IciciPidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>");
                            kIntent.putExtra("edit_mobile_verify", activity.getIntent().getStringExtra("edit_mobile_verify"));
                            kIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            activity.startActivity(kIntent);

                            activity.finish();
                            new AlertHelper().applyTransition(activity);
                            break;
                    }
                    // Reached after any case, matched or not. The server message, or an empty
                    // string when it is null, is shown on the OTP layout even when the activity
                    // was just finished.
                    new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity),
                            response.body().get(0).getMessage() != null
                                    ? response.body().get(0).getMessage() : "", DialogConstants.snackBarColorId);

                } else {
                    // String concatenation shows the literal text "null" when the server sends no
                    // message.
                    new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "" + response.body().get(0).getMessage(),
                            DialogConstants.snackBarColorId);
                }
            }

        } catch (Exception t) {
            // Any exception raised in the handling above ends here with a generic message and a
            // printed stack trace.
            mDialog.dismiss();
            new AlertHelper().showSnackBar(OtpTestingActivity.getRootLayout(activity), "Something went wrong.Please try again later."
                    , DialogConstants.snackBarColorId);
            t.printStackTrace();
        }
    }

}
