/*
 * Application subclass that, after the base onCreate, runs Business.init with getContext() to
 * initialize the framework.
 */
package com.jalnelix.suzhou.library;

import com.jalnelix.suzhou.framework.BaseApplication;

public class KappaApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Business.init(getContext());
    }
}
