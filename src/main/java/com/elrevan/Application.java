/*
 * Holds process-wide state and helpers for the app. onCreate starts Crashlytics, OneSignal and a
 * Realm database, then stores itself in a static field that getInstance returns (null before
 * onCreate finishes). A socket must be supplied through setSocket before sendData is used; events
 * are serialized with Gson and emitted by name. Volley requests go through one lazily created
 * queue tagged for group cancellation, and reference lists (stores, departments, chat groups and
 * others) are cached in memory for screens to share. Formatting helpers convert numbers to grouped
 * currency text and dates between dash-separated year-first and slash-separated day-first forms.
 */
package com.elrevan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.elrevan.activity.BaseActivity;
import com.elrevan.model.Account;
import com.elrevan.model.Config;
import com.elrevan.model.Customer;
import com.elrevan.model.CustomerType;
import com.elrevan.model.DataEvent;
import com.elrevan.model.Department;
import com.elrevan.model.GroupChat;
import com.elrevan.model.Position;
import com.elrevan.model.ProductCategory;
import com.elrevan.model.Region;
import com.elrevan.model.Store;
import com.elrevan.model.TaskLabel;
import com.elrevan.notification.NotificationOpenHandle;
import com.elrevan.notification.NotificationReceiverHandle;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.AppLog;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.socket.client.Socket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class Application extends MultiDexApplication {

    public static final String TAG = Application.class.getSimpleName();
    /**
     * Groups digits using the default locale's separator and rounds away any fraction, so 1234567
     * becomes "1,234,567" in an English locale.
     */
    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("###,###,###,###");

    /**
     * Null until the first call to getRequestQueue.
     */
    private RequestQueue mRequestQueue;
    private static Application application;
    private Socket socket;
    private List<GroupChat> chatGroups;
    private Gson gson;
    /**
     * Opened once in onCreate; Realm instances are tied to the thread that opened them, so the
     * Realm helpers below must run on that thread.
     */
    private Realm realm;
    private List<Department> departments;
    private List<Store> stores;
    private List<Customer> customers;
    private List<Position> positions;
    private List<Position> employeeType;
    private List<TaskLabel> labels;
    private List<CustomerType> customerTypes;
    private List<ProductCategory> categories;
    private int currentOrentication;
    private BaseActivity currentActivity;
    private Config config;
    private Account currentAccount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts first, so failures in the later setup steps are also reported.
        Fabric.with(this, new Crashlytics());
        // Foreground notifications appear as system notifications; open and receive events go to
        // the two handler objects.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenHandle())
                .setNotificationReceivedHandler(new NotificationReceiverHandle())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();
        // Realm.init must run before any RealmConfiguration is built.
        Realm.init(getApplicationContext());
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        realm = Realm.getInstance(realmConfig);
        gson = new Gson();
        // Assigned last, so getInstance returns null if any earlier setup step throws.
        application = this;
    }

    public static synchronized Application getInstance() {
        return application;
    }

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public List<GroupChat> getChatGroups() {
        return chatGroups;
    }

    public void setChatGroups(List<GroupChat> chatGroups) {
        this.chatGroups = chatGroups;
        // Reverses the caller's list in place; the field and the caller share the same reversed
        // list.
        Collections.reverse(this.chatGroups);
    }

    public void sendData(String name, DataEvent dataEvent) {
        // setSocket must have been called first; while disconnected, the event is dropped with no
        // queueing or retry.
        if (socket.connected()) {
            try {
                // The Gson string is reparsed into a JSONObject so the socket emits a structured
                // object; any failure here is swallowed and nothing is sent.
                JSONObject json = new JSONObject(gson.toJson(dataEvent, DataEvent.class));
                AppLog.d("MainActivity", "Send Event: " + name + ", Data: " + json.toString());
                sendData(name, json);
            } catch (Exception e) {
            }
        }
    }

    public void sendData(String name, JSONObject json) {
        // Unlike the DataEvent overload, this emits without checking the connection.
        socket.emit(name, json);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built with the application context, so the queue outlives any single Activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels these
        // requests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued, there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * The object must be managed by this same Realm; the delete runs in a manual transaction on
     * the calling thread.
     */
    public void deleteRealmObject(final RealmObject object) {
        realm.beginTransaction();
        object.deleteFromRealm();
        realm.commitTransaction();
    }

    public void copyToRealmOrUpdate(final RealmObject object) {
        // isValid is false for objects that were already deleted or whose Realm is closed, so
        // those are skipped; unmanaged objects pass.
        if (object.isValid()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        // Catching here makes executeTransaction commit instead of rolling back,
                        // and the failure leaves no trace.
                        realm.copyToRealmOrUpdate(object);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public void copyToRealm(final RealmObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // copyToRealm throws when the primary key already exists; the catch makes such
                    // duplicates a silent no-op.
                    realm.copyToRealm(object);
                } catch (Exception e) {
                }
            }
        });
    }

    public List<TaskLabel> getLabels() {
        // The empty default is stored in the field, so items added through the returned list
        // persist; the other lazy getters follow the same pattern.
        labels = labels == null ? new ArrayList<TaskLabel>() : labels;
        return labels;
    }

    public void setLabels(List<TaskLabel> labels) {
        this.labels = labels;
    }

    public List<CustomerType> getCustomerTypes() {
        customerTypes = customerTypes == null ? new ArrayList<CustomerType>() : customerTypes;
        return customerTypes;
    }

    public void setCustomerTypes(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    public List<Position> getEmployeeType() {
        employeeType = employeeType == null ? new ArrayList<Position>() : employeeType;
        return employeeType;
    }

    public void setEmployeeType(List<Position> employeeType) {
        this.employeeType = employeeType;
    }

    public List<Department> getDepartments() {
        departments = departments == null ? new ArrayList<Department>() : departments;
        return departments;
    }

    public List<Position> getPositions() {
        positions = positions == null ? new ArrayList<Position>() : positions;
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }

    public List<Store> getStores() {
        stores = stores == null ? new ArrayList<Store>() : stores;
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
        // Inserts a blank Store at index 0 of the caller's list, so [A, B] becomes [blank, A, B];
        // passing the same list twice adds two blanks.
        this.stores.add(0, new Store());
    }

    public List<Customer> getCustomers() {
        // Unlike the other getters, the empty default is not stored, so anything added to it is
        // lost.
        return customers == null ? new ArrayList<Customer>() : customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public List<ProductCategory> getCategories() {
        // No lazy default: this returns null until setCategories is called.
        return categories;
    }

    public void setCategories(List<ProductCategory> categories) {
        this.categories = categories;
        // Same placeholder rule as setStores: a blank ProductCategory is inserted at index 0 of
        // the caller's list.
        this.categories.add(0, new ProductCategory());
    }

    public Config getConfig() {
        config = config == null ? new Config() : config;
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
        // Persists the API and file URLs under these keys; config must be non-null.
        SharedPreferencesUtils.getInstance().saveDataString("server_url", config.getApi());
        SharedPreferencesUtils.getInstance().saveDataString("server_file", config.getFile());
    }

    public Account getCurrentAccount() {
        currentAccount = currentAccount == null ? new Account() : currentAccount;
        return currentAccount;
    }

    public void setCurrentAccount(Account currentAccount) {
        this.currentAccount = currentAccount;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }


    /**
     * The catch also covers the case where no view has focus, because getCurrentFocus then returns
     * null.
     */
    public void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public void makeCall(String numberPhone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // NEW_TASK is required because the activity is started from the application context rather
        // than an Activity; ACTION_CALL also needs the CALL_PHONE permission.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setData(Uri.parse("tel:" + numberPhone));
        startActivity(intent);
    }

    /**
     * Walks the view tree recursively and gives every non-EditText view, including ViewGroups, a
     * listener that hides the keyboard on touch. This replaces any touch listener already set on
     * those views. The listener returns false, so the touch still reaches normal click and scroll
     * handling.
     */
    public void setupUI(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        Application.this.hideSoftKeyboard(activity);
                    } catch (Exception e) {
                    }
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, activity);
            }
        }
    }

    /**
     * Scans the config's regions linearly; if config is unset or no id matches, it returns a blank
     * Region rather than null.
     */
    public Region getRegion(String region_id) {
        if (config != null) {
            for (Region region : config.getRegion()) {
                if (region.getRegion_id().equals(region_id)) {
                    return region;
                }
            }
        }
        return new Region();
    }

    public void setCurrentOrentication(int currentOrentication) {
        this.currentOrentication = currentOrentication;
    }


    public Department searhDepartment(String department_id) {
        // Iterates through getDepartments, so an unset list yields a blank Department instead of
        // failing.
        for (Department department : getDepartments()) {
            if (department.getId().equals(department_id)) {
                return department;
            }
        }
        return new Department();
    }

    public Store searhStore(String store_id) {
        // An empty id returns a blank Store. An unknown non-empty id returns a new Store that
        // carries that id and a fixed placeholder name, so callers still have something to
        // display.
        if (!store_id.equals("")) {
            for (Store store : getStores()) {
                if (store.getId().equals(store_id)) {
                    return store;
                }
            }
            Store st = new Store();
            st.setName("Không xác định");
            st.setId(store_id);
            return st;
        } else {
            return new Store();
        }
    }

    public int getCurrentOrentication() {
        return currentOrentication;
    }

    public String formatCurrency(String value) {
        // Non-numeric text formats as "0": "1500000" gives "1,500,000", but "12.5" gives "0"
        // because Long.parseLong rejects decimals.
        return FORMAT_CURRENCY.format(convertStringToNumber(value));
    }

    public String formatCurrency(long value) {
        return FORMAT_CURRENCY.format(value);
    }

    /**
     * Returns 0 for null, empty, decimal or out-of-range input.
     */
    public long convertStringToNumber(String value) {
        long number = 0;
        try {
            number = Long.parseLong(value);
        } catch (Exception e) {
        }
        return number;
    }

    /**
     * Same fallback at int width: "3000000000" exceeds the int range and yields 0.
     */
    public int convertStringToNumberInt(String value) {
        int number = 0;
        try {
            number = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return number;
    }

    public void startGooglePlay(BaseActivity activity) {
        //Get Your packagename
        String myPackageName = getPackageName();
        try {//try to go location with google play market app
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myPackageName)));
        } catch (ActivityNotFoundException e) {
            //if there is no Google Play market in your device, open it in web browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myPackageName)));
        }
    }

    /**
     * Turns "YYYY-MM-DD hh:mm:ss" into "DD/MM/YYYY" and drops the time. Input with fewer than
     * three dash parts, or null, is returned unchanged because the exception is caught.
     */
    public String formatDate(String date) {
        String dateFormat = date;
        try {
            dateFormat = dateFormat.split(" ")[0];
            String[] dateParts = dateFormat.split("-");
            dateFormat = dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0];
        } catch (Exception e) {
        }
        return dateFormat;
    }

    /**
     * Like formatDate, but keeps the second space-separated token: "YYYY-MM-DD hh:mm:ss" becomes
     * "DD/MM/YYYY hh:mm:ss".
     */
    public String formatDateTime(String date) {
        String dateFormat = date;
        try {
            String[] dateAndTime = dateFormat.split(" ");
            dateFormat = dateAndTime[0];

            String[] dateParts = dateFormat.split("-");
            dateFormat = dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0];
            if (dateAndTime.length > 1) {
                dateFormat = dateFormat + " " + dateAndTime[1];
            }
        } catch (Exception e) {
        }
        return dateFormat;
    }

    /**
     * Inverse of formatDateTime: "DD/MM/YYYY hh:mm" becomes "YYYY-MM-DD hh:mm"; input it cannot
     * split is returned as is.
     */
    public String revertDate(String date) {
        String dateFormat = date;
        try {
            String[] dateAndTime = dateFormat.split(" ");
            dateFormat = dateAndTime[0];

            String[] dateParts = dateFormat.split("/");
            dateFormat = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
            if (dateAndTime.length > 1) {
                dateFormat = dateFormat + " " + dateAndTime[1];
            }
        } catch (Exception e) {
        }
        return dateFormat;

    }

    /**
     * Appends in the order received, without reversing, unlike setChatGroups and addNewChatGroup.
     */
    public void addChatGroup(List<GroupChat> newData) {
        if (chatGroups == null) {
            chatGroups = new ArrayList<>();
        }
        chatGroups.addAll(newData);
    }

    public void addNewChatGroup(List<GroupChat> newData) {
        if (chatGroups == null) {
            chatGroups = new ArrayList<>();
        }
        // Clears and refills the existing list object instead of replacing it, so code holding the
        // list from getChatGroups sees the new, reversed contents.
        chatGroups.clear();
        chatGroups.addAll(newData);
        Collections.reverse(chatGroups);
    }


}
