/*
 * Walks the app as one Robolectric test. Each screen is built from the intent the previous one
 * started, and the main looper is pumped until the screen starts another app screen or three
 * seconds pass. The screen's texts are then printed and, on x86_64, drawn to a PNG. The login
 * screen is the only one the walk acts on: it hands that screen to AppTestSupport.logIn and then
 * takes the screen that starts. Runner gives Robolectric a copy of the system properties, so
 * native graphics is switched on for this class alone.
 */
package com.alnedex.cfdr.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.app.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.SandboxTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The host: starts the stand-in server, launches the manifest's launcher activity under Robolectric and
 * follows the screens the app opens (on the login screen it does what a player does: grant, tick, log in).
 * Prints each screen's visible texts; on x86_64 also draws it with its open dialogs to target/screens/N-Screen.png.
 * Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppHost.Runner.class)
public class AppHost {

    /**
     * Robolectric's native graphics runtime ships for x86_64 only. The mode goes into this runner's own settings,
     * as Robolectric reads the system properties once per JVM (a set property would miss or leak into other tests).
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * The JVM reports 64-bit x86 as amd64 on some systems and x86_64 on others, so both are
         * accepted.
         */
        static final boolean NATIVE = "amd64".equals(System.getProperty("os.arch"))
                || "x86_64".equals(System.getProperty("os.arch"));

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, SandboxTestRunner.defaultInjector().bind(Properties.class, settings()).build());
        }

        private static Properties settings() {
            Properties settings = (Properties) System.getProperties().clone();
            if (NATIVE) {
                settings.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return settings;
        }
    }

    @Test
    public void run() throws Exception {
        AppTestSupport.startServer();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stops once a screen starts no app screen within its wait; n numbers the screens from 1
        // for the output and the file names.
        for (int n = 1; next != null; n++) {
            // nextScreen returns only intents with a component, so the class can be loaded and
            // built with the same intent, extras included.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            // 等它的请求回来，或者它自己开了下一页（最多 3 秒）
            next = null;
            // The 20 ms sleep gives other threads, such as network replies, time to post to the
            // main looper before the next idle.
            for (long end = System.currentTimeMillis() + 3000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                next = nextScreen(screen);
            }
            // Printed after the wait, so texts filled in from the replies are included.
            show(n, screen);
            if (screen instanceof LoginActivity) {
                AppTestSupport.logIn((LoginActivity) screen);
                // logIn starts the next screen itself, so the started intents are read again
                // afterwards.
                next = nextScreen(screen);
            }
        }
    }

    /** 本应用开的下一页；系统的权限请求之类跳过 */
    private static Intent nextScreen(Activity screen) {
        // Each getNextStartedActivity call removes an intent from the shadow's queue, so skipped
        // implicit intents are consumed and the loop ends on an empty queue.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static void show(int n, Activity screen) throws Exception {
        List<View> roots = new ArrayList<>();
        roots.add(screen.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs of earlier screens stay in ShadowDialog's list, so only showing ones whose
            // base context is this activity are taken.
            if (d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == screen) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        System.out.println("== " + n + " " + screen.getClass().getSimpleName());
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("   " + String.join(" | ", texts));
        }
        if (Runner.NATIVE) {
            View decor = roots.get(0);
            // Sized to the activity's decor; every dialog decor is then drawn over it from the
            // canvas origin.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : roots) {
                root.draw(canvas);
            }
            File file = new File("target/screens", n + "-" + screen.getClass().getSimpleName() + ".png");
            // Creates target/screens on the first screen; the result is ignored because the folder
            // may already exist.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   " + file.getAbsolutePath());
        }
    }

    /** 显示着、且在屏幕范围内的文字 */
    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so the walk returns before visiting any child.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped, and getGlobalVisibleRect drops text views that are wholly
        // clipped or off screen; newlines become spaces so each root prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
