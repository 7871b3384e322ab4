/*
 * Binds TariffPlanList entries to rows showing amount, long description and validity, and reports
 * the tapped plan's recharge amount to a listener of the owning fragment's interface type. The
 * flow matches TariffPlanAdapter, but it inflates dth_tariff_plan_layout and shows no talktime
 * field. getItemViewType chooses the layout, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder branches on the holder's class to fill it.
 */
package com.CyviVik.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Fragments.TariffPlanDTHFragment;
import com.CyviVik.Models.TariffPlanList;
import com.CyviVik.R;

import java.util.List;

public  class TariffPlanDthAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held by reference, so the caller must notify the adapter after changing
     * it.
     */
    List<TariffPlanList> list;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    //Loading
    private boolean Prog, loading;
    private int visibleThreshold = 5;

    private TariffPlanDTHFragment.OnTariffPlanSelectedListener tariffPlanSelectedListener;

    public TariffPlanDthAdapter(List<TariffPlanList> list, RecyclerView recyclerView, TariffPlanDTHFragment.OnTariffPlanSelectedListener tariffPlanSelectedListener) {
        this.list = list;
        this.tariffPlanSelectedListener=tariffPlanSelectedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A position within the list gets the plan layout, and one beyond it gets the progress
        // layout; for a list of three, position 2 is VIEW_ITEM.
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only if an unknown viewType arrives, which getItemViewType does not produce.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dth_tariff_plan_layout, parent, false);
            viewHolder = new TariffPalnViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The branch depends on the holder's class, which onCreateViewHolder fixed from the view
        // type.
        if (holder instanceof TariffPalnViewHolder) {
            final TariffPalnViewHolder tariffPalnViewHolder = (TariffPalnViewHolder) holder;
            // The leading space is part of the shown text, and concatenation turns a null value
            // into " null" rather than failing.
            tariffPalnViewHolder.rechargeAmount.setText(" " + list.get(position).getRechargeAmount());
            tariffPalnViewHolder.desc.setText(list.get(position).getRechargeLongDesc());
            tariffPalnViewHolder.validity.setText(" " + list.get(position).getRechargeValidity());

            // Rebinding a recycled holder replaces this listener, so each tap uses the position
            // from the latest bind.
            tariffPalnViewHolder.rechargeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives only the amount of the tapped plan.
                    tariffPlanSelectedListener.onTariffPlanSelected(list.get(position).getRechargeAmount());
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Expects the progressbar layout to contain a view with id progressBar1.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Keeps the three TextViews that bind writes to, found once when the row is inflated.
     */
    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView rechargeAmount, desc, validity;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            rechargeAmount = itemView.findViewById(R.id.recharge_amount);
            desc = itemView.findViewById(R.id.recharge_desc);
            validity = itemView.findViewById(R.id.validity);
        }
    }
}
