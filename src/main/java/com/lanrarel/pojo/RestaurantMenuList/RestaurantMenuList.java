/*
 * The top level of the menu response as Gson reads it: a code, a message, and the details that
 * hold the category array. The menu screens index that array directly, so its order is the order
 * on screen.
 */
package com.lanrarel.pojo.RestaurantMenuList;

public class RestaurantMenuList {

    private String code;
    private String msg;
    private Details details;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Details getDetails() {
        return details;
    }

    public static class Details {

        private Menu_Category[] menu;

        public Menu_Category[] getMenu() {
            return menu;
        }

        public void setMenu(Menu_Category[] menu) {
            this.menu = menu;
        }
    }
}
