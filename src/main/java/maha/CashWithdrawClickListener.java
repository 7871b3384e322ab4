/*
 * Click handler that passes a submit tap on the cash withdrawal screen to
 * CashWithdrawActivity.onSubmitClick for the activity it was built with.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class CashWithdrawClickListener implements View.OnClickListener {


    private final CashWithdrawActivity activity;

    public CashWithdrawClickListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CashWithdrawActivity.onSubmitClick(activity);
    }
}
