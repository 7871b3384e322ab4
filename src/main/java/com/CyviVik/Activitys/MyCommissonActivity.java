/*
 * Lists the member's commission rate per operator by handing the shared HistoryActivity report
 * screen the GetMyCommission method and its title.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;
import com.CyviVik.aeps_pan_history.HistoryActivity;

/** The member's commission rate for each operator in the member's package. */
public class MyCommissonActivity extends HistoryActivity {

    @Override
    protected String reportMethod() {
        return "GetMyCommission";
    }

    @Override
    protected String reportTitle() {
        return getString(R.string.w_my_commission);
    }
}
