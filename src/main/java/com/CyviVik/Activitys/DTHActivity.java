/*
 * Sets RechargeActivity up for service type 5 with the DTH title and hint resources. It supplies
 * the DTH plan fragment for the chosen operator code and circle id, passing "DTH" as the
 * fragment's third argument.
 */
package com.CyviVik.Activitys;

import androidx.fragment.app.Fragment;

import com.CyviVik.Fragments.TariffPlanDTHFragment;
import com.CyviVik.R;

/** DTH recharge, with the operator's DTH plans. */
public class DTHActivity extends RechargeActivity implements TariffPlanDTHFragment.OnTariffPlanSelectedListener {

    @Override
    protected int[] serviceTypes() {
        return new int[]{5};
    }

    @Override
    protected int titleText() {
        return R.string.rc_title_dth;
    }

    @Override
    protected int numberHint() {
        return R.string.rc_hint_dth;
    }

    @Override
    protected Fragment planFragment(String operatorCode, int circleId) {
        return TariffPlanDTHFragment.newInstance(operatorCode, circleId, "DTH");
    }
}
