/*
 * Builds the order request: a token, an address text and one OrderItem per product with its
 * quantity. Because only non-null fields are written as keys, leaving orderItem null drops the key
 * entirely rather than sending an empty list.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Request body of createOrder. Gson writes every non-null field, so the field
 * names are the keys sent.
 */
public class PlaceOrderBean extends BaseBean {

    /**
     * Travels inside the body here, while the order queries in OrdersNetWork send the token as a
     * request parameter.
     */
    private String token;
    private String address;
    private List<OrderItem> orderItem;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<OrderItem> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<OrderItem> orderItem) {
        this.orderItem = orderItem;
    }

    public static class OrderItem {

        /**
         * These are ints, so an unset productId or qty is sent as 0 instead of being omitted.
         */
        private int productId;
        private int qty;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }
}
