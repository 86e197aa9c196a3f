/*
 * Wraps one page of invited accounts. data holds accountsRespList, and each entry gives an
 * invitee's head image, name and creation time. The store and buyer page queries share this shape,
 * so a field change here affects both lists.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryInviteStoreByPage and queryInviteBuyerByPage.
 */
public class InviteStoreBean extends BaseBean {

    /**
     * Null when the response lacks data, so reaching the rows goes through getData() and then
     * getAccountsRespList(), and either step may yield null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AccountsRespListBean> accountsRespList;

        public List<AccountsRespListBean> getAccountsRespList() {
            return accountsRespList;
        }

        public void setAccountsRespList(List<AccountsRespListBean> accountsRespList) {
            this.accountsRespList = accountsRespList;
        }

        public static class AccountsRespListBean {

            private String headImg;
            private String name;
            // Unix seconds
            private long createTime;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
