/*
 * Binds a list of Items to RecyclerView rows. setItems swaps in a new list and redraws every row,
 * and onCreateViewHolder inflates item_row for each row. onBindViewHolder writes the item's name
 * and has Picasso load its first image path. Each view holder sets its own click handler, which
 * reads the row's position when tapped and forwards it to the listener set at that moment.
 */
package com.cytetro.headlight.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.headlight.Data.Item;
import com.cytetro.headlight.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists items, each row with its name and image. A tap hands the row's position to the listener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems keeps the caller's list object
     * itself, so later changes to that list appear only after another notify call.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setItems(ArrayList<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Item item = items.get(position);
        holder.textViewName.setText(item.getName());
        Picasso.get().load(item.getImagePath()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewName;
        private ImageView imageView;

        ItemViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewItemName);
            imageView = itemView.findViewById(R.id.imageViewItem);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (onItemClickListener != null) {
                        // The position is read when the tap happens, so it follows the current
                        // list even after rows have moved; RecyclerView gives NO_POSITION (-1)
                        // while the row is not bound to the adapter.
                        onItemClickListener.OnItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
