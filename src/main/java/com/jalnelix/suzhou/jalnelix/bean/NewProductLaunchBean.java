/*
 * Models the new-launch goods as nested lists. data holds floors, each floor holds goods, and each
 * goods entry carries an id, image, name and price. Displaying them means walking the floors first
 * and then the goods within each floor, keeping the parsed order at both levels.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryNewGoods: the new-launch floors.
 */
public class NewProductLaunchBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<FloorsBean> floors;

        public List<FloorsBean> getFloors() {
            return floors;
        }

        public void setFloors(List<FloorsBean> floors) {
            this.floors = floors;
        }

        public static class FloorsBean {

            /**
             * A floor has no id or title of its own here, so floors are told apart only by their
             * position in the list.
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
                private String goodsName;
                /**
                 * Kept as text, so a value such as "9.90" stays exactly as sent and no rounding
                 * happens here.
                 */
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
}
