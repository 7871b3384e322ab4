package maha;

import java.util.ArrayList;

/**
 * Process-wide holder for the report list and its filtered list. Both are stored by reference and
 * are null until set.
 */
public class ReportDataHolder {

    public static ReportDataHolder instance = new ReportDataHolder();

    public ArrayList<ReportItem> items, filteredItems;

    public static ReportDataHolder getInstance() {
        if (instance == null) {
            instance = new ReportDataHolder();
        }
        return instance;
    }

    public void setItems(ArrayList<ReportItem> items) {
        this.items = items;
    }

    public ArrayList<ReportItem> getItems() {
        return items;
    }

    public ArrayList<ReportItem> getFilteredItems() {
        return filteredItems;
    }

    public void setFilteredItems(ArrayList<ReportItem> filteredItems) {
        this.filteredItems = filteredItems;
    }
}
