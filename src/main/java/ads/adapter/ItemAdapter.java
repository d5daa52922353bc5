/*
 * Base RecyclerView adapter that holds a list of items and optional click and long-click
 * callbacks. Subclasses supply onCreateViewHolder and bindItem; onBindViewHolder attaches the
 * callbacks and then delegates the drawing.
 */
package ads.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;
    public ItemAdapter.OnItemClickListener itemClickListener;
    public ItemAdapter.OnItemLongClickListener itemLongClickListener;
    public Context context;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        // Redraws every row, since no finer change notice is given.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(this.itemClickListener != null) {
            // The listener captures the position at bind time; it is only installed when a
            // callback exists, and it replaces any click listener set on itemView earlier.
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        }

        if(this.itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        }

        // The cast is unchecked, so a subclass's onCreateViewHolder must return holders of type H
        // or this throws ClassCastException.
        this.bindItem((H) holder, position);
    }

    public T getItem(int position) {
        // A null list gives null, but a position past the end still throws from List.get.
        return this.items == null ? null : this.items.get(position);
    }

    public abstract void bindItem(H holder, int position);

    public Context getContext() {
        return context;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
