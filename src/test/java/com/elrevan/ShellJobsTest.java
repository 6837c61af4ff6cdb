/*
 * Drives the app from the splash to the main screen: permission refusals, the forced-update
 * prompt, login checks and login with a saved token, the preload retry, the paged main screen and
 * its menu, push opens, password and avatar changes, store switching, the hotline and logout.
 * Tests that change the backend data held in StandIns.data() put the old values back in finally
 * blocks, because later tests in the same JVM read the same data. Splash tests hand their started
 * intent to startMain, which builds the main activity from it and waits until its start-up
 * progress bar is gone. Dialog checks read the latest shown dialog through dialog().
 */
package com.elrevan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.activity.MainActivity;
import com.elrevan.activity.SplashActivity;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, login, the main shell and the account jobs (J1-J5, J7, J24, J25, J27, J29). */
public class ShellJobsTest extends AppTestBase {

    /** The backend's record of the employee with that id. */
    private static JsonObject employee(int id) throws Exception {
        // Employees are found by position, id - 1, so employee(5) reads index 4; this relies on
        // the array listing ids 1, 2, 3 and so on in order.
        return StandIns.data().getAsJsonArray("employees").get(id - 1).getAsJsonObject();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void grant() {
        // Five permissions are granted here, matching the five results the tests pass to
        // onRequestPermissionsResult, so a permission check the app makes finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last, or null when none shows. */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog has been shown and when the latest one has been
        // dismissed, so a test can assert that a dialog closed with assertNull.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    private static boolean dialogShows(String text) {
        // findText searches the dialog's whole decor view, so any shown text in the dialog can
        // match.
        return dialog() != null && findText(dialog(), text) != null;
    }

    private static boolean formShows(SplashActivity splash) {
        return splash.findViewById(R.id.panelLogin).getVisibility() == View.VISIBLE;
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvHeader)).getText().toString();
    }

    private static ActivityController<MainActivity> startMain(Activity from) throws Exception {
        // The splash starts the main screen itself. The test waits until that start is recorded,
        // then takes the intent off the queue so that a later getNextStartedActivity does not see
        // it again.
        waitUntil("the main screen to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup runs the activity through create, start and resume, so the shell is on screen
        // before the test waits for its home page.
        ActivityController<MainActivity> shell = track(Robolectric.buildActivity(MainActivity.class, intent)).setup();
        waitUntil("the home page", () -> shell.get().findViewById(R.id.progressbarStart).getVisibility() == View.GONE);
        return shell;
    }

    /** Submits the form and lets the tap end (ButterKnife takes no other tap before). */
    private static void submit(SplashActivity splash, String user, String password) {
        submitLogin(splash, "1", user, password);
        // Running the main looper to idle finishes the work the tap posted, so a second submit in
        // the same test is taken as a new tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> menuTitles(MainActivity main) throws Exception {
        RecyclerView menu = main.findViewById(R.id.rcLeftMenu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Rows are scrolled to and laid out one at a time, because findViewByPosition returns
            // null for a row that has no view in the list yet.
            menu.scrollToPosition(i);
            waitUntil("the menu to lay out", () -> !menu.isLayoutRequested());
            View row = menu.getLayoutManager().findViewByPosition(i);
            titles.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        }
        return titles;
    }

    private static File png(File f) throws Exception {
        // Writes a blank 64x48 RGB image, so the picked file is a real PNG that image decoding can
        // read.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    private static void push(String objectType) throws Exception {
        // Builds the result that a notification open delivers, with only object_type in its
        // additional data, and hands it to the handler registered with OneSignal, as if the user
        // had opened a push.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = new JSONObject().put("object_type", objectType);
        OneSignal.getNotificationOpenedHandler().notificationOpened(result);
    }

    @Test
    public void j1RefusedPermissionsShowTheDialogAllowedOnesTheForm() throws Exception {
        // The splash asks for permissions during setup. The test answers that request by hand with
        // five results of -1, which is PERMISSION_DENIED.
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1, -1, -1});
        waitUntil("the requirement dialog", () -> dialogShows(str(R.string.mew_permission_report)));
        assertFalse(formShows(splash));
        // its OK asks again; refused again, its Cancel closes the screen
        tap(dialog().findViewById(R.id.btnOK));
        // A different request object shows that OK asked again instead of leaving the earlier
        // request in place.
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
        asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1, -1, -1});
        waitUntil("the requirement dialog", () -> dialogShows(str(R.string.mew_permission_report)));
        tap(dialog().findViewById(R.id.btnCancel));
        assertTrue(splash.isFinishing());

        // A fresh splash with every permission granted. new int[5] holds five zeros, and zero is
        // PERMISSION_GRANTED.
        SplashActivity again = track(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        asked = shadowOf(again).getLastRequestedPermission();
        grant();
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[5]);
        waitUntil("the login form", () -> formShows(again));
    }

    @Test
    public void j2NewerVersionRequiredShowsTheUpdatePrompt() throws Exception {
        JsonObject company = StandIns.data().getAsJsonObject("company");
        // Raises the backend's Android version and marks the update as required. The finally block
        // sets the values back to "1" and "N" so that later splashes show no prompt.
        company.addProperty("android_version", "2");
        company.addProperty("android_require_update", "Y");
        try {
            grant();
            SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class)).setup().get();
            waitUntil("the update prompt", () -> dialogShows(str(R.string.update_hint)));
            assertFalse(formShows(splash));
            tap(findText(dialog(), str(R.string.update_now)));
            // The update button starts the market page for the app's package; the test only reads
            // the intent and does not follow it.
            assertEquals("market://details?id=com.elrevan", shadowOf(splash).getNextStartedActivity().getDataString());
            tap(findText(dialog(), str(R.string.exit)));
            assertTrue(splash.isFinishing());
        } finally {
            company.addProperty("android_version", "1");
            company.addProperty("android_require_update", "N");
        }
    }

    @Test
    public void j3EmptyFieldsAndAWrongPasswordKeepTheForm() throws Exception {
        SplashActivity splash = startSplash();
        // A username of a single space is refused as empty, so the field is expected to be trimmed
        // before the check.
        submit(splash, " ", "123456");
        assertEquals(str(R.string.input_username_requirement), toast());
        submit(splash, "admin", "");
        assertEquals(str(R.string.input_password_requirement), toast());
        submit(splash, "admin", "654321");
        // The refusal's text is not fixed here. The wait only needs the latest toast to change
        // from the password hint; the test then checks that the form stays, the spinner is hidden
        // and no screen was started.
        waitUntil("the refusal", () -> !str(R.string.input_password_requirement).equals(toast()));
        assertTrue(formShows(splash));
        assertFalse(splash.findViewById(R.id.progressbar).isShown());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void j3SavedTokenLogsInWithoutTheForm() throws Exception {
        // The login leaves a saved token, so a new splash goes to the main screen by itself
        // without showing the form.
        login("nhanvien");
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        startMain(splash);
        assertFalse(formShows(splash));
        // The username field is still filled from the saved account even though the form is
        // hidden.
        assertEquals("nhanvien", ((EditText) splash.findViewById(R.id.etUserName)).getText().toString());

        // a screen closed before the config answers logs in no more
        List<String> asked = new ArrayList<>();
        // Records the URL of every finished request, so the check below can tell which endpoints
        // were called.
        Application.getInstance().getRequestQueue().addRequestFinishedListener(r -> asked.add(r.getUrl()));
        List<ActivityController<SplashActivity>> closed = new ArrayList<>();
        // The splash is built and then destroyed before the config answer arrives. It is kept in a
        // list because the second lambda needs an effectively final holder for the controller.
        answerAfter(() -> closed.add(track(Robolectric.buildActivity(SplashActivity.class)).setup()), () -> closed.get(0).destroy());
        // The config request to /app.php went out, but no request to /author followed, so the
        // destroyed screen did not go on to log in.
        assertTrue(asked.toString(), asked.toString().contains("/app.php") && !asked.toString().contains("/author"));
    }

    @Test
    public void j4FailedPreloadStepOffersRetryThatGoesOn() throws Exception {
        // Removing task_labels makes one preload step fail. The same element is put back in
        // finally, before OK is tapped, so that the retry can succeed.
        JsonElement labels = StandIns.data().remove("task_labels");
        SplashActivity splash;
        try {
            splash = startSplash();
            submit(splash, "quanly", "123456");
            waitUntil("the retry dialog", () -> dialogShows(str(R.string.wrong_exception_connect)));
            assertNull(shadowOf(splash).peekNextStartedActivity());
        } finally {
            StandIns.data().add("task_labels", labels);
        }
        // With the labels back, OK retries and the preload goes on to the main screen, which then
        // holds as many labels as the backend data lists.
        tap(findText(dialog(), str(R.string.btn_ok)));
        startMain(splash);
        assertEquals(labels.getAsJsonArray().size(), Application.getInstance().getLabels().size());
    }

    @Test
    public void j5MainShellPagesAndBackTwiceToExit() throws Exception {
        MainActivity main = login("quanly");
        ViewPager pager = main.findViewById(R.id.vpMain);
        waitUntil("the home title", () -> title(main).equals(str(R.string.home_title)));
        List<String> titles = menuTitles(main);
        assertTrue(titles.containsAll(Arrays.asList(str(R.string.menu_report), str(R.string.menu_checkout), str(R.string.menu_billing))));
        // Opening the menu and then choosing customers moves the pager from page 0 to page 1.
        tap(main.findViewById(R.id.btnMenu));
        assertEquals(0, pager.getCurrentItem());
        openMenu(main, str(R.string.menu_customer));
        assertEquals(1, pager.getCurrentItem());
        waitUntil("the customer title", () -> title(main).equals(str(R.string.customer_title)));
        // The first back returns from customers to home. The next one only shows the exit hint
        // without finishing, and the one after that finishes the activity.
        main.onBackPressed();
        waitUntil("the home title", () -> title(main).equals(str(R.string.home_title)));
        main.onBackPressed();
        assertEquals(str(R.string.press_to_exit), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void j5MenuHidesReportStockOrdersFromAccessLevelTwo() throws Exception {
        // For nhanvien the menu lacks the report, checkout and billing entries but still has
        // customers.
        List<String> titles = menuTitles(login("nhanvien"));
        for (int hidden : new int[]{R.string.menu_report, R.string.menu_checkout, R.string.menu_billing}) {
            assertFalse(titles.contains(str(hidden)));
        }
        assertTrue(titles.contains(str(R.string.menu_customer)));
    }

    @Test
    public void j7PushOpensItsScreenFromAClosedAppAndInTheApp() throws Exception {
        // A push opened while no screen runs starts an activity from the application context. That
        // intent is given to the splash, so after login the shell lands on the push's screen;
        // object_type 3 leads to the orders and 1 to birthdays, as the waits check.
        push("3");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        grant();
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class, start)).setup().get();
        waitUntil("the login form", () -> formShows(splash));
        submit(splash, "admin", "123456");
        ActivityController<MainActivity> shell = startMain(splash);
        MainActivity main = shell.get();
        waitUntil("the orders", () -> title(main).equals(str(R.string.menu_billing)));
        push("1");
        waitUntil("the birthdays", () -> title(main).equals(str(R.string.type_birth_date)));
        // left with back: a push then starts the app again
        while (!main.isFinishing()) main.onBackPressed();
        shell.pause().stop().destroy();
        push("2");
        start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void j24ChangePasswordChecksTheRetypedOne() throws Exception {
        MainActivity main = login("thukho");
        // me is the backend record whose password the change must update. The menu row with the
        // account's name opens the change-password dialog.
        JsonObject me = employee(5);
        try {
            tap(findText(main.findViewById(R.id.rcLeftMenu), "Hoàng Văn Em"));
            View d = dialog();
            ((EditText) d.findViewById(R.id.etOldPassword)).setText("123456");
            ((EditText) d.findViewById(R.id.etNewPassword)).setText("abcdef");
            ((EditText) d.findViewById(R.id.etRetypeNewPassword)).setText("abcdeg");
            // A retyped password that differs from the new one is refused with a toast; the stored
            // password is checked only after the matching attempt.
            tap(d.findViewById(R.id.btnChange));
            assertEquals(str(R.string.password_change_not_validate), toast());
            ((EditText) d.findViewById(R.id.etRetypeNewPassword)).setText("abcdef");
            tap(d.findViewById(R.id.btnChange));
            waitUntil("the change", () -> "Đổi mật khẩu thành công".equals(toast()));
            assertNull(dialog());
            assertEquals("abcdef", me.get("password").getAsString());
            // the phone turned while a change is sent: the answer finds the old dialog gone with the old screen
            tap(findText(main.findViewById(R.id.rcLeftMenu), "Hoàng Văn Em"));
            View again = dialog();
            ((EditText) again.findViewById(R.id.etOldPassword)).setText("abcdef");
            ((EditText) again.findViewById(R.id.etNewPassword)).setText("123456");
            ((EditText) again.findViewById(R.id.etRetypeNewPassword)).setText("123456");
            // The change is sent, and the activity is recreated before the answer arrives. The
            // answer must not touch the destroyed dialog, yet the backend still stores the new
            // password.
            answerAfter(() -> tap(again.findViewById(R.id.btnChange)), main::recreate);
            assertEquals("123456", me.get("password").getAsString());
        } finally {
            // Resets the record to 123456 whatever point the test reached, because the first
            // change in this test starts from that password.
            me.addProperty("password", "123456");
        }
    }

    @Test
    public void j25ChangeOwnAvatarFromTheGallery() throws Exception {
        MainActivity main = login("quanly");
        RecyclerView menu = main.findViewById(R.id.rcLeftMenu);
        // The avatar in the menu header opens a chooser, and its gallery entry starts ACTION_PICK
        // for a result.
        tap(menu.findViewById(R.id.ivAvatar));
        tap(findText(dialog(), str(R.string.galery)));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = png(new File(main.getCacheDir(), "picked.png"));
        // Answering the pick makes the app start a crop for a result. Its EXTRA_OUTPUT names the
        // file the crop should write, so the test writes a PNG there before answering.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(out.getPath()));
        try {
            shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
            waitUntil("the upload", () -> str(R.string.upload_success).equals(toast()));
            String path = employee(2).get("avatar").getAsString();
            // The upload stores a path under upload/avatar/ starting with employee_2_, and the
            // current account's avatar ends with that same path.
            assertTrue(path.startsWith("upload/avatar/employee_2_"));
            assertTrue(Application.getInstance().getCurrentAccount().getAvatar().endsWith(path));
            // The menu avatar's drawable becoming a PicassoDrawable shows that the new image was
            // loaded into it.
            waitUntil("the new avatar in the menu", () -> ((ImageView) menu.findViewById(R.id.ivAvatar)).getDrawable()
                    .getClass().getSimpleName().equals("PicassoDrawable"));
        } finally {
            // Clears the stored avatar again, whether the checks passed or not.
            employee(2).addProperty("avatar", "");
        }
    }

    @Test
    public void j27SwitchStoreKeepsTheSection() throws Exception {
        MainActivity main = login("admin");
        openMenu(main, str(R.string.menu_customer));
        waitUntil("the customer title", () -> title(main).equals(str(R.string.customer_title)));
        tap(main.findViewById(R.id.btnMenu));
        // Tapping the current store's name opens the store chooser. Choosing "Cửa hàng Quận 1"
        // switches the account to store id 2, the menu is rebuilt with the new store's name, and
        // the customer section stays selected.
        tap(findText(main.findViewById(R.id.rcLeftMenu), "Cửa hàng Hoàn Kiếm"));
        tap(findText(dialog(), "Cửa hàng Quận 1"));
        assertEquals("2", Application.getInstance().getCurrentAccount().getStore_id());
        waitUntil("the new menu", () -> findText(main.findViewById(R.id.rcLeftMenu), "Cửa hàng Quận 1") != null);
        waitUntil("the customer title", () -> title(main).equals(str(R.string.customer_title)));
    }

    @Test
    public void j29HotlineCallAndLogout() throws Exception {
        MainActivity main = login("nhanvien");
        openMenu(main, "1900 6868");
        // The call is started from the application context, so it is read from the application's
        // shadow and not from the activity's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1900 6868", call.getDataString());
        openMenu(main, str(R.string.logout));
        assertTrue(dialogShows(str(R.string.are_you_wanna_logout)));
        tap(findText(dialog(), str(R.string.btn_ok)));
        // Logout leaves an empty saved token and no OneSignal tags; the tag count is asserted
        // inside OneSignal's callback.
        assertEquals("", SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
        OneSignal.getTags(tags -> assertEquals(0, tags.length()));
        assertTrue(main.isFinishing());
        // The finishing main screen starts the splash, and with no token saved the splash shows
        // the login form.
        Intent next = shadowOf(main).getNextStartedActivity();
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class, next)).setup().get();
        waitUntil("the login form", () -> formShows(splash));
    }
}
