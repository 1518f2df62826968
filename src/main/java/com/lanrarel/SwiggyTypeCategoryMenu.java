/*
 * Shows a restaurant menu screen whose categories come from the menu object shared through
 * Constants, with an offers category put at index 0 when offers data exists. On create it reads
 * the screen type from preferences, sets up the toolbar and views, and resets the shared cart
 * list. It then calls addOffersCategory, which either shows a two-column category grid (screen
 * type "3") or goes straight to the swipe pages of position 0. A pick from the grid or from the
 * floating popup list calls replaceMenuPage, which installs a fresh pager adapter for that menu
 * position. A bottom bar shows the cart total and item count, and back first returns to the grid,
 * then asks before clearing a non-empty cart.
 */
package com.lanrarel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lanrarel.activity.SearchMenu;
import com.lanrarel.activity.ShowCartItems;
import com.lanrarel.pojo.MenuParams;
import com.lanrarel.pojo.RestaurantMenuList.Menu_Category;
import com.lanrarel.pojo.RestaurantMenuList.RestaurantMenuList;
import com.lanrarel.rest_client.RestClient;
import com.lanrarel.utils.ConstantMethods;
import com.lanrarel.utils.Constants;
import com.lanrarel.utils.Dialogs;
import com.lanrarel.utils.PreferenceStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for both the cart button and the floating category button through its own
 * onClick.
 */
public class SwiggyTypeCategoryMenu extends AppCompatActivity implements View.OnClickListener {

    private TextView txtCartItemCount,txtNoMenu,txtToolbarTitle;
    /**
     * Set from preferences on each onCreate; the value "3" shows the category grid first, and any
     * other value opens the pages of position 0.
     */
    public static String SCREEN_TYPE = "";
    private Button btnTotleItemsPrice;
    private LinearLayout showCartItemLayout,layoutCategoriesDisplayOnly;
    private FrameLayout layoutSwiggyTypeMenuCategory,fabLayout;
    private RecyclerView recyclerCategoriesDisplayOnly;
    private ViewPager viewPager;
    private PopupMenu popupMenu;
    private PreferenceStorage preferenceStorage;
    private Dialog dialogLoader;
    /**
     * isCartEmpty follows the last total computed by updateBottomCart; isCategorySelected is true
     * only while menu pages are shown after a pick from the grid, and it steers onBackPressed.
     */
    private boolean isCartEmpty = true,isCategorySelected = false;
    private HorizontalSwipeAdapter adapter;
    private FloatingActionButton fab;
    private int menuType = 2;
    private HashMap<Integer, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_menu);
        getSupportActionBar().hide();
        // The loader shown here is dismissed once the grid or the first menu page is installed, or
        // by showErrorPopup.
        showLoader();
        // Must be created before setCustomToolBar, which reads the dine-in flag from it.
        preferenceStorage = new PreferenceStorage(this);
        SCREEN_TYPE = preferenceStorage.getStringData(PreferenceStorage.KEY_REST_MENU_SCREEN_TYPE);
        setCustomToolBar();
        // init binds the views that updateBottomCart and addOffersCategory write to below, so it
        // has to run first.
        init();

        // Replaces the shared cart list, so the item count starts at 0 each time this screen is
        // created; the total itself comes from ShowCustomisationNew.
        Constants.cartItems = new ArrayList<>();
        updateBottomCart();
        // Builds the screen from the menu already held in Constants.allMenuOriginalData; no
        // request is sent on this path.
        addOffersCategory();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the cart bar each time the activity resumes, including right after onCreate.
        updateBottomCart();
    }


    /**
     * txtToolbarTitle is kept as a field because later methods switch the title between the grid
     * and the menu pages.
     */
    private void setCustomToolBar(){
            LinearLayout layoutCustomToolbarLayout = findViewById(R.id.layoutCustomToolbarLayout);
            ImageView imgBackBtn = findViewById(R.id.imgBackBtn);
            txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
            ImageView imgTableNumber = findViewById(R.id.imgTableNumber);
            ImageView imgGiftIcon = findViewById(R.id.imgGiftIcon);
            ImageView imgSearchMenuIcon = findViewById(R.id.imgSearchMenuIcon);
            ImageView imgLoginOrLogout = findViewById(R.id.imgLoginOrLogout);
            TextView txtLoginLater = findViewById(R.id.txtLoginLater);
            ImageView imgVegNonVegFilter = findViewById(R.id.imgVegNonVegFilter);
            // set all visibility & functionality as per necessity

            imgBackBtn.setVisibility(View.VISIBLE);
            txtToolbarTitle.setVisibility(View.VISIBLE);
            imgTableNumber.setVisibility(View.GONE);
            imgGiftIcon.setVisibility(View.GONE);
            imgSearchMenuIcon.setVisibility(View.VISIBLE);
            imgLoginOrLogout.setVisibility(View.GONE);
            txtLoginLater.setVisibility(View.GONE);
            imgVegNonVegFilter.setVisibility(View.GONE);
            layoutCustomToolbarLayout.setVisibility(View.VISIBLE);

            // Dine-in mode swaps the back arrow for a hamburger icon and shows the table picker;
            // the click still calls onBackPressed. Otherwise the digital-menu flag picks another
            // icon.
            if(preferenceStorage.getBooleanData(PreferenceStorage.KEY_IS_REST_DINEIN)) {
                imgBackBtn.setImageResource(R.drawable.icon_hamburger);
                imgTableNumber.setVisibility(View.VISIBLE);
            }else if(Constants.IS_DIGITAL_MENU){
                imgBackBtn.setImageResource(R.drawable.icon);
            }
            // set title
            txtToolbarTitle.setText(getString(R.string.menuPage));

            // set all click listener here
            imgBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            imgTableNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConstantMethods.DiningTableSelection(SwiggyTypeCategoryMenu.this,getString(R.string.selectTableNum));
                }
            });
            imgSearchMenuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request code lets onActivityResult refresh the current pages when the
                    // search screen returns data.
                    startActivityForResult(new Intent(SwiggyTypeCategoryMenu.this, SearchMenu.class), Constants.REFRESH_ADAPTER);
                }
            });
            imgVegNonVegFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
    }


    private void init() {
        TabLayout tabLayout = findViewById(R.id.viewpagertitle);
        viewPager = findViewById(R.id.viewpager);
        // The tabs follow whatever adapter replaceMenuPage later sets on the pager.
        tabLayout.setupWithViewPager(viewPager);

        showCartItemLayout = findViewById(R.id.showCartItemLayout);
        layoutCategoriesDisplayOnly = findViewById(R.id.layoutCategoriesDisplayOnly);
        layoutSwiggyTypeMenuCategory = findViewById(R.id.layoutSwiggyTypeMenuCategory);
        // for categories only screen (display only)
        recyclerCategoriesDisplayOnly = findViewById(R.id.recyclerCategoriesDisplayOnly);
        // Two columns for the category grid used when the screen type is "3".
        recyclerCategoriesDisplayOnly.setLayoutManager(new GridLayoutManager(SwiggyTypeCategoryMenu.this,2));
        btnTotleItemsPrice = findViewById(R.id.btnTotleItemsPrice);
        txtCartItemCount = findViewById(R.id.txtCartItemCount);
        txtNoMenu = findViewById(R.id.txtNoMenu);
        fabLayout = findViewById(R.id.fabLayout);
        // Stays hidden until slideMenuButtonFromBottom reveals it in the direct-pages flow; the
        // grid flow never calls that method.
        fabLayout.setVisibility(View.GONE);
        fab = findViewById(R.id.fab);
        Button btnShowCartItems = findViewById(R.id.btnShowCartItems);
        btnShowCartItems.setOnClickListener(this);
        fabLayout.setOnClickListener(this);
    }



/*
v1 api
* */
    private void fetchMenu() {
        showLoader();
        MenuParams params = new MenuParams();
        // The merchant id is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException before the request is sent.
        params.setMerchant_id(Integer.parseInt(preferenceStorage.getStringData(PreferenceStorage.KEY_SELECTED_MERCHANTID)));
        params.setSub_category(1);
        params.setType(preferenceStorage.getStringData(PreferenceStorage.KEY_SELECTED_DELIVERY_TIME));

        Call<RestaurantMenuList> call = RestClient.getApiClient(Constants.baseUrlNewV1).getRestaurantMenu_(params);
        call.enqueue(new Callback<RestaurantMenuList>() {
            @Override
            public void onResponse(Call<RestaurantMenuList> call, Response<RestaurantMenuList> response) {
                try {
                    // A code of "1" means success: the body becomes the shared menu and
                    // addOffersCategory rebuilds the screen from it. Any other code shows the
                    // server message.
                    if (response.body().getCode().equals("1")) {
                        Constants.allMenuOriginalData = response.body();
                        addOffersCategory();
                    } else
                        showErrorPopup(response.body().getMsg());
                } catch (Exception e) {
                    // Exceptions while handling the response, such as a missing body, are only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RestaurantMenuList> call, Throwable t) {
                // showErrorPopup also dismisses the loader shown at the start of this method.
                showErrorPopup(t.getMessage());
            }
        });
    }


    /**
     * When offers exist, the offers category goes in at index 0, once, and every existing category shifts
     * up by one. For example, 5 categories become 6, with the originals at 1..5. The result
     * replaces the shared menu array, so positions used by replaceMenuPage and the popup include
     * this entry.
     */
    private void addOffersCategory(){
        Menu_Category[] menu = Constants.allMenuOriginalData.getDetails().getMenu();
        // Checking index 0 stops repeated calls from adding a second offers entry, because the
        // shared array is rewritten in place; the length check avoids reading menu[0] of an empty
        // array.
        if(Constants.offersPageArrayData != null && Constants.offersPageArrayData.size() > 0
                && (menu.length == 0 || !Constants.OFFER_PAGE_ID.equals(menu[0].getCat_id()))) {

            Menu_Category[] menuWithOffers = new Menu_Category[Constants.allMenuOriginalData.getDetails().getMenu().length + 1];
            menuWithOffers[0] = addOffersPageInMenu();

            for (int i = 0; i < Constants.allMenuOriginalData.getDetails().getMenu().length; i++) {
                menuWithOffers[i + 1] = Constants.allMenuOriginalData.getDetails().getMenu()[i];
            }
            Constants.allMenuOriginalData.getDetails().setMenu(menuWithOffers);
        }

        // Screen type "3" shows the category grid and waits for a pick. Any other value opens the
        // pages of position 0, which is the offers entry when one was added.
        if(SCREEN_TYPE.equals("3")){
            setCategoryDisplayView();
            loadCategoriesOnly();
        }else {
            txtToolbarTitle.setText(getString(R.string.menuPage));
            layoutCategoriesDisplayOnly.setVisibility(View.GONE);
            layoutSwiggyTypeMenuCategory.setVisibility(View.VISIBLE);
            loadMenuPagesForSelectedCategory();
        }
    }

    /**
     * Used before a pick; setCategorySelectedView and onBackPressed toggle the same two layouts
     * back and forth.
     */
    private void setCategoryDisplayView(){
        txtToolbarTitle.setText(getString(R.string.selectCategory));
        layoutCategoriesDisplayOnly.setVisibility(View.VISIBLE);
        layoutSwiggyTypeMenuCategory.setVisibility(View.GONE);
    }

    private void loadCategoriesOnly(){
        // Both callbacks do the same thing: the tapped position is used directly as an index into
        // the shared menu array.
        recyclerCategoriesDisplayOnly.setAdapter(new AdapterMenuCategoryDisplayOnly(this, new AdapterMenuCategoryDisplayOnly.CategorySelectionListner() {
            @Override
            public void onOldMenuSelection(int position) {
                setCategorySelectedView();
                // load menu for old type
                replaceMenuPage(position);
            }

            @Override
            public void onNewMenuSelection(int position) {
                setCategorySelectedView();
                // load menu for new type
                replaceMenuPage(position);
            }
        }));
        // Ends the loader started in onCreate.
        dismissLoader();
    }

    private void setCategorySelectedView(){
        // Makes the next back press return to the grid instead of leaving or asking about the
        // cart.
        isCategorySelected = true;
        txtToolbarTitle.setText(getString(R.string.menuPage));
        layoutCategoriesDisplayOnly.setVisibility(View.GONE);
        layoutSwiggyTypeMenuCategory.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one child category with an empty item list. As a result, replaceMenuPage sees a child
     * list of size 1 for the offers entry and passes hasNoSubcats as false.
     */
    private Menu_Category addOffersPageInMenu() {
        Menu_Category menuCategoryNode = new Menu_Category();

        ArrayList<Menu_Category.Items_> itemsNodesArray = new ArrayList<>();

        Menu_Category.Child_Cat childCategoryNode = new Menu_Category.Child_Cat();
        childCategoryNode.setCategory_name(Constants.OFFER_PAGE_TITLE);
        childCategoryNode.setCat_id(6969L);
        childCategoryNode.setItems(itemsNodesArray);

        List<Menu_Category.Child_Cat> childArrays = new ArrayList<>();
        childArrays.add(childCategoryNode);

        menuCategoryNode.setChild_cat(childArrays);
        menuCategoryNode.setCat_id(Constants.OFFER_PAGE_ID);
        menuCategoryNode.setCategory_name(Constants.OFFER_PAGE_TITLE);

        return menuCategoryNode;
    }

    private void loadMenuPagesForSelectedCategory(){
        replaceMenuPage(0);
        slideMenuButtonFromBottom();
        dismissLoader();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShowCartItems:
                // Taps on the cart bar do nothing while the last computed total is 0 or less.
                if (isCartEmpty == false)
                    startActivity(new Intent(SwiggyTypeCategoryMenu.this, ShowCartItems.class).putExtra("isNew", true));
                break;
            case R.id.fabLayout:
                // The category popup is anchored to the tapped view.
                showMenuCategoryListPopup(v);
                break;
        }
    }



    private void showMenuCategoryListPopup(View vv) {
        try {
            // The cancel icon marks the popup as open; the dismiss listener below restores the
            // menu icon.
            fab.setImageDrawable(ContextCompat.getDrawable(SwiggyTypeCategoryMenu.this, R.drawable.icon_cancle));
            // PopupWindow used as a category spinner
            final PopupWindow popw = new PopupWindow(getApplicationContext());
            // Rebuilt from the current shared menu on every open, so it includes the offers entry
            // when one is present.
            ArrayList<String> listCat = new ArrayList<>();
            // The menu position of each listed name, since empty names are left out.
            final ArrayList<Integer> listPos = new ArrayList<>();
            // Create the List Items for the List View in the PopupWindow

            for (int i = 0; i < Constants.allMenuOriginalData.getDetails().getMenu().length; i++) {
                String str = Constants.allMenuOriginalData.getDetails().getMenu()[i].getCategory_name();
                if (!TextUtils.isEmpty(str)) {
                    listCat.add(str);
                    listPos.add(i);
                }
            }

            // Put list items inside an Adapter
            ArrayAdapter<String> arr = new ArrayAdapter<String>(this, R.layout.layout_cat_menu_design, listCat);
            // Set a new ListView obj as the PopupWindow content view
            final ListView lisv = new ListView(getApplicationContext());
            lisv.setDivider(null);
            lisv.setDividerHeight(0);
            lisv.setScrollbarFadingEnabled(false);
            lisv.setAdapter(arr);
            // Attach listener with each item on the list view
            lisv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View item, int pos, long id) {
                    // Show the menu page of the clicked category
                    try {
                        // The try block keeps a failed page switch from skipping the dismiss
                        // below.
                        replaceMenuPage(listPos.get(pos));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popw.dismiss();
                }
            });
            popw.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    fab.setImageDrawable(ContextCompat.getDrawable(SwiggyTypeCategoryMenu.this, R.drawable.ic_restaurant_menu_24));

                }
            });


            // Make this PopupWindow focusable
            popw.setFocusable(true);
            // Set background, size and the list view as PopupWindow contents
            popw.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_menu));
            // These sizes are in pixels, so the popup's on-screen size varies with screen density.
            popw.setWidth(450);
            popw.setHeight(600);
            popw.setContentView(lisv);

            // Display the PopupWindow for the spinner
            popw.showAtLocation(vv, Gravity.CENTER_HORIZONTAL, 0, vv.getHeight() - 60);


            // PopupWindow.setElevation exists only from API 21, so the version check is needed; it
            // is applied after the popup is already showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Set new elevation as needed here...
                popw.setElevation(20f);
            }
        } catch (Exception e) {
            // Failures while building or showing the popup are printed rather than thrown.
            e.printStackTrace();
        }
    }


    /**
     * pos must be a valid index into the shared menu array. A category whose child list is null or
     * empty counts as having no subcategories; for example, a null child_cat gives hasNoSubcats
     * true. Each call installs a new adapter in place of the previous pages, and an empty menu
     * shows the no-menu text instead.
     */
    public void replaceMenuPage(int pos) {

        if (Constants.allMenuOriginalData.getDetails().getMenu().length > 0) {
            boolean hasNoSubcats = (Constants.allMenuOriginalData.getDetails().getMenu()[pos].getChild_cat() == null ||
                    Constants.allMenuOriginalData.getDetails().getMenu()[pos].getChild_cat().size() <= 0);

            adapter = new HorizontalSwipeAdapter(getSupportFragmentManager(), 1, pos, hasNoSubcats,SCREEN_TYPE);
            viewPager.setAdapter(adapter);
            txtNoMenu.setVisibility(View.GONE);
        } else
            txtNoMenu.setVisibility(View.VISIBLE);

    }


    /**
     * Reads the total from ShowCustomisationNew and the count from the shared cart list.
     */
    public void updateBottomCart() {

        double cartTotle = 0.0;

        try {
            cartTotle = ShowCustomisationNew.getCartTotlPriceNew();
            // Keeps only the whole-number part: 149.75 becomes 149.
            Constants.priceOfCartItems = (int) cartTotle;
            // Without the decimal flag, the double is joined as Java prints it; for example, 120.0
            // shows as the currency followed by "120.0".
            if(Constants.IS_PRICE_WITH_DECIMAL_FORMAT)
                btnTotleItemsPrice.setText(Constants._CURRENCY + ConstantMethods.get3DecimalValu(cartTotle));
            else
                btnTotleItemsPrice.setText(Constants._CURRENCY + cartTotle);

            txtCartItemCount.setText(String.valueOf(Constants.cartItems.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the total could not be read, cartTotle stays 0.0 and the bar is hidden.
        if (cartTotle > 0) {
            isCartEmpty = false;
            showCartItemLayout.setVisibility(View.VISIBLE);
        } else {
            isCartEmpty = true;
            showCartItemLayout.setVisibility(View.GONE);
        }

    }



    private void showLoader() {
        // The dialog is created once and reused, so repeated calls do not stack dialogs.
        if (dialogLoader == null)
            dialogLoader = ConstantMethods.getGifDialogLoader(this);
        dialogLoader.show();
    }

    private void dismissLoader() {
        // Does nothing when no loader was ever created.
        if (dialogLoader != null)
            dialogLoader.dismiss();
    }



    private void slideMenuButtonFromBottom() {
        // Made visible before the slide-up animation starts, so the animation runs on a shown
        // view.
        fabLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.slide_up_from_bottom);
        fabLayout.startAnimation(animation);
        fabLayout.setVisibility(View.VISIBLE);
    }


    private void showErrorPopup(String msg) {
        try {
            // Closes any open loader before the error dialog appears.
            dismissLoader();
            Dialogs.showErrorDialogBox(SwiggyTypeCategoryMenu.this,msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REFRESH_ADAPTER) {
            // Existing pages are only refreshed when search returns data.
            if ((resultCode == RESULT_OK) && (data != null)) {
                try {
                    // Refreshes the current pages in place rather than building a new adapter; if
                    // none was set yet, the exception is caught and printed.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    @Override
    public void onBackPressed() {
        // Back first leaves the menu pages for the category grid. isCategorySelected is set only
        // after a grid pick, so other screen types skip this step.
        if(isCategorySelected){
            isCategorySelected = false;
            txtToolbarTitle.setText(getString(R.string.selectCategory));
            layoutCategoriesDisplayOnly.setVisibility(View.VISIBLE);
            layoutSwiggyTypeMenuCategory.setVisibility(View.GONE);
        }else if(Constants.cartItems.size() > 0)
            clearCartItemsConfirmation();
        else
            super.onBackPressed();
    }

    /**
     * Reached only when isCategorySelected is false and the cart is not empty.
     */
    private void clearCartItemsConfirmation(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("All items added in cart will be cleared!")
                .setNegativeButton(getString(R.string.cancelText), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("Clear", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dia, int id) {
                // After clearing, the repeated onBackPressed finds an empty cart and
                // isCategorySelected still false, so it falls through to the default back action.
                Constants.cartItems.clear();
                onBackPressed();
            }
        });
        alertDialog.show();
    }




}
