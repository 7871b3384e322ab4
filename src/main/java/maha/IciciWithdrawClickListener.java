/*
 * Click handler that starts the ICICI withdrawal by calling
 * IciciCashWithdrawActivity.startWithdraw with the screen it was created for.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciWithdrawClickListener implements View.OnClickListener {
    public final IciciCashWithdrawActivity activity;

    public IciciWithdrawClickListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IciciCashWithdrawActivity.startWithdraw(this.activity);
    }
}
