/*
 * Formats a card number field as the user types, inserting a space after the first and second
 * groups of four digits and re-validating the form after each change. The formatting happens in
 * onTextChanged. afterTextChanged then moves the cursor to the end.
 */
package maha;

import android.text.Editable;
import android.text.TextWatcher;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class CardNumberWatcher implements TextWatcher {
    public final CashWithdrawActivity activity;

    public CardNumberWatcher(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps the cursor at the end after the setText calls below have replaced the content.
        CashWithdrawActivity.getCardNumberInput(this.activity).setSelection(CashWithdrawActivity.getCardNumberInput(this.activity).getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String cardNumber = CashWithdrawActivity.getCardNumberInput(this.activity).getText().toString();
        // Detached while editing because setText would call this watcher again. It is re-attached
        // before validation.
        CashWithdrawActivity.getCardNumberInput(this.activity).removeTextChangedListener(this);
        // Keeps a space after every group of four digits, removing it again on deletion
        if (count == 0) {
            // Deletion case: deleting the last digit of "1234 5" leaves "1234 " (length 5), which
            // is cut to "1234" so no trailing space remains.
            if (cardNumber.length() == 5 || cardNumber.length() == 10) {
                CashWithdrawActivity.getCardNumberInput(this.activity).setText(cardNumber.substring(0, cardNumber.length() - 1));
            }
        } else if (cardNumber.length() >= 1 && cardNumber.length() <= 10) {
            if (cardNumber.length() != 4 && cardNumber.length() != 9) {
                // A digit typed after a full group without its space: "12345" becomes "1234 5".
                if (cardNumber.length() == 5 || cardNumber.length() == 10) {
                    CashWithdrawActivity.getCardNumberInput(this.activity).setText(cardNumber.substring(0, cardNumber.length() - 1) + " " + cardNumber.charAt(cardNumber.length() - 1));
                }
            } else {
                // Reaching length 4 or 9 appends the space at once, so "1234" becomes "1234 ".
                CashWithdrawActivity.getCardNumberInput(this.activity).setText(cardNumber.substring(0, cardNumber.length()) + " ");
            }
        }
        CashWithdrawActivity.getCardNumberInput(this.activity).addTextChangedListener(this);
        CashWithdrawActivity.validateInputs(this.activity);
    }
}
