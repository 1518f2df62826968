/*
 * Sets up and inspects the menu screen for the tests and, when run as a test itself, prints what
 * the screen shows. open must store the menu and settings before building the activity, because
 * the activity reads them while it starts. page and texts turn the live views into text that can
 * be compared or printed.
 */
package com.lanrarel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lanrarel.pojo.RestaurantMenuList.RestaurantMenuList;
import com.lanrarel.utils.Constants;
import com.lanrarel.utils.PreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileReader;

import static org.robolectric.Shadows.shadowOf;

/** The start: sets the menu and settings as the app's earlier screen does, opens the menu and prints it. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static ActivityController<SwiggyTypeCategoryMenu> open(String screenType, boolean dineIn) throws Exception {
        // The menu file path can be overridden with the menu system property. Each call replaces
        // the shared menu with a fresh copy, which undoes any edits an earlier test made.
        Constants.allMenuOriginalData = new Gson().fromJson(new FileReader(System.getProperty("menu", "src/test/resources/sample_menu.json")), RestaurantMenuList.class);
        PreferenceStorage preferences = new PreferenceStorage(RuntimeEnvironment.getApplication());
        preferences.setStringData(PreferenceStorage.KEY_REST_MENU_SCREEN_TYPE, screenType);
        preferences.setBooleanData(PreferenceStorage.KEY_IS_REST_DINEIN, dineIn);
        ActivityController<SwiggyTypeCategoryMenu> controller = Robolectric.buildActivity(SwiggyTypeCategoryMenu.class).setup();
        // This runs the work the activity posted while starting, so the tabs and pages exist
        // before the caller looks.
        shadowOf(controller.get().getMainLooper()).idle();
        return controller;
    }

    static RecyclerView page(SwiggyTypeCategoryMenu a) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // instantiateItem returns the fragment already made for the current page, so this reaches
        // that page's RecyclerView without making a new one.
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static String texts(View view) {
        // Walks depth-first: a shown TextView adds its text in brackets, then its children follow.
        // A row with name, price and button gives [Paneer Tikka][$180.0][ADD], and hidden views
        // add nothing.
        String out = view instanceof TextView && view.isShown() ? "[" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }

    @Test
    public void start() throws Exception {
        // The screen type and dine-in flag come from the screen and dinein system properties.
        // Boolean.getBoolean is true only when the property's text is "true", ignoring case.
        SwiggyTypeCategoryMenu a = open(System.getProperty("screen", ""), Boolean.getBoolean("dinein")).get();
        System.out.println("Toolbar: " + texts(a.findViewById(R.id.layoutCustomToolbarLayout)));
        // Tabbed screens show the pager; otherwise the category grid is printed.
        if (a.findViewById(R.id.viewpager).isShown()) {
            System.out.println("Tabs: " + texts(a.findViewById(R.id.viewpagertitle)) + "\nRows of the open page:");
            RecyclerView page = page(a);
            for (int i = 0; i < page.getChildCount(); i++)
                System.out.println("  " + texts(page.getChildAt(i)));
        } else
            System.out.println("Category grid: " + texts(a.findViewById(R.id.recyclerCategoriesDisplayOnly)));
        View cartBar = a.findViewById(R.id.showCartItemLayout);
        System.out.println("Cart bar: " + (cartBar.isShown() ? texts(cartBar) : "hidden"));
    }
}
