/*
 * A shared base for the app tests. The StandIns start once per class, every activity built through
 * track is destroyed after each test, and ButterKnife's tap guard is reset before each test.
 * waitUntil pumps the main looper in 10 ms steps until a condition holds or 15 s pass, and pause,
 * goHome and the screen starters all build on it. Login goes through the real form: startSplash
 * grants permissions and waits for the form, submitLogin fills it and taps login, and loginShell
 * builds the MainActivity that the splash asked for.
 */
package com.elrevan;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.elrevan.activity.MainActivity;
import com.elrevan.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandIns;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host against the backend and chat stand-ins: starts at SplashActivity, logs in through the
 * form, and hands over to MainActivity as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startStandIns() {
        // Runs once per test class before its tests; the tests lock and edit StandIns.data(), and
        // the answers are built from it.
        StandIns.start();
    }

    /**
     * Static, so it outlives each test instance; closeScreens empties it after every test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes the screens a test opened, as leaving the app does (the main screen's chat connection with it). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Screens that are already destroyed are skipped, so each one is torn down only once.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        // Cleared so the next test starts with no leftover controllers.
        started.clear();
    }

    /**
     * ButterKnife ignores taps until the looper runs the task that turns them on again; a test that ended between
     * the two would leave them off for the tests after it.
     */
    @Before
    public void enableTaps() throws Exception {
        // enabled is a static field, so reflection sets it and null takes the place of an
        // instance.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper, with the clock following real time, until the condition holds (answers arrive through it). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // The 15 s limit is measured in real time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each step, so one that already holds returns at once
        // without running the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out waiting for " + what);
            }
            // idleFor moves the looper clock 10 ms and runs what falls due, so posted delays such
            // as the search pause expire; the sleep gives other threads time to deliver answers
            // meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** A user's step in a test. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Does start, which sends requests, then leave while the stand-ins hold their answers; then lets those answers
     * (and any that leave sent) reach the app, as when the user leaves a screen before its answer comes. A handler
     * that throws on the main looper fails the test.
     */
    public static void answerAfter(Step start, Step leave) throws Exception {
        // A concurrent set, because request events may come from threads other than the test's.
        Set<Request<?>> waiting = ConcurrentHashMap.newKeySet();
        RequestQueue queue = Application.getInstance().getRequestQueue();
        // Tracks each request from queued to finished; only requests added after the listener is
        // registered are seen.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) waiting.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) waiting.remove(request);
        };
        queue.addRequestEventListener(listener);
        // The held answers wait while this lock is held, so leave runs while every request that
        // start sent is still open.
        synchronized (StandIns.data()) {
            start.run();
            // Without this check, a start that sent nothing would pass without ever testing a late
            // answer.
            if (waiting.isEmpty()) fail("start sent no request");
            leave.run();
        }
        // Once the lock is released, answers flow, and the wait ends when every tracked request
        // has finished, including any that leave sent.
        waitUntil("the held answers", waiting::isEmpty);
        // The extra 200 ms lets handlers posted after the last answer run, so a late failure still
        // shows in this test.
        pause(200);
        // Removed last, so requests from later steps are not counted.
        queue.removeRequestEventListener(listener);
    }

    /** Leaves the shown screen for home through the menu, until the screen's view (old) has gone. */
    public static void goHome(MainActivity main, View old) throws Exception {
        // The entry is matched by its exact shown title.
        openMenu(main, "Trang chủ");
        // Waiting for the old view to detach proves the previous screen is gone, not just that the
        // tap was made.
        waitUntil("the screen to go", () -> !old.isAttachedToWindow());
    }

    /** Lets ms pass on the main looper's clock (and at least as long in real time, for the stand-ins' answers). */
    public static void pause(long ms) throws Exception {
        // Measured on the looper clock, which waitUntil moves 10 ms per step while also sleeping
        // 10 ms, so real time keeps pace.
        long end = SystemClock.uptimeMillis() + ms;
        waitUntil("a pause of " + ms + " ms", () -> SystemClock.uptimeMillis() > end);
    }

    /** Drags a date wheel by steps rows (negative: back), as a finger does. */
    public static void spin(View wheel, int steps) {
        // One row counts as twice an 18sp size in pixels; at a scaled density of 2, that is 2 × 36
        // = 72 px.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 500 and lifts 50 ms later, moved by steps rows; with steps -1
        // and 72 px rows, it lifts at y 572 and drags down one row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 500 - steps * row, 0));
    }

    /** Starts the launcher activity with the manifest's permissions granted (the user's "Allow"). */
    public static SplashActivity startSplash() throws Exception {
        // Granted before the activity is built, so its permission checks pass at once and no
        // request dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CALL_PHONE);
        // setup runs the activity through create, start, postCreate, resume and visible, and track
        // makes sure the splash is destroyed after the test.
        final SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        // Returns only once panelLogin shows, so callers can fill the form right away.
        waitUntil("the login form", () -> splash.findViewById(R.id.panelLogin).getVisibility() == View.VISIBLE);
        return splash;
    }

    /**
     * Fills the three fields, taps login, then runs what is already due on the looper; the login
     * answer arrives later through waitUntil.
     */
    public static void submitLogin(SplashActivity splash, String company, String user, String password) {
        ((EditText) splash.findViewById(R.id.etCompanyID)).setText(company);
        ((EditText) splash.findViewById(R.id.etUserName)).setText(user);
        ((EditText) splash.findViewById(R.id.etPassword)).setText(password);
        splash.findViewById(R.id.btnLogin).performClick();
        // idle runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the form and opens the main screen the splash screen starts, once the home page shows. */
    public static MainActivity login(String user) throws Exception {
        return loginShell(user).get();
    }

    /** As login, keeping the main screen's controller (to send the app to the background and back). */
    public static ActivityController<MainActivity> loginShell(String user) throws Exception {
        final SplashActivity splash = startSplash();
        submitLogin(splash, "1", user, "123456");
        // The splash's start of MainActivity is recorded rather than launched, and peek leaves it
        // in place for the get below.
        waitUntil("the main screen to start", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Building from the recorded intent gives MainActivity the extras the splash put in.
        final ActivityController<MainActivity> shell = track(Robolectric.buildActivity(MainActivity.class, intent)).setup();
        // The start progress bar going GONE marks the home page as loaded.
        waitUntil("the home page", () -> shell.get().findViewById(R.id.progressbarStart).getVisibility() == View.GONE);
        return shell;
    }

    /** Builds activities through this, so that they are closed after the test. */
    public static <T extends ActivityController<?>> T track(T controller) {
        // Registering here is the only way closeScreens finds an activity; one built any other way
        // stays alive after the test.
        started.add(controller);
        return controller;
    }

    /** Opens a screen the way the left menu does: taps the entry with that title. */
    public static void openMenu(MainActivity main, String title) throws Exception {
        RecyclerView menu = main.findViewById(R.id.rcLeftMenu);
        // Every position is visited because a RecyclerView binds only rows near the visible ones,
        // so an entry far down has no view until scrolled to.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            // scrollToPosition only requests a layout, so this waits until the rows exist before
            // searching them.
            waitUntil("the menu to lay out", () -> !menu.isLayoutRequested());
            TextView entry = findText(menu, title);
            if (entry != null) {
                tap(entry);
                return;
            }
        }
        // Reached only when no position showed the title.
        fail("no menu entry " + title);
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        // The whole text must match exactly, so a title that is only part of a longer text is not
        // found.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The search is depth-first in child order, and the first match in that order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest parent that listens for taps (a list row around its text). */
    public static void tap(View view) {
        // Climbs until it finds a view with a click listener or reaches the root, whose parent is
        // not a View, which stops the loop.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted, such as a dialog being shown, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
