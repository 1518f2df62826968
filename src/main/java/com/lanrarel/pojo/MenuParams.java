/*
 * Holds the request body for the menu call. It has only setters, so its fields are reached by the
 * Gson converter, which serialises the body under the field names as written.
 */
package com.lanrarel.pojo;

public class MenuParams {

    private int merchant_id;
    private int sub_category;
    private String type;

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setSub_category(int sub_category) {
        this.sub_category = sub_category;
    }

    public void setType(String type) {
        this.type = type;
    }
}
