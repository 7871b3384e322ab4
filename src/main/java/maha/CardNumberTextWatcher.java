/*
 * Formats the card number field of the Kotak balance inquiry screen as the user types, adding a
 * space after the fourth and eighth digits. On backspace it removes that space together with the
 * digit. Each change detaches the watcher, rewrites the text if needed, reattaches it and asks the
 * activity to revalidate its inputs. afterTextChanged then keeps the cursor at the end.
 */
package maha;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

public class CardNumberTextWatcher implements TextWatcher {

    public final KotakBalanceInquiryActivity activity;

    public CardNumberTextWatcher(KotakBalanceInquiryActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String editTextValue = KotakBalanceInquiryActivity.getCardNumberInput(activity).getText().toString();
        // Detaching first stops the setText calls below from re-entering onTextChanged.
        KotakBalanceInquiryActivity.getCardNumberInput(activity).removeTextChangedListener(this);
        // count is the number of inserted characters. Backspacing "1234 5" leaves "1234 ", which
        // becomes "1234", so the separator goes with the digit.
        if (count == 0) { // characters were removed
            if (editTextValue.length() == 5 || editTextValue.length() == 10) { // drop the trailing character
                KotakBalanceInquiryActivity.getCardNumberInput(activity).setText(editTextValue.substring(0, editTextValue.length() - 1));
            }
        } else {
            // Lengths above 10 are left untouched, so only the first two groups get spaces here.
            if (editTextValue.length() >= 1 && editTextValue.length() <= 10) {
                // Typing the fourth digit turns "1234" into "1234 ", so the next digit lands after
                // the space.
                if (editTextValue.length() == 4 || editTextValue.length() == 9) { // place the space
                    KotakBalanceInquiryActivity.getCardNumberInput(activity).setText(editTextValue.substring(0, editTextValue.length()) + " ");
                }

                // Both checks test the text read before any setText, so only one of them can fire;
                // for example "12345" becomes "1234 5".
                if (editTextValue.length() == 5 || editTextValue.length() == 10) { // place the space
                    KotakBalanceInquiryActivity.getCardNumberInput(activity).setText(editTextValue.substring(0, editTextValue.length() - 1) + " " + editTextValue.charAt(editTextValue.length() - 1));
                }
            }
        }

        KotakBalanceInquiryActivity.getCardNumberInput(activity).addTextChangedListener(this); // restore the TextWatcher

        // The digit count is only logged; it has no effect on the field.
        String cardNo = KotakBalanceInquiryActivity.getCardNumberInput(activity).getText().toString().replace(" ","");
        Log.w("ztest", "card No length: " + cardNo.length());

        // Lets the activity re-check its inputs against the reformatted text on every change.
        KotakBalanceInquiryActivity.validateInputs(activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Moves the cursor to the end after every change, including after the setText calls above,
        // so typing always continues at the end.
        KotakBalanceInquiryActivity.getCardNumberInput(activity).setSelection(KotakBalanceInquiryActivity.getCardNumberInput(activity).getText().length());
    }
}
