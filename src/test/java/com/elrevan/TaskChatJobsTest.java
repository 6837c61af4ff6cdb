/*
 * Drives the app under Robolectric against the shared JSON lists returned by StandIns.data(), and
 * checks that task and chat actions both change those lists and show in the app's screens. The
 * small readers (db, row, field, messages) look straight into that data, and row takes the data
 * object's lock, the same lock the first test holds while it adds or removes rows. The UI helpers
 * search the whole fragment tree for a shown fragment, and each one waits for the popup or row it
 * needs, so every step starts only after the one before has settled. Several steps use answerAfter
 * to leave a screen while an answer is still pending, then assert that the change still reached
 * the data.
 */
package com.elrevan;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevan.activity.MainActivity;
import com.elrevan.dialog.DateTimePickerDialogFragment;
import com.elrevan.dialog.EmployeeFragmentDialogFragment;
import com.elrevan.dialog.MessageDialogFragment;
import com.elrevan.dialog.MessageDialogPopupFragment;
import com.elrevan.dialog.PostTaskPopupFragment;
import com.elrevan.dialog.PriorityTaskPopupFragment;
import com.elrevan.dialog.StatusTaskPopupFragment;
import com.elrevan.dialog.StringPopupFragment;
import com.elrevan.dialog.TagsChoosePopupFragment;
import com.elrevan.dialog.TaskCreateDialogFragment;
import com.elrevan.dialog.TaskDetailDialogFragment;
import com.elrevan.fragment.PagerContact;
import com.elrevan.fragment.PagerMessage;
import com.elrevan.fragment.TaskFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import io.socket.client.IO;
import io.socket.client.Socket;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Tasks (J21, J22) and chat (J6, J28), run through the app against the stand-ins. */
public class TaskChatJobsTest extends AppTestBase {

    /** One list of the stand-ins' data. */
    private static JsonArray db(String list) throws Exception {
        // The first test adds rows to this array and then expects the app's list to grow by the
        // same count, so the returned array is what the app's requests read.
        return StandIns.data().getAsJsonArray(list);
    }

    private static JsonObject row(String list, String key, String value) throws Exception {
        // The lock is the data object itself, the same one the first test holds while adding and
        // removing rows. Every row in the list must carry the key, or get(key) returns null and
        // the scan throws.
        synchronized (StandIns.data()) {
            // The first matching row wins, so a lookup by a value that occurs twice, such as a
            // title, returns the earlier row.
            for (JsonElement e : db(list)) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        // A missing row gives null, which lets waits poll for a row to appear and lets assertNull
        // confirm a deletion.
        return null;
    }

    private static String field(String list, String key, String value, String field) throws Exception {
        // A missing row gives null, but a row that lacks the requested field throws.
        JsonObject o = row(list, key, value);
        return o == null ? null : o.get(field).getAsString();
    }

    private static int messages(String group) throws Exception {
        int n = 0;
        // group_id is compared as a string, so a group passed as "1" matches a stored "1". The
        // tests read this count before opening a chat, so the expected list size is n and becomes
        // n + 1 after one send.
        for (JsonElement e : db("messages")) n += e.getAsJsonObject().get("group_id").getAsString().equals(group) ? 1 : 0;
        return n;
    }

    /** The shown fragment (a dialog only while showing) of that class, anywhere under the activity. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        // The search is depth first through each fragment's child manager, so fragments hosted
        // inside pager pages or inside other fragments are found as well as top-level dialogs.
        for (Fragment f : fm.getFragments()) {
            // getFragments can hold null slots and fragments already being removed, and neither of
            // these counts as shown.
            if (f == null || !f.isAdded()) continue;
            // A match needs a created view. A DialogFragment also needs its dialog showing, so a
            // dialog that has been dismissed but is still attached no longer counts.
            if (c.isInstance(f) && f.getView() != null && (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog().isShowing())) return (T) f;
            // When this fragment is not a match, its children are searched before its siblings, so
            // the first hit in that order is returned.
            T t = find(f.getChildFragmentManager(), c);
            if (t != null) return t;
        }
        return null;
    }

    private static <T extends Fragment> T await(MainActivity main, Class<T> c) throws Exception {
        // The lookup is repeated after the wait because the condition returns only a boolean, not
        // the fragment it found.
        waitUntil(c.getSimpleName(), () -> find(main.getSupportFragmentManager(), c) != null);
        return find(main.getSupportFragmentManager(), c);
    }

    private static void gone(MainActivity main, Class<? extends Fragment> c) throws Exception {
        // Because find ignores a dialog that is no longer showing, a dialog counts as gone as soon
        // as it is dismissed, even while it is still attached.
        waitUntil(c.getSimpleName() + " to close", () -> find(main.getSupportFragmentManager(), c) == null);
    }

    private static void tapText(Fragment f, String s) throws Exception {
        // The text is waited for first because lists and popups fill in after their data arrives.
        // The tap then goes to the first view that carries that text.
        waitUntil(s, () -> findText(f.getView(), s) != null);
        tap(findText(f.getView(), s));
    }

    private static void tapId(Fragment f, int id) {
        // Nothing is waited for here, so the id must already be in the fragment's view; a missing
        // id gives tap a null view.
        tap(f.getView().findViewById(id));
    }

    /** Presses Back on the dialog and waits until it has gone. */
    private static void back(DialogFragment d) throws Exception {
        // Back goes through the dialog itself, as the hardware key would. The wait is on isAdded,
        // so the fragment must be fully removed, not merely hidden.
        d.getDialog().onBackPressed();
        waitUntil("the dialog to close", () -> !d.isAdded());
    }

    /** Taps the view with that id, then picks the entry in the list popup it opens. */
    private static void pick(Fragment f, int id, Class<? extends Fragment> popup, String text) throws Exception {
        tapId(f, id);
        MainActivity main = (MainActivity) f.getActivity();
        // Popups are searched from the activity's manager, so one opened by a child fragment is
        // still found.
        tapText(await(main, popup), text);
        // Waiting for the popup to close ensures its choice has reached the calling screen before
        // the next step reads or taps it.
        gone(main, popup);
    }

    /** Taps the view with that id, then writes into the text popup it opens and confirms it. */
    private static void post(Fragment f, int id, String text) throws Exception {
        tapId(f, id);
        MainActivity main = (MainActivity) f.getActivity();
        // Title, content and comment fields all open this one text popup, so the same helper
        // serves each of them.
        PostTaskPopupFragment p = await(main, PostTaskPopupFragment.class);
        ((EditText) p.getView().findViewById(R.id.etContent)).setText(text);
        // Apply must close the popup; an empty or refused text would make the following wait time
        // out.
        tapId(p, R.id.btnApply);
        gone(main, PostTaskPopupFragment.class);
    }

    /** Row i of the list, scrolled to and laid out. */
    private static View item(RecyclerView rc, int i) throws Exception {
        // A RecyclerView binds only rows near the viewport, so it must scroll first. Scrolling to
        // the last loaded row is also what makes the task list fetch its next page in the first
        // test.
        rc.scrollToPosition(i);
        // The holder lookup is reliable only once no layout is pending, which is why both
        // conditions are checked.
        waitUntil("row " + i, () -> !rc.isLayoutRequested() && rc.findViewHolderForAdapterPosition(i) != null);
        return rc.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        // The id must name a TextView inside the given row or view, or the cast fails.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void count(RecyclerView rc, int n) throws Exception {
        // The count is taken from the adapter, which counts all items rather than just the rows
        // laid out. The adapter can be null until the first data arrives.
        waitUntil(n + " rows", () -> rc.getAdapter() != null && rc.getAdapter().getItemCount() == n);
    }

    private static void toast(String text) throws Exception {
        // Only the most recent toast is compared, so a toast with the same text left over from an
        // earlier step also passes.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into a chip field and taps the suggestion with that name. */
    private static void chip(Fragment f, int chips, int suggestions, String typed, String name) throws Exception {
        ((EditText) ((ViewGroup) f.getView().findViewById(chips)).getChildAt(1)).setText(typed);
        // The code expects the text input to be child 1 of the chip container. Typed text is
        // matched against the suggestions, and the wait needs the suggestion list visible and
        // holding the full name.
        RecyclerView rc = f.getView().findViewById(suggestions);
        waitUntil("suggestion " + name, () -> rc.isShown() && findText(rc, name) != null);
        tap(findText(rc, name));
    }

    /** Logs in, opens the task list from the menu and waits for its first page. */
    private static TaskFragment openTasks(String user) throws Exception {
        // The user name picks the account, and later asserts depend on it; for example, rows
        // created by "nhanvien" carry creator_id "3".
        MainActivity main = login(user);
        openMenu(main, "Công việc");
        TaskFragment tasks = await(main, TaskFragment.class);
        SwipeRefreshLayout sw = tasks.getView().findViewById(R.id.swRefresh);
        // The list counts as loaded once the swipe refresh stops spinning, so callers can read its
        // row count right away.
        waitUntil("the task list", () -> !sw.isRefreshing());
        return tasks;
    }

    /**
     * Pages through a long list, narrows it with two filters and toggles one task's done mark,
     * including a toggle whose answer arrives after the user has left.
     */
    @Test
    public void tasksPageToTheEndFilterAndMarkDone() throws Exception {
        // Twenty-six copies of task 2 are added, with ids 100 to 125, status "P" and a creation
        // date twenty days back. This makes the list longer than one page.
        JsonArray extra = new JsonArray();
        synchronized (StandIns.data()) {
            for (int i = 0; i < 26; i++) {
                // Each copy is deep-copied before editing, so the original task 2 row stays
                // unchanged.
                JsonObject t = row("tasks", "id", "2").deepCopy();
                t.addProperty("id", String.valueOf(100 + i));
                t.addProperty("status", "P");
                t.addProperty("date_created", LocalDate.now().minusDays(20) + " 08:00:00");
                extra.add(t);
            }
            db("tasks").addAll(extra);
        }
        try {
            TaskFragment tasks = openTasks("admin");
            RecyclerView rc = tasks.getView().findViewById(R.id.rcData);
            // Read after the copies are added. With N rows before, all is N + 26, while the first
            // page shows 25.
            int all = db("tasks").size();
            count(rc, 25);
            // Scrolling to row 24, the last row of the first page, must bring in the rest, so the
            // count reaches all.
            item(rc, 24);
            count(rc, all);
            item(rc, all - 1);
            // The short pause after reaching the end checks that no further page, and no duplicate
            // rows, are added once the list is complete.
            pause(300);
            assertEquals(all, rc.getAdapter().getItemCount());

            // The filters stack: the status filter alone must leave exactly two rows, and adding
            // the priority filter leaves one.
            pick(tasks, R.id.btnStatus, StatusTaskPopupFragment.class, "Mới giao");
            count(rc, 2);
            for (int i = 0; i < 2; i++) assertEquals("Mới giao", text(item(rc, i), R.id.tvStatus));
            pick(tasks, R.id.btnPriority, PriorityTaskPopupFragment.class, "Khẩn cấp");
            count(rc, 1);
            assertEquals("Sửa máy sấy hỏng", text(item(rc, 0), R.id.tvTitle));

            // Two taps on the row's tick move task 5 from "C" back to "I" in the data, and the
            // row's status label follows the first change.
            tap(item(rc, 0).findViewById(R.id.ivChecked));
            waitUntil("done", () -> "C".equals(field("tasks", "id", "5", "status")) && "Hoàn thành".equals(text(item(rc, 0), R.id.tvStatus)));
            tap(item(rc, 0).findViewById(R.id.ivChecked));
            waitUntil("undone", () -> "I".equals(field("tasks", "id", "5", "status")));

            // the user ticks it done in its detail, closes that and goes home before the answer
            MainActivity main = (MainActivity) tasks.getActivity();
            tap(item(rc, 0));
            TaskDetailDialogFragment detail = await(main, TaskDetailDialogFragment.class);
            // The tick is tapped while the answer is held back, the detail is closed and the app
            // goes home, and the stored status must still become "C".
            answerAfter(() -> tapId(detail, R.id.ivChecked), () -> { back(detail); goHome(main, rc); });
            assertEquals("C", field("tasks", "id", "5", "status"));
        } finally {
            // The added copies are removed and task 5's status is reset to "A" even when an
            // assertion failed, so later tests see the earlier list.
            synchronized (StandIns.data()) {
                for (JsonElement t : extra) db("tasks").remove(t);
                row("tasks", "id", "5").addProperty("status", "A");
            }
        }
    }

    @Test
    public void createEditCommentAndDeleteATask() throws Exception {
        TaskFragment tasks = openTasks("nhanvien");
        MainActivity main = (MainActivity) tasks.getActivity();
        RecyclerView rc = tasks.getView().findViewById(R.id.rcData);
        // shown counts what this user's list holds, and held counts every stored task. A create
        // refused for a missing title must leave held unchanged.
        int shown = rc.getAdapter().getItemCount(), held = db("tasks").size();

        tapId(tasks, R.id.btnAddNew);
        TaskCreateDialogFragment create = await(main, TaskCreateDialogFragment.class);
        // Tapping Create with no title must only raise the toast and add no row.
        tapId(create, R.id.btnCreate);
        toast("Bạn phải nhập tiêu đề");
        assertEquals(held, db("tasks").size());
        post(create, R.id.tvTitle, "Đặt thêm kem dưỡng ẩm");
        post(create, R.id.btnContent, "Hai thùng cho Hoàn Kiếm");
        pick(create, R.id.tvStatus, StringPopupFragment.class, "Đang thực hiện");
        pick(create, R.id.tvPriority, StringPopupFragment.class, "Cao");
        tapId(create, R.id.btnCalendarChooser);
        // The date picker is applied without changing anything, which is why due_date is expected
        // as today at midnight.
        tapId(await(main, DateTimePickerDialogFragment.class), R.id.btnApply);
        tapId(create, R.id.tvLabel);
        TagsChoosePopupFragment tags = await(main, TagsChoosePopupFragment.class);
        tapText(tags, "Nội bộ");
        tapId(tags, R.id.btnApply);
        chip(create, R.id.chipAssign, R.id.rcAssignSuggestion, "Em", "Hoàng Văn Em");
        chip(create, R.id.chipFollowers, R.id.rcFollowers, "An", "Nguyễn Văn An");
        chip(create, R.id.chipCustomers, R.id.rcCustomers, "Hoa", "Vũ Thị Hoa");
        tapId(create, R.id.btnCreate);
        gone(main, TaskCreateDialogFragment.class);

        JsonObject t = row("tasks", "title", "Đặt thêm kem dưỡng ẩm");
        String[] want = {"content", "Hai thùng cho Hoàn Kiếm", "status", "I", "priority", "3", "due_date",
                LocalDate.now() + " 00:00:00", "label", "3", "assignees", "5", "followers", "1", "customers", "5", "creator_id", "3"};
        // The array is read in key and value pairs, and the key is passed as the assert message.
        // For example, picking "Cao" must store priority "3", and the chosen tag must store label
        // "3".
        for (int i = 0; i < want.length; i += 2) assertEquals(want[i], want[i + 1], t.get(want[i]).getAsString());
        String id = t.get("id").getAsString();
        // The new task must enter the visible list at row 0.
        count(rc, shown + 1);
        assertEquals("Đặt thêm kem dưỡng ẩm", text(item(rc, 0), R.id.tvTitle));

        tap(item(rc, 0));
        TaskDetailDialogFragment detail = await(main, TaskDetailDialogFragment.class);
        // The assignee chip's text is the name followed by two spaces and the cross sign, U+2715.
        assertNotNull(findText(detail.getView(), "Hoàng Văn Em  \u2715"));
        post(detail, R.id.tvTitle, "Đặt kem gấp");
        pick(detail, R.id.tvPriority, StringPopupFragment.class, "Khẩn cấp");
        tapId(detail, R.id.btnCreate);
        gone(main, TaskDetailDialogFragment.class);
        t = row("tasks", "id", id);
        // Title, priority and assignees are joined into one string, so a single assert checks that
        // the edit changed the first two and kept the assignee.
        assertEquals("Đặt kem gấp 4 5", t.get("title").getAsString() + " " + t.get("priority").getAsString() + " " + t.get("assignees").getAsString());
        waitUntil("the edited row", () -> "Đặt kem gấp".equals(text(item(rc, 0), R.id.tvTitle)));

        // the user saves, or ticks the task done, and closes the detail before the answer comes
        for (int b : new int[]{R.id.btnCreate, R.id.ivChecked}) {
            tap(item(rc, 0));
            TaskDetailDialogFragment late = await(main, TaskDetailDialogFragment.class);
            answerAfter(() -> tapId(late, b), () -> back(late));
        }
        assertEquals("C", field("tasks", "id", id, "status"));
        waitUntil("the row done", () -> "Hoàn thành".equals(text(item(rc, 0), R.id.tvStatus)));

        tap(item(rc, 0));
        detail = await(main, TaskDetailDialogFragment.class);
        // A comment is posted through the same text popup used for titles.
        post(detail, R.id.etComment, "Đã gọi nhà cung cấp");
        RecyclerView comments = detail.getView().findViewById(R.id.rcComment);
        count(comments, 1);
        assertEquals("Đã gọi nhà cung cấp", text(item(comments, 0), R.id.tvContent));
        JsonObject c = row("task_comments", "content", "Đã gọi nhà cung cấp");
        // The comment must point to the new task and to the creating user, joined as task id slash
        // creator id.
        assertEquals(id + "/3", c.get("task_id").getAsString() + "/" + c.get("creator_id").getAsString());

        tapId(detail, R.id.btnDelete);
        MessageDialogPopupFragment confirm = await(main, MessageDialogPopupFragment.class);
        // The confirmation text must contain the edited title, not the original one.
        assertNotNull(findText(confirm.getView(), "Đặt kem gấp sẽ bị xóa?"));
        tapId(confirm, R.id.btnOK);
        // Confirming must close the whole detail, not just the confirmation popup.
        gone(main, TaskDetailDialogFragment.class);
        assertNull(row("tasks", "id", id));
        // Deleting the task must also remove its comments, and the list returns to its count from
        // before the create.
        assertNull(row("task_comments", "task_id", id));
        count(rc, shown);

        // the user opens a task and goes home before its detail comes
        answerAfter(() -> tap(item(rc, 0)), () -> goHome(main, tasks.getView()));
    }

    /** Swipes back to the left menu, until the right panel's page f has gone. */
    private static void away(MainActivity main, Fragment f) throws Exception {
        ((ViewPager) main.findViewById(R.id.vpMain)).setCurrentItem(0, false);
        // Switching to page 0 with no animation takes the right panel away. The wait lasts until
        // the page fragment is detached, so later taps cannot reach it.
        waitUntil("the panel to go", () -> !f.isAdded());
    }

    /** Swipes to the right panel, which opens on the chat groups. */
    private static PagerMessage openChats(MainActivity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.vpMain)).setCurrentItem(2);
        // The chat groups page is looked for only after the pager has moved.
        return await(main, PagerMessage.class);
    }

    private static void addMember(MainActivity main, MessageDialogFragment chat, String name) throws Exception {
        // The chooser confirms with Apply, and the wait for it to close ensures the chat screen
        // has the new member before the next step.
        tapId(chat, R.id.btnAddMember);
        EmployeeFragmentDialogFragment chooser = await(main, EmployeeFragmentDialogFragment.class);
        tapText(chooser, name);
        tapId(chooser, R.id.btnApply);
        gone(main, EmployeeFragmentDialogFragment.class);
    }

    /** Writes a message and presses the keyboard's send. */
    private static void send(MessageDialogFragment chat, String text) {
        EditText et = chat.getView().findViewById(R.id.etChatSender);
        et.setText(text);
        // Sending goes through the keyboard's send action on the field, not through a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void chatGroupsMessagesMembersAndPrivateChat() throws Exception {
        // The controller is kept so that the activity can later be paused, stopped, restarted and
        // resumed.
        ActivityController<MainActivity> shell = loginShell("admin");
        MainActivity main = shell.get();
        // Taken before the chat opens; the chat must then show exactly this many rows.
        int n = messages("1");
        // the user taps a group and leaves the panel before its detail comes
        PagerMessage groups = openChats(main);
        // The group is tapped while its answer is held back and the panel is left. The fresh
        // openChats on the next line shows that the same tap works afterwards.
        answerAfter(() -> tapText(groups, "Cửa hàng Hoàn Kiếm"), () -> away(main, groups));
        tapText(openChats(main), "Cửa hàng Hoàn Kiếm");
        MessageDialogFragment chat = await(main, MessageDialogFragment.class);
        RecyclerView rc = chat.getView().findViewById(R.id.rcChatMessage);
        count(rc, n);
        assertEquals("Sáng nay có 3 lịch hẹn", text(item(rc, 0), R.id.tvMessage));
        assertEquals("Lê Minh Châu", text(item(rc, 0), R.id.tvName));
        // The text is sent with surrounding spaces, and both the shown row and the stored row must
        // hold it trimmed.
        send(chat, "  Chiều nay họp lúc 3 giờ ");
        count(rc, n + 1);
        assertEquals("Chiều nay họp lúc 3 giờ", text(item(rc, n), R.id.tvMessage));
        JsonObject m = row("messages", "message", "Chiều nay họp lúc 3 giờ");
        // The message must land in group 1 with the logged-in user as creator 101.
        assertEquals("1/101", m.get("group_id").getAsString() + "/" + m.get("creator_id").getAsString());
        // After a short pause the count must still be n + 1, so the send adds the message once,
        // not twice.
        pause(300);
        assertEquals(n + 1, rc.getAdapter().getItemCount());
        tapId(chat, R.id.btnMenu);
        gone(main, MessageDialogFragment.class);

        // a new group needs members and a name
        ((ViewPager) main.findViewById(R.id.vpMenu)).setCurrentItem(1);
        PagerContact contacts = await(main, PagerContact.class);
        tapId(contacts, R.id.btnAddGroupChat);
        MessageDialogFragment group = await(main, MessageDialogFragment.class);
        EditText name = group.getView().findViewById(R.id.etAddMember);
        name.setText("Nhóm kho");
        // Done stays hidden until members are chosen. The next tap is made anyway, and the code
        // must refuse it with the members toast.
        assertFalse(group.getView().findViewById(R.id.btnDone).isShown());
        tapId(group, R.id.btnDone); // not offered before members are chosen; the code refuses it anyway
        toast("Bạn phải chọn thành viên");
        name.setText("");
        addMember(main, group, "Lê Minh Châu");
        // Members are checked before the name: with a member chosen and the name cleared, the name
        // toast follows.
        tapId(group, R.id.btnDone);
        toast("Bạn phải nhập tên nhóm");
        name.setText("Nhóm kho");
        tapId(group, R.id.btnDone);
        toast("Tạo nhóm thành công");
        String gid = field("chat_groups", "name", "Nhóm kho", "id");
        // The new group's members are the creator, 101, followed by the chosen member.
        assertEquals("101,103", field("chat_groups", "id", gid, "member"));
        assertEquals("Nhóm kho", text(group.getView(), R.id.tvHeader));

        // the menu button clears a chosen member and keeps the chat open
        addMember(main, group, "Hoàng Văn Em");
        // With a member chosen but not saved, Menu clears the pending choice and hides the
        // suggestions while the chat stays open.
        tapId(group, R.id.btnMenu);
        assertNotNull(find(main.getSupportFragmentManager(), MessageDialogFragment.class));
        assertFalse(group.getView().findViewById(R.id.rlSuggestion).isShown());
        addMember(main, group, "Hoàng Văn Em");
        tapId(group, R.id.btnDone);
        toast("Cập nhật nhóm thành công");
        // The saved update adds the member to the end of the stored list, and the member count
        // becomes 3.
        assertEquals("101,103,105", field("chat_groups", "id", gid, "member"));
        assertEquals("3", text(group.getView(), R.id.tvMemberCount));
        tapId(group, R.id.btnMenu);
        gone(main, MessageDialogFragment.class);

        // the user closes the chat before the answer to a change, or to a new group, comes
        tapId(contacts, R.id.btnAddGroupChat);
        MessageDialogFragment shift = await(main, MessageDialogFragment.class);
        ((EditText) shift.getView().findViewById(R.id.etAddMember)).setText("Nhóm ca tối");
        addMember(main, shift, "Lê Minh Châu");
        tapId(shift, R.id.btnDone);
        toast("Tạo nhóm thành công");
        addMember(main, shift, "Hoàng Văn Em");
        // Here the group already exists, so Done sends an update. It is closed with Back before
        // the answer comes, and the stored members must still include the added member.
        answerAfter(() -> tapId(shift, R.id.btnDone), () -> back(shift));
        assertEquals("101,103,105", field("chat_groups", "name", "Nhóm ca tối", "member"));
        tapId(contacts, R.id.btnAddGroupChat);
        MessageDialogFragment late = await(main, MessageDialogFragment.class);
        ((EditText) late.getView().findViewById(R.id.etAddMember)).setText("Nhóm ca sáng");
        addMember(main, late, "Hoàng Văn Em");
        // This time Done creates a new group and is left before the answer; it must still be
        // stored with the creator and the one chosen member.
        answerAfter(() -> tapId(late, R.id.btnDone), () -> back(late));
        assertEquals("101,105", field("chat_groups", "name", "Nhóm ca sáng", "member"));

        // Tapping a contact opens a direct chat headed with that contact's name.
        tapText(contacts, "Lê Minh Châu");
        MessageDialogFragment direct = await(main, MessageDialogFragment.class);
        assertEquals("Lê Minh Châu", text(direct.getView(), R.id.tvHeader));
        send(direct, "Em gửi anh báo cáo nhé");
        count(direct.getView().findViewById(R.id.rcChatMessage), 1);
        JsonObject g = row("chat_groups", "id", field("messages", "message", "Em gửi anh báo cáo nhé", "group_id"));
        // The first message creates a group with the user and the contact as members, marked
        // private with "Y".
        assertEquals("101,103 Y", g.get("member").getAsString() + " " + g.get("is_private").getAsString());
        tapId(direct, R.id.btnMenu);
        gone(main, MessageDialogFragment.class);

        // the app goes to the background before a contact's chat comes, and shows it on return
        answerAfter(() -> tapText(contacts, "Lê Minh Châu"), () -> shell.pause().stop().saveInstanceState(new Bundle()));
        shell.restart().resume();
        MessageDialogFragment again = await(main, MessageDialogFragment.class);
        assertEquals("Lê Minh Châu", text(again.getView(), R.id.tvHeader));
        tapId(again, R.id.btnMenu);
        gone(main, MessageDialogFragment.class);
        // or leaves the panel before it comes
        answerAfter(() -> tapText(contacts, "Lê Minh Châu"), () -> away(main, contacts));
    }

    /** Logs in at the backend as a client does, for a second user's socket. */
    private static String loginToken(String user) throws Exception {
        // Signs in over HTTP with a JSON body, as the app does, and takes the token from the
        // reply.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.backend.example/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json("username", user, "password", "123456", "company_id", "1").toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // reply body.
            return new JSONObject(in.useDelimiter("\\A").next()).getString("token");
        }
    }

    private static JSONObject json(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        // Arguments are read in key and value pairs; an odd count runs past the array and throws.
        // The LinkedHashMap keeps the keys in the order given.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return new JSONObject(m);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aColleaguesMessageReachesTheOpenChat() throws Exception {
        MainActivity main = login("admin");
        // Counted before the other socket sends anything, so the chat should later show n + 1 and
        // then n + 2 rows.
        int n = messages("2");
        PagerMessage groups = openChats(main);
        RecyclerView list = groups.getView().findViewById(R.id.rcMessage);

        // the colleague (thungan) on a second socket: authenticate, then write to the group before any chat is open
        String token = loginToken("thungan");
        Socket other = IO.socket("https://chat-server.example:" + StandIns.CHAT_PORT);
        // The socket authenticates on connect with the token from the HTTP login, and sends only
        // after the server confirms. The first message therefore arrives before any chat is open.
        other.on(Socket.EVENT_CONNECT, a -> other.emit("authenticate", json("token", token)));
        other.on("authenticated", a -> other.emit("send", json("group_id", "2", "message", "Máy sấy đã sửa xong")));
        other.connect();
        try {
            // The group list must show the latest message while no chat is open.
            waitUntil("the group list to show it", () -> findText(list, "Máy sấy đã sửa xong") != null);
            tapText(groups, "Toàn công ty");
            MessageDialogFragment chat = await(main, MessageDialogFragment.class);
            RecyclerView rc = chat.getView().findViewById(R.id.rcChatMessage);
            count(rc, n + 1);
            // This send goes out while the chat is open, so the new row must be appended live,
            // with the sender's name.
            other.emit("send", json("group_id", "2", "message", "Đã giao cho khách"));
            count(rc, n + 2);
            assertEquals("Đã giao cho khách", text(item(rc, n + 1), R.id.tvMessage));
            assertEquals("Phạm Quốc Dũng", text(item(rc, n + 1), R.id.tvName));
            waitUntil("the group list to show it", () -> findText(list, "Đã giao cho khách") != null);
        } finally {
            // Disconnected in finally, so the second socket never outlives the test, even when an
            // assertion fails.
            other.disconnect();
        }
    }
}
