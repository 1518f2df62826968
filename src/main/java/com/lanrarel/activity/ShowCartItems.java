/*
 * Lists each cart entry on its own row as name and price, with the cart total underneath, reading
 * only the shared cart. A unit added twice shows as two identical rows. The rows are built once in
 * onCreate, so later cart changes appear only when the screen is opened again.
 */
package com.lanrarel.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrarel.R;
import com.lanrarel.ShowCustomisationNew;
import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.utils.Constants;

import java.util.ArrayList;

public class ShowCartItems extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cart_items);
        ArrayList<String> rows = new ArrayList<>();
        for (Menu_Category.Items_ item : Constants.cartItems)
            rows.add(item.getItem_name() + "  " + Constants._CURRENCY + item.getPrice());
        ((ListView) findViewById(R.id.listCartItems)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        ((TextView) findViewById(R.id.txtCartTotal)).setText(Constants._CURRENCY + ShowCustomisationNew.getCartTotlPriceNew());
    }
}
