/*
 * Holds the top new goods under data.topNewGoodsRespList. Each entry has an image, a name and a
 * reduced price but no goods id, so nothing in this shape identifies which goods a row stands for.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryTopNewGoods.
 */
public class NewProductBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null if data has no such key. The element order is the order in which the entries were
         * parsed.
         */
        private List<TopNewGoodsRespListBean> topNewGoodsRespList;

        public List<TopNewGoodsRespListBean> getTopNewGoodsRespList() {
            return topNewGoodsRespList;
        }

        public void setTopNewGoodsRespList(List<TopNewGoodsRespListBean> topNewGoodsRespList) {
            this.topNewGoodsRespList = topNewGoodsRespList;
        }

        public static class TopNewGoodsRespListBean {

            private String goodsImage;
            private String goodsName;
            /**
             * Kept as the text that was sent, so a value such as "19.90" keeps its trailing zero,
             * which a double would lose.
             */
            private String goodsReducedPrice;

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

            public String getGoodsReducedPrice() {
                return goodsReducedPrice;
            }

            public void setGoodsReducedPrice(String goodsReducedPrice) {
                this.goodsReducedPrice = goodsReducedPrice;
            }
        }
    }
}
