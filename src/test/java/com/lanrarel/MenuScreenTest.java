/*
 * Drives the menu activity under Robolectric against the sample menu and checks what the user
 * sees. It covers the tabs, item rows, cart bar, category grid and popup, search, the dine-in
 * table prompt, and leaving with a full cart. Each test reloads the menu and settings through
 * Start.open, and reset clears the static flags first. The static cart is not cleared here, so the
 * tests depend on the activity emptying it when it opens. Screens are compared as the bracketed
 * text strings that Start.texts builds, so the order of visible text views is part of each
 * assertion.
 */
package com.lanrarel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrarel.activity.SearchMenu;
import com.lanrarel.activity.ShowCartItems;
import com.lanrarel.utils.Constants;
import com.lanrarel.utils.PreferenceStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    @Before
    public void reset() {
        // Static fields outlive a test, so without this a value changed by one test would leak
        // into the next.
        Constants.offersPageArrayData = null;
        Constants.IS_PRICE_WITH_DECIMAL_FORMAT = false;
        Constants.IS_DIGITAL_MENU = false;
    }

    /**
     * Screen type "" opens the tabbed pages and "3" opens the category grid, as the tests use
     * them; dine-in stays off.
     */
    private SwiggyTypeCategoryMenu open(String screenType) throws Exception {
        return Start.open(screenType, false).get();
    }

    private String text(Activity a, int id) {
        return Start.texts(a.findViewById(id));
    }

    /**
     * Idling the main looper runs the work the click posted, such as fragment and dialog changes,
     * before the next assertion.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private void add(RecyclerView list, int row) {
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btnAddItem));
    }

    /**
     * Gives the resource id the image was loaded from, so icons can be compared by id.
     */
    private int drawableId(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingShowsFirstCategoryWithEmptyCart() throws Exception {
        // A stale null entry checks that opening empties the cart, whatever it held.
        Constants.cartItems.add(null);
        SwiggyTypeCategoryMenu a = open("");
        // The dialog that opened last must be gone once the screen is ready.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[Menu]", text(a, R.id.txtToolbarTitle));
        assertEquals("[Veg Starters][Non-Veg Starters]", text(a, R.id.viewpagertitle));
        // The first category's first tab lists its items with ADD labels, since the cart is empty.
        assertEquals("[Paneer Tikka][$180.0][ADD][Veg Spring Roll][$120.5][ADD]", Start.texts(Start.page(a)));
        assertTrue(Constants.cartItems.isEmpty());
        // With an empty cart the cart bar is hidden and the menu button is shown.
        assertFalse(a.findViewById(R.id.showCartItemLayout).isShown());
        assertTrue(a.findViewById(R.id.fabLayout).isShown());
    }

    @Test
    public void offersComeFirstOnceAndListTheirItems() throws Exception {
        open("");
        // Menu index 2 is Desserts here, so the single offer is Gulab Jamun. Opening again reloads
        // the menu, and the offers category is added.
        Constants.offersPageArrayData = new ArrayList<>(Constants.allMenuOriginalData.getDetails().getMenu()[2].getItems().subList(0, 1));
        SwiggyTypeCategoryMenu a = open("");
        assertEquals("[Offers]", text(a, R.id.viewpagertitle));
        assertEquals("[Gulab Jamun][$90.0][ADD]", Start.texts(Start.page(a)));
        // A third activity that does not reload the menu must not add the offers again: the three
        // sample categories plus one offers entry make 4.
        Robolectric.buildActivity(SwiggyTypeCategoryMenu.class).setup();
        assertEquals(4, Constants.allMenuOriginalData.getDetails().getMenu().length);
    }

    @Test
    public void addFillsTheCartBarInBothPriceFormats() throws Exception {
        SwiggyTypeCategoryMenu a = open("");
        // Adding row 1 twice puts two entries in the cart: 2 × 120.5 = 241.0.
        add(Start.page(a), 1);
        add(Start.page(a), 1);
        assertEquals("[2][$241.0][View Cart]", text(a, R.id.showCartItemLayout));
        // The row's button now shows the count 2 instead of ADD.
        assertEquals("[Veg Spring Roll][$120.5][2]", Start.texts(Start.page(a).getChildAt(1)));
        // With decimal format on, the next total of 241.0 + 180.0 = 421.0 shows as $421.000.
        Constants.IS_PRICE_WITH_DECIMAL_FORMAT = true;
        add(Start.page(a), 0);
        assertEquals("[3][$421.000][View Cart]", text(a, R.id.showCartItemLayout));
    }

    @Test
    public void gridOpensTheTappedCategoryAndBackReturnsToIt() throws Exception {
        // Screen type "3" starts on the category grid, with the toolbar title Select Category.
        SwiggyTypeCategoryMenu a = open("3");
        RecyclerView grid = a.findViewById(R.id.recyclerCategoriesDisplayOnly);
        assertEquals("[Select Category]", text(a, R.id.txtToolbarTitle));
        assertEquals("[Starters][Main Course][Desserts]", Start.texts(grid));
        // Main Course has child categories, so its children become the tabs.
        click(grid.getChildAt(1));
        assertEquals("[Menu]", text(a, R.id.txtToolbarTitle));
        assertEquals("[Curries][Breads]", text(a, R.id.viewpagertitle));
        // Back from the pages returns to the grid instead of leaving the screen.
        click(a.findViewById(R.id.imgBackBtn));
        assertEquals("[Select Category]", text(a, R.id.txtToolbarTitle));
    }

    @Test
    public void popupListsNamedCategoriesAndOpensThePickedOne() throws Exception {
        open("");
        // A blank name must keep a category out of the popup. A fresh activity picks up the change
        // without reloading the menu.
        Constants.allMenuOriginalData.getDetails().getMenu()[1].setCategory_name("");
        SwiggyTypeCategoryMenu a = Robolectric.buildActivity(SwiggyTypeCategoryMenu.class).setup().get();
        // Opening the popup swaps the floating button's icon for the cancel icon.
        click(a.findViewById(R.id.fabLayout));
        assertEquals(R.drawable.icon_cancle, drawableId(a, R.id.fab));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        // The popup is the newest window, and its list sits two containers down, so this lookup
        // depends on the popup's layout.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0)).getChildAt(0);
        assertEquals("[Starters][Desserts]", Start.texts(list));
        // Row 1 of the filtered list is Desserts, not the blank second category, so this checks
        // that a pick opens the matching menu entry.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Desserts has no child categories, so there is one tab, titled with the category's own
        // name.
        assertEquals("[Desserts]", text(a, R.id.viewpagertitle));
        assertEquals("[Gulab Jamun][$90.0][ADD][Ice Cream][$99.5][ADD]", Start.texts(Start.page(a)));
        // Picking closes the popup and restores the menu icon.
        assertEquals(R.drawable.ic_restaurant_menu_24, drawableId(a, R.id.fab));
    }

    @Test
    public void cartButtonOpensTheCartOnlyWhenItHoldsItems() throws Exception {
        SwiggyTypeCategoryMenu a = open("");
        click(a.findViewById(R.id.btnShowCartItems));
        // With an empty cart, the button starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        add(Start.page(a), 0);
        click(a.findViewById(R.id.btnShowCartItems));
        // The cart screen is built from the intent the menu started, and it reads the same static
        // cart.
        Activity cart = Robolectric.buildActivity(ShowCartItems.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("[Paneer Tikka  $180.0]", text(cart, R.id.listCartItems));
        assertEquals("[$180.0]", text(cart, R.id.txtCartTotal));
    }

    @Test
    public void searchFindsAcrossCategoriesAndItsAddComesBack() throws Exception {
        ActivityController<SwiggyTypeCategoryMenu> controller = Start.open("", false);
        SwiggyTypeCategoryMenu a = controller.get();
        click(a.findViewById(R.id.imgSearchMenuIcon));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity search = Robolectric.buildActivity(SearchMenu.class, request).setup().get();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("PANEER");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.recyclerSearch);
        assertEquals("[Paneer Tikka][$180.0][ADD][Paneer Butter Masala][$260.0][ADD]", Start.texts(results));
        add(results, 0);
        // Pausing, delivering the result and then resuming mirrors a real return from the search
        // screen, so the menu's result handling runs as it does in the app.
        controller.pause();
        shadowOf(a).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The item added in search shows in the menu's cart bar and as a count of 1 on its row.
        assertEquals("[1][$180.0][View Cart]", text(a, R.id.showCartItemLayout));
        assertEquals("[Paneer Tikka][$180.0][1]", Start.texts(Start.page(a).getChildAt(0)));
    }

    @Test
    public void dineInTableDialogSavesATypedNumber() throws Exception {
        SwiggyTypeCategoryMenu a = Start.open("", true).get();
        // Dine-in swaps the back button for the hamburger icon and shows the table button.
        assertEquals(R.drawable.icon_hamburger, drawableId(a, R.id.imgBackBtn));
        assertTrue(a.findViewById(R.id.imgTableNumber).isShown());
        // First "12" is saved, then an empty entry must leave "12" in place.
        for (String typed : new String[]{"12", ""}) {
            click(a.findViewById(R.id.imgTableNumber));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(typed);
            click(dialog.getButton(Dialog.BUTTON_POSITIVE));
            assertEquals("12", new PreferenceStorage(a).getStringData(PreferenceStorage.KEY_TABLE_NUMBER));
        }
        // With digital menu on and dine-in off, the back button shows the plain icon drawable.
        Constants.IS_DIGITAL_MENU = true;
        assertEquals(R.drawable.icon, drawableId(open(""), R.id.imgBackBtn));
    }

    @Test
    public void backAsksBeforeClearingTheCart() throws Exception {
        SwiggyTypeCategoryMenu a = open("");
        add(Start.page(a), 0);
        // Cancel comes first: the cart keeps its one entry and the screen stays open. Then OK
        // empties the cart and finishes the activity.
        for (int button : new int[]{Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_POSITIVE}) {
            assertFalse(a.isFinishing());
            click(a.findViewById(R.id.imgBackBtn));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
            assertEquals(button == Dialog.BUTTON_NEGATIVE ? 1 : 0, Constants.cartItems.size());
        }
        assertTrue(a.isFinishing());
    }
}
