/*
 * Lists the member's disputes and their status by handing HistoryActivity the GetDisputeHistory
 * method and the dispute history title.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;
import com.CyviVik.aeps_pan_history.HistoryActivity;

/** The member's disputes with their status. */
public class RaiseDisputeSummary extends HistoryActivity {

    @Override
    protected String reportMethod() {
        return "GetDisputeHistory";
    }

    @Override
    protected String reportTitle() {
        return getString(R.string.pf_dispute_history);
    }
}
