/*
 * Runs the app's start once and fails only if start-up throws. It finds the launcher activity
 * through the package manager rather than by name, then runs one second of looper time so delayed
 * start-up work lands. After that it prints the visible texts and draws the decor view into a
 * bitmap. The server is stopped in finally whatever happens.
 */
package com.jalnelix.suzhou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelix.suzhou.framework.utils.AppCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: starts the stand-in backend on this machine, points the
 * setting at it, then starts the manifest's application and launcher activity, prints the texts of the first
 * screen and writes a screenshot to target/start-screen.png. Run: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started here because this class does not extend AppTestBase.
        BackendServer server = BackendServer.start(0);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Set before the activity is built so its first requests go to this server.
            AppCenter.INSTANCE.appConfig().setBaseUrl(server.baseUrl());
            // Read from the manifest, so the run follows whichever activity is declared as the
            // launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // idleFor advances the looper clock, running tasks posted with delays of up to one
            // second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + app.getClass().getName() + ", first screen " + launcher.getSimpleName() + ":");
            printTexts(root);
            // Sized from the laid-out decor view; createBitmap rejects a zero width or height, so
            // layout must already have run.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path, resolved against the test run's working directory.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality value has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Empty text falls back to the hint in brackets, so empty input fields still show what
            // they ask for.
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        // Containers recurse depth-first in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
