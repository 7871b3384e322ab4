package com.CyviVik.Activitys;

import com.CyviVik.R;
import com.CyviVik.aeps_pan_history.HistoryActivity;

/** The members registered under the member. */
public class MemberDownlineActivity extends HistoryActivity {

    @Override
    protected String reportMethod() {
        return "GetMemberDownline";
    }

    @Override
    protected String reportTitle() {
        return getString(R.string.w_member_downline);
    }
}
