/*
 * Exercises the employee list and profile editing, time keeping with camera photos, and sending
 * notifications, each checked against the backend lists held in StandIns.data(). Before each test,
 * save deep-copies the employees, shifts and notifications lists; after it, restore empties each
 * live array and refills it from its copy, so the same array objects go back to their seed
 * content. Helpers find a fragment of a given class anywhere in the fragment tree, tap entries in
 * the latest dialog, and answer the camera and crop requests with small JPEG files. The last test
 * checks what an employee of access level two is refused.
 */
package com.elrevan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevan.activity.MainActivity;
import com.elrevan.activity.NotificationActivity;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.dialog.EmployeeDetailDialogFragment;
import com.elrevan.dialog.StorePopupFragment;
import com.elrevan.dialog.TimeKeeperDetailPopupFragment;
import com.elrevan.fragment.EmployeeFragment;
import com.elrevan.fragment.NotificationFragment;
import com.elrevan.fragment.OrderFragment;
import com.elrevan.fragment.PagerEmployeeInfomationDetailFragment;
import com.elrevan.fragment.PagerEmployeeRevonuesFragment;
import com.elrevan.fragment.TimeKeeperFragment;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 employees, J23 time keeping, J26 notifications, and the rules they rest on. */
public class StaffJobsTest extends AppTestBase {

    /**
     * The ISO form matches the dates the app writes into range labels and check times, as the
     * assertions compare them directly.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * The order of this array is the order of the copies in saved, and restore pairs copy i with
     * list i.
     */
    private static final String[] LISTS = {"employees", "shifts", "notifications"};

    /** A list of the stand-in backend's data (same JVM). */
    static JsonArray held(String list) {
        return StandIns.data().getAsJsonArray(list);
    }

    static JsonObject held(String list, String id) throws Exception {
        // A linear scan comparing each id as a string; it returns null when no entry has that id.
        for (JsonElement e : held(list)) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /**
     * Holds one deep copy per entry of LISTS, in the same order. JUnit makes a new instance for
     * each test, so every test starts with an empty array.
     */
    private final JsonArray saved = new JsonArray();

    @Before
    public void save() throws Exception {
        // deepCopy keeps changes the app makes to the live objects out of the saved ones.
        for (String list : LISTS) saved.add(held(list).deepCopy());
    }

    /** Puts back what the test changed: the other tests in this JVM rely on the seed. */
    @After
    public void restore() throws Exception {
        for (int i = 0; i < LISTS.length; i++) {
            JsonArray now = held(LISTS[i]);
            while (now.size() > 0) now.remove(0);
            now.addAll(saved.get(i).getAsJsonArray());
        }
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The fragment of that class showing, in fm or below it. */
    static Fragment find(FragmentManager fm, Class<? extends Fragment> c) {
        // Searches depth-first through the fragments and the child managers of added ones. A
        // fragment matches only once it has a view, so one that is created but not yet shown is
        // passed over.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f) && f.getView() != null) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }

    static Fragment shown(MainActivity main, Class<? extends Fragment> c) {
        return find(main.getSupportFragmentManager(), c);
    }

    /** The view of the shown fragment of that class, once it shows. */
    static View await(MainActivity main, Class<? extends Fragment> c) throws Exception {
        // Polls until such a fragment shows, then looks it up again to return its view.
        waitUntil(c.getSimpleName(), () -> shown(main, c) != null);
        return shown(main, c).getView();
    }

    /** Taps the control, then the choice in the popup or sheet it opens. */
    static void pick(View root, int id, String choice) throws Exception {
        tap(root, id);
        tapInDialog(choice);
    }

    static void tapInDialog(String text) throws Exception {
        // The lookup runs again on every poll, and once more for the tap, so it always works on
        // the dialog that is currently the latest.
        Callable<TextView> shown = () -> ShadowDialog.getLatestDialog() == null ? null
                : findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        waitUntil("text " + text, () -> shown.call() != null);
        tap(shown.call());
    }

    /** The visibility of the unread mark in the row that shows the message. */
    static int unreadMark(View list, String message) {
        // Climbs two parents from the message's TextView to its row, so this relies on that
        // nesting depth in the row layout.
        return ((View) findText(list, message).getParent().getParent()).findViewById(R.id.vUnread).getVisibility();
    }

    static void awaitText(View root, String text) throws Exception {
        waitUntil("text " + text, () -> findText(root, text) != null);
    }

    static void awaitToast(String text) throws Exception {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts means that a later wait for the same text cannot be met by this
        // toast.
        ShadowToast.reset();
    }

    static String money(long amount) {
        // Amounts here carry a "(VND)" suffix after the formatted figure, as the employee revenue
        // screen shows them.
        return Application.FORMAT_CURRENCY.format(amount) + "(VND)";
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.rcData)).getAdapter().getItemCount();
    }

    /** In the period picker, turns the start year back one year (a downward drag of one row), then applies. */
    static void pickFromLastYear(MainActivity main) throws Exception {
        View picker = await(main, DatePickerDialogFragment.class);
        spin(picker.findViewById(R.id.lpStartYear), -1);
        tap(picker, R.id.btnApply);
    }

    static File jpeg(File f) throws Exception {
        // Writes a blank 40x30 RGB JPEG, which is enough for the app to read and crop.
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** The next activity started for a result (plain starts are passed over), or null. */
    static ShadowActivity.IntentForResult nextForResult(MainActivity main) {
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        while (next != null && next.requestCode < 0) next = shadowOf(main).getNextStartedActivityForResult();
        return next;
    }

    /** Answers the camera with a photo, then the crop the main screen starts on it. */
    static void takePhoto(MainActivity main, int code) throws Exception {
        // The camera must have been started with the given request code, and it is answered with a
        // JPEG URI. The crop it triggers names its output in EXTRA_OUTPUT, which the test fills
        // with a JPEG before answering, and idling the looper lets the result handling finish.
        ShadowActivity host = shadowOf(main);
        ShadowActivity.IntentForResult camera = nextForResult(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(code, camera.requestCode);
        host.receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg(new File(main.getCacheDir(), "camera.jpg")))));
        ShadowActivity.IntentForResult crop = nextForResult(main);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(out.getPath()));
        host.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void employeesSearchEditProfileAndRevenue() throws Exception {
        MainActivity main = login("admin");
        openMenu(main, main.getString(R.string.menu_employee));
        View list = await(main, EmployeeFragment.class);
        awaitText(list, "Hoàng Văn Em");
        assertEquals("3", text(list, R.id.tvTotalProduct)); // the staff of the admin's store 1
        // Trần Thị Bình is not staff of store 1, so the list does not show her.
        assertNull(findText(list, "Trần Thị Bình"));
        // The lowercase "châu" matches "Lê Minh Châu", so the search ignores case, and the count
        // drops to 1.
        type(list, R.id.edSearch, "châu");
        waitUntil("the search", () -> findText(list, "Hoàng Văn Em") == null && "1".equals(text(list, R.id.tvTotalProduct)));
        tap(findText(list, "Lê Minh Châu"));

        View info = await(main, PagerEmployeeInfomationDetailFragment.class);
        waitUntil("the profile", () -> "Hải Phòng".equals(text(info, R.id.etBorn)));
        // The fields stay read-only until Edit is tapped, and they turn read-only again after a
        // successful update.
        assertFalse(info.findViewById(R.id.etPhone).isEnabled());
        tap(info, R.id.btnEdit);
        type(info, R.id.etPhone, "0909999999");
        type(info, R.id.etHeight, "165");
        // Each pick taps the field and then the entry in the popup it opens.
        pick(info, R.id.etStore, "Cửa hàng Quận 1");
        pick(info, R.id.etTypeName, "Bán thời gian");
        pick(info, R.id.etDepartment, "Kho vận");
        pick(info, R.id.etPosition, "Thủ kho");
        tap(info, R.id.btnUpdate);
        awaitToast("Cập nhật thành công");
        assertFalse(info.findViewById(R.id.etPhone).isEnabled());
        JsonObject e = held("employees", "3");
        // The saved record is compared in one string: the phone, the store, type, department and
        // position ids the four picks produced (2, 2, 3 and 4), and the profile height of 165.
        assertEquals("0909999999 2 2 3 4 165", str(e, "phone") + " " + str(e, "store_id") + " " + str(e, "type") + " "
                + str(e, "department_id") + " " + str(e, "position_id") + " " + str(e.getAsJsonObject("profile"), "height"));

        // The profile page lives in the detail dialog, and selecting that dialog's second tab
        // brings in the revenue page.
        View detail = await(main, EmployeeDetailDialogFragment.class);
        ((TabLayout) detail.findViewById(R.id.tabCustomerDetail)).getTabAt(1).select();
        View revenue = await(main, PagerEmployeeRevonuesFragment.class);
        HorizontalBarChart chart = revenue.findViewById(R.id.chartEmployee);
        // the last 30 days: DH0002, DH0005, DH0008; one bar per item sold
        waitUntil("30 days' revenue", () -> money(4530000).equals(text(revenue, R.id.tvAmount))
                && chart.getData().getDataSetByIndex(0).getEntryCount() == 5);
        // Five rows, one per item sold, matching the chart's five bars.
        assertEquals(5, rows(revenue));
        tap(revenue, R.id.btnTimeFilter);
        // Applying the picker unchanged narrows the range to today: 1,830,000 over two items.
        tap(await(main, DatePickerDialogFragment.class).findViewById(R.id.btnApply)); // today to today: DH0002
        waitUntil("today's revenue", () -> money(1830000).equals(text(revenue, R.id.tvAmount)) && rows(revenue) == 2
                && chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals(TODAY + " đến " + TODAY, text(revenue, R.id.btnTimeFilter));
        awaitText(revenue, "Gói da sáng 5 buổi");

        // closed, and gone home, before the answers, while Châu leaves the company: the failure finds its page gone
        tap(detail, R.id.btnMenu);
        waitUntil("the detail to close", () -> shown(main, EmployeeDetailDialogFragment.class) == null);
        // Reopens Châu's detail and then, before the answers arrive, removes employee 3 from the
        // backend, closes the detail and goes home, so the failing answers find no page to show
        // on.
        answerAfter(() -> {
            tap(findText(list, "Lê Minh Châu"));
            await(main, PagerEmployeeInfomationDetailFragment.class);
        }, () -> {
            held("employees").remove(held("employees", "3"));
            tap(await(main, EmployeeDetailDialogFragment.class).findViewById(R.id.btnMenu));
            goHome(main, list);
        });
    }

    @Test
    public void shiftsOverAPeriodAndCheckInOutTodayWithAPhoto() throws Exception {
        MainActivity main = login("admin");
        // Declaring the camera feature lets the photo icons start the camera.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        openMenu(main, main.getString(R.string.type_time_keep));
        View list = await(main, TimeKeeperFragment.class);
        // The header read here sits in the main pager's view.
        assertEquals(main.getString(R.string.type_time_keep), text(main.findViewById(R.id.vpMain), R.id.tvHeader));
        awaitText(list, "Ca chiều");
        assertEquals(2, rows(list)); // today's two shifts
        tap(list, R.id.btnTimeFilter);
        pickFromLastYear(main);
        waitUntil("a year of shifts", () -> rows(list) == 3); // and yesterday's; tomorrow's is after the period
        // The shifts filter writes its range with " - " instead of " đến ".
        assertEquals(LocalDate.now().minusYears(1) + " - " + TODAY, text(list, R.id.btnTimeFilter));

        tap(findText(list, "Ca chiều"));
        View shift = await(main, TimeKeeperDetailPopupFragment.class);
        // "-" shows that the shift has no check-in yet.
        assertEquals("-", text(shift, R.id.tvTimeStart));
        tap(shift, R.id.ivCheckIn);
        takePhoto(main, TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_IN);
        tap(shift, R.id.btnCheck);
        awaitToast("Chấm công thành công");
        JsonObject held = held("shifts", "3");
        // held is the live backend record of shift 3, so later reads see the app's later changes
        // to it.
        assertTrue(str(held, "check_in_time").startsWith(TODAY));

        waitUntil("the detail to close", () -> shown(main, TimeKeeperDetailPopupFragment.class) == null);
        tap(findText(list, "Ca chiều"));
        View again = await(main, TimeKeeperDetailPopupFragment.class);
        // The check-in time starts with an ISO date and a space, so characters 11 to 16 are its
        // HH:mm, which the detail shows as the start.
        assertEquals(str(held, "check_in_time").substring(11, 16), text(again, R.id.tvTimeStart));
        tap(again, R.id.ivCheckOut);
        takePhoto(main, TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_OUT);
        tap(again, R.id.btnCheck);
        awaitToast("Chấm công thành công");
        assertTrue(str(held, "check_out_time").startsWith(TODAY));
        // The check-out photo's stored name begins with shift_3_out_.
        assertTrue(str(held, "check_out_photo").startsWith("shift_3_out_"));

        // back before the check's answer: the check is kept, and the answer leaves the closed detail alone
        waitUntil("the detail to close", () -> shown(main, TimeKeeperDetailPopupFragment.class) == null);
        tap(findText(list, "Ca chiều"));
        View last = await(main, TimeKeeperDetailPopupFragment.class);
        tap(last, R.id.ivCheckOut);
        takePhoto(main, TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_OUT);
        // photo is the current check-out photo. A different value after the answer shows that the
        // check went through even though the popup closed first.
        String photo = str(held, "check_out_photo");
        answerAfter(() -> tap(last, R.id.btnCheck), () -> {
            // Back goes to the popup's dialog and the looper is idled, so the popup is gone before
            // the answer arrives.
            ShadowDialog.getLatestDialog().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertNotEquals(photo, str(held, "check_out_photo"));
        // gone home before the shift's answer: its detail is not shown over the gone list
        waitUntil("the detail to close", () -> shown(main, TimeKeeperDetailPopupFragment.class) == null);
        // The list row is tapped, and the test goes home before the shift detail's answer arrives.
        answerAfter(() -> tap(findText(list, "Ca chiều")), () -> goHome(main, list));
    }

    @Test
    public void notificationsOpenOneAndSendToAStoreEmployeesAndTheCompany() throws Exception {
        MainActivity main = login("admin");
        tap(main.findViewById(R.id.btnNotification));
        View list = await(main, NotificationFragment.class);
        awaitText(list, "Đơn hàng DH0001 vừa được tạo");
        assertEquals(6, rows(list)); // the company's, less one for Châu alone
        tap(findText(list, "Đơn hàng DH0001 vừa được tạo"));
        // Opening an order notice leads to the orders fragment with the billing header.
        await(main, OrderFragment.class);
        assertEquals(main.getString(R.string.menu_billing), text(main.findViewById(R.id.vpMain), R.id.tvHeader));

        tap(main.findViewById(R.id.btnNotification));
        View again = await(main, NotificationFragment.class);
        awaitText(again, "Đơn hàng DH0001 vừa được tạo");
        // The opened notice loses its unread mark (INVISIBLE, not GONE), while an unopened one
        // keeps it.
        assertEquals(View.INVISIBLE, unreadMark(again, "Đơn hàng DH0001 vừa được tạo"));
        assertEquals(View.VISIBLE, unreadMark(again, "Đơn hàng DH0003 vừa được tạo"));

        tap(again, R.id.btnAddNew);
        // The composer is a separate activity, so the test takes its intent from the main screen
        // and builds it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        NotificationActivity composer = track(Robolectric.buildActivity(NotificationActivity.class, intent)).setup().get();
        View compose = composer.getWindow().getDecorView();
        // before lets the test show that the two refused sends below add no record.
        int before = held("notifications").size();
        tap(compose, R.id.btnSend);
        awaitToast(main.getString(R.string.title_require));
        type(compose, R.id.edTitle, "Họp");
        tap(compose, R.id.btnSend);
        awaitToast(main.getString(R.string.content_require));
        assertEquals(before, held("notifications").size());

        type(compose, R.id.etContent, "Họp lúc 8h");
        // Store target: choose "Cửa hàng", then the store in the dialog that follows.
        pick(compose, R.id.btnObjectChoose, "Cửa hàng");
        tapInDialog("Cửa hàng Quận 1");
        tap(compose, R.id.btnSend);
        awaitToast("Gửi thông báo thành công");
        pick(compose, R.id.btnObjectChoose, "Tùy chọn");
        // Custom target: each employee is ticked in the same dialog, and then the choice is
        // applied.
        tapInDialog("Hoàng Văn Em");
        tapInDialog("Lê Minh Châu");
        tapInDialog(main.getString(R.string.staff_apply));
        assertTrue(compose.findViewById(R.id.listObject).isShown());
        assertEquals(2, rows(compose.findViewById(R.id.listObject))); // the chosen two, listed under the form
        tap(compose, R.id.btnSend);
        awaitToast("Gửi thông báo thành công");
        pick(compose, R.id.btnObjectChoose, "Tất cả");
        pick(compose, R.id.btnType, "Đơn hàng");
        tap(compose, R.id.btnSend);
        awaitToast("Gửi thông báo thành công");
        // Collects store_id/employee_id/object_type of every record carrying the composed message,
        // in list order. The message is stored as the title, a colon and the content.
        String sent = "";
        for (JsonElement e : held("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "message").equals("Họp: Họp lúc 8h")) sent += "[" + str(n, "store_id") + "/" + str(n, "employee_id") + "/" + str(n, "object_type") + "]";
        }
        assertEquals("[2//0][1/5/0][1/3/0][//3]", sent); // store 2; Em and Châu; the whole company, an order notice

        // "Tùy chọn" with the picker cancelled still sends at once; a picked time, then Back, leaves the form
        View picker = pickTime(compose);
        // Cancelling the time picker still sends at once, and the newest record, the last in the
        // list, has send set to Y.
        tap(picker.findViewById(R.id.btnCancel));
        tap(compose, R.id.btnSend);
        awaitToast("Gửi thông báo thành công");
        assertEquals("Y", str(held("notifications").get(held("notifications").size() - 1).getAsJsonObject(), "send"));
        // A time is picked and applied, and then Back finishes the composer.
        tap(pickTime(compose).findViewById(R.id.btnApply));
        composer.onBackPressed();
        assertTrue(composer.isFinishing());
    }

    /** Opens the form's time picker through "Tùy chọn". */
    private static View pickTime(View compose) throws Exception {
        pick(compose, R.id.btnTimeFilter, "Tùy chọn");
        // Waits until the latest dialog holds btnApply, which means the time picker and not the
        // action sheet is now the latest dialog.
        waitUntil("the time picker", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btnApply) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void staffCannotEditOthersSendOrCheckAnotherDaysShiftOrWithoutAPhoto() throws Exception {
        MainActivity main = login("nhanvien");
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        openMenu(main, main.getString(R.string.menu_employee));
        View list = await(main, EmployeeFragment.class);
        awaitText(list, "Nguyễn Văn An");
        tap(findText(list, "Nguyễn Văn An"));
        View info = await(main, PagerEmployeeInfomationDetailFragment.class);
        waitUntil("the profile", () -> "Nam Định".equals(text(info, R.id.etAddress)));
        // A level-two employee sees another person's profile without Edit and with the fields
        // disabled, and tapping the store field opens no popup.
        assertFalse(info.findViewById(R.id.btnEdit).isShown());
        assertFalse(info.findViewById(R.id.etPhone).isEnabled());
        tap(info, R.id.etStore);
        assertNull(shown(main, StorePopupFragment.class));
        tap(await(main, EmployeeDetailDialogFragment.class).findViewById(R.id.btnMenu));

        tap(main.findViewById(R.id.btnNotification));
        View notes = await(main, NotificationFragment.class);
        waitUntil("the notifications", () -> rows(notes) > 0);
        // The notifications list hides the add button for this account.
        assertFalse(notes.findViewById(R.id.btnAddNew).isShown());

        openMenu(main, main.getString(R.string.type_time_keep));
        View shifts = await(main, TimeKeeperFragment.class);
        awaitText(shifts, "Ca sáng");
        tap(shifts, R.id.btnTimeFilter);
        pickFromLastYear(main);
        awaitText(shifts, "Ca chiều"); // two days ago
        tap(findText(shifts, "Ca chiều"));
        View past = await(main, TimeKeeperDetailPopupFragment.class);
        // A past shift hides the check button, and its photo icon starts no camera even though the
        // feature is declared.
        assertFalse(past.findViewById(R.id.btnCheck).isShown());
        tap(past, R.id.ivCheckIn);
        assertNull(nextForResult(main)); // no camera
        tap(past, R.id.btnMenu);
        waitUntil("the detail to close", () -> shown(main, TimeKeeperDetailPopupFragment.class) == null);
        tap(findText(shifts, "Ca sáng"));
        View today = await(main, TimeKeeperDetailPopupFragment.class);
        // The current check-in time is kept so the test can show that checking in without a photo
        // leaves it unchanged.
        String checkedIn = str(held("shifts", "6"), "check_in_time");
        tap(today, R.id.btnCheck);
        awaitToast("Bạn phải chụp một bức ảnh!");
        assertEquals(checkedIn, str(held("shifts", "6"), "check_in_time"));
    }
}
