/*
 * Holds the single signOrderUrl string produced when an order is created, reached as
 * getData().getSignOrderUrl(). data is null if the response has none.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * Response of createOrder.
 */
public class PaymentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String signOrderUrl;

        public String getSignOrderUrl() {
            return signOrderUrl;
        }

        public void setSignOrderUrl(String signOrderUrl) {
            this.signOrderUrl = signOrderUrl;
        }
    }
}
