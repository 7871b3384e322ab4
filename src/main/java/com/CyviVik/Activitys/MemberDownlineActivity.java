/*
 * Lists the member's downline through HistoryActivity with the GetMemberDownline method. It also
 * adds an always-visible toolbar action that opens SignupActivity with regBy "Member".
 */
package com.CyviVik.Activitys;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.CyviVik.R;
import com.CyviVik.aeps_pan_history.HistoryActivity;

/** The members registered under the member; its "Add Member" action registers another. */
public class MemberDownlineActivity extends HistoryActivity {

    @Override
    protected String reportMethod() {
        return "GetMemberDownline";
    }

    @Override
    protected String reportTitle() {
        return getString(R.string.w_member_downline);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.w_add_member).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu.FIRST is the id given to the added item; every other item, such as the up arrow,
        // goes on to the superclass.
        if (item.getItemId() != Menu.FIRST) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, SignupActivity.class).putExtra("regBy", "Member"));
        return true;
    }
}
