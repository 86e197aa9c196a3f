/*
 * Holds the account's profile under data: a numeric id, a nickname, a phone number and a head
 * image.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * Response of queryAccountInfo.
 */
public class MineInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so 0 when the key is absent.
         */
        private int id;
        private String nickName;
        /**
         * Kept as a String, which preserves leading zeros or a plus sign that a numeric type would
         * drop.
         */
        private String phone;
        private String headImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
