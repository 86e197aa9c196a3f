/*
 * Lists the goods of one category directly as a data array. Each entry has an id, name, price,
 * profit and its own image list.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryCategoryGoods. data is an array.
 */
public class QueryCategoryGoodsBean extends BaseBean {

    /**
     * A plain array under data, unlike RecommendBean, which wraps its goods in an object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so a missing id reads as 0.
         */
        private int goodsId;
        private String name;
        private String price;
        /**
         * Text like price, so "3.00" stays as sent.
         */
        private String profit;
        private List<GoodsImgsBean> goodsImgs;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public List<GoodsImgsBean> getGoodsImgs() {
            return goodsImgs;
        }

        public void setGoodsImgs(List<GoodsImgsBean> goodsImgs) {
            this.goodsImgs = goodsImgs;
        }

        /**
         * Has the same one-field shape as the GoodsImgsBean classes in RecommendBean and
         * ProductDetailBean but is a distinct type, and unlike the latter it is not Serializable.
         */
        public static class GoodsImgsBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
