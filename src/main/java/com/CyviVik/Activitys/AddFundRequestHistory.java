/*
 * Shows fund request history through HistoryActivity, which gets only the report's server method
 * name and the screen title from here.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;
import com.CyviVik.aeps_pan_history.HistoryActivity;

/** The member's fund requests with their status. */
public class AddFundRequestHistory extends HistoryActivity {

    @Override
    protected String reportMethod() {
        return "GetFundRequestHistory";
    }

    @Override
    protected String reportTitle() {
        return getString(R.string.w_fund_request_history);
    }
}
