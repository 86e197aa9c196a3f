/*
 * Wraps one String, test, as the whole content of a row.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * Demo row for RecyclerViewFragment. Local data only.
 */
public class TestBean extends BaseBean {

    private String test;

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
