/*
 * Lists new-release groups. Each DataBean pairs a newReleaseId with its goods, and each goods
 * entry carries an id, image, name and price. BannerBean.DataBean has an int field with the same
 * name, where the existing comment there says 0 means unset.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryAllNewRelease. data is an array.
 */
public class NewProductReleaseBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int cannot be null, so an absent key reads as 0.
         */
        private int newReleaseId;
        private List<GoodsBean> goods;

        public int getNewReleaseId() {
            return newReleaseId;
        }

        public void setNewReleaseId(int newReleaseId) {
            this.newReleaseId = newReleaseId;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Has the same fields as NewProductLaunchBean's goods entries but is a separate class, so
         * a change to one is not seen by the other.
         */
        public static class GoodsBean {

            private int goodsId;
            private String goodsImage;
            private String goodsName;
            private String goodsPrice;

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
