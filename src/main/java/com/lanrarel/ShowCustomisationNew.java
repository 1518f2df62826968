/*
 * Adds up the price of every cart entry. Since each unit is its own entry, two units at 120.5 give
 * 241.0, and an empty cart gives 0.
 */
package com.lanrarel;

import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.utils.Constants;

/** Only the cart total; the customisation screen is not part of this app. */
public class ShowCustomisationNew {

    public static double getCartTotlPriceNew() {
        double total = 0;
        for (Menu_Category.Items_ item : Constants.cartItems)
            total += item.getPrice();
        return total;
    }
}
