/*
 * Generic response wrapper: an rt code kept as a string, unlike the int rt in the login bean, and
 * a payload of type T.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

public class ResponseDataBean<T> extends BaseBean {
    private String rt;
    private T data;

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getRt() {
        return rt;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
