/*
 * Retrofit callback for the cash withdrawal request. It expects a JSON array of
 * CashWithdrawResponse and reads only the first element. Both outcomes dismiss the dialog passed
 * in. On HTTP 200 with a status code other than "013", it copies the response fields into an
 * intent for AepsReceiptActivity and finishes the withdrawal screen. That intent also gets the
 * bank and customer names shown on screen, the BC id from BcSessionManager and two extras of the
 * launching intent. Status "013", non-200 codes, exceptions and network failures show a snackbar
 * on the screen's root layout instead.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.AepsReceiptActivity;
import org.egram.aepslib.aeps.CashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashWithdrawResponseCallback implements Callback<ArrayList<CashWithdrawResponse>> {

    private final CashWithdrawActivity activity;
    private final Dialog dialog;

    public CashWithdrawResponseCallback(CashWithdrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ArrayList<CashWithdrawResponse>> call, Response<ArrayList<CashWithdrawResponse>> response) {
        // The dialog is dismissed before any branch, so it never stays open whatever the outcome.
        dialog.dismiss();
        // Only exactly 200 counts as success; other 2xx codes such as 201 fall to the generic
        // snackbar.
        if (response.code() == 200) {
            try {

                // An empty or null body, or a null status code, throws here and is reported as a
                // server error by the catch below.
                if (!response.body().get(0).getStatusCode().equalsIgnoreCase("013")) {

                    Intent intent = new Intent(activity, AepsReceiptActivity.class);
                    intent.putExtra("TransactionType", "CashWithdrawActivity");
                    // The "" prefix turns a null value into the text "null", so every receipt
                    // extra is a non-null string.
                    intent.putExtra("StatusCode", "" + response.body().get(0).getStatusCode());
                    intent.putExtra("Message", "" + response.body().get(0).getMessage());
                    intent.putExtra("DateTime", "" + response.body().get(0).getDate());
                    intent.putExtra("TerminalId", "" + response.body().get(0).getTerminalId());
                    intent.putExtra("AgentId", "" + response.body().get(0).getAgentId());
                    intent.putExtra("RRN", "" + response.body().get(0).getRrn());
                    intent.putExtra("Stan", "" + response.body().get(0).getStanNo());
                    intent.putExtra("TxnStatus", "" + response.body().get(0).getTxnStatus());
                    intent.putExtra("TxnAmount", "" + response.body().get(0).getAmount());
                    intent.putExtra("BCName", "" + response.body().get(0).getBcName());
                    intent.putExtra("BCLocation", "" + response.body().get(0).getBcLoc());
                    intent.putExtra("customerNo", "" + response.body().get(0).getCustNo());
                    // The bank name comes from the on-screen view, not from the response.
                    intent.putExtra("bankName", "" + CashWithdrawActivity.getBankNameView(activity).getText().toString());
                    intent.putExtra("bcCode", "" + BcSessionManager.getInstance().getBcId());
                    intent.putExtra("bcMobile", "" + response.body().get(0).getBcMobile());
                    intent.putExtra("bcEmail", "" + response.body().get(0).getBcEmail());
                    intent.putExtra("Remarks", "" + response.body().get(0).getMessage());
                    intent.putExtra("bankMessage", "" + response.body().get(0).getBankMessage());
                    intent.putExtra("customerName", "" + CashWithdrawActivity.getCustomerNameView(activity).getText().toString());
                    intent.putExtra("UIDAICode", "" + response.body().get(0).getUidaiCode());
                    // pidData and edit_mobile_verify are passed through from the intent that
                    // opened the withdrawal screen.
                    intent.putExtra("pidData", "" + activity.getIntent().getStringExtra("pidData"));
                    intent.putExtra("BalanceDetails", "" + response.body().get(0).getBalanceDetails());
                    intent.putExtra("edit_mobile_verify", "" + activity.getIntent().getStringExtra("edit_mobile_verify"));
                    // This screen finishes right away, so FORWARD_RESULT hands its result target
                    // to the receipt activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.startActivity(intent);
                    activity.finish();
                    new AlertHelper().applyTransition(activity);

                } else {

                    if (response.body().get(0).getStatusCode().equalsIgnoreCase("013")) {
                        new AlertHelper().showSnackBar(CashWithdrawActivity.getRootLayout(activity), response.body().get(0).getMessage(),  DialogConstants.snackBarColorId);
                    } else {
                        new AlertHelper().showSnackBar(CashWithdrawActivity.getRootLayout(activity), response.body().get(0).getMessage(),  DialogConstants.snackBarColorId);
                    }
                }
            } catch (Exception e) {
                // Any exception in the success branch lands here, including a missing first
                // element or a failed view lookup.
                new AlertHelper().showSnackBar(CashWithdrawActivity.getRootLayout(activity), "Server Error.Please try again later",  DialogConstants.snackBarColorId);
                e.printStackTrace();
            }

        } else {

            new AlertHelper().showSnackBar(CashWithdrawActivity.getRootLayout(activity), "Something went wrong.Please try again later.",  DialogConstants.snackBarColorId);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<CashWithdrawResponse>> call, Throwable t) {

        dialog.dismiss();
        // Called on network errors or when the body cannot be processed; no retry is attempted.
        new AlertHelper().showSnackBar(CashWithdrawActivity.getRootLayout(activity), "Connection Problem.Please try again later.",  DialogConstants.snackBarColorId);
    }
}
