/*
 * Lists the member's recharges and bill payments with their status by handing HistoryActivity the
 * GetRechargeHistory method and its title.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;
import com.CyviVik.aeps_pan_history.HistoryActivity;

/** The member's recharges and bill payments with their status. */
public class RechargeHistory extends HistoryActivity {

    @Override
    protected String reportMethod() {
        return "GetRechargeHistory";
    }

    @Override
    protected String reportTitle() {
        return getString(R.string.w_recharge_history);
    }
}
