/*
 * Retrofit callback for the Kotak cash withdraw request, typed on BalanceInquiryResponse. The
 * progress dialog is dismissed first in both onResponse and onFailure. A 200 response with at
 * least one data record opens KotakAepsReceiptActivity and finishes the withdraw screen. The
 * receipt gets the first record's fields, the response status and message, the bank name from the
 * withdraw screen's view, the BC id from BcSessionManager and extras passed through from the
 * withdraw screen's intent. Every other case shows a snackbar and leaves the user on the withdraw
 * screen. Unlike the ICICI callback, no bank status code is checked before the receipt opens.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import org.egram.aepslib.aeps.kotakAeps.KotakAepsReceiptActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KotakWithdrawResponseCallback implements Callback<BalanceInquiryResponse> {
    public final KotakCashWithdrawActivity activity;
    public final Dialog dialog;

    public KotakWithdrawResponseCallback(KotakCashWithdrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<BalanceInquiryResponse> call, Response<BalanceInquiryResponse> response) {
        String message;
        this.dialog.dismiss();
        if (response.code() == 200) {
            try {
                // Without a data record there is nothing to show on a receipt, so the server's own
                // message goes to the snackbar.
                if (response.body().getData() == null || response.body().getData().isEmpty()) {
                    message = response.body().getMessage();
                } else {
                    // Only the first data record is used. Each value is joined to an empty string,
                    // so a null field arrives as the text "null".
                    Intent intent = new Intent(KotakCashWithdrawActivity.getContext(this.activity), KotakAepsReceiptActivity.class);
                    intent.putExtra("TransactionType", "KotakCashWithdrawActivity");
                    intent.putExtra("StatusCode", "" + response.body().getStatusCode());
                    intent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getBankStatusCode());
                    intent.putExtra("Message", "" + response.body().getMessage());
                    // The receipt's DateTime and BCLocation keys are filled from this response's
                    // getDate and getBcLoc fields.
                    intent.putExtra("DateTime", "" + response.body().getData().get(0).getDate());
                    intent.putExtra("TerminalId", "" + response.body().getData().get(0).getTerminalId());
                    intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                    intent.putExtra("Stan", "" + response.body().getData().get(0).getStanNo());
                    intent.putExtra("TxnStatus", "" + response.body().getData().get(0).getTxnStatus());
                    intent.putExtra("TxnAmount", "" + response.body().getData().get(0).getTxnAmount());
                    intent.putExtra("BCName", "" + response.body().getData().get(0).getBcName());
                    intent.putExtra("BCLocation", "" + response.body().getData().get(0).getBcLoc());
                    intent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                    // The bank name is read from the withdraw screen's text view when the response
                    // arrives, not from the response.
                    intent.putExtra("bankName", "" + KotakCashWithdrawActivity.getBankNameView(this.activity).getText().toString());
                    intent.putExtra("bcCode", "" + BcSessionManager.getInstance().getBcId());
                    intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcMobile());
                    intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcEmail());
                    intent.putExtra("Remarks", "" + response.body().getMessage());
                    intent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankMessage());
                    // A later putExtra with the same customerName key replaces this value, so the
                    // receipt gets the name from the response record.
                    intent.putExtra("customerName", "" + this.activity.getIntent().getStringExtra("customerName"));
                    intent.putExtra("UIDAICode", "" + response.body().getData().get(0).getUidaiCode());
                    // The PID data and mobile verify flag come from the intent that opened the
                    // withdraw screen; a missing extra becomes the text "null".
                    intent.putExtra("IciciPidData", "" + this.activity.getIntent().getStringExtra("IciciPidData"));
                    intent.putExtra("BalanceDetails", "" + response.body().getData().get(0).getBalanceDetails());
                    intent.putExtra("edit_mobile_verify", "" + this.activity.getIntent().getStringExtra("edit_mobile_verify"));
                    intent.putExtra("customerName", "" + response.body().getData().get(0).getCustomerName());
                    intent.putExtra("customerAadharNo", "" + response.body().getData().get(0).getCustomerAadharNo());
                    intent.putExtra("refId", "" + response.body().getData().get(0).getRefId());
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
                new AlertHelper().showSnackBar(KotakCashWithdrawActivity.getRootLayout(this.activity), message, DialogConstants.snackBarColorId);
            } catch (Exception e) {
                // Any exception inside the try lands here, for example a null body.
                new AlertHelper().showSnackBar(KotakCashWithdrawActivity.getRootLayout(this.activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
                e.printStackTrace();
            }
        } else {
            // Every status other than 200 gets this fixed message; the error body is not read.
            new AlertHelper().showSnackBar(KotakCashWithdrawActivity.getRootLayout(this.activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
        }
    }

    @Override
    public void onFailure(Call<BalanceInquiryResponse> call, Throwable th) {
        this.dialog.dismiss();
        new AlertHelper().showSnackBar(KotakCashWithdrawActivity.getRootLayout(this.activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }
}
