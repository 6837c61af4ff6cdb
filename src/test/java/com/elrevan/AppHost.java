/*
 * Starts the app under Robolectric from a plain main method. It picks native graphics when the
 * host's native runtime library is on the classpath, runs the one Screen test through JUnit,
 * prints each failure's trace, and exits with 0 on success or 1 otherwise. Screen boots the
 * launcher screen through AppTestBase and prints the visible texts, showing the hint in brackets
 * for an empty field; it draws the window into a PNG only under native graphics.
 */
package com.elrevan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the app in its host (Robolectric) against the backend and chat stand-ins, which
 * AppTestBase starts. The host boots the Application and the launcher activity with the manifest's permissions granted, prints the texts on screen
 * and, where the host's native graphics load, writes a picture of it to target/screen.png.
 */
public class AppHost {

    public static void main(String[] args) {
        // Java reports amd64 where the bundled library folder is named x86_64; any other
        // architecture is used as reported.
        String arch = System.getProperty("os.arch").equals("amd64") ? "x86_64" : System.getProperty("os.arch");
        if (AppHost.class.getResource("/native/linux/" + arch + "/librobolectric-nativeruntime.so") != null) {
            // This is set before JUnit starts so the runner sees it when it builds the
            // environment; without the library, the default graphics stay and no picture is taken.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // exit ends the JVM even if threads started by the app are still running, and the exit
        // code tells a script whether the screen came up.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Screen extends AppTestBase {
        @Test
        public void start() throws Exception {
            SplashActivity splash = startSplash();
            View screen = splash.getWindow().getDecorView();
            printTexts(screen);
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                // The picture is sized from the decor view's current layout, so it matches what
                // the texts were read from.
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                new File("target").mkdirs();
                try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("picture of the screen: target/screen.png");
            }
        }

        private static void printTexts(View view) {
            // isShown also skips texts inside hidden parents, not only hidden views themselves, so
            // only what a user could see is printed.
            if (view instanceof TextView && view.isShown()) {
                TextView text = (TextView) view;
                System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
