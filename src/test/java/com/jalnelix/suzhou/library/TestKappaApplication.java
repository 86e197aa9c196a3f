/*
 * Application subclass that prepares Fresco for a run on the JVM, once before and once after the
 * parent's startup.
 */
package com.jalnelix.suzhou.library;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * The host's part: Robolectric uses this class in place of the manifest's KappaApplication, so that Fresco's
 * SoLoader runs in test mode (there is no native library folder under Robolectric), and Fresco keeps image
 * bytes in buffer memory (its default native memory does not exist under Robolectric).
 */
public class TestKappaApplication extends KappaApplication {
    @Override
    public void onCreate() {
        // This has to come before super.onCreate, so that anything in the parent's startup that
        // reaches SoLoader finds test mode already set.
        SoLoader.setInTestMode();
        super.onCreate();
        // Shutting Fresco down and initializing it again after super.onCreate makes this
        // configuration replace any set up during the parent's startup.
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }
}
