/*
 * Holds the banner entries as a list, each with an image and two int ids. NewProductBannerBean
 * extends this class, so any field change here also changes the shape expected for that response.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryBanner. data is an array; goodsId and newReleaseId are 0 when unset.
 */
public class BannerBean extends BaseBean {

    /**
     * Nothing here initialises this list, so it stays null when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String image;
        private int goodsId;
        private int newReleaseId;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getNewReleaseId() {
            return newReleaseId;
        }

        public void setNewReleaseId(int newReleaseId) {
            this.newReleaseId = newReleaseId;
        }
    }
}
