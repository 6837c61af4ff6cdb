/*
 * Checks the home dashboard and the report tabs against figures computed from a fixed table of
 * store 1's seed orders, so the expected sums follow today's date instead of being written out.
 * Each test logs in, drives the screens by tapping views and choosing entries from the period
 * sheet or the date picker, and then polls with waitUntil until the range label names the chosen
 * period before it compares figures. sums is the one source of expected revenue, order and item
 * counts. texts flattens a view tree into bracketed strings that contains and inOrder match
 * against. The reports test also leaves screens while their requests are still unanswered.
 */
package com.elrevan;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.activity.MainActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J8 (home dashboard) and J17 (reports), on the seed orders of store 1 (admin's and nhanvien's store). */
public class ReportJobsTest extends AppTestBase {

    /** Store 1's seed orders: days from today, total (lines less discounts), items. */
    private static final long[][] STORE1_ORDERS = {{0, 500000, 3}, {0, 1780000, 4}, {-1, 2250000, 6}, {-2, 1000000, 2},
            {-5, 450000, 3}, {-15, 2000000, 1}, {-35, 150000, 1}};

    /** Revenue, order count and items of store 1's seed orders from start to end (inclusive). */
    private static String[] sums(LocalDate start, LocalDate end) {
        // Each order's day offset becomes a date counted from today, and the order is added when
        // that date lies in [start, end], inclusive at both ends. Example for today-7 to today:
        // offsets 0, 0, -1, -2 and -5 match, while -15 and -35 don't, giving revenue 5,980,000, 5
        // orders and 18 items.
        long revenue = 0, orders = 0, items = 0;
        for (long[] o : STORE1_ORDERS) {
            LocalDate day = LocalDate.now().plusDays(o[0]);
            if (!day.isBefore(start) && !day.isAfter(end)) {
                revenue += o[1];
                orders++;
                items += o[2];
            }
        }
        // The counts go through the currency format too, because expectHome compares all three
        // with text views that are expected to show them in that format.
        return new String[]{money(revenue), money(orders), money(items)};
    }

    private static String money(long value) {
        return Application.FORMAT_CURRENCY.format(value);
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Only shown TextViews contribute, each wrapped in brackets, so hidden labels drop out and
        // a fragment such as "[Hôm nay][2,280,000]" can be found by plain substring search.
        // Children are visited depth-first in child order, which fixes the order of the pieces.
        if (v instanceof TextView && v.isShown()) b.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String text(View root, int id) {
        // Throws when the id is missing from root's tree or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View shownDialog(String what, int id) throws Exception {
        // The dialog must be showing and must contain the id, because an earlier dialog such as
        // the period sheet may still be the latest one when this is called.
        waitUntil(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the period button, then the action sheet's entry; "Tùy chọn" returns the date picker. */
    private static View choosePeriod(View button, String entry) throws Exception {
        tap(button);
        waitUntil("the period sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), entry));
        // Only the custom entry opens a second dialog. The fixed periods apply at once, so for
        // them the method returns null and callers ignore the result.
        return entry.equals("Tùy chọn") ? shownDialog("the date picker", R.id.btnApply) : null;
    }

    private static View home(MainActivity main) throws Exception {
        // Waiting for both the period button and the chart's data means the dashboard's figures
        // have been filled at least once.
        waitUntil("the home dashboard", () -> main.findViewById(R.id.btnCalendarChooser) != null
                && ((BarChart) main.findViewById(R.id.chartHome)).getData() != null);
        return main.findViewById(R.id.v_content_home);
    }

    private static void expectHome(View home, String[] sums, LocalDate start, LocalDate end) throws Exception {
        // The label naming the range is the readiness check: the figures are read only once it
        // shows, so the previous period's values are not compared by mistake.
        String label = "từ " + start + " đến " + end;
        waitUntil("home figures for " + label, () -> text(home, R.id.tvCalendarChooser).equals(label));
        assertEquals(sums[0], text(home, R.id.tvRevenueValues));
        assertEquals(sums[1], text(home, R.id.tvBillingValue));
        assertEquals(sums[2], text(home, R.id.tvProductCount));
    }

    @Test
    public void homeDashboardShowsThePeriodsSumsAndItsShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = login("admin");
        View home = home(main);
        LocalDate today = LocalDate.now();
        // The dashboard opens on today-7 to today. Because both ends are inclusive, that range
        // covers eight calendar days.
        expectHome(home, sums(today.minusDays(7), today), today.minusDays(7), today);
        BarChart chart = main.findViewById(R.id.chartHome);
        // Today's two orders, 500,000 and 1,780,000, add up to 2,280,000, and that is the highest
        // bar.
        assertEquals(2280000f, chart.getData().getYMax(), 0);
        // The sections are matched as substrings of the flattened text, so they must appear in
        // exactly this order with no shown text between their pieces; today also gives 2 orders
        // and 3+4 = 7 items.
        assertTrue(texts(home), texts(home).contains("[Hôm nay][2,280,000][Số đơn hàng 2][Số sản phẩm 7]"));
        assertTrue(texts(home), texts(home).contains("[Tồn kho][7][Sắp hết hàng][2][Hết hàng][1][Vượt định mức][2]"
                + "[Hàng hóa][Sản phẩm][8][Dịch vụ][4][Gói dịch vụ][3][Thẻ thành viên][2]"));

        View period = home.findViewById(R.id.btnCalendarChooser);
        choosePeriod(period, "Hôm nay");
        expectHome(home, sums(today, today), today, today);
        choosePeriod(period, "Hôm qua");
        expectHome(home, sums(today.minusDays(1), today.minusDays(1)), today.minusDays(1), today.minusDays(1));
        // month is the first of this month and last is the first of the previous month. The end of
        // this month is month plus one month minus one day, which holds for months of 28 to 31
        // days.
        LocalDate month = today.withDayOfMonth(1), last = month.minusMonths(1);
        choosePeriod(period, "Tháng này");
        expectHome(home, sums(month, month.plusMonths(1).minusDays(1)), month, month.plusMonths(1).minusDays(1));
        choosePeriod(period, "Tháng trước");
        expectHome(home, sums(last, month.minusDays(1)), last, month.minusDays(1));
        choosePeriod(period, "Tuần này");
        // The week entry gives the same eight-day range as the default.
        expectHome(home, sums(today.minusDays(7), today), today.minusDays(7), today);
        // a custom range: the start a year back, the end today
        View picker = choosePeriod(period, "Tùy chọn");
        // Turning the start year back by one keeps its day and month, so the range runs from a
        // year ago to today and holds every seed order: 500,000 + 1,780,000 + 2,250,000 +
        // 1,000,000 + 450,000 + 2,000,000 + 150,000 = 8,130,000.
        spin(picker.findViewById(R.id.lpStartYear), -1);
        tap(picker.findViewById(R.id.btnApply));
        expectHome(home, sums(today.minusYears(1), today), today.minusYears(1), today);
        // The written figure checks sums and money themselves, because the comparison above would
        // still pass if both were wrong in the same way.
        assertEquals("8,130,000", text(home, R.id.tvRevenueValues));

        // shortcuts and titles are parallel arrays: the shortcut at index i must open the screen
        // whose header is titles[i].
        int[] shortcuts = {R.id.btnProductPager, R.id.btnInventoryPager, R.id.btnOrderPager, R.id.btnCustomer, R.id.btnBookingPager, R.id.btnReportPager};
        String[] titles = {"Danh sách sản phẩm", "Tồn kho", "Đơn hàng", "Khách hàng", "Lịch hẹn", "Báo cáo"};
        TextView header = main.findViewById(R.id.tvHeader);
        for (int i = 0; i < shortcuts.length; i++) {
            // After the first shortcut the dashboard is no longer shown, so each later round goes
            // back home through the menu before tapping the next shortcut.
            if (i > 0) {
                openMenu(main, "Trang chủ");
                waitUntil("home again", () -> header.getText().toString().equals("Tổng quan"));
            }
            // home(main) is looked up again each round instead of reusing the earlier view, since
            // the dashboard may have been rebuilt after navigating away.
            tap(home(main).findViewById(shortcuts[i]));
            String title = titles[i];
            // The period button disappearing confirms that the dashboard was really left, not only
            // that the header text changed.
            waitUntil(title, () -> header.getText().toString().equals(title) && main.findViewById(R.id.btnCalendarChooser) == null);
        }
    }

    @Test
    public void reportTabsShowTheSumsOfTheSeedOrdersForThePeriod() throws Exception {
        MainActivity main = login("admin");
        openMenu(main, "Báo cáo");
        waitUntil("the reports", () -> main.findViewById(R.id.vpReport) != null);
        ViewPager pages = main.findViewById(R.id.vpReport);
        TabLayout tabs = main.findViewById(R.id.tabReport);
        LocalDate today = LocalDate.now(), month = today.withDayOfMonth(1);

        // revenue per day: this month (the default), last month, then a custom range of today alone
        View revenue = page(pages, 0);
        // The filter button shows the bare range, without the "từ" prefix the dashboard label
        // uses.
        String thisMonth = month + " đến " + month.plusMonths(1).minusDays(1);
        waitUntil("this month's revenue", () -> text(revenue, R.id.btnTimeFilter).equals(thisMonth) && loaded(revenue));
        assertEquals(sums(month, month.plusMonths(1).minusDays(1))[0], text(revenue, R.id.tvTotalValue));
        // The revenue tab lists one row per day of the month, so its row count equals the month's
        // length.
        assertEquals(month.lengthOfMonth(), ((RecyclerView) revenue.findViewById(R.id.rcData)).getAdapter().getItemCount());
        choosePeriod(revenue.findViewById(R.id.btnTimeFilter), "Tháng trước");
        String lastMonth = month.minusMonths(1) + " đến " + month.minusDays(1);
        waitUntil("last month's revenue", () -> text(revenue, R.id.btnTimeFilter).equals(lastMonth) && loaded(revenue));
        assertEquals(sums(month.minusMonths(1), month.minusDays(1))[0], text(revenue, R.id.tvTotalValue));

        // expected[i] is the text that tab i should show for today alone. "…" separates pieces
        // that may have other text between them (see inOrder), and the card tab at index 7 must
        // also end with its entry.
        String day = today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        String[] expected = {"[Tổng doanh thu][2,280,000]…[" + day + "][2,280,000]",
                "[Cửa hàng Hoàn Kiếm][2,280,000][#2][Cửa hàng Quận 1][350,000]",
                "[#1]…[1,780,000][#2]…[500,000]", // employees and customers may be renamed by other jobs' tests
                "[Dầu xả bưởi][330,000][#2][Sữa rửa mặt trà xanh][300,000]",
                "[#1]…[1,780,000][#2]…[500,000]",
                "[Chăm sóc da cơ bản][200,000]",
                "[Gói da sáng 5 buổi][1,500,000]",
                "[Thẻ][Doanh thu]"};
        // Each round selects tab i by clicking the parent of the tab's label, waits for that page
        // to load, and then narrows it to today by applying the picker unchanged.
        for (int i = 0; i < 8; i++) {
            ((View) findText(tabs, tabs.getTabAt(i).getText().toString()).getParent()).performClick();
            View page = page(pages, i);
            waitUntil("tab " + i + " loaded", () -> loaded(page));
            // the picker opens on today for both ends
            tap(choosePeriod(page.findViewById(R.id.btnTimeFilter), "Tùy chọn").findViewById(R.id.btnApply));
            waitUntil("tab " + i + " for today", () -> text(page, R.id.btnTimeFilter).equals(today + " đến " + today) && loaded(page));
            String shown = texts(page);
            // The message carries the index and the whole flattened text, so a failure shows what
            // the tab rendered.
            assertTrue(i + ": " + shown, inOrder(shown, expected[i]));
            // For the card tab, the flattened text must end at its two column headings, so no rows
            // follow them for today.
            if (i == 7) assertTrue(shown, shown.endsWith(expected[7]));
        }
        // the card tab's last month, as the revenue tab's
        View cards = page(pages, 7);
        choosePeriod(cards.findViewById(R.id.btnTimeFilter), "Tháng trước");
        waitUntil("last month's cards", () -> text(cards, R.id.btnTimeFilter).equals(lastMonth) && loaded(cards));

        // answers that come after the user has gone home are dropped (a page's first answer reads resources, which threw
        // 'not attached' on the removed page): the screen reopens on the card tab (pages 6-7), then tabs 4 and 1 (3-5, 0-2)
        goHome(main, pages);
        // The first action opens the reports straight on page 7, so pages 6 and 7 send their
        // requests. The second action goes home before those answers are delivered, and the
        // answers must then not fail on the removed pages.
        answerAfter(() -> {
            openMenu(main, "Báo cáo");
            waitUntil("the reports", () -> main.findViewById(R.id.vpReport) != null);
            page(main.findViewById(R.id.vpReport), 7);
        }, () -> goHome(main, main.findViewById(R.id.vpReport)));
        // Each reopening of the reports goes home again before the answers for tab 4, and then tab
        // 1, arrive; per the comment above, the pages brought in are 3-5 and then 0-2.
        for (int tab : new int[]{4, 1}) {
            openMenu(main, "Báo cáo");
            waitUntil("the reports", () -> main.findViewById(R.id.vpReport) != null);
            ViewPager pager = main.findViewById(R.id.vpReport);
            TabLayout tabBar = main.findViewById(R.id.tabReport);
            int at = pager.getCurrentItem();
            // The pages already around the current one are loaded first, so the only answers still
            // pending when the test goes home are those of the pages the tab click brings in.
            waitUntil("the shown pages", () -> loaded(page(pager, at - 1)) && loaded(page(pager, at)) && loaded(page(pager, Math.min(at + 1, 7))));
            answerAfter(() -> {
                ((View) findText(tabBar, tabBar.getTabAt(tab).getText().toString()).getParent()).performClick();
                // Waiting for the view of the page left of the target confirms that the click
                // created the neighbouring pages whose requests are now outstanding.
                page(pager, tab - 1);
            }, () -> goHome(main, pager));
        }
    }

    /** Whether the parts of expected between "…" appear in shown in that order. */
    private static boolean inOrder(String shown, String expected) {
        // at is where the search starts. After each match it moves past the matched part, so the
        // next part must appear later, though not directly after it. Example: "[#1]…[1,780,000]"
        // splits into "[#1]" and "[1,780,000]", and it matches any shown text where the second
        // part follows the first somewhere further on.
        int at = 0;
        for (String part : expected.split("…")) {
            at = shown.indexOf(part, at);
            if (at < 0) return false;
            at += part.length();
        }
        return true;
    }

    private static View page(ViewPager pages, int i) throws Exception {
        // This relies on getItem returning the same fragment instance that the pager shows; a
        // fresh instance would never get a view, and the wait would time out.
        android.support.v4.app.Fragment f = ((FragmentPagerAdapter) pages.getAdapter()).getItem(i);
        waitUntil("report page " + i, () -> f.getView() != null);
        return f.getView();
    }

    private static boolean loaded(View page) {
        // A page counts as loaded only when its progress bar is GONE; INVISIBLE would not count.
        return page.findViewById(R.id.progressbar).getVisibility() == View.GONE;
    }

    @Test
    public void aStartAfterTheEndIsRefusedAndReportsNeedAccessLevelBelowTwo() throws Exception {
        // nhanvien also belongs to store 1, so the dashboard shows the same default sums as it
        // does for admin.
        MainActivity main = login("nhanvien");
        View home = home(main);
        LocalDate today = LocalDate.now();
        expectHome(home, sums(today.minusDays(7), today), today.minusDays(7), today);
        View picker = choosePeriod(home.findViewById(R.id.btnCalendarChooser), "Tùy chọn");
        // Turning only the end year back puts the end a year before the start, which the picker
        // must refuse.
        spin(picker.findViewById(R.id.lpEndYear), -1);
        tap(picker.findViewById(R.id.btnApply));
        // The refusal keeps the picker open and leaves the dashboard's range label on the previous
        // seven days.
        assertEquals("Ngày bắt đầu phải trước ngày kết thúc", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("từ " + today.minusDays(7) + " đến " + today, text(home, R.id.tvCalendarChooser));

        // level 2: no report entry in the menu, and the dashboard's report buttons stay on the dashboard
        RecyclerView menu = main.findViewById(R.id.rcLeftMenu);
        // Each row is scrolled to and laid out before the search, because findText only sees rows
        // that the RecyclerView currently has views for.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            waitUntil("the menu to lay out", () -> !menu.isLayoutRequested());
            assertNull(findText(menu, "Báo cáo"));
        }
        // The picker is still open from the refused range, and dismissing it lets the taps below
        // reach the dashboard.
        ShadowDialog.getLatestDialog().dismiss();
        tap(home.findViewById(R.id.btnReport));
        tap(home.findViewById(R.id.btnReportPager));
        // Nothing is expected to happen, so there is no state to poll for. A fixed pause gives any
        // navigation time to run before the header is checked for the dashboard's title.
        pause(500);
        assertEquals("Tổng quan", ((TextView) main.findViewById(R.id.tvHeader)).getText().toString());
        assertTrue(home.isShown());
    }
}
