/*
 * Holds two shared BankInfo lists, the full one and a filtered one. Both start null and are stored
 * by reference, so later changes to a list passed to a setter show through the getters.
 * getInstance rebuilds an empty holder if instance is set to null.
 */
package maha;

import java.util.ArrayList;

public class ReportDataHolder {

    public static ReportDataHolder instance = new ReportDataHolder();

    public ArrayList<BankInfo> items, filteredItems;

    public static ReportDataHolder getInstance() {
        if (instance == null) {
            instance = new ReportDataHolder();
        }
        return instance;
    }

    public void setItems(ArrayList<BankInfo> items) {
        this.items = items;
    }

    public ArrayList<BankInfo> getItems() {
        return items;
    }

    public ArrayList<BankInfo> getFilteredItems() {
        return filteredItems;
    }

    public void setFilteredItems(ArrayList<BankInfo> filteredItems) {
        this.filteredItems = filteredItems;
    }
}
