/*
 * Plain result holder on BaseBean with getters and setters; e is filled by callers after a failure
 * and never comes from JSON.
 */
package com.jalnelix.suzhou.library.model;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * The server's result code ("9999" = session expired) and, on a failed request or parse, the
 * exception. The exception is transient, so Gson neither reads nor writes it.
 */
public class RespondBean extends BaseBean {
    /**
     * Kept as a String, so codes are compared with equals, not numerically.
     */
    private String rt;
    private transient Exception e;

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public Exception getE() {
        return e;
    }

    public void setE(Exception e) {
        this.e = e;
    }
}
