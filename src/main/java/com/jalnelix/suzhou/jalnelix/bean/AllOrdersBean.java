/*
 * Models an order list response built by Gson. data holds orderRespList, each order holds its
 * payment fields and an orderItems list, and each item holds one line of goods. The field names
 * are the JSON keys, so a renamed field is left at null or 0 without an error.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of the four order-list endpoints.
 */
public class AllOrdersBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<OrderRespListBean> orderRespList;

        public List<OrderRespListBean> getOrderRespList() {
            return orderRespList;
        }

        public void setOrderRespList(List<OrderRespListBean> orderRespList) {
            this.orderRespList = orderRespList;
        }

        public static class OrderRespListBean {

            /**
             * Parsed as an int, so a missing key gives 0.
             */
            private int orderId;
            // 0 unpaid, 1 successful trade
            private int payStatus;
            /**
             * Money stays as text, e.g. "128.00", so no rounding happens between server and
             * screen.
             */
            private String payMoney;
            /**
             * Null, not empty, when the key is missing; AllOrdersInfoAdapter counts a null list as
             * zero rows.
             */
            private List<OrderItemsBean> orderItems;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public List<OrderItemsBean> getOrderItems() {
                return orderItems;
            }

            public void setOrderItems(List<OrderItemsBean> orderItems) {
                this.orderItems = orderItems;
            }

            /**
             * Extended by OrdersDetailBean's item bean so AllOrdersInfoAdapter can bind both.
             * Removing a getter here breaks that adapter.
             */
            public static class OrderItemsBean {

                private int productId;
                /**
                 * A whole count that AllOrdersInfoAdapter shows as "x" plus the number.
                 */
                private int qty;
                private String goodsName;
                private String goodsImage;
                /**
                 * Text as received; AllOrdersInfoAdapter puts the rmb string in front of it.
                 */
                private String goodsPrice;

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

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsImage() {
                    return goodsImage;
                }

                public void setGoodsImage(String goodsImage) {
                    this.goodsImage = goodsImage;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(String goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }
            }
        }
    }
}
