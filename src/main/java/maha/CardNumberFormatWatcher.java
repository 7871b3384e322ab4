/*
 * Formats a card number field as the user types. On each edit it re-reads the whole field, adds or
 * drops a separating space at the fourth and ninth positions, then has the activity re-run its
 * input checks. It reaches the field and the checks only through static helpers on the activity it
 * was given. It detaches itself while it rewrites the text, so its own setText calls do not call
 * it again.
 */
package maha;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class CardNumberFormatWatcher implements TextWatcher {
    public final IciciCashWithdrawActivity activity;

    public CardNumberFormatWatcher(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the cursor after the last character on each edit, because the setText calls in
     * onTextChanged replace the text and would otherwise move it.
     */
    @Override
    public void afterTextChanged(Editable s) {

        IciciCashWithdrawActivity.getCardNumberInput(activity).setSelection(IciciCashWithdrawActivity.getCardNumberInput(activity).getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Groups the typed digits in blocks of four separated by spaces
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String cardNumber = IciciCashWithdrawActivity.getCardNumberInput(activity).getText().toString();
        // Detached before any setText so the rewrite cannot re-enter this method; it is attached
        // again at the end, whichever branch ran.
        IciciCashWithdrawActivity.getCardNumberInput(activity).removeTextChangedListener(this);

        // A count of zero means characters were removed. Example: deleting the 5 from "1234 5"
        // leaves "1234 " (length 5), which is cut to "1234", so no trailing space stays.
        if (count == 0) {
            if (cardNumber.length() == 5 || cardNumber.length() == 10) {
                IciciCashWithdrawActivity.getCardNumberInput(activity).setText(cardNumber.substring(0, cardNumber.length() - 1));
            }
        } else if (cardNumber.length() >= 1 && cardNumber.length() <= 10) {
            // Only text of 1 to 10 characters is reshaped, so just the first two spaces are ever
            // inserted. Typing the fourth digit turns "1234" into "1234 ".
            if (cardNumber.length() == 4 || cardNumber.length() == 9) {
                IciciCashWithdrawActivity.getCardNumberInput(activity).setText(cardNumber.substring(0, cardNumber.length()) + " ");
            } else if (cardNumber.length() == 5 || cardNumber.length() == 10) {
                // A fifth character with no space before it, as in "12345", becomes "1234 5"; at
                // length 10, "1234 56789" becomes "1234 5678 9".
                IciciCashWithdrawActivity.getCardNumberInput(activity).setText(cardNumber.substring(0, cardNumber.length() - 1) + " " + cardNumber.charAt(cardNumber.length() - 1));
            }
        }

        IciciCashWithdrawActivity.getCardNumberInput(activity).addTextChangedListener(this);
        // Logs the digit count with spaces stripped, then lets the activity check its inputs
        // against the formatted text.
        Log.w("test", "card No length: " + IciciCashWithdrawActivity.getCardNumberInput(activity).getText().toString().replace(" ", "").length());
        IciciCashWithdrawActivity.validateInputs(activity);
    }
}
