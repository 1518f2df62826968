/*
 * Lists menu items with their name, price and an add button whose label comes from the shared
 * cart. The adapter only reads the cart. The listener supplied by the caller does the adding, and
 * the click handler then rebinds the row so the new count shows. The menu pages and the search
 * results both use this adapter, each with its own listener.
 */
package com.lanrarel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.utils.Constants;

import java.util.List;
import java.util.Objects;

/** Item rows, whose add button shows the count in the cart. The caller decides what adding does. */
public class MenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AddItemListener {
        void onAddItem(Menu_Category.Items_ item);
    }

    private final List<Menu_Category.Items_> items;
    private final AddItemListener listener;

    public MenuItemAdapter(List<Menu_Category.Items_> items, AddItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Menu_Category.Items_ item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txtItemName)).setText(item.getItem_name());
        ((TextView) holder.itemView.findViewById(R.id.txtItemPrice)).setText(Constants._CURRENCY + item.getPrice());
        // Cart entries are matched by item id, not by object, so items added from search and from
        // menu pages count together. Objects.equals also treats two null ids as a match.
        int count = 0;
        for (Menu_Category.Items_ cartItem : Constants.cartItems)
            if (Objects.equals(cartItem.getItem_id(), item.getItem_id()))
                count++;
        TextView btnAddItem = holder.itemView.findViewById(R.id.btnAddItem);
        btnAddItem.setText(count > 0 ? String.valueOf(count) : "ADD");
        btnAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddItem(item);
                // Rebinding reruns the count above, so the new number shows only if the listener
                // added to the cart before returning. The position is read at click time.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
