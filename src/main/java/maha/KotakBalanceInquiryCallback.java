/*
 * Retrofit callback that turns the Kotak balance inquiry reply into either a Kotak receipt screen
 * or a snackbar on the activity's root layout. Both callbacks first dismiss the dialog passed in.
 * The reply is one object: its status code sits at the top level, while transaction details come
 * from the first element of its data list. A non-empty list leads to KotakAepsReceiptActivity and
 * finishes the inquiry activity, and an empty or null list shows the reply's message.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.NonNull;

import org.egram.aepslib.aeps.kotakAeps.KotakAepsReceiptActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KotakBalanceInquiryCallback implements Callback<KotakBalanceInquiryResponse> {

    public final KotakBalanceInquiryActivity activity;
    public final Dialog dialog;

    public KotakBalanceInquiryCallback(KotakBalanceInquiryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<KotakBalanceInquiryResponse> call, Throwable t) {
        dialog.dismiss();
        // Reached when no HTTP reply arrived at all, for example on a network error.
        new AlertHelper().showSnackBar(KotakBalanceInquiryActivity.getRootLayout(activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(@NonNull Call<KotakBalanceInquiryResponse> call, @NonNull Response<KotakBalanceInquiryResponse> response) {
        dialog.dismiss();
        //Response came from server
        if (response.code() == 200) {
            try {
                // Success is decided by the data list alone, not by the top-level status code. A
                // 200 reply whose data is null or empty shows the server's message instead. A null
                // body throws here and lands in the catch.
                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                    // Every value is prefixed with "" so it is stored as a String extra. A null
                    // field becomes the text "null".
                    Intent mBalanceDetailIntent = new Intent(KotakBalanceInquiryActivity.getActivityContext(activity), KotakAepsReceiptActivity.class);
                    mBalanceDetailIntent.putExtra("TransactionType", "KotakBalanceInquiryActivity");
                    mBalanceDetailIntent.putExtra("StatusCode", "" + response.body().getStatusCode());
                    mBalanceDetailIntent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getBankStatusCode());
                    mBalanceDetailIntent.putExtra("IIN", "" + response.body().getData().get(0).getIin());
                    mBalanceDetailIntent.putExtra("StanNo", "" + response.body().getData().get(0).getStanNo());
                    mBalanceDetailIntent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                    mBalanceDetailIntent.putExtra("TerminalId", "" + response.body().getData().get(0).getTerminalId());
                    mBalanceDetailIntent.putExtra("Balance", "" + response.body().getData().get(0).getBalanceDetails());
                    mBalanceDetailIntent.putExtra("BCName", "" + response.body().getData().get(0).getBcName());
                    mBalanceDetailIntent.putExtra("BCLocation", "" + response.body().getData().get(0).getBcLoc());
                    mBalanceDetailIntent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                    mBalanceDetailIntent.putExtra("bankName", "" + KotakBalanceInquiryActivity.getBankNameView(activity).getText().toString());
                    mBalanceDetailIntent.putExtra("bcCode", "" + BcSessionManager.getInstance().getBcId());
                    mBalanceDetailIntent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcMobile());
                    mBalanceDetailIntent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcEmail());
                    mBalanceDetailIntent.putExtra("TxnStatus", "" + response.body().getData().get(0).getTxnStatus());
                    mBalanceDetailIntent.putExtra("dateTime", "" + response.body().getData().get(0).getDate());
                    mBalanceDetailIntent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankMessage());
                    // Values from the inquiry activity's own intent are forwarded. getStringExtra
                    // gives null for a missing key, which becomes "null".
                    mBalanceDetailIntent.putExtra("customerName", "" + activity.getIntent().getStringExtra("customerName"));
                    mBalanceDetailIntent.putExtra("UIDAICode", "" + response.body().getData().get(0).getUidaiCode());
                    mBalanceDetailIntent.putExtra("IciciPidData", "" + activity.getIntent().getStringExtra("IciciPidData"));
                    mBalanceDetailIntent.putExtra("edit_mobile_verify", "" + activity.getIntent().getStringExtra("edit_mobile_verify"));
                    mBalanceDetailIntent.putExtra("customerAadharNo", "" + response.body().getData().get(0).getCustomerAadharNo());
                    mBalanceDetailIntent.putExtra("customerName", "" + response.body().getData().get(0).getCustomerName());
                    mBalanceDetailIntent.putExtra("refId", "" + response.body().getData().get(0).getRefId());
                    // The receipt takes over any result request pending on this activity, so a
                    // caller waiting for a result gets it from the receipt.
                    mBalanceDetailIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.startActivity(mBalanceDetailIntent);
                    // Finishing keeps the completed inquiry off the back stack behind the receipt.
                    activity.finish();
                    new AlertHelper().applyTransition(activity);

                } else {
                    new AlertHelper().showSnackBar(KotakBalanceInquiryActivity.getRootLayout(activity), response.body().getMessage(), DialogConstants.snackBarColorId);
                }
            } catch (Exception e) {
                new AlertHelper().showSnackBar(KotakBalanceInquiryActivity.getRootLayout(activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
                e.printStackTrace();
            }
        } else {
            new AlertHelper().showSnackBar(KotakBalanceInquiryActivity.getRootLayout(activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
        }
    }
}
