/*
 * Holds a goods list under data.goodsRespList for both the store query and the own-goods query.
 * Each row has an id, an image, a name, a reduced price and a store count.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryStoreGoods and queryMyGoods.
 */
public class StoreBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<GoodsRespListBean> goodsRespList;

        public List<GoodsRespListBean> getGoodsRespList() {
            return goodsRespList;
        }

        public void setGoodsRespList(List<GoodsRespListBean> goodsRespList) {
            this.goodsRespList = goodsRespList;
        }

        public static class GoodsRespListBean {

            private int goodsId;
            /**
             * Spelled goodsImg, unlike goodsImage in other beans. The key must match this spelling
             * or the value stays null.
             */
            private String goodsImg;
            private String name;
            /**
             * Text, so "5.50" stays exact as sent.
             */
            private String reducedPrice;
            /**
             * An int, so 0 when the key is absent.
             */
            private int storeCount;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getReducedPrice() {
                return reducedPrice;
            }

            public void setReducedPrice(String reducedPrice) {
                this.reducedPrice = reducedPrice;
            }

            public int getStoreCount() {
                return storeCount;
            }

            public void setStoreCount(int storeCount) {
                this.storeCount = storeCount;
            }
        }
    }
}
