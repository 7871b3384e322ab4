/*
 * Shows full talktime plans for an operator and circle. It reuses TariffPlanDTHFragment's fetching
 * and listing and swaps in talktime plan rows.
 */
package com.CyviVik.Fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Adapter.TariffPlanAdapter;
import com.CyviVik.Models.TariffPlanList;

import java.util.List;

/**
 * Full talktime plans of a prepaid operator in one circle: the plan list of TariffPlanDTHFragment
 * (fetch, paging, errors) with talktime rows.
 */
public class FullTalktime extends TariffPlanDTHFragment {

    public static FullTalktime newInstance(String operator, int circle) {
        FullTalktime fragment = new FullTalktime();
        // A throwaway DTH fragment builds the argument bundle with plan type FTT, so both lists
        // read the same argument keys.
        fragment.setArguments(TariffPlanDTHFragment.newInstance(operator, circle, "FTT").getArguments());
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter planAdapter(List<TariffPlanList> list, RecyclerView recyclerView) {
        // The cast succeeds only when the host implements this class's listener interface, not
        // just the DTH one.
        return new TariffPlanAdapter(list, recyclerView, (OnTariffPlanSelectedListener) onTariffPlanSelectedListener);
    }

    /**
     * Implemented by the host activity, which receives the chosen plan amount. It is also the DTH
     * list's listener, which the shared onAttach casts the host to.
     */
    public interface OnTariffPlanSelectedListener extends TariffPlanDTHFragment.OnTariffPlanSelectedListener {
    }
}
