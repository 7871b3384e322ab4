/*
 * Backs a bank ListView with BankInfo rows and a name filter. The full list stays in banks, and
 * shown points either to that list or to the latest filter result. Count, items and row text all
 * read shown, so a position always means the row on screen. Each publish also hands shown to
 * ReportDataHolder, which keeps that shared list in step with what the adapter displays.
 */
package maha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The bank list rows. Filtering by name also stores the shown rows as ReportDataHolder's filtered
 * list, which BankItemClickListener indexes by position.
 */
public class BankListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final ArrayList<BankInfo> banks;
    /**
     * Starts as the very same list object as banks, so before any filtering the adapter and its
     * caller share one list.
     */
    private ArrayList<BankInfo> shown;

    public BankListAdapter(Context context, ArrayList<BankInfo> banks) {
        this.context = context;
        this.banks = banks;
        this.shown = banks;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public BankInfo getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused. Only a null view inflates the platform's one-line item, whose
        // root is the TextView cast below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view).setText(shown.get(position).getBankName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // The test is a case-insensitive substring match on the trimmed query. " Bank "
                // becomes "bank" and keeps every name containing it, and an empty query keeps
                // every row. Each run always scans the full banks list, never the previous result.
                String text = query.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<BankInfo> found = new ArrayList<>();
                for (BankInfo bank : banks) {
                    if (bank.getBankName().toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(bank);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shown = (ArrayList<BankInfo>) results.values;
                ReportDataHolder.getInstance().setFilteredItems(shown);
                notifyDataSetChanged();
            }
        };
    }
}
