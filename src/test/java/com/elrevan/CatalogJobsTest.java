/*
 * Drives the catalog screens end to end: each test logs in as a user, opens a screen from the left
 * menu, and compares the list rows with names from the StandIns seed. Most screens first go
 * through leaveEarly, which leaves before the first answers come, so late answers must reach a
 * screen that is gone or reopened without failing. The helpers find the shown page of a ViewPager,
 * read rows by scrolling to each one, pick entries from the latest dialog, and read or edit the
 * seed under its lock.
 */
package com.elrevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevan.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 products, J10 inventory, J12 services, J16 packages, J19 member cards. */
public class CatalogJobsTest extends AppTestBase {

    @Test
    public void productsByCategorySearchStatusDetailAndPhoto() throws Exception {
        MainActivity main = login("thukho");
        // gone home before the categories answer, then also back before it (the pager shows the pages searched in)
        leaveEarly(main, "Sản phẩm", R.id.vpProduct, false, () -> { });
        leaveEarly(main, "Sản phẩm", R.id.vpProduct, true, () -> { });
        // Opened a third time; this time the answers are waited for.
        ViewPager vp = openPager(main, "Sản phẩm", R.id.vpProduct);
        // "Tất cả" with the default criterion "Đang kinh doanh": hot, slow and new products are in trade too
        expectRows(list(vp), "Sữa rửa mặt trà xanh", "Kem dưỡng ẩm ban đêm", "Son dưỡng môi", "Dầu gội thảo dược",
                "Dầu xả bưởi", "Lược gỗ đàn hương", "Kẹp tóc ngọc trai");
        tab(vp, R.id.tabProduct, "Phụ kiện");
        expectRows(list(vp), "Lược gỗ đàn hương", "Kẹp tóc ngọc trai");
        // A search made inside the Phụ kiện tab narrows that tab's list down to one row.
        type(main, "sp007");
        expectRows(list(vp), "Kẹp tóc ngọc trai");
        // a criterion chosen after the search keeps it
        tap(page(vp).findViewById(R.id.btnFilter));
        // Choosing a criterion starts a refresh of the list.
        pick("Đang kinh doanh");
        SwipeRefreshLayout refresh = page(vp).findViewById(R.id.swRefresh);
        // Waits for that refresh to end, so expectRows checks the new answer and not the old rows.
        waitUntil("the answer", () -> !refresh.isRefreshing());
        expectRows(list(vp), "Kẹp tóc ngọc trai");
        // The search is cleared before the next criterion, so the keyword does not hide the
        // stopped product.
        type(main, "");
        tap(page(vp).findViewById(R.id.btnFilter));
        pick("Ngừng kinh doanh");
        expectRows(list(vp), "Máy sấy tóc mini");
        // The count shown is one, matching the single stopped product in the list.
        assertEquals("1", texts(page(vp), R.id.tvTotalProduct));
        // Tapping the row opens the detail as a dialog, which is read through the latest dialog.
        tap(row(list(vp), 0));
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String t : new String[]{"Mã: SP008", "Danh mục: Phụ kiện", "Giá bán: 850,000", "Tồn: 5", "Trạng thái: Ngừng kinh doanh"}) {
            assertTrue(t, findText(detail, t) != null);
        }
        // the detail's photo change: gallery, then crop, through MainActivity, then the upload
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivAvatar));
        pick("Thư viện ảnh");
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        // The gallery is started for a result with request code 369, and receiveResult hands that
        // code back to the activity.
        assertEquals(369, gallery.requestCode);
        // The picked photo is the app's no_thumb.png copied into the cache, so it decodes as a
        // real image.
        File photo = new File(main.getCacheDir(), "picked.png");
        Files.copy(new File("src/main/res/drawable/no_thumb.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // receiveResult delivers the result to the activity as the gallery would, with the file
        // Uri as its data.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop is asked to write to EXTRA_OUTPUT, so the test writes the image to that path
        // itself before answering.
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The success toast shows that the upload answer has arrived.
        waitUntil("the upload", () -> "Tải ảnh lên thành công".equals(ShadowToast.getTextOfLatestToast()));
        // The seed's product 8 now has an avatar path under upload/avatar with the product id in
        // its name.
        assertTrue(seedItem("products", "8").get("avatar").getAsString().startsWith("upload/avatar/product_8_"));
    }

    @Test
    public void inventoryByTargetCategorySearchAndInOutRange() throws Exception {
        // the preload's category fetch fails: the screen and its category button ask for them
        JsonElement categories;
        // Removed under the lock so the answers never see a half-changed seed; the login's preload
        // then finds no categories.
        synchronized (StandIns.data()) {
            categories = StandIns.data().remove("product_categories");
        }
        MainActivity main;
        try {
            main = login("quanly");
        } finally {
            synchronized (StandIns.data()) {
                StandIns.data().add("product_categories", categories);
            }
        }
        // Also taps the category button, so its own request is still out when the screen is left.
        leaveEarly(main, "Kho hàng", R.id.vpInventory, false, () -> {
            panel(main, View.VISIBLE);
            tap(v(main, R.id.btnCategory));
        });
        ViewPager vp = openPager(main, "Kho hàng", R.id.vpInventory);
        String[] all = {"Sữa rửa mặt trà xanh", "Kem dưỡng ẩm ban đêm", "Son dưỡng môi", "Dầu gội thảo dược", "Dầu xả bưởi",
                "Lược gỗ đàn hương", "Kẹp tóc ngọc trai", "Máy sấy tóc mini"};
        expectRows(list(vp), all);
        // The three numbers for items in trade, read from three views in order and joined by
        // spaces.
        assertEquals("304 23,161,000 38,860,000", texts(v(main, R.id.vpInventory), R.id.tvCountInTrade, R.id.tvMoneyInTrade, R.id.tvValueInTrade));
        // the seed's stock rules: in stock = quantity > 0, running out = 0 < quantity < min, over limit = quantity > max
        filter(main, R.id.btnTarget, "Chỉ lấy hàng tồn");
        expectRows(list(vp), "Sữa rửa mặt trà xanh", "Kem dưỡng ẩm ban đêm", "Dầu gội thảo dược", "Dầu xả bưởi",
                "Lược gỗ đàn hương", "Kẹp tóc ngọc trai", "Máy sấy tóc mini");
        filter(main, R.id.btnTarget, "Sắp hết hàng");
        expectRows(list(vp), "Kem dưỡng ẩm ban đêm", "Kẹp tóc ngọc trai");
        filter(main, R.id.btnTarget, "Vượt định mức");
        expectRows(list(vp), "Dầu gội thảo dược", "Lược gỗ đàn hương");
        // The target goes back to all before the category filter, so the category is checked on
        // its own.
        filter(main, R.id.btnTarget, "Tất cả");
        filter(main, R.id.btnCategory, "Phụ kiện");
        expectRows(list(vp), "Lược gỗ đàn hương", "Kẹp tóc ngọc trai", "Máy sấy tóc mini");
        filter(main, R.id.btnCategory, "Tất cả");
        expectRows(list(vp), all);
        type(main, "dầu");
        expectRows(list(vp), "Dầu gội thảo dược", "Dầu xả bưởi");
        type(main, "");
        // The in/out tab lists every product again, now that the search is cleared.
        tab(vp, R.id.tabInventory, "Xuất nhập tồn");
        expectRows(list(vp), all);
        // last month by default; then from a year back to today: every stock move of the seed falls in the range
        panel(main, View.VISIBLE);
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // month is the first of this month, so the default range runs from the first of the
        // previous month to the day before this month began.
        assertEquals(month.minusMonths(1) + " -> " + month.minusDays(1), ((TextView) v(main, R.id.btnDateFilter)).getText().toString());
        tap(v(main, R.id.btnDateFilter));
        Dialog dates = ShadowDialog.getLatestDialog();
        // One row back on the start-year wheel moves the start a year earlier.
        spin(dates.findViewById(R.id.lpStartYear), -1);
        tap(dates.findViewById(R.id.btnApply));
        panel(main, View.GONE);
        int[] totals = {R.id.tvOpenInput, R.id.tvCountInput, R.id.tvCountOutput, R.id.tvOpenOutput};
        // Opening, in, out and closing are matched as one string: 0 + 353 − 49 = 304, the same
        // count as the items in trade.
        waitUntil("the in/out totals", () -> texts(page(vp), totals).equals("0 353 49 304"));
        // The first row balances the same way: 0 + 60 − 15 = 45.
        assertEquals("0 60 15 45", texts(row(list(vp), 0), R.id.tvOpen, R.id.tvInput, R.id.tvOutput, R.id.tvClose));
    }

    @Test
    public void servicesByCategorySearchAndDetail() throws Exception {
        // Services: all four are listed, the Làm tóc tab holds the last two starting at index 2,
        // and gội finds one.
        browse("nhanvien", "Dịch vụ", new String[]{"Chăm sóc da cơ bản", "Trị mụn chuyên sâu", "Cắt tạo kiểu", "Gội đầu dưỡng sinh"},
                "Làm tóc", 2, "gội", "Gội đầu dưỡng sinh", "Chi tiết dịch vụ", "Thời gian: 30 phút", "Danh mục: Làm tóc", "Ghi chú: Tạm ngừng");
    }

    @Test
    public void packagesByCategorySearchAndDetail() throws Exception {
        // Packages: the first tab's two items start at index 0.
        browse("thungan", "Gói dịch vụ", new String[]{"Gói da sáng 5 buổi", "Gói trị mụn 10 buổi", "Gói gội đầu 8 buổi"},
                "Gói chăm sóc da", 0, "mụn", "Gói trị mụn 10 buổi", "Chi tiết gói dịch vụ", "Số buổi: 10", "Giá bán: 2,500,000");
    }

    /** Category "all" lists every item, a tab its category's (all[from..]), a search the match; a tap opens the detail. */
    static void browse(String user, String menu, String[] all, String tab, int from, String keyword, String found, String... detail) throws Exception {
        MainActivity main = login(user);
        // gone home before the categories answer, then also back before it
        leaveEarly(main, menu, R.id.vpProduct, false, () -> { });
        leaveEarly(main, menu, R.id.vpProduct, true, () -> { });
        ViewPager vp = openPager(main, menu, R.id.vpProduct);
        expectRows(list(vp), all);
        tab(vp, R.id.tabProduct, tab);
        // Every tab is expected to hold exactly two items, all[from] and all[from + 1].
        expectRows(list(vp), Arrays.copyOfRange(all, from, from + 2));
        type(main, keyword);
        expectRows(list(vp), found);
        tap(row(list(vp), 0));
        // Every given line must appear as an exact text in the latest dialog.
        for (String t : detail) assertTrue(t, findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), t) != null);
    }

    @Test
    public void memberCardCategories() throws Exception {
        MainActivity main = login("nhanvien");
        openMenu(main, "Thẻ thành viên");
        // The card list has no pager, so it is found by its id inside the home content view.
        waitUntil("the cards", () -> v(main, R.id.rcData) != null);
        RecyclerView rc = v(main, R.id.rcData);
        expectRows(rc, "Thẻ Bạc", "Thẻ Vàng");
        assertEquals("2", texts(main.findViewById(R.id.v_content_home), R.id.tvTotalProduct));
        // Row 1 is the second card, Thẻ Vàng.
        assertEquals("Giá trị: 2,400,000", texts(row(rc, 1), R.id.tvValue));
    }

    /** Lists longer than a page (25) load the next pages as the user scrolls, and stop at the total. */
    @Test
    public void pagingStopsAtTotal() throws Exception {
        // This is the seed's own array, so the answers include whatever is added to it.
        JsonArray products = seed("products");
        List<JsonObject> added = new ArrayList<>();
        // Adds 30 copies of product 6 with ids 910 to 939, so Phụ kiện holds 32 items: a first
        // page of 25, then 7.
        for (int i = 10; i < 40; i++) {
            // deepCopy leaves product 6 itself unchanged.
            JsonObject p = seedItem("products", "6").deepCopy();
            p.addProperty("id", "9" + i);
            p.addProperty("code", "MAU" + i);
            p.addProperty("name", "Hàng mẫu " + i);
            added.add(p);
        }
        // Added under the lock, since the answers read the seed concurrently.
        synchronized (StandIns.data()) {
            for (JsonObject p : added) products.add(p);
        }
        try {
            MainActivity main = login("admin");
            ViewPager vp = openPager(main, "Sản phẩm", R.id.vpProduct);
            tab(vp, R.id.tabProduct, "Phụ kiện");
            RecyclerView rc = list(vp);
            waitUntil("the first page", () -> rc.getAdapter().getItemCount() == 25);
            // scrolled to the end twice before the next page answers: that page is asked for once
            answerAfter(() -> { names(rc); names(rc); }, () -> { });
            List<String> names = names(rc);
            // 32 = 25 from the first page + 7 from the second, and the set check catches any
            // repeats.
            assertEquals(32, names.size());
            assertEquals(32, new HashSet<>(names).size());
            assertEquals("32", texts(page(vp), R.id.tvTotalProduct));
            ViewPager inventory = openPager(main, "Kho hàng", R.id.vpInventory);
            // The inventory holds the 8 seed products plus the 30 copies.
            assertWholeList(list(inventory), 38);
            tab(inventory, R.id.tabInventory, "Xuất nhập tồn");
            assertWholeList(list(inventory), 38);
        } finally {
            synchronized (StandIns.data()) {
                // Removed in finally, so the seed is restored whether or not the test passed.
                for (JsonObject p : added) products.remove(p);
            }
        }
    }

    // ---- helpers ----

    static ViewPager openPager(MainActivity main, String menu, int pagerId) throws Exception {
        openMenu(main, menu);
        // The pager exists before its adapter is set, so the wait covers both.
        waitUntil(menu, () -> v(main, pagerId) != null && ((ViewPager) v(main, pagerId)).getAdapter() != null);
        ViewPager vp = v(main, pagerId);
        // The current page has no view until its fragment has been created.
        waitUntil("the first page", () -> page(vp) != null);
        return vp;
    }

    /** Opens the screen, does also, and leaves for home (and opens it again if back) before the answers come. */
    static void leaveEarly(MainActivity main, String menu, int pagerId, boolean back, Step also) throws Exception {
        // Waits only for the pager to exist, not for its data, so the requests are still out when
        // leave runs.
        Step open = () -> {
            openMenu(main, menu);
            waitUntil(menu, () -> v(main, pagerId) != null);
        };
        answerAfter(() -> {
            open.run();
            also.run();
        }, () -> {
            // The pager view is taken before leaving, so goHome can wait for it to detach.
            goHome(main, v(main, pagerId));
            if (back) open.run();
        });
    }

    static <T extends View> T v(Activity a, int id) {
        // Searched under the home content view, where screens opened from the menu are shown.
        return a.findViewById(R.id.v_content_home).findViewById(id);
    }

    static View page(ViewPager vp) {
        // Null until the fragment for the current position has a view; callers wait for it.
        return ((Fragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem())).getView();
    }

    static RecyclerView list(ViewPager vp) {
        return page(vp).findViewById(R.id.rcProduct);
    }

    /** The texts of those views under root, joined by spaces. */
    static String texts(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        // A space goes before every text except the first; for example, views showing 304 and
        // 23,161,000 give "304 23,161,000".
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return b.toString();
    }

    /**
     * The clickable tab is the parent of its title text; after the click, this waits for the new
     * page's view.
     */
    static void tab(ViewPager vp, int tabsId, String title) throws Exception {
        ((View) findText(vp.getRootView().findViewById(tabsId), title).getParent()).performClick();
        waitUntil("the page " + title, () -> page(vp) != null);
    }

    /** Types into the search box and lets the 300 ms pause pass. */
    static void type(Activity a, String text) throws Exception {
        ((EditText) v(a, R.id.edSearch)).setText(text);
        // 400 ms on the looper clock is past the 300 ms pause, so the search request has been
        // sent.
        pause(400);
    }

    /** Opens or closes the inventory's filter panel with its button. */
    static void panel(Activity a, int visibility) throws Exception {
        tap(v(a, R.id.btnFilter));
        // The container's visibility confirms that the toggle took effect.
        waitUntil("the filter panel", () -> v(a, R.id.container).getVisibility() == visibility);
    }

    static void filter(Activity a, int button, String entry) throws Exception {
        // Opens the panel, picks the entry from the button's list, then closes the panel so the
        // list shows the result.
        panel(a, View.VISIBLE);
        tap(v(a, button));
        pick(entry);
        panel(a, View.GONE);
    }

    /** Scrolls the list to the row and returns it. */
    static View row(RecyclerView rc, int p) throws Exception {
        rc.scrollToPosition(p);
        // Waits for layout to finish and the holder to be bound, since scrollToPosition alone
        // binds nothing.
        waitUntil("row " + p, () -> !rc.isLayoutRequested() && rc.findViewHolderForAdapterPosition(p) != null);
        return rc.findViewHolderForAdapterPosition(p).itemView;
    }

    /** Taps an entry of the popup or action sheet on top. */
    static void pick(String entry) {
        // The latest dialog is the popup or sheet that the previous tap opened.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry));
    }

    /** The names of all rows, scrolling to each one as the user does (which loads the next pages). */
    static List<String> names(RecyclerView rc) throws Exception {
        List<String> r = new ArrayList<>();
        // The item count is read on each turn, so rows of a page loaded during the walk are walked
        // too.
        for (int i = 0; i < rc.getAdapter().getItemCount(); i++) {
            r.add(((TextView) row(rc, i).findViewById(R.id.tvName)).getText().toString());
        }
        return r;
    }

    static void expectRows(RecyclerView rc, String... expected) throws Exception {
        List<String> want = Arrays.asList(expected);
        try {
            // The wait keeps retrying until the names match.
            waitUntil("rows " + want, () -> names(rc).equals(want));
        } catch (AssertionError e) {
            // On timeout, assertEquals reports the expected and actual names instead of a bare
            // timeout.
            assertEquals(want, names(rc));
        }
    }

    static void assertWholeList(RecyclerView rc, int total) throws Exception {
        // The first page alone must hold exactly 25 rows before the rest loads.
        waitUntil("the first page", () -> rc.getAdapter().getItemCount() == 25);
        // Uses >= so that an overshoot from a repeated page also ends the wait and is caught
        // below.
        waitUntil("all " + total + " rows", () -> names(rc).size() >= total);
        // The extra 500 ms lets any further page answer arrive, so an extra page would show up in
        // the count.
        pause(500);
        List<String> names = names(rc);
        assertEquals(total, names.size());
        // A duplicate name means a page was loaded twice.
        assertEquals(total, new HashSet<>(names).size());
    }

    static JsonArray seed(String list) {
        // Returned without the lock; callers that change the array take the lock on
        // StandIns.data() themselves.
        return StandIns.data().getAsJsonArray(list);
    }

    static JsonObject seedItem(String list, String id) throws Exception {
        // Compares ids as strings and returns the live seed object, so changes to it reach the
        // answers; returns null when no id matches.
        for (JsonElement e : seed(list)) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }
}
