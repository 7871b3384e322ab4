/*
 * Loads the bank list for the mobile-verify screen into the shared ReportDataHolder singleton, or
 * tells the user by snackbar why it could not. Only a 200 reply with a non-empty list is stored,
 * and that same reply list is passed as both the full items and the filtered items, so filtering
 * starts from the whole list. A transport failure, a non-200 code, an empty or null body and an
 * exception each show their own message and leave the holder untouched.
 */
package maha;

import java.util.ArrayList;

import org.egram.aepslib.aeps.MobileVerifyActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileVerifyBankCallback implements Callback<ArrayList<BankInfo>> {
    public final MobileVerifyActivity activity;

    public MobileVerifyBankCallback(MobileVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ArrayList<BankInfo>> call, Throwable t) {

        new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);

    }

    @Override
    public void onResponse(Call<ArrayList<BankInfo>> call, Response<ArrayList<BankInfo>> response) {

        if (response.code() == 200) {
            try {
                if (response.body() == null || response.body().isEmpty()) {

                    new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Bank list not found!", DialogConstants.snackBarColorId);

                } else {
                    ReportDataHolder.getInstance().setItems(response.body());
                    ReportDataHolder.getInstance().setFilteredItems(response.body());
                }
            } catch (Exception e) {
                e.printStackTrace();
                new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);

            }
        } else {

            new AlertHelper().showSnackBar(MobileVerifyActivity.getRootLayout(activity), "Server Error.Please try again later", DialogConstants.snackBarColorId);

        }

    }
}
