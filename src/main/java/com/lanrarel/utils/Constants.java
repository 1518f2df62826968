/*
 * Holds the app-wide state the menu screens share through static fields: the loaded menu, the
 * offers list, the cart and the display flags. Everything here lasts as long as the process, so a
 * value set by one screen or test stays for the next unless it is reset.
 */
package com.lanrarel.utils;

import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.pojo.RestaurantMenuList.RestaurantMenuList;

import java.util.ArrayList;

public class Constants {

    // One entry for each unit added.
    public static ArrayList<Menu_Category.Items_> cartItems = new ArrayList<>();
    public static RestaurantMenuList allMenuOriginalData;
    /**
     * A null value means there are no offers, and the test setup puts it back to null.
     */
    public static ArrayList<Menu_Category.Items_> offersPageArrayData;
    public static final String OFFER_PAGE_TITLE = "Offers";
    // No real category uses a negative id.
    public static final Long OFFER_PAGE_ID = -1L;
    public static final int REFRESH_ADAPTER = 101;
    public static boolean IS_DIGITAL_MENU = false;
    public static boolean IS_PRICE_WITH_DECIMAL_FORMAT = false;
    public static String _CURRENCY = "$";
    public static int priceOfCartItems = 0;
    // No menu server is known, so the v1 url points at this machine.
    public static String baseUrlNewV1 = "http://localhost/";
}
