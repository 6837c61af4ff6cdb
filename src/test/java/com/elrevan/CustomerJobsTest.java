/*
 * Drives the order, customer and booking screens as a user would, then checks what the rows and
 * windows show against the JSON data that db() returns. Before each test, a Volley request-event
 * listener starts tracking in-flight requests in pending, and the seed from StandIns is written
 * over db(). After the test, the copy taken beforehand is written back. expect() passes only when
 * pending is empty and the list has the wanted count, so a count is never read while an answer is
 * still on its way. The static fields main and screen are set by open() or login() and by list(),
 * and at() needs screen to have been set.
 */
package com.elrevan;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bruce.pickerview.LoopView;
import com.elrevan.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Orders (J11), customers (J13-J15) and bookings (J18), run through the menu and dialogs as a user does. */
public class CustomerJobsTest extends AppTestBase {
    /**
     * The activity from the last login; list() looks for the content area in it, and the bookings
     * test hands it to goHome.
     */
    static MainActivity main;
    /**
     * The main content area found by list(); at() searches only inside it, so at() depends on
     * list() having run first.
     */
    static View screen;
    /**
     * A deep copy of db() taken before the seed overwrites it; putBack() writes each of its keys
     * back.
     */
    private JsonObject saved;
    /** Requests queued and not yet delivered, so that a count is only read once the last answer is shown. */
    static final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();

    /** Each test starts from the seed data (whatever tests before it left); afterwards that is put back. */
    @Before
    public void freshSeed() throws Exception {
        // pending is static, so requests left over from an earlier test are cleared; otherwise
        // expect() could wait for a request that never finishes here.
        pending.clear();
        // A queued event adds the request and a finished event removes it, so the set holds only
        // requests still waiting for an answer.
        Application.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.remove(request);
        });
        // The copy is deep, so the edits tests make to db() cannot reach saved.
        saved = db().deepCopy();
        JsonObject seed = StandIns.seed();
        // JsonObject.add replaces an existing member with the same key, so only the seeded
        // collections are reset; any other keys of db() keep their values.
        for (String k : seed.keySet()) db().add(k, seed.get(k));
    }

    @After
    public void putBack() throws Exception {
        // Each collection held before the test replaces the one the test left behind.
        for (String k : saved.keySet()) db().add(k, saved.get(k));
    }

    @Test
    public void ordersListSearchDateRangeAndDetail() throws Exception {
        // The seed holds 7 orders, and the total counter shows the same number.
        RecyclerView list = open("admin", "Đơn hàng");
        expect(list, 7);
        assertEquals("7", text(at(R.id.tvTotalProduct)));
        set(screen, R.id.edSearch, "0912345004");
        // Searching by a customer's phone leaves only that customer's order.
        expect(list, 1);
        assertTrue(rows(list).get(0).startsWith("DH0005 2,250,000 Hoàng Minh Đức"));
        set(screen, R.id.edSearch, "");
        expect(list, 7);
        // Applying the custom range with the picker's default values leaves 2 of the 7 orders.
        choose(at(R.id.btnTimeFilter), "Tùy chọn");
        tapText("Áp dụng");
        expect(list, 2);
        choose(at(R.id.btnTimeFilter), "Toàn thời gian");
        expect(list, 7);
        tapText("DH0001");
        waitUntil("the order's lines", () -> find("Sữa rửa mặt trà xanh") != null);
        // shown() joins the dialog's visible texts with "|", so this checks labels and values in
        // their order; the lines total 2 × 150,000 + 1 × 200,000 = 500,000.
        assertTrue(shown(top()).contains("Trần Thị Bích|Điện thoại|0912345001|Địa chỉ|20 Bà Triệu, Hà Nội|Sản phẩm, dịch vụ|"
                + "Sữa rửa mặt trà xanh|SL: 2|×|150,000|300,000|Chăm sóc da cơ bản|SL: 1|×|200,000|200,000|Tạm tính|500,000|Giảm giá|0|Tổng cộng|500,000"));
    }

    @Test
    public void orderPagingStopsAtTotal() throws Exception {
        // Only order-list URLs are recorded, each cut down by the regex to its "offset=N" part.
        List<String> asked = new ArrayList<>();
        Application.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("/order?")) asked.add(r.getUrl().replaceAll(".*(offset=\\d+).*", "$1"));
        });
        // Adds 30 copies of the first order with ids and codes 100 to 129, dated 400 to 429 days
        // back; DP129, the oldest, is expected as the last row.
        for (int i = 0; i < 30; i++) {
            JsonObject o = record("orders", 0).deepCopy();
            o.addProperty("id", String.valueOf(100 + i));
            o.addProperty("order_code", "DP" + (100 + i));
            o.addProperty("date_created", LocalDate.now().minusDays(400 + i) + " 10:00:00");
            db().getAsJsonArray("orders").add(o);
        }
        RecyclerView list = open("admin", "Đơn hàng");
        // The first page holds 25 of the 7 + 30 = 37 orders, while the counter already shows the
        // full 37.
        expect(list, 25);
        assertEquals("37", text(at(R.id.tvTotalProduct)));
        // Scrolling through the rows binds the last one, and that asks for the next page.
        rows(list);
        expect(list, 37);
        List<String> rows = rows(list);
        pause(500);
        // After the pause, 37 distinct rows show that no page was added twice, and the two
        // recorded offsets, 0 and 25, show that no third page was asked for once 37 rows were
        // held.
        assertEquals(37, new HashSet<>(rows).size());
        assertTrue(rows.get(36).startsWith("DP129"));
        assertEquals("[offset=0, offset=25]", asked.toString());
    }

    @Test
    public void customersListSearchFiltersAndCreate() throws Exception {
        RecyclerView list = open("admin", "Khách hàng");
        expect(list, 8);
        set(screen, R.id.edSearch, "bích");
        expect(list, 1);
        // The seeded birthday has today's day and month in 1990.
        assertEquals("Trần Thị Bích KH0001 0912345001 " + today("dd/MM/1990") + " Khách VIP", rows(list).get(0));
        choose(at(R.id.btnFilter), "Loại khách");
        tapText("Khách VIP");
        expect(list, 2);
        choose(at(R.id.btnFilter), "Giới tính");
        tapText("Nữ");
        expect(list, 4);
        choose(at(R.id.btnFilter), "Tháng này");
        // created() counts the customers in db() made this month, so the expectation follows the
        // seed's dates.
        expect(list, created(LocalDate.now()));
        choose(at(R.id.btnFilter), "Tháng trước");
        expect(list, created(LocalDate.now().minusMonths(1)));
        choose(at(R.id.btnFilter), "Tùy chọn");
        tapText("Áp dụng");
        expect(list, 2);
        choose(at(R.id.btnFilter), "Tất cả");
        expect(list, 8);

        choose(at(R.id.btnFilter), "Tạo mới");
        View form = form("Thêm khách hàng");
        set(form, R.id.etName, "Mai Anh Thư");
        set(form, R.id.etPhone, "0987000111");
        set(form, R.id.etEmail, "thu.mai@gmail.com");
        form.findViewById(R.id.rbFemale).performClick();
        set(form, R.id.etAddress, "1 Lý Thái Tổ");
        tap(form.findViewById(R.id.tvBirthDate));
        // Turns the year wheel back 30 steps; with the other wheels left on today, the chosen
        // birthday is today 30 years back.
        spin(form("Áp dụng").findViewById(R.id.lpStartYear), -30);
        tapText("Áp dụng");
        LocalDate birthday = LocalDate.now().minusYears(30);
        choose(form.findViewById(R.id.tvArea), "Đà Nẵng");
        choose(form.findViewById(R.id.tvCustomerGroup), "Khách mới");
        tap(form.findViewById(R.id.btnUpdate));
        expect(list, 9);
        assertEquals("Thêm mới thành công", ShadowToast.getTextOfLatestToast());
        JsonObject c = record("customers", 8);
        // The record stores the female choice as gender 0 and keeps ids for the area, the customer
        // type and the creating user.
        assertEquals("Mai Anh Thư|0987000111|thu.mai@gmail.com|0|1 Lý Thái Tổ|" + birthday + "|3|3|1",
                fields(c, "fullname", "phone", "email", "gender", "address", "birthday", "region_id", "customer_type_id", "creator_id"));
        // The new customer is the ninth and is listed first, with code KH0009.
        assertEquals("Mai Anh Thư KH0009 0987000111 " + birthday.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " Khách mới", rows(list).get(0));
    }

    @Test
    public void newCustomerNeedsNameBirthdayAndPhone() throws Exception {
        RecyclerView list = open("quanly", "Khách hàng");
        expect(list, 8);
        choose(at(R.id.btnFilter), "Tạo mới");
        View form = form("Thêm khách hàng");
        List<String> said = new ArrayList<>();
        // Each tap is made after fixing one more field, so the toasts name the missing checks in
        // order: name, then birthday, then phone; a phone of two spaces counts as empty.
        tap(form.findViewById(R.id.btnUpdate));
        said.add(ShadowToast.getTextOfLatestToast());
        set(form, R.id.etName, "Khách Thử");
        set(form, R.id.etPhone, "0900000000");
        tap(form.findViewById(R.id.btnUpdate));
        said.add(ShadowToast.getTextOfLatestToast());
        choose(form.findViewById(R.id.tvBirthDate), "Áp dụng");
        set(form, R.id.etPhone, "  ");
        tap(form.findViewById(R.id.btnUpdate));
        said.add(ShadowToast.getTextOfLatestToast());
        assertEquals("[Bạn phải nhập tên khách hàng, Bạn phải chọn ngày sinh khách hàng, Bạn phải nhập số điện thoại khách hàng]",
                said.toString());
        pause(500);
        // A hidden progress bar and an unchanged count of 8 customers show that no save was sent.
        assertEquals(View.GONE, form.findViewById(R.id.progressbar).getVisibility());
        assertEquals(8, db().getAsJsonArray("customers").size());
        // the form is closed before the save's answer comes
        set(form, R.id.etPhone, "0900000000");
        answerAfter(() -> tap(form.findViewById(R.id.btnUpdate)), () -> tap(form.findViewById(R.id.btnMenu)));
    }

    @Test
    public void birthdayCustomersTodayAndChosenDay() throws Exception {
        // The birthday button on the home screen opens a list of today's birthdays, and its search
        // field holds today's date.
        main = login("nhanvien");
        tap(main.findViewById(R.id.btnBirthDate));
        RecyclerView list = list();
        expect(list, 3);
        assertEquals(today("yyyy-MM-dd"), text(at(R.id.edSearch)));
        assertEquals("[Đỗ Quang Huy, Phạm Thu Dung, Trần Thị Bích]", names(list));
        // more born on 14/03 than a page (200) holds: the next page follows the first
        for (int i = 0; i < 200; i++) {
            JsonObject c = record("customers", 1).deepCopy();
            c.addProperty("id", String.valueOf(100 + i));
            c.addProperty("fullname", "Khách " + i);
            c.addProperty("date_created", "2000-01-01 10:00:00");
            db().getAsJsonArray("customers").add(c);
        }
        tap(at(R.id.btnBirthDate));
        LoopView month = form("Áp dụng").findViewById(R.id.lpStartMonth), day = top().findViewById(R.id.lpStartDate);
        // The wheels are zero-based, so spinning by the difference from the current selection
        // lands on index 2 for March and index 13 for the 14th.
        spin(month, 2 - month.getSelectedItem());
        spin(day, 13 - day.getSelectedItem());
        tapText("Áp dụng");
        // The first page stops at 200; binding row 199 asks for the next page, which adds the one
        // remaining customer born on that day, for 201 rows.
        expect(list, 200);
        list.scrollToPosition(199);
        expect(list, 201);
        assertEquals(today("yyyy") + "-03-14", text(at(R.id.edSearch)));
        list.scrollToPosition(0);
        // a customer without a member card shows a balance of 0
        tapText("Lê Văn Cường");
        // Tab 0 holds the details, and its last label and value are the card balance.
        waitUntil("the balance", () -> find("Số dư thẻ") != null && shown(page(0)).endsWith("Số dư thẻ|0"));
    }

    @Test
    public void customerDetailHistoryPackagesAndEdit() throws Exception {
        RecyclerView list = open("admin", "Khách hàng");
        expect(list, 8);
        list.scrollToPosition(7);
        tapText("Trần Thị Bích");
        waitUntil("the balance", () -> find("750,000") != null);
        assertTrue(shown(page(0)).contains("Khu vực|Hà Nội|Loại khách|Khách VIP|Mã khách hàng|KH0001|Số dư thẻ|750,000"));
        press(find("Lịch sử mua hàng"));
        // Tab 1 is the purchase history; its list loads after the tab is pressed.
        RecyclerView history = page(1).findViewById(R.id.rcData);
        expect(history, 2);
        assertTrue(rows(history).get(1).startsWith("DH0007"));
        tapText("DH0007");
        waitUntil("the order's detail", () -> find("Gói trị mụn 10 buổi") != null);
        tap(top().findViewById(R.id.btnMenu));
        // a range applied twice before the first answer: the list holds the last one's orders once
        View range = page(1).findViewById(R.id.btnTimeFilter);
        answerAfter(() -> choose(range, "Áp dụng"), () -> choose(range, "Áp dụng"));
        expect(history, 1);
        assertTrue(rows(history).get(0).startsWith("DH0001"));
        press(find("Gói dịch vụ"));
        RecyclerView packages = page(2).findViewById(R.id.rcData);
        expect(packages, 1);
        assertTrue(rows(packages).get(0).startsWith("Gói trị mụn 10 buổi GOI002 Số lượng: 10"));
        tapText("Đã mua");
        // "Đã mua" switches the packages tab to packages already used, whose row shows a quantity
        // of 2.
        waitUntil("packages used", () -> count(packages) == 1 && rows(packages).get(0).contains("Số lượng: 2"));
        // the filter tapped twice before the first answer: only the last type's packages show
        View filter = page(2).findViewById(R.id.btnFilter);
        answerAfter(() -> tap(filter), () -> tap(filter));
        expect(packages, 1);
        assertTrue(rows(packages).get(0).contains("Số lượng: 2"));

        tap(top().findViewById(R.id.btnEdit));
        View form = form("Sửa thông tin khách hàng");
        set(form, R.id.etPhone, "0912999888");
        set(form, R.id.etAddress, "25 Tràng Tiền, Hà Nội");
        choose(form.findViewById(R.id.tvCustomerGroup), "Khách thân thiết");
        tap(form.findViewById(R.id.btnUpdate));
        waitUntil("the editor to close", () -> find("Sửa thông tin khách hàng") == null);
        assertEquals("Cập nhật khách hàng thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("0912999888", text(top().findViewById(R.id.tvPhoneNumberBanner)));
        // The birthday is kept as it was, and the chosen type is stored as id 2.
        assertEquals("Trần Thị Bích|0912999888|25 Tràng Tiền, Hà Nội|2|" + today("1990-MM-dd"),
                fields(record("customers", 0), "fullname", "phone", "address", "customer_type_id", "birthday"));
        press(find("Thông tin"));
        waitUntil("the new details", () -> find("0912999888") != null);
        assertTrue(shown(page(0)).contains("Loại khách|Khách thân thiết"));
        // the editor is closed before the save's answer comes
        tap(top().findViewById(R.id.btnEdit));
        View again = form("Sửa thông tin khách hàng");
        answerAfter(() -> tap(again.findViewById(R.id.btnUpdate)), () -> tap(again.findViewById(R.id.btnBack)));
    }

    @Test
    public void bookingsByDayAndStatusDetailAndStatusChange() throws Exception {
        RecyclerView list = open("admin", "Lịch hẹn");
        expect(list, 4);
        choose(at(R.id.btnTimeFilter), "Hôm nay");
        expect(list, 3);
        // After "Hôm nay" the time button shows today's date in place of the choice.
        assertEquals(today("yyyy-MM-dd"), text(at(R.id.btnTimeFilter)));
        choose(at(R.id.btnTimeFilter), "Hôm qua");
        expect(list, 1);
        choose(at(R.id.btnTimeFilter), "Tùy chọn");
        tapText("Áp dụng");
        expect(list, 3);
        choose(at(R.id.btnStatus), "Đang chờ");
        expect(list, 1);
        assertEquals("Đang chờ", text(at(R.id.btnStatus)));
        tapText("Trần Thị Bích");
        waitUntil("the booking's detail", () -> find("Chi tiết lịch hẹn") != null);
        assertTrue(shown(top()).contains("Dịch vụ|Chăm sóc da cơ bản|Nhân viên|Lê Minh Châu"));
        tap(top().findViewById(R.id.btnMenu));
        // list.findViewById returns the first matching view in the tree, which here is the status
        // of the one row left.
        choose(list.findViewById(R.id.tvStatus), "Đã xử lý");
        waitUntil("the change", () -> "Cập nhật thành công".equals(ShadowToast.getTextOfLatestToast()));
        // The new status is stored as "1".
        assertEquals("1", fields(record("bookings", 0), "status"));
        assertTrue(rows(list).get(0).endsWith("Đã xử lý"));
        // the whole list answers after the user has gone home
        answerAfter(() -> choose(at(R.id.btnTimeFilter), "Tất cả"), () -> goHome(main, list));
    }

    // ---- helpers ----

    static int count(RecyclerView list) {
        // Counts the adapter's items, not only the rows on screen.
        return list.getAdapter().getItemCount();
    }

    /** Each row's shown texts, scrolling the list to it (binding the last row asks for the next page). */
    static List<String> rows(RecyclerView list) throws Exception {
        List<String> out = new ArrayList<>();
        // The count is read again on each pass, so rows added by a page loaded during the loop are
        // read too.
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            // Waiting for layout means a view holder exists for position i before it is read.
            waitUntil("the list to lay out", () -> !list.isLayoutRequested());
            out.add(String.join(" ", texts(list.findViewHolderForAdapterPosition(i).itemView)));
        }
        return out;
    }

    static String names(RecyclerView list) throws Exception {
        List<String> out = new ArrayList<>();
        // Keeps the text before the customer code, for example "Trần Thị Bích"; a row without "
        // KH" would make substring fail.
        for (String row : rows(list)) out.add(row.substring(0, row.indexOf(" KH")));
        return out.toString();
    }

    /** Runs the main looper for half a second, for anything more that was to come. */
    static String today(String pattern) {
        // Formats today's date with the given pattern, for example "dd/MM/1990" keeps the year as
        // literal digits.
        return LocalDate.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    static JsonObject record(String list, int i) throws Exception {
        // Reads entry i of the named collection in db(), so the test sees what the app saved.
        return db().getAsJsonArray(list).get(i).getAsJsonObject();
    }

    static String fields(JsonObject o, String... keys) {
        List<String> out = new ArrayList<>();
        // A missing key gives an empty field, so fields(c, "phone", "x") gives "0912345001|".
        for (String k : keys) out.add(o.has(k) ? o.get(k).getAsString() : "");
        return String.join("|", out);
    }

    /** How many customers the backend holds that were created in the month of that day. */
    static int created(LocalDate day) throws Exception {
        int n = 0;
        // Compares the first seven characters of the ISO day, year and month, with the start of
        // each date_created.
        for (JsonElement e : db().getAsJsonArray("customers")) n += fields(e.getAsJsonObject(), "date_created").startsWith(day.toString().substring(0, 7)) ? 1 : 0;
        return n;
    }

    /** The dialog with that title, once it shows. */
    static View form(String title) throws Exception {
        waitUntil("'" + title + "'", () -> find(title) != null);
        // The root of the window that holds the title is the dialog's whole content, so its fields
        // can be looked up from it.
        return find(title).getRootView();
    }

    /** A tab of the shown customer detail. */
    static View page(int i) {
        ViewPager pager = top().findViewById(R.id.vpCustomerDetail);
        // Reaches the fragment behind tab i of the detail's ViewPager; the tests use 0 for
        // details, 1 for purchase history and 2 for packages.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static <T extends View> T at(int id) {
        // Searches only the content area stored in screen.
        return screen.findViewById(id);
    }

    static String shown(View root) {
        return String.join("|", texts(root));
    }

    static String text(View view) {
        // Any view that is not a TextView fails the cast.
        return ((TextView) view).getText().toString();
    }

    static void choose(View button, String choice) throws Exception {
        // The choice is looked up only after the tap, across all windows, so it can be in a menu
        // or dialog that the tap opened.
        tap(button);
        tapText(choice);
    }

    static void expect(RecyclerView list, int rows) throws Exception {
        // Both conditions must hold together: a matching count while a request is still pending is
        // not accepted.
        waitUntil(rows + " rows", () -> pending.isEmpty() && count(list) == rows);
    }

    static void set(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the nearest clickable view around v (a tab around its title). */
    static void press(View v) throws Exception {
        while (!v.isClickable()) v = (View) v.getParent();
        // The climb stops at the first clickable ancestor; if none exists, the cast fails once the
        // parent is no longer a View.
        v.performClick();
        pause(500);
    }

    /** The windows, topmost first. */
    static List<View> windows() {
        List<View> r = new ArrayList<>();
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        // Inserting each root at index 0 reverses the registration order, so the most recently
        // added window comes first.
        for (String name : g.getViewRootNames()) r.add(0, g.getRootView(name));
        return r;
    }

    static View top() {
        return windows().get(0);
    }

    /** The shown text in the topmost window that has it, or null. */
    static TextView find(String text) {
        // The first window in topmost-first order that contains the text wins.
        for (View w : windows()) if (findText(w, text) != null) return findText(w, text);
        return null;
    }

    static void tapText(String text) throws Exception {
        // Waits until the text is shown before tapping it, since dialogs and lists appear after
        // their answers arrive.
        waitUntil("'" + text + "' to show", () -> find(text) != null);
        tap(find(text));
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews, which include EditText and Button, are collected, in depth-first
        // order.
        if (root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static RecyclerView open(String user, String menu) throws Exception {
        // Logs in, opens the menu entry, then waits for that screen's list.
        main = login(user);
        openMenu(main, menu);
        return list();
    }

    /** The list of the screen in the main content area, once it shows. */
    static RecyclerView list() throws Exception {
        // screen is replaced on each call, so at() follows the screen opened last.
        screen = main.findViewById(R.id.v_content_home);
        waitUntil("the screen's list", () -> at(R.id.rcData) != null);
        return at(R.id.rcData);
    }

    /** The backend stand-in's data (same JVM). */
    static JsonObject db() {
        // Edits made here reach the app's next answers, and the app's saves show up here.
        return StandIns.data();
    }
}
