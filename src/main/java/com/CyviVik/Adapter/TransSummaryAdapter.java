/*
 * Shows transaction history entries, each with ID, amount, narration, date, remaining balance and
 * type. A null element in the list marks a loading row: getItemViewType returns VIEW_PROG for it,
 * and a progress layout is inflated in its place. onBindViewHolder fills transaction rows from the
 * model getters and only sets the spinner to indeterminate for loading rows. The list is the
 * caller's own reference, so adding or removing entries, including the null marker, needs a notify
 * call on the adapter.
 */
package com.CyviVik.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Models.TransactionSummarryList;
import com.CyviVik.R;

import java.util.List;

public class TransSummaryAdapter extends RecyclerView.Adapter {
    /**
     * The list may contain null entries, and each null becomes a spinner row.
     */
    List<TransactionSummarryList> list;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    //Loading
    private boolean loading;

    public TransSummaryAdapter(List<TransactionSummarryList> list, RecyclerView recyclerView) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields VIEW_PROG, so [t1, t2, null] gives two transaction rows and one
        // spinner; the position must lie inside the list or get throws.
        return list.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any type other than VIEW_ITEM falls into the progress branch, so viewHolder is never
        // null on return.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trans_summary_adapter, parent, false);
            viewHolder = new TransViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only non-null entries get a TransViewHolder, so the list reads below never see a null
        // element.
        if (holder instanceof TransViewHolder) {
            final TransViewHolder transViewHolder = (TransViewHolder) holder;
            transViewHolder.transID.setText(list.get(position).getTransID());
            transViewHolder.amountTxt.setText(list.get(position).getAmount());
            transViewHolder.narrationTxt.setText(list.get(position).getNarration());
            transViewHolder.transDate.setText(list.get(position).getDateTime());
            transViewHolder.remainBalance.setText(list.get(position).getBalance());
            // The type is wrapped in parentheses, so a type X shows as "(X)".
            transViewHolder.transType.setText("(" + list.get(position).getTransType() + ")");
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Loading-row holder; it expects a view with id progressBar1 in the progressbar layout.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    public static class TransViewHolder extends RecyclerView.ViewHolder {
        /**
         * The six TextViews are found once per inflated row and reused on every bind.
         */
        TextView transID, amountTxt, narrationTxt, transDate, remainBalance, transType;

        public TransViewHolder(View itemView) {
            super(itemView);
            transType = itemView.findViewById(R.id.trans_type);
            amountTxt = itemView.findViewById(R.id.amount);
            narrationTxt = itemView.findViewById(R.id.narration);
            transID = itemView.findViewById(R.id.trans_id);
            transDate = itemView.findViewById(R.id.date_time);
            remainBalance = itemView.findViewById(R.id.remain_balance);
        }
    }
}
