/*
 * Click handler for the ICICI withdrawal form. The amount text is parsed as a float and held
 * against the activity's minimum and maximum. Only inside that range is the card number checked
 * with AadharValidator, and only a valid number reaches activity.proceedWithdraw(). Each rejection
 * shows one snackbar and stops, so the user sees only the first problem found.
 */
package maha;

import android.view.View;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

/**
 * Checks the ICICI withdrawal form before proceeding: the amount range first, then the Aadhaar
 * number.
 */
public class IciciWithdrawCheckListener implements View.OnClickListener {
    public final IciciCashWithdrawActivity activity;

    public IciciWithdrawCheckListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both bounds are inclusive. With a minimum of 100, an amount of 100 passes and 99.5 is
        // rejected.
        try {
            // The amount text is parsed again for each bound. A failure in either parse lands in
            // the NumberFormatException handler below. Float.parseFloat also accepts forms such as
            // "1e3", which counts as 1000 in both tests.
            if (IciciCashWithdrawActivity.getMinAmount(activity)
                    > Float.parseFloat(IciciCashWithdrawActivity.getAmountInput(activity).getText().toString())) {
                new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(activity),
                        "Amount should be more than \u20B9" + BcSessionManager.getInstance().getMinAmount()
                                + "!", DialogConstants.snackBarColorId);
            } else if (IciciCashWithdrawActivity.getMaxAmount(activity)
                    < Float.parseFloat(IciciCashWithdrawActivity.getAmountInput(activity).getText().toString())) {
                new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(activity),
                        "Amount should be less than \u20B9" + BcSessionManager.getInstance().getMaxAmount()
                                + "!", DialogConstants.snackBarColorId);
            } else {

                // Spaces are removed before validation, so a grouped entry such as "1234 5678 9012" is
                // checked without them.
                if (AadharValidator.isValidAadhar(IciciCashWithdrawActivity.getCardNumberInput(activity).getText()
                        .toString().replace(" ", ""))) {
                    // This listener sends no request itself. The withdrawal flow continues only
                    // inside proceedWithdraw.
                    activity.proceedWithdraw();

                } else {

                    new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(activity),
                            "Please enter valid Aadhar Number!", DialogConstants.snackBarColorId);

                }
            }
        } catch (NumberFormatException e) {
            // An empty amount, or one that is not a number such as ".", is asked for again.
            new AlertHelper().showSnackBar(IciciCashWithdrawActivity.getRootLayout(activity),
                    activity.getString(R.string.at_invalid_amount), DialogConstants.snackBarColorId);
        }
    }
}
