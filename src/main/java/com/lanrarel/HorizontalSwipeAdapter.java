/*
 * Feeds a view pager the pages of one top-level category, which is chosen by its index in the
 * loaded menu. Each page is a MenuPage fragment that gets only that index and a child index in its
 * arguments. It looks the category up again when its view is made, so the menu array must keep its
 * order while the pages live. Items added on a page go into the shared cart, and the hosting
 * activity is told to refresh its cart bar.
 */
package com.lanrarel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.utils.Constants;

import java.util.List;

/** Pages of the category at pos: one per child category, or one of its own items when hasNoSubcats. */
public class HorizontalSwipeAdapter extends FragmentStatePagerAdapter {

    private final int pos;
    private final boolean hasNoSubcats;
    private final Menu_Category category;

    public HorizontalSwipeAdapter(FragmentManager fm, int behavior, int pos, boolean hasNoSubcats, String screenType) {
        super(fm, behavior);
        this.pos = pos;
        this.hasNoSubcats = hasNoSubcats;
        // The category is fixed here, and pos must lie inside the menu array or this throws.
        category = Constants.allMenuOriginalData.getDetails().getMenu()[pos];
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        // The value -1 marks the single page built from the category's own items. Otherwise the
        // page position is also the index into the child list.
        args.putInt("childIndex", hasNoSubcats ? -1 : position);
        Fragment page = new MenuPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        // With child categories, the page count equals their number. For example, a category with
        // children Curries and Breads gives two pages. A category built with hasNoSubcats false
        // therefore needs a non-null child list.
        return hasNoSubcats ? 1 : category.getChild_cat().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return hasNoSubcats ? category.getCategory_name() : category.getChild_cat().get(position).getCategory_name();
    }

    // Rebuilds every page on notifyDataSetChanged, so counts changed elsewhere show.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // childIndex -1 lists the category's own items; the offers page lists offersPageArrayData.
    public static class MenuPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The arguments hold only primitives, so a recreated fragment can rebuild its list
            // from the shared menu.
            Menu_Category category = Constants.allMenuOriginalData.getDetails().getMenu()[getArguments().getInt("pos")];
            int childIndex = getArguments().getInt("childIndex");
            List<Menu_Category.Items_> items;
            // The order of checks matters. A negative index always takes the category's own items,
            // even for the offers category. Every child page of the offers category shows the
            // shared offers list, whatever its childIndex is.
            if (childIndex < 0)
                items = category.getItems();
            else if (Constants.OFFER_PAGE_ID.equals(category.getCat_id()))
                items = Constants.offersPageArrayData;
            else
                items = category.getChild_cat().get(childIndex).getItems();

            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            recyclerView.setAdapter(new MenuItemAdapter(items, new MenuItemAdapter.AddItemListener() {
                @Override
                public void onAddItem(Menu_Category.Items_ item) {
                    // Each tap adds another entry for the same item. The host must be the menu
                    // activity, as the cast requires.
                    Constants.cartItems.add(item);
                    ((SwiggyTypeCategoryMenu) getActivity()).updateBottomCart();
                }
            }));
            return recyclerView;
        }
    }
}
