/*
 * Forwards a click on a row to the owning adapter's item click callback, with the position
 * captured at bind time.
 */
package ads.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ItemClickListener(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the callback at click time; ItemAdapter creates this object only while the
        // callback is non-null.
        this.adapter.itemClickListener.onItemClick(this.holder.itemView, this.position);
    }
}
