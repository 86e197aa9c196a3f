/*
 * Holds a parsed response of new-release goods. Gson fills data and its releaseGoodsList through
 * the field names, so each field name must match its JSON key. Any value stays null when its key
 * is absent from the response.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryNewReleasePage.
 */
public class AllNewProductReleaseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null, not an empty list, when the response has no releaseGoodsList key.
         */
        private List<ReleaseGoodsListBean> releaseGoodsList;

        public List<ReleaseGoodsListBean> getReleaseGoodsList() {
            return releaseGoodsList;
        }

        public void setReleaseGoodsList(List<ReleaseGoodsListBean> releaseGoodsList) {
            this.releaseGoodsList = releaseGoodsList;
        }

        public static class ReleaseGoodsListBean {

            /**
             * An image URL string, kept as received.
             */
            private String goodsImage;
            private String goodsName;
            /**
             * Kept as the text the server sends; nothing here parses it as a number.
             */
            private String goodsPrice;

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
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
