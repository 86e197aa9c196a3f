package com.jalnelix.suzhou.library;

import com.facebook.soloader.SoLoader;

/**
 * The host's part: Robolectric uses this class in place of the manifest's KappaApplication, so that Fresco's
 * SoLoader runs in test mode (there is no native library folder under Robolectric).
 */
public class TestKappaApplication extends KappaApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
