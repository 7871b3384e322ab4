/*
 * Retrofit callback that turns the balance inquiry reply into either a receipt screen or a
 * snackbar on the activity's root layout. Each callback first dismisses the dialog passed in. Only
 * the first element of the returned list is read. Unless its status code is "013", its fields are
 * merged with the on-screen bank and customer names, the session BC id and extras from the
 * activity's own intent into an intent for AepsReceiptActivity, and the inquiry activity is
 * finished.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.AepsReceiptActivity;
import org.egram.aepslib.aeps.BalanceInquiryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceInquiryCallback implements Callback<ArrayList<TransactionResponse>> {

    public final BalanceInquiryActivity activity;
    public final Dialog dialog;

    public BalanceInquiryCallback(BalanceInquiryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ArrayList<TransactionResponse>> call, Throwable t) {
        dialog.dismiss();
        new AlertHelper().showSnackBar(BalanceInquiryActivity.getRootLayout(activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(Call<ArrayList<TransactionResponse>> call, Response<ArrayList<TransactionResponse>> response) {
        dialog.dismiss();
        //Response came from server
        if (response.code() == 200) {
            // A null body, an empty list or a null status code throws here and is caught below, so
            // no receipt is started.
            try {
                //getting status code from server
                if (!response.body().get(0).getStatusCode().equalsIgnoreCase("013")) {
                    // Each value is prefixed with "" so it is stored as a String extra. A null
                    // getter result becomes the text "null" rather than a missing extra.
                    Intent mBalanceDetailIntent = new Intent(activity, AepsReceiptActivity.class);
                    mBalanceDetailIntent.putExtra("TransactionType", "BalanceInquiryActivity");
                    mBalanceDetailIntent.putExtra("StatusCode", "" + response.body().get(0).getStatusCode());
                    mBalanceDetailIntent.putExtra("StanNo", "" + response.body().get(0).getStanNo());
                    mBalanceDetailIntent.putExtra("RRN", "" + response.body().get(0).getRrn());
                    mBalanceDetailIntent.putExtra("Message", "" + response.body().get(0).getMessage());
                    mBalanceDetailIntent.putExtra("BCName", "" + response.body().get(0).getBcName());
                    mBalanceDetailIntent.putExtra("BCLocation", "" + response.body().get(0).getBcLocation());
                    mBalanceDetailIntent.putExtra("customerNo", "" + response.body().get(0).getCustNo());
                    mBalanceDetailIntent.putExtra("bankName", "" + BalanceInquiryActivity.getBankNameView(activity).getText().toString());
                    mBalanceDetailIntent.putExtra("bcCode", "" + BcSessionManager.getInstance().getBcId());
                    mBalanceDetailIntent.putExtra("bcMobile", "" + response.body().get(0).getBcMobile());
                    mBalanceDetailIntent.putExtra("bcEmail", "" + response.body().get(0).getBcEmail());
                    mBalanceDetailIntent.putExtra("Remarks", "" + response.body().get(0).getMessage());
                    mBalanceDetailIntent.putExtra("dateTime", "" + response.body().get(0).getDate());
                    mBalanceDetailIntent.putExtra("bankMessage", "" + response.body().get(0).getBankMessage());
                    mBalanceDetailIntent.putExtra("customerName", "" + BalanceInquiryActivity.getCustomerNameView(activity).getText().toString());
                    mBalanceDetailIntent.putExtra("UIDAICode", "" + response.body().get(0).getUidaiCode());
                    // getStringExtra returns null when the key is absent, so these forward the
                    // text "null" if the inquiry screen was started without them.
                    mBalanceDetailIntent.putExtra("pidData", "" + activity.getIntent().getStringExtra("pidData"));
                    mBalanceDetailIntent.putExtra("edit_mobile_verify", "" + activity.getIntent().getStringExtra("edit_mobile_verify"));
                    mBalanceDetailIntent.putExtra("Balance", "" + response.body().get(0).getBalanceDetails());
                    mBalanceDetailIntent.putExtra("TxnStatus", "" + response.body().get(0).getTxnStatus());
                    // Passes any result request pending on this activity to the receipt, so a
                    // caller that started the inquiry for a result gets it from the receipt.
                    mBalanceDetailIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.startActivity(mBalanceDetailIntent);
                    // Finishing removes the inquiry screen from the back stack, so pressing back
                    // on the receipt does not return to a completed inquiry.
                    activity.finish();
                    new AlertHelper().applyTransition(activity);

                } else {
                    if (response.body().get(0).getStatusCode().equalsIgnoreCase("013")) {
                        new AlertHelper().showSnackBar(BalanceInquiryActivity.getRootLayout(activity), response.body().get(0).getMessage(), DialogConstants.snackBarColorId);
                    } else {
                        new AlertHelper().showSnackBar(BalanceInquiryActivity.getRootLayout(activity), response.body().get(0).getMessage(), DialogConstants.snackBarColorId);
                    }
                }
            } catch (Exception e) {
                new AlertHelper().showSnackBar(BalanceInquiryActivity.getRootLayout(activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
                e.printStackTrace();
            }
        } else {
            new AlertHelper().showSnackBar(BalanceInquiryActivity.getRootLayout(activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
        }
    }
}
