/*
 * Holds one order's header and lines under data: payment status, serial number, creation time,
 * amount paid and the ordered goods. The goods rows reuse the fields of the order-list rows by
 * subclassing, so both screens read the same item shape.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryOrderDetail.
 */
public class OrdersDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        // 0 unpaid, 1 successful trade
        private int payStatus;
        private String sn;
        // Unix seconds
        private long createDate;
        /**
         * Kept as text, so no total is computed or checked against the item rows here.
         */
        private String payMoney;
        /**
         * The elements are this class's own OrderItemsBean, a subclass with no added members. A
         * list from here has the same fields as AllOrdersBean rows, but Java generics do not let
         * it be assigned to a List of that parent type.
         */
        private List<OrderItemsBean> orderItems;

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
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
         * The same goods row as in the order lists.
         */
        public static class OrderItemsBean extends AllOrdersBean.DataBean.OrderRespListBean.OrderItemsBean {
        }
    }
}
