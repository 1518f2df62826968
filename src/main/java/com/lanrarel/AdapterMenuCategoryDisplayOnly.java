/*
 * Shows the top-level categories of the loaded menu as a grid of text cells and passes each tap to
 * the listener. Both the row count and each cell's data are read straight from
 * Constants.allMenuOriginalData, so that menu must be set before the grid is attached. A change to
 * the menu shows only after the adapter is notified. The listener alone decides what each kind of
 * selection opens.
 */
package com.lanrarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.utils.Constants;

/** The category grid. A tap reports a category with child categories as new, one without as old. */
public class AdapterMenuCategoryDisplayOnly extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CategorySelectionListner {
        void onOldMenuSelection(int position);

        void onNewMenuSelection(int position);
    }

    private final Context context;
    private final CategorySelectionListner listener;

    public AdapterMenuCategoryDisplayOnly(Context context, CategorySelectionListner listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, because onBindViewHolder casts itemView to it. The
        // anonymous subclass is there only because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_cat_menu_design, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Menu_Category category = Constants.allMenuOriginalData.getDetails().getMenu()[position];
        ((TextView) holder.itemView).setText(category.getCategory_name());
        // This is worked out at bind time. A null child list and an empty child list both count as
        // having no children.
        final boolean hasChildCategories = category.getChild_cat() != null && category.getChild_cat().size() > 0;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the cell is tapped, not when it was bound, so it stays
                // right if rows moved since binding. It is NO_POSITION (-1) while a layout change
                // is pending.
                if (hasChildCategories)
                    listener.onNewMenuSelection(holder.getAdapterPosition());
                else
                    listener.onOldMenuSelection(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return Constants.allMenuOriginalData.getDetails().getMenu().length;
    }
}
