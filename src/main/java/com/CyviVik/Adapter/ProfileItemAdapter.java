/*
 * Binds the profile menu: row i shows itemList[i] with icon img[i] in the wallet row layout. A tap
 * passes the row's current adapter position to the caller's listener, which decides what the tap
 * opens.
 */
package com.CyviVik.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.R;

/** Profile menu tiles: name[i] with img[i], in the wallet tiles' row layout; a tap reports its position. */
public class ProfileItemAdapter extends RecyclerView.Adapter<ProfileItemAdapter.MyViewHolder> {

    private final String[] itemList;
    /**
     * The row count comes from itemList alone, so img must have at least as many entries or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private final int[] img;
    private final OnItemClickListener listener;

    public ProfileItemAdapter(String[] itemList, int[] img, OnItemClickListener listener) {
        this.itemList = itemList;
        this.img = img;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_item_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.title.setText(itemList[position]);
        holder.iconImg.setImageResource(img[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it follows rows that have
                // moved. RecyclerView gives NO_POSITION (-1) while the row is being removed.
                listener.OnItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView iconImg;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_name);
            iconImg = view.findViewById(R.id.img_icon);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
