/*
 * Models the menu tree that Gson fills from the menu response: categories, child categories of the
 * same shape, and priced items. Child_Cat adds nothing of its own, so code written for a category
 * works on its children too; the search walk relies on this to recurse. Either list may be null
 * when the response leaves it out.
 */
package com.lanrarel.pojo.RestaurantMenuList;

import java.util.List;

/** A category holds its own items, or child categories that hold them. */
public class Menu_Category {

    /**
     * This is compared with OFFER_PAGE_ID using equals, so the boxed value is matched by value,
     * not by reference.
     */
    private Long cat_id;
    private String category_name;
    private List<Child_Cat> child_cat;
    private List<Items_> items;

    public Long getCat_id() {
        return cat_id;
    }

    public void setCat_id(Long cat_id) {
        this.cat_id = cat_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<Child_Cat> getChild_cat() {
        return child_cat;
    }

    public void setChild_cat(List<Child_Cat> child_cat) {
        this.child_cat = child_cat;
    }

    public List<Items_> getItems() {
        return items;
    }

    public void setItems(List<Items_> items) {
        this.items = items;
    }

    public static class Child_Cat extends Menu_Category {
    }

    public static class Items_ {

        private Long item_id;
        private String item_name;
        /**
         * This is a primitive, so an item with no price in the response reads as 0.0.
         */
        private double price;

        public Long getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public double getPrice() {
            return price;
        }
    }
}
