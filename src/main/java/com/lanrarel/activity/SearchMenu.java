/*
 * Searches the whole loaded menu by item name as the user types and shows the matches in the
 * shared item adapter. Each text change rebuilds the result list from scratch and installs a new
 * adapter. The search walks every top-level category and, recursively, its child categories. Adds
 * go straight into the shared cart, and the only signal back to the caller is the result code.
 */
package com.lanrarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrarel.MenuItemAdapter;
import com.lanrarel.R;
import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/** Finds items by name. An add sets RESULT_OK, so the menu rebuilds its pages on return. */
public class SearchMenu extends AppCompatActivity implements TextWatcher {

    private RecyclerView recyclerSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_menu);
        recyclerSearch = findViewById(R.id.recyclerSearch);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        EditText edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(this);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // The text is trimmed and lower-cased, so "PANEER" matches "Paneer Tikka". Blank text
        // leaves the list empty rather than matching every item.
        String text = s.toString().trim().toLowerCase();
        List<Menu_Category.Items_> found = new ArrayList<>();
        if (!text.isEmpty())
            for (Menu_Category category : Constants.allMenuOriginalData.getDetails().getMenu())
                addMatches(category, text, found);
        // A fresh adapter per change keeps no state between searches. Results come in menu order,
        // with a category's own items before those of its children.
        recyclerSearch.setAdapter(new MenuItemAdapter(found, new MenuItemAdapter.AddItemListener() {
            @Override
            public void onAddItem(Menu_Category.Items_ item) {
                Constants.cartItems.add(item);
                // This is set again on every add. The result carries no data, only RESULT_OK.
                setResult(RESULT_OK, new Intent());
            }
        }));
    }

    /**
     * Walks depth-first: a category's own items first, then each child's, to any depth. A null
     * item list or child list is skipped. An item object listed under two categories is found
     * twice.
     */
    private void addMatches(Menu_Category category, String text, List<Menu_Category.Items_> found) {
        if (category.getItems() != null)
            for (Menu_Category.Items_ item : category.getItems())
                if (item.getItem_name().toLowerCase().contains(text))
                    found.add(item);
        if (category.getChild_cat() != null)
            for (Menu_Category child : category.getChild_cat())
                addMatches(child, text, found);
    }
}
