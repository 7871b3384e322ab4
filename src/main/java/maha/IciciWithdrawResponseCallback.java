/*
 * Retrofit callback for the ICICI cash withdraw request. The progress dialog is dismissed first in
 * both onResponse and onFailure. A 200 response with at least one data record opens
 * IciciAepsReceiptActivity and finishes the withdraw screen. The receipt gets the first record's
 * fields, the response status and message, the bank and customer names from the withdraw screen's
 * views, the BC id from BcSessionManager and two extras passed through from the withdraw screen's
 * own intent. Every other case shows a snackbar and leaves the user on the withdraw screen, bank
 * status 10006 included.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import org.egram.aepslib.aeps.iciciAeps.IciciAepsReceiptActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IciciWithdrawResponseCallback implements Callback<WithdrawResponse> {
    public final IciciCashWithdrawActivity activity;
    public final Dialog dialog;

    public IciciWithdrawResponseCallback(IciciCashWithdrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<WithdrawResponse> call, Response<WithdrawResponse> response) {
        String message;
        this.dialog.dismiss();
        if (response.code() == 200) {
            try {
                // Without a data record there is nothing to show on a receipt, so the server's own
                // message goes to the snackbar.
                if (response.body().getData() == null || response.body().getData().isEmpty()) {
                    message = response.body().getMessage();
                } else if (response.body().getData().get(0).getBankStatusCode().equalsIgnoreCase("10006")) {
                    // The BC was only now activated at the bank, so the user has to retry
                    message = "Re-initiate the transaction BC is now active at bank end!";
                } else {
                    // Only the first data record is used; any later records are ignored.
                    Intent intent = new Intent(IciciCashWithdrawActivity.getContext(this.activity), IciciAepsReceiptActivity.class);
                    intent.putExtra("TransactionType", "IciciCashWithdrawActivity");
                    // Each value is joined to an empty string, so numbers become strings and a
                    // null field arrives as the text "null", not as a missing extra.
                    intent.putExtra("StatusCode", "" + response.body().getStatusCode());
                    intent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getBankStatusCode());
                    intent.putExtra("Message", "" + response.body().getMessage());
                    intent.putExtra("DateTime", "" + response.body().getData().get(0).getDateTime());
                    intent.putExtra("TerminalId", "" + response.body().getData().get(0).getTerminalId());
                    intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                    intent.putExtra("Stan", "" + response.body().getData().get(0).getStanNo());
                    intent.putExtra("TxnStatus", "" + response.body().getData().get(0).getTxnStatus());
                    intent.putExtra("TxnAmount", "" + response.body().getData().get(0).getTxnAmount());
                    intent.putExtra("BCName", "" + response.body().getData().get(0).getBcName());
                    intent.putExtra("BCLocation", "" + response.body().getData().get(0).getBcLocation());
                    intent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                    // The bank and customer names are read from the withdraw screen's text views
                    // when the response arrives, not from the response.
                    intent.putExtra("bankName", "" + IciciCashWithdrawActivity.getBankNameView(this.activity).getText().toString());
                    intent.putExtra("bcCode", "" + BcSessionManager.getInstance().getBcId());
                    intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcMobile());
                    intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcEmail());
                    intent.putExtra("Remarks", "" + response.body().getMessage());
                    intent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankMessage());
                    intent.putExtra("customerName", "" + IciciCashWithdrawActivity.getCustomerNameView(this.activity).getText().toString());
                    // The PID data and mobile verify flag come from the intent that opened the
                    // withdraw screen; a missing extra becomes the text "null".
                    intent.putExtra("IciciPidData", "" + this.activity.getIntent().getStringExtra("IciciPidData"));
                    intent.putExtra("BalanceDetails", "" + response.body().getData().get(0).getBalanceDetails());
                    intent.putExtra("edit_mobile_verify", "" + this.activity.getIntent().getStringExtra("edit_mobile_verify"));
                    // FLAG_ACTIVITY_FORWARD_RESULT passes the withdraw screen's result target on
                    // to the receipt, because the withdraw screen finishes right after starting
                    // it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    new AlertHelper().applyTransition(this.activity);
                    // Returns so the shared snackbar below, whose message this branch leaves
                    // unset, is skipped.
                    return;
                }
                // Shows either the server message for an empty data list or the 10006 notice.
                new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(this.activity), message, DialogConstants.snackBarColorId);
            } catch (Exception e) {
                // Any exception inside the try lands here, for example a null body or a null bank
                // status code in the equalsIgnoreCase check.
                new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(this.activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
                e.printStackTrace();
            }
        } else {
            // Every status other than 200 gets this fixed message; the error body is not read.
            new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(this.activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
        }
    }

    @Override
    public void onFailure(Call<WithdrawResponse> call, Throwable th) {
        this.dialog.dismiss();
        // Retrofit calls this when no response arrived, such as on a network error.
        new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(this.activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }
}
