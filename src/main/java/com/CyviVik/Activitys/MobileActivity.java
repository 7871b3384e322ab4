/*
 * Takes every RechargeActivity setting from the "plan" extra. "pre" gives service type 1, the
 * prepaid title, a FullTalktime plan fragment and circle use. Any other value, including a missing
 * extra, gives type 2, the postpaid title, no plan fragment, no circle and bill fetch.
 */
package com.CyviVik.Activitys;

import androidx.fragment.app.Fragment;

import com.CyviVik.Fragments.FullTalktime;
import com.CyviVik.R;

/**
 * Mobile recharge: prepaid (extra "plan" "pre", talktime plans by circle) or postpaid bill
 * payment ("post", with bill fetch).
 */
public class MobileActivity extends RechargeActivity implements FullTalktime.OnTariffPlanSelectedListener {

    /**
     * Comparing from the literal keeps a null extra from throwing and makes it count as postpaid.
     */
    private boolean prepaid() {
        return "pre".equals(getIntent().getStringExtra("plan"));
    }

    @Override
    protected int[] serviceTypes() {
        return new int[]{prepaid() ? 1 : 2};
    }

    @Override
    protected int titleText() {
        return prepaid() ? R.string.rc_title_mobile_prepaid : R.string.rc_title_mobile_postpaid;
    }

    @Override
    protected int numberHint() {
        return R.string.rc_hint_mobile;
    }

    @Override
    protected Fragment planFragment(String operatorCode, int circleId) {
        return prepaid() ? FullTalktime.newInstance(operatorCode, circleId) : null;
    }

    @Override
    protected boolean usesCircle() {
        return prepaid();
    }

    @Override
    protected boolean fetchesBill() {
        return !prepaid();
    }
}
