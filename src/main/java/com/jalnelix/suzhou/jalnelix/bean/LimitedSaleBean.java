/*
 * Holds the limited-sale goods as data.goods. Each entry has only an id and an image, with no name
 * or price, so this shape offers nothing else to display.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryLimitGoods.
 */
public class LimitedSaleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Sits two levels below the root and is reached by getData() then getGoods(); either step
         * may be null.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {

            /**
             * An int, so a missing id reads as 0.
             */
            private int goodsId;
            private String goodsImage;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }
        }
    }
}
