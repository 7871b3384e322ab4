/*
 * Click handler for the card number submit button on the Kotak balance inquiry screen. It reads
 * the field, validates the number and then either tells the activity it is verified or shows a
 * snackbar error.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

public class AadharSubmitListener implements View.OnClickListener {

    public final KotakBalanceInquiryActivity activity;

    public AadharSubmitListener(KotakBalanceInquiryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String cardNumber = KotakBalanceInquiryActivity.getCardNumberInput(activity).getText().toString();
        // Spaces are removed so that a grouped entry such as "1234 5678 9012" is checked as digits
        // only.
        cardNumber = cardNumber.replace(" ", "");
        if (AadharValidator.isValidAadhar(cardNumber)) {
            activity.onAadharVerified();
        } else {
            new AlertHelper().showSnackBar(KotakBalanceInquiryActivity.getRootLayout(activity), "Please enter valid Aadhar Number!", DialogConstants.snackBarColorId);
        }
    }
}
