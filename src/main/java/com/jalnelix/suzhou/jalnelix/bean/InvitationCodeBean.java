/*
 * Holds only the int result code rt, which reads as 0 when the key is absent.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * Response of setInviteCode.
 */
public class InvitationCodeBean extends BaseBean {

    private int rt;

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }
}
