/*
 * Holds one cart row's product id, name and a selection flag that the cart toggles in memory.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * One cart row. Local data only, never parsed from JSON.
 */
public class ShoppingTrolleyBean extends BaseBean {

    /**
     * A String here, while PlaceOrderBean.OrderItem takes an int, so converting between them needs
     * Integer.parseInt, which throws on non-numeric text.
     */
    private String productId;
    private String productName;
    private boolean isSelect;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
