/*
 * Carries the int result code rt and an error message for the SMS-code requests. A missing code
 * reads as 0.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * Response of getMessageCode and getBindMessageCode.
 */
public class GetMessageBean extends BaseBean {

    private int rt;
    // Object, as in LoginBean; callers cast it to String
    private Object errorMsg;

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    /**
     * Returns Object, so a cast to String throws ClassCastException if the message arrives as any
     * other type.
     */
    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }
}
