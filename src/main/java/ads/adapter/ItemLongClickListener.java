/*
 * Forwards a long press on a row to the owning adapter's long-click callback, with the position
 * captured at bind time.
 */
package ads.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final ItemAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ItemLongClickListener(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.itemLongClickListener.onItemLongClick(this.holder.itemView, this.position);
        // Returning false leaves the long click unconsumed, so the view's own handling of the
        // press goes on.
        return false;
    }
}
