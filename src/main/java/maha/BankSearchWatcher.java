/*
 * Watches the bank search box and passes each text change to the bank adapter's filter.
 */
package maha;

import android.text.Editable;
import android.text.TextWatcher;

import org.egram.aepslib.aeps.BankSelectionActivity;

public class BankSearchWatcher implements TextWatcher {
    public final BankSelectionActivity activity;

    public BankSearchWatcher(BankSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Filtering is skipped until BankListCallback has installed an adapter and a non-empty
        // bank list, so typing before the list loads does nothing and cannot hit a null adapter.
        if (BankSelectionActivity.getAdapter(this.activity) == null || BankSelectionActivity.getBankList(this.activity) == null || BankSelectionActivity.getBankList(this.activity).isEmpty()) {
            return;
        }
        BankSelectionActivity.getAdapter(this.activity).getFilter().filter(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
