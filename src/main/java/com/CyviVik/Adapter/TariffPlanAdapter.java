/*
 * Shows recharge plans in a RecyclerView by binding each TariffPlanList entry to a row with
 * talktime, amount, long description and validity. A tap on the amount text passes that plan's
 * recharge amount to the listener supplied by the caller. getItemViewType picks a row layout or a
 * progress layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * according to the holder's class. The adapter keeps the caller's list reference rather than a
 * copy, so changes to that list appear only after the caller notifies the adapter.
 */
package com.CyviVik.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Fragments.FullTalktime;
import com.CyviVik.Models.TariffPlanList;
import com.CyviVik.R;

import java.util.List;

public class TariffPlanAdapter extends RecyclerView.Adapter {
    /**
     * The size of this list sets the item count and decides which positions are plan rows.
     */
    List<TariffPlanList> list;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    //Loading
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private Context context;
    private boolean Prog;
    private FullTalktime.OnTariffPlanSelectedListener tariffPlanSelectedListener;

    /**
     * Only the list and the listener are kept; the RecyclerView argument is not stored.
     */
    public TariffPlanAdapter(List<TariffPlanList> list, RecyclerView recyclerView,FullTalktime.OnTariffPlanSelectedListener tariffPlanSelectedListener) {
        this.list = list;
        this.tariffPlanSelectedListener=tariffPlanSelectedListener;

    }

    @Override
    public int getItemViewType(int position) {
        // Positions below list.size() get the plan layout, and any position at or past the end
        // gets the progress layout; with five plans, positions 0 to 4 map to VIEW_ITEM.
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a viewType that is neither constant, and getItemViewType never
        // returns such a value.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tariff_plan_adapter_layout, parent, false);
            viewHolder = new TariffPalnViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TariffPalnViewHolder) {
            final  TariffPalnViewHolder tariffPalnViewHolder = (TariffPalnViewHolder) holder;
            // Each value is concatenated after a leading space, so a null getter result shows as "
            // null" instead of throwing.
            tariffPalnViewHolder.rechargeTalktime.setText(" " + list.get(position).getRechargeTalktime());
            tariffPalnViewHolder.rechargeAmount.setText(" " + list.get(position).getRechargeAmount());
            tariffPalnViewHolder.desc.setText(list.get(position).getRechargeLongDesc());
            tariffPalnViewHolder.validity.setText(" " + list.get(position).getRechargeValidity());

            // Every bind sets a new listener, replacing the one left from the holder's previous
            // position; the listener reads the plan at the position passed to this bind.
            tariffPalnViewHolder.rechargeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the amount goes to the listener, not the whole plan object.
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
     * Holder for the loading row; it expects a view with id progressBar1 in the progressbar
     * layout.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up the four TextViews once for each inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView rechargeTalktime,rechargeAmount,desc,validity;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            rechargeTalktime=itemView.findViewById(R.id.talktime_amount);
            rechargeAmount=itemView.findViewById(R.id.recharge_amount);
            desc=itemView.findViewById(R.id.recharge_desc);
            validity=itemView.findViewById(R.id.validity);
        }
    }



}
