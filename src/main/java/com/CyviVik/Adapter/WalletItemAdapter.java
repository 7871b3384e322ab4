/*
 * Shows a fixed list of titled icons, taking title strings and drawable resource IDs from two
 * parallel lists where the same index describes one row. The item count comes from itemList alone,
 * so img must hold at least as many entries or binding throws.
 */
package com.CyviVik.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.R;

import java.util.ArrayList;

public class WalletItemAdapter extends RecyclerView.Adapter<WalletItemAdapter.MyViewHolder> {

    public ArrayList<String> itemList;
    /**
     * Drawable resource IDs, index-aligned with itemList.
     */
    public ArrayList<Integer> img;

    public WalletItemAdapter(ArrayList<String> itemList,ArrayList<Integer> img) {
        this.itemList = itemList;
        this.img=img;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_item_adapter, parent, false);
            return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(itemList.get(position));
        // The Integer is used as a drawable resource ID; a position past the end of img throws
        // IndexOutOfBoundsException.
        holder.iconImg.setImageResource(img.get(position));
    }

    @Override
    public int getItemCount() {
        // Only itemList sets the count, and img is not checked.
        return itemList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView iconImg;
        View view;
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_name);
            iconImg = view.findViewById(R.id.img_icon);
            this.view=view;
        }
    }

    public interface OnItemClickListener{
        public void OnItemClick(int position);
    }
}
