/*
 * Formats the mobile number field of MobileVerifyActivity into groups of 3, 3 and 4 digits split
 * by spaces, 12 characters for ten digits, for example "987 654 3210". Each change is reformatted
 * in onTextChanged while the watcher is detached. afterTextChanged then moves the cursor to the
 * end.
 */
package maha;

import android.text.Editable;
import android.text.TextWatcher;

import org.egram.aepslib.aeps.MobileVerifyActivity;

/**
 * Inserts and removes spaces in the mobile number while it is typed and hides the keyboard once the
 * formatted number is complete.
 */
public class MobileNumberFormatWatcher implements TextWatcher {
    public final MobileVerifyActivity activity;

    public MobileNumberFormatWatcher(MobileVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text is trimmed, so a trailing space does not count: "987 " is seen as length 3.
        String number = MobileVerifyActivity.getMobileEditText(this.activity).getText().toString().trim();
        // Detached while setText runs and re-attached below; otherwise each setText would call
        // onTextChanged again.
        MobileVerifyActivity.getMobileEditText(this.activity).removeTextChangedListener(this);
        // count is the number of inserted characters. With none inserted (a deletion) and length 5 or 10,
        // the last character is dropped, e.g. "987 6" becomes "987 ".
        if (count == 0) {
            if (number.length() == 5 || number.length() == 10) {
                MobileVerifyActivity.getMobileEditText(this.activity).setText(number.substring(0, number.length() - 1));
            }
        } else if (number.length() >= 1 && number.length() <= 10) {
            // At length 3 or 9 a trailing space is added, so "987" becomes "987 ".
            if (number.length() == 3 || number.length() == 9) {
                MobileVerifyActivity.getMobileEditText(this.activity).setText(number.substring(0, number.length()) + " ");
            } else if (number.length() == 4 || number.length() == 8) {
                MobileVerifyActivity.getMobileEditText(this.activity).setText(number.substring(0, number.length() - 1) + " " + number.charAt(number.length() - 1));
            }
        }
        MobileVerifyActivity.getMobileEditText(this.activity).addTextChangedListener(this);
        // Twelve characters means ten digits plus two spaces. The keyboard is hidden only if the
        // field still has focus.
        if (MobileVerifyActivity.getMobileEditText(this.activity).getText().toString().length() == 12 && MobileVerifyActivity.getMobileEditText(this.activity).isFocused()) {
            new AlertHelper().hideKeyboard(MobileVerifyActivity.getMobileEditText(this.activity), this.activity);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after onTextChanged has reformatted the text, so the cursor lands after the last
        // character and the next digit is appended.
        MobileVerifyActivity.getMobileEditText(this.activity).setSelection(MobileVerifyActivity.getMobileEditText(this.activity).getText().toString().length());
    }
}
