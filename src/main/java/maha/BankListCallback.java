/*
 * Retrofit callback for the bank list request made from BankSelectionActivity. Both onResponse and
 * onFailure dismiss the progress dialog first. A 200 response with at least one bank stores the
 * list in the activity, builds a BankListAdapter for the list view, and copies the same list into
 * ReportDataHolder as both the full and the filtered items. BankSearchWatcher and
 * BankItemClickListener depend on that state. Every other outcome ends in a snackbar message.
 */
package maha;

import android.app.Dialog;

import java.util.ArrayList;

import org.egram.aepslib.aeps.BankSelectionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankListCallback implements Callback<ArrayList<BankInfo>> {
    public final BankSelectionActivity activity;
    public final Dialog dialog;

    public BankListCallback(BankSelectionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ArrayList<BankInfo>> call, Response<ArrayList<BankInfo>> response) {
        String message;
        this.dialog.dismiss();
        if (response.code() == 200) {
            try {
                // A null body and an empty list both count as not found; only a list with at least
                // one bank goes on.
                if (response.body() == null || response.body().isEmpty()) {
                    message = "Bank list not found!";
                } else {
                    BankSelectionActivity.setBankList(this.activity, response.body());
                    BankSelectionActivity.setAdapter(this.activity, new BankListAdapter(BankSelectionActivity.getContext(this.activity), response.body()));
                    BankSelectionActivity.getListView(this.activity).setAdapter(BankSelectionActivity.getAdapter(this.activity));
                    ReportDataHolder.getInstance().setItems(response.body());
                    ReportDataHolder.getInstance().setFilteredItems(response.body());
                    // Returns so the error snackbar at the end, which needs a message, is skipped
                    // on success.
                    return;
                }
            } catch (Exception e) {
                // Any exception from the setup above, such as a failure while building the
                // adapter, is logged and turned into a retry message.
                e.printStackTrace();
                message = "Something went wrong.Please try again later.";
            }
        } else {
            message = "Server Error.Please try again later";
        }
        // Reached by the not-found, exception and non-200 paths, each of which sets message.
        new AlertHelper().showSnackBar(BankSelectionActivity.getRootLayout(this.activity), message, DialogConstants.snackBarColorId);
    }

    @Override
    public void onFailure(Call<ArrayList<BankInfo>> call, Throwable th) {
        this.dialog.dismiss();
        // Retrofit calls this when no response arrived, such as on a network error.
        new AlertHelper().showSnackBar(BankSelectionActivity.getRootLayout(this.activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }
}
