/*
 * Retrofit callback for the ICICI balance inquiry. It closes the progress dialog first. It then
 * reads only the first entry of the response's data list and copies its values into string extras
 * for IciciAepsReceiptActivity. The extras are joined by a few values taken from the screen's
 * views, the session and the intent that started this screen. A change of screen always finishes
 * this one, so it is no longer on the back stack behind the receipt.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import org.egram.aepslib.aeps.iciciAeps.IciciAepsReceiptActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the ICICI balance inquiry. On success it opens the receipt and finishes
 * this screen. Otherwise the user stays here and sees a snackbar.
 */
public class IciciBalanceInquiryCallback implements Callback<EnquiryResponse>{

    public final IciciBalanceInquiryActivity activity;
    public final Dialog dialog;

    public IciciBalanceInquiryCallback(IciciBalanceInquiryActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<EnquiryResponse> call, Throwable t) {
        // The progress dialog is closed first in every outcome, so it never outlives the call.
        dialog.dismiss();
        // This message appears only when no HTTP reply arrived. Under Retrofit any reply, even an
        // error code, goes to onResponse instead.
        new AlertHelper().showSnackBar(IciciBalanceInquiryActivity.getRootLayout(activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }

    @Override
    public void onResponse(Call<EnquiryResponse> call, Response<EnquiryResponse> response) {
        dialog.dismiss();
        // Only HTTP 200 is processed. Any other code gets a generic message and the body is not
        // read.
        if (response.code() == 200) {
            // A null body or a null nested field throws inside this block and ends in the catch,
            // which shows "Server Error".
            try {
                // A missing or empty data list shows the server's message. A null message gives an
                // empty snackbar, because showSnackBar replaces null with "".
                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                    // Bank status code 10006 gets no receipt. The user is asked to re-initiate
                    // instead. The comparison ignores case.
                    if (!(response.body().getData().get(0).getBankStatusCode().equalsIgnoreCase("10006"))) {
                        Intent intent = new Intent(IciciBalanceInquiryActivity.getActivityContext(activity), IciciAepsReceiptActivity.class);
                        intent.putExtra("TransactionType", "IciciBalanceInquiryActivity");
                        // The "" + prefix turns a null value into the text "null", so the receipt
                        // gets a string for every key.
                        intent.putExtra("StatusCode", "" + response.body().getStatusCode());
                        intent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getBankStatusCode());
                        intent.putExtra("IIN", "" + response.body().getData().get(0).getIin());
                        intent.putExtra("StanNo", "" + response.body().getData().get(0).getStanNo());
                        intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                        intent.putExtra("TxnStatus", "" + response.body().getData().get(0).getTxnStatus());
                        // The balance is the getBalanceDetails value turned into text by the "" +
                        // prefix. Nothing is parsed or formatted here.
                        intent.putExtra("Balance", "" + response.body().getData().get(0).getBalanceDetails());
                        intent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                        // bcCode comes from the session, not from the response.
                        intent.putExtra("bcCode", "" + BcSessionManager.getInstance().getBcId());
                        intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcMobile());
                        intent.putExtra("BCLocation", "" + response.body().getData().get(0).getBcLocation());
                        intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcEmail());
                        intent.putExtra("dateTime", "" + response.body().getData().get(0).getDateTime());
                        intent.putExtra("BCName", "" + response.body().getData().get(0).getBcName());
                        intent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankMessage());
                        intent.putExtra("TerminalId", "" + response.body().getData().get(0).getTerminalId());
                        // The bank and customer names come from this screen's views at reply time,
                        // not from the response, so the receipt shows what the form held.
                        intent.putExtra("bankName", "" + IciciBalanceInquiryActivity.getBankNameView(activity).getText().toString());
                        intent.putExtra("customerName", "" + IciciBalanceInquiryActivity.getCustomerNameView(activity).getText().toString());
                        // PID data and the verified mobile are passed on from the intent that
                        // started this screen.
                        intent.putExtra("IciciPidData", "" + activity.getIntent().getStringExtra("IciciPidData"));
                        intent.putExtra("edit_mobile_verify", "" + activity.getIntent().getStringExtra("edit_mobile_verify"));
                        // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's caller to the receipt,
                        // so a result set there returns to whoever started the inquiry.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        activity.startActivity(intent);
                        activity.finish();
                        // The transition is applied after startActivity and finish, so the receipt
                        // slides in from the right as this screen leaves.
                        new AlertHelper().applyTransition(activity);
                    } else {
                        // Nothing on the form is cleared, so the user can send the same inquiry
                        // again straight away.
                        new AlertHelper().showSnackBar(IciciBalanceInquiryActivity.getRootLayout(activity), "Re-initiate the transaction BC is now active at bank end!", DialogConstants.snackBarColorId);
                    }
                } else {
                    new AlertHelper().showSnackBar(IciciBalanceInquiryActivity.getRootLayout(activity), response.body().getMessage(), DialogConstants.snackBarColorId);
                }
            } catch (Exception e) {
                new AlertHelper().showSnackBar(IciciBalanceInquiryActivity.getRootLayout(activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
                e.printStackTrace();
            }
        } else {
            // Any HTTP code other than 200 ends here, and the response body is never parsed.
            new AlertHelper().showSnackBar(IciciBalanceInquiryActivity.getRootLayout(activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
        }
    }
}
