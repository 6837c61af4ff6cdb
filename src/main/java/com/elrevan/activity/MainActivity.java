/*
 * Runs the app's main screen as a three-page ViewPager (left menu, home container, right
 * notification panel). Picking a menu item, home event or notification stores the chosen ItemMenu
 * type in currentFragment, asks the registered OnPagerChoose to show the matching content
 * fragment, and slides back to the middle page. On create it also opens a Socket.IO connection,
 * authenticates with the stored token, subscribes to every known chat group, and on each message
 * refreshes the group list and passes the parsed DataEvent on. A camera or gallery pick is
 * rotated, stored, cropped square and then either uploaded as the avatar or handed to an
 * OnImageListener, depending on the request code that started it.
 */
package com.elrevan.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.callback.OnMessageReceiver;
import com.elrevan.adapter.HomePagerAdapter;
import com.elrevan.adapter.MenuAdapter;
import com.elrevan.adapter.NotificationAdapter;
import com.elrevan.adapter.ProductAdapter;
import com.elrevan.adapter.StoreAdapter;
import com.elrevan.cropimage.Crop;
import com.elrevan.dialog.ChangePasswordPopupFragment;
import com.elrevan.dialog.MessageDialogPopupFragment;
import com.elrevan.dialog.TimeKeeperDetailPopupFragment;
import com.elrevan.fragment.BaseFragment;
import com.elrevan.fragment.BookingFragment;
import com.elrevan.fragment.CustomerBirthDateFragment;
import com.elrevan.fragment.CustomerFragment;
import com.elrevan.fragment.EmployeeFragment;
import com.elrevan.fragment.HomeFragment;
import com.elrevan.fragment.InventoryFragment;
import com.elrevan.fragment.MemberCardFragment;
import com.elrevan.fragment.NotificationFragment;
import com.elrevan.fragment.OrderFragment;
import com.elrevan.fragment.PackagesFragment;
import com.elrevan.fragment.PagerHomeFragment;
import com.elrevan.fragment.PagerLeftMenu;
import com.elrevan.fragment.PagerRightMenu;
import com.elrevan.fragment.ProductFragment;
import com.elrevan.fragment.ReportFragment;
import com.elrevan.fragment.ServicesFragment;
import com.elrevan.fragment.TaskFragment;
import com.elrevan.fragment.TimeKeeperFragment;
import com.elrevan.fragment.callback.OnActionListener;
import com.elrevan.model.DataEvent;
import com.elrevan.model.GroupChat;
import com.elrevan.model.ItemMenu;
import com.elrevan.model.Notification;
import com.elrevan.model.Product;
import com.elrevan.model.Store;
import com.elrevan.request.AccountRequest;
import com.elrevan.request.MessageRequest;
import com.elrevan.request.request.model.AvatarResponseModel;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.ImageProcess;
import com.elrevan.utils.OneSignalUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the notification, home-event and store-chooser callbacks itself, so adapters and
 * fragments report straight back here. Every navigation path ends in
 * onPagerChoose.onChangeFragment, which most branches call without a null check, so a receiver
 * must be registered through setOnPagerChoose before any navigation happens.
 */
public class MainActivity extends BaseActivity implements NotificationAdapter.OnNotificationResponse, HomeFragment.OnHomeEvent, HomeFragment.OnEventClickListener, StoreAdapter.OnStoreChooserListener {

    /**
     * Indexes into the fragments list built in onPagerInit, which adds the left menu, home and
     * right menu in exactly this order; changing that order breaks every setCurrentItem call
     * below.
     */
    private static final int LEFT_PAGER = 0;
    private static final int HOME_PAGER = 1;
    private static final int RIGHT_PAGER = 2;

    /**
     * The receiver gets the ItemMenu type code and the content fragment to display for it;
     * changed() is called each time the ViewPager settles on the home page.
     */
    public interface OnPagerChoose {
        void onChangeFragment(int code, BaseFragment baseFragmentt);

        void changed();
    }

    /**
     * Request codes for startActivityForResult; onActivityResult copies the code into
     * currentCropMode so that handleCrop can later route the cropped image to the avatar upload or
     * to onImageListener.
     */
    private static final int PICK_FROM_FILE = 212;
    private static final int PICK_FROM_CAMERA = 123;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.progressbarStart)
    ProgressBar progressbarStart;

    /**
     * Content fragments are created once in initFragment and reused for the life of the activity;
     * onPagerInit rebuilds only the three pager fragments, so a store change keeps these
     * instances.
     */
    private HomeFragment homeFragment;
    private List<BaseFragment> fragments;
    private ProductFragment productFragment;
    private InventoryFragment pagerProductInTradeFragment;
    private CustomerFragment customerFragment;
    private BookingFragment bookingFragment;
    private ReportFragment reportFragment;
    /**
     * ItemMenu type of the content currently shown. Incoming codes are compared with it, so
     * choosing the screen already shown only slides back to the home page instead of swapping the
     * fragment again.
     */
    private int currentFragment;
    private OrderFragment orderFragment;
    private EmployeeFragment employeeFragment;
    private CustomerBirthDateFragment customerBirthDateFragment;
    private PagerLeftMenu pagerLeftMenu;
    private PagerRightMenu pagerRightMenu;
    private ServicesFragment servicesFragment;
    private PackagesFragment packagesFragment;
    private HomePagerAdapter homePagerAdapter;
    private NotificationFragment notificationFragment;
    private Handler handler;
    private PagerHomeFragment pagerHomeFragment;
    private OnPagerChoose onPagerChoose;
    private OnImageListener onImageListener;
    private TaskFragment taskFragment;
    private TimeKeeperFragment timeKeeperFragment;
    private MemberCardFragment memberCardFragment;
    private OnAvatarChange onAvatarChange;
    /**
     * Set by the first back press on the home screen and cleared by a delayed runnable 2000 ms
     * later; a second press while it is set finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Last image URI from a pick result; on the camera path it is rebuilt from the newest
     * MediaStore row when the result carries no URI.
     */
    private Uri mImageCaptureUri;

    public void setOnMessageReceiver(OnMessageReceiver onMessageReceiver) {
        this.onMessageReceiver = onMessageReceiver;
    }

    /**
     * Request code of the pick that started the current crop. Crop returns under
     * Crop.REQUEST_CROP, which no longer carries the original code, so handleCrop reads this field
     * to know where the image goes.
     */
    private int currentCropMode;

    private OnMessageReceiver onMessageReceiver;

    public void setOnAvatarChange(OnAvatarChange onAvatarChange) {
        this.onAvatarChange = onAvatarChange;
    }

    /*
 *
 * Socket IO Start
 */

    private Socket socket;
    private MessageRequest messageRequest;
    private Gson gson;

    /**
     * Only logs; it is run on the UI thread because socket callbacks arrive on the socket's own
     * thread.
     */
    private Emitter.Listener onSubscribe = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLog.d(MainActivity.this, "sub");
                }
            });
        }
    };

    /**
     * Socket callbacks arrive off the main thread; onMessageProcess moves the work to the UI
     * thread before touching listeners.
     */
    private Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            onMessageProcess(args);
        }
    };
    private OnMessageListChangeListener onMessageListChangeListener;


    public interface OnMessageListChangeListener {
        void onChange(List<GroupChat> list);
    }

    /**
     * Merges fetched groups into the shared list held by Application before anything else, so that
     * list is updated even when the activity is detached; the UI listener is called only while
     * attached.
     */
    private MessageRequest.OnGroupsChatListener onGroupsChatListener = new MessageRequest.OnGroupsChatListener() {
        @Override
        public void onSuccess(List<GroupChat> list) {
            Application.getInstance().addNewChatGroup(list);
            if (isDetach()) {

            } else {
                if (onMessageListChangeListener != null) {
                    onMessageListChangeListener.onChange(list);
                }
            }
        }

        @Override
        public void onFail(String msg) {
            if (isDetach()) {

            } else {

            }
        }
    };


    /**
     * Logs only; nothing retries authentication or reacts to the rejection.
     */
    private Emitter.Listener unauthorized = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            AppLog.d(MainActivity.this, getString(R.string.event_unauthorizer));
        }
    };

    /**
     * Subscribes to each chat group Application knows about when authentication succeeds, sending
     * each id through convertStringToNumber. Groups added to that list later are not subscribed by
     * this listener.
     */
    private Emitter.Listener authenticated = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            AppLog.d(MainActivity.this, getString(R.string.event_authenticated));
            for (GroupChat groupChat : Application.getInstance().getChatGroups()) {
                socket.emit("subscribe", convertStringToNumber(groupChat.getId()));
                AppLog.d(MainActivity.this, "send event: subscribe: " + groupChat.getId());
            }
        }
    };

    /**
     * Shared by EVENT_CONNECT_ERROR and EVENT_CONNECT_TIMEOUT in initSocket, so both cases only
     * produce the same log line.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            AppLog.d(MainActivity.this, getString(R.string.event_on_connect_error));
        }
    };

    /**
     * Sends the stored token in an authenticate event right after connecting; the server's reply
     * arrives as the authenticated or unauthorized event handled above. A JSONException is only
     * printed, and no authenticate event is sent then.
     */
    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            AppLog.d(MainActivity.this, getString(R.string.event_on_connected));

            try {
                socket.emit("authenticate", new JSONObject("{token: " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") + "}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Without a loaded config the activity hands over to SplashActivity and finishes, leaving
     * socket null; onDestroy checks for that. Otherwise every listener is registered before
     * connect() so no early event is missed, and the socket is stored in Application, which is
     * what sendData uses.
     */
    private void initSocket() {
        try {

            if (Application.getInstance().getConfig() == null) {
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
            } else {
                socket = IO.socket("https://chat-server.example:3000");
                socket.on(Socket.EVENT_CONNECT, onConnected);
                socket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                socket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                socket.on("authenticated", authenticated);
                socket.on("unauthorized", unauthorized);
                socket.on("message", onMessage);
                socket.on("subscribe", onSubscribe);
                socket.connect();
                Application.getInstance().setSocket(socket);
            }
        } catch (URISyntaxException e) {
            // A malformed server URI becomes an unchecked exception, so onCreate fails instead of
            // running without a socket.
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses the first socket argument with Gson into a DataEvent. Every message triggers a full
     * re-fetch of the chat group list through onGroupsChatListener, and then the event is
     * forwarded to onMessageReceiver if one is set.
     */
    private void onMessageProcess(final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLog.d(MainActivity.this, "Message: " + args[0].toString());

                if (args != null && args.length >= 1 && args[0] != null) {
                    DataEvent dataEvent = gson.fromJson(args[0].toString(), DataEvent.class);

                    // refresh the chat group list
                    messageRequest.getGroupsChat(onGroupsChatListener);

                    if (onMessageReceiver != null) {
                        onMessageReceiver.onMessageReceiver(dataEvent);
                    }
                }
            }
        });
    }

    /**
     * Single listener slot: registering a new one replaces the previous one, and nothing clears it
     * on detach.
     */
    public void setOnMessageListChangeListener(OnMessageListChangeListener onMessageListChangeListener) {
        this.onMessageListChangeListener = onMessageListChangeListener;
    }

    /**
     * Both overloads delegate to Application, which holds the socket stored by initSocket.
     */
    private void sendData(String event, DataEvent dataEvent) {
        Application.getInstance().sendData(event, dataEvent);
    }

    private void sendData(String event, JSONObject jsonObject) {
        Application.getInstance().sendData(event, jsonObject);
    }

    /*
     *
     * Socket IO End
     */


    public void setOnPagerChoose(OnPagerChoose onPagerChoose) {
        // Single receiver slot; the last caller wins, and the navigation code below relies on it
        // being non-null.
        this.onPagerChoose = onPagerChoose;
    }

    /**
     * True until the delayed startup runnable in initFragment has shown the home content.
     */
    private boolean isFirstStart = true;

    /**
     * Order matters: ButterKnife.bind must run before setupUI and initFragment, which use
     * activityMain, vpMain and progressbarStart, and gson and messageRequest must exist before
     * initSocket registers listeners that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        gson = new Gson();
        messageRequest = MessageRequest.getInstance();
        initSocket();
        Application.getInstance().setupUI(activityMain, this);
        initFragment();
        setTheme(R.style.ActionSheetStyleiOS7);
        doubleBackToExitPressedOnce = false;
    }

    /**
     * Creates all content fragments, wires their callbacks and builds the pager, then on first
     * start shows the progress bar for 1000 ms before choosing the initial content.
     */
    private void initFragment() {
        homeFragment = HomeFragment.newInstance();
        productFragment = ProductFragment.newInstance();
        pagerProductInTradeFragment = InventoryFragment.newInstance();
        customerFragment = CustomerFragment.newInstance();
        bookingFragment = BookingFragment.newInstance();
        reportFragment = ReportFragment.newInstance();
        orderFragment = OrderFragment.newInstance();
        employeeFragment = EmployeeFragment.newInstance();
        customerBirthDateFragment = CustomerBirthDateFragment.newInstance();
        servicesFragment = ServicesFragment.newInstance();
        packagesFragment = PackagesFragment.newInstance();
        memberCardFragment = MemberCardFragment.newInstance();
        notificationFragment = NotificationFragment.newInstance();
        taskFragment = TaskFragment.newInstance();
        timeKeeperFragment = TimeKeeperFragment.newInstance();

        // Notification taps inside the notification fragment come back through OnChoose, the same
        // path as taps from the right menu.
        notificationFragment.setOnNotificationResponseTrans(this);
        productFragment.setOnProductChooser(onProductChoose);
        onPagerInit();
        // Content type starts as home; the delayed runnable below compares against this value.
        currentFragment = ItemMenu.TYPE_HOME;
        handler = new Handler();
        if (isFirstStart) {
            progressbarStart.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may be gone after the 1000 ms delay, so nothing is touched once
                    // isDetach() reports it.
                    if (!isDetach()) {
                        progressbarStart.setVisibility(View.GONE);
                        try {
                            // A launch without extras throws inside this try and is swallowed by
                            // the empty catch, so startup simply continues to the home check
                            // below.
                            Notification notification = getIntent().getExtras().getParcelable("object_type");
                            if (notification != null) {
                                switchPager(notification);
                            }
                        } catch (Exception e) {
                        }
                        // switchPager may already have changed currentFragment; home is shown only
                        // when it did not. For example, a launch from a booking notification
                        // leaves currentFragment as TYPE_BOOKING, so the booking screen is not
                        // replaced by home.
                        if (currentFragment == ItemMenu.TYPE_HOME) {
                            vpMain.setCurrentItem(HOME_PAGER);
                            isFirstStart = false;
                            // Assumes onPagerChoose has been registered within the 1000 ms delay.
                            onPagerChoose.onChangeFragment(ItemMenu.TYPE_HOME, homeFragment);
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Builds fresh left, home and right pager fragments and a new adapter. It runs at start and
     * again from onStoreChoose, so a store change rebuilds all three pages. Listeners are wired
     * before the fragments are handed to the adapter.
     */
    private void onPagerInit() {
        pagerLeftMenu = PagerLeftMenu.newInstance();
        pagerHomeFragment = PagerHomeFragment.newInstance();
        pagerRightMenu = PagerRightMenu.newInstance();
        pagerHomeFragment.setOnHomeActionButton(onHomeActionButton);
        homeFragment.setOnHomeEvent(this);
        homeFragment.setOnEventClickListener(this);
        pagerRightMenu.setOnNotificationResponse(this);
        pagerLeftMenu.setOnStoreChooserListener(this);
        pagerLeftMenu.setOnMenuSelectedListener(onMenuSelectedListener);
        fragments = new ArrayList<>();
        fragments.add(pagerLeftMenu);
        fragments.add(pagerHomeFragment);
        fragments.add(pagerRightMenu);
        // HomePagerAdapter receives the list in the LEFT_PAGER, HOME_PAGER, RIGHT_PAGER order.
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        vpMain.setAdapter(homePagerAdapter);
        vpMain.setOnPageChangeListener(onPageChangeListener);
        vpMain.setCurrentItem(HOME_PAGER);
    }

    /**
     * Receives product choices from productFragment but does nothing with them.
     */
    private ProductAdapter.OnProductChoose onProductChoose = new ProductAdapter.OnProductChoose() {
        @Override
        public void onChoose(Product product) {
        }
    };

    /**
     * Handles the home page's header buttons: the menu button slides to the left page. Birth date
     * switches only when it is not already shown, while notifications are switched to on every
     * press, even when already current.
     */
    private PagerHomeFragment.OnHomeActionButton onHomeActionButton = new PagerHomeFragment.OnHomeActionButton() {
        @Override
        public void onAction(int action) {
            switch (action) {
                case PagerHomeFragment.MENU_ACTION:
                    vpMain.setCurrentItem(LEFT_PAGER);
                    break;
                case PagerHomeFragment.MENU_BIRTH_DATE:
                    if (currentFragment != ItemMenu.TYPE_BIRTH_DATE) {
                        currentFragment = ItemMenu.TYPE_BIRTH_DATE;
                        onPagerChoose.onChangeFragment(ItemMenu.TYPE_BIRTH_DATE, customerBirthDateFragment);
                    }
                    break;
                case PagerHomeFragment.MENU_NOTIFICATION:
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_NOTIFICATION, notificationFragment);
                    currentFragment = ItemMenu.TYPE_NOTIFICATION;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same navigation as the left menu for codes sent by HomeFragment. A repeated code only
     * returns to the home page. Header, CSKH and logout are actions rather than screens, so they
     * never become currentFragment; for example, with TYPE_PRODUCT current and code TYPE_LOGOUT,
     * currentFragment stays TYPE_PRODUCT.
     */
    @Override
    public void onEvent(int code) {
        if (currentFragment == code) {
            vpMain.setCurrentItem(HOME_PAGER);
        } else {
            currentFragment = (code == ItemMenu.TYPE_HEADER || code == ItemMenu.TYPE_CSKH || code == ItemMenu.TYPE_LOGOUT) ? currentFragment : code;
            switch (code) {
                case ItemMenu.TYPE_PRODUCT_IN_TRADE:
                    vpMain.setCurrentItem(HOME_PAGER);
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_PRODUCT_IN_TRADE, pagerProductInTradeFragment);
                    break;
                case ItemMenu.TYPE_BILLING:
                    vpMain.setCurrentItem(HOME_PAGER);
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_BILLING, orderFragment);
                    break;
                case ItemMenu.TYPE_SERVICE:
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_SERVICE, servicesFragment);
                    vpMain.setCurrentItem(HOME_PAGER);
                    break;
                case ItemMenu.TYPE_REPORT:
                    vpMain.setCurrentItem(HOME_PAGER);
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_REPORT, reportFragment);
                    break;
                // Only records the type and shows the home page; no fragment is passed to
                // onPagerChoose here.
                case ItemMenu.TYPE_BIRTH_DATE:
                    vpMain.setCurrentItem(HOME_PAGER);
                    break;
                case ItemMenu.TYPE_PRODUCT:
                    vpMain.setCurrentItem(HOME_PAGER);
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_PRODUCT, productFragment);
                    break;
                case ItemMenu.TYPE_BOOKING:
                    vpMain.setCurrentItem(HOME_PAGER);
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_BOOKING, bookingFragment);
                    break;
                case ItemMenu.TYPE_CUSTOMER:
                    vpMain.setCurrentItem(HOME_PAGER);
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_CUSTOMER, customerFragment);
                    break;
                case ItemMenu.TYPE_PACKAGE:
                    vpMain.setCurrentItem(HOME_PAGER);
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_PACKAGE, packagesFragment);
                default:
                    break;
            }
        }
    }

    /**
     * Notification taps from the right menu and from notificationFragment both land here.
     */
    @Override
    public void OnChoose(Notification notification) {
        switchPager(notification);
    }

    /**
     * Maps a notification's object type to a screen. Each branch does nothing if that screen is
     * already current, and types outside these four cases are ignored. It is used both for taps
     * and for the notification extra read at startup.
     */
    public void switchPager(Notification notification) {
        switch (notification.getObject_type()) {
            case Notification.BIRTH_DATE:
                if (currentFragment != ItemMenu.TYPE_BIRTH_DATE) {
                    currentFragment = ItemMenu.TYPE_BIRTH_DATE;
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_BIRTH_DATE, customerBirthDateFragment);
                    vpMain.setCurrentItem(HOME_PAGER);
                }
                break;
            case Notification.BOOKING:
                if (currentFragment != ItemMenu.TYPE_BOOKING) {
                    currentFragment = ItemMenu.TYPE_BOOKING;
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_BOOKING, bookingFragment);
                    vpMain.setCurrentItem(HOME_PAGER);
                }
                break;
            case Notification.SYSTEM_MESSAGE:

                if (currentFragment != ItemMenu.TYPE_NOTIFICATION) {
                    currentFragment = ItemMenu.TYPE_NOTIFICATION;
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_NOTIFICATION, notificationFragment);
                    vpMain.setCurrentItem(HOME_PAGER);
                }
                break;
            case Notification.ORDER:
                if (currentFragment != ItemMenu.TYPE_BILLING) {
                    currentFragment = ItemMenu.TYPE_BILLING;
                    onPagerChoose.onChangeFragment(ItemMenu.TYPE_BILLING, orderFragment);
                    vpMain.setCurrentItem(HOME_PAGER);
                }
        }
    }


    /**
     * Only landing on the home page matters: onPagerChoose.changed() is called then, so the
     * receiver can refresh. Unlike most calls in this class, this one is null-checked.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if(position == HOME_PAGER) {
                if (onPagerChoose != null) {
                    onPagerChoose.changed();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Handles left-menu rows. Choosing the type already current only returns to the home page.
     * TYPE_HEADER opens the change-password dialog, TYPE_CSKH calls the hotline and TYPE_LOGOUT
     * asks for confirmation, all without changing currentFragment.
     */
    private MenuAdapter.OnMenuSelectedListener onMenuSelectedListener = new MenuAdapter.OnMenuSelectedListener() {
        @Override
        public void onMenuSelected(ItemMenu menuItem, int position) {
            if (onPagerChoose != null) {
                if (currentFragment == menuItem.getType()) {
                    vpMain.setCurrentItem(HOME_PAGER);
                } else {
                    currentFragment = (menuItem.getType() == ItemMenu.TYPE_HEADER || menuItem.getType() == ItemMenu.TYPE_CSKH || menuItem.getType() == ItemMenu.TYPE_LOGOUT) ? currentFragment : menuItem.getType();
                    switch (menuItem.getType()) {
                        case ItemMenu.TYPE_HEADER:
                            ChangePasswordPopupFragment.newInstance().show(getSupportFragmentManager(), null);
                            vpMain.setCurrentItem(HOME_PAGER);
                            break;
                        case ItemMenu.TYPE_HOME:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), homeFragment);
                            break;
                        case ItemMenu.TYPE_PRODUCT_IN_TRADE:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), pagerProductInTradeFragment);
                            break;
                        case ItemMenu.TYPE_BILLING:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), orderFragment);
                            break;
                        case ItemMenu.TYPE_SERVICE:
                            onPagerChoose.onChangeFragment(menuItem.getType(), servicesFragment);
                            vpMain.setCurrentItem(HOME_PAGER);
                            break;
                        case ItemMenu.TYPE_BIRTH_DATE:
                            vpMain.setCurrentItem(HOME_PAGER);
                            break;
                        case ItemMenu.TYPE_PRODUCT:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), productFragment);
                            break;
                        case ItemMenu.TYPE_BOOKING:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), bookingFragment);
                            break;
                        case ItemMenu.TYPE_CUSTOMER:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), customerFragment);
                            break;
                        case ItemMenu.TYPE_REPORT:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), reportFragment);
                            break;
                        case ItemMenu.TYPE_PACKAGE:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), packagesFragment);
                            break;
                        case ItemMenu.TYPE_CSKH:
                            makeCall();
                            break;
                        case ItemMenu.TYPE_LOGOUT:
                            doLogout();
                            break;
                        case ItemMenu.TYPE_NOTIFICATION:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), notificationFragment);
                            break;
                        case ItemMenu.TYPE_CARD:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), memberCardFragment);
                            break;
                        case ItemMenu.TYPE_EMPLOYEE:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(menuItem.getType(), employeeFragment);
                            break;
                        case ItemMenu.TYPE_MISSION:
                            vpMain.setCurrentItem(HOME_PAGER);
                            // currentFragment was set to the menu type just above, so this passes
                            // the same value as menuItem.getType().
                            onPagerChoose.onChangeFragment(currentFragment, taskFragment);
                            break;
                        case ItemMenu.TYPE_TIME_KEEP:
                            vpMain.setCurrentItem(HOME_PAGER);
                            onPagerChoose.onChangeFragment(currentFragment, timeKeeperFragment);
                            break;
                        default:
                            break;
                    }

                }
            }
        }

        // Tapping the avatar row opens the camera/gallery chooser, which starts the image flow
        // ending in handleCrop.
        @Override
        public void onItemAction(int itemActionCode) {
            switch (itemActionCode) {
                case ItemMenu.TYPE_AVATAR:
                    showDialogChooseImage();
                    break;
            }
        }
    };

    /**
     * Indexes follow the order of the titles in showDialogChooseImage: 0 is camera, 1 is gallery.
     * Cancel and dismiss need no handling.
     */
    private ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            switch (index) {
                case 0:
                    getImageCoverFromCamera();
                    break;
                case 1:
                    getImageCoverOrder();
                    break;
            }
        }

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

    };

    private void showDialogChooseImage() {
        ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager())
                .setCancelButtonTitle(this.getString(R.string.btn_cancel))
                .setOtherButtonTitles(this.getString(R.string.camera), this.getString(R.string.galery))
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

    /**
     * Checks that the device has a camera, then, when a camera app resolves, inserts a new
     * MediaStore image row and passes its URI as EXTRA_OUTPUT so the full picture is written
     * there. That URI is only a local variable, so onActivityResult falls back to the newest
     * MediaStore row when the result carries none. A failure to start the camera shows the
     * camera_not_found toast.
     */
    private void getImageCoverFromCamera() {

        PackageManager pm = getPackageManager();

        // if device support camera?
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // there is a camera on this device
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(pm) != null) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            Uri mImageUri = getApplicationContext().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);

        }
        try {
            startActivityForResult(takePictureIntent,
                    PICK_FROM_CAMERA);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system image picker; the chosen image's URI comes back in the result data under
     * PICK_FROM_FILE.
     */
    private void getImageCoverOrder() {
        try {
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, PICK_FROM_FILE);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.gallery_not_found, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only RESULT_OK results are handled. Gallery codes (PICK_FROM_FILE, 369) take the URI from
     * the result data, while camera codes may receive null data and then use the newest MediaStore
     * image. Both paths rotate the bitmap by the orientation ImageProcess reports, store it,
     * remember the request code and start a crop. The crop result then comes back here under
     * Crop.REQUEST_CROP. Any exception shows the get_photo_fail toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == PICK_FROM_FILE
                        || requestCode == 369) {
                    mImageCaptureUri = data.getData();
                    Bitmap bmp = ImageProcess.getBitmap(mImageCaptureUri,
                            getContentResolver());
                    bmp = ImageProcess.RotateBitmap(
                            bmp,
                            ImageProcess.getCameraPhotoOrientation(
                                    getApplicationContext(),
                                    mImageCaptureUri,
                                    ImageProcess.getRealPathFromURI(
                                            getApplicationContext(),
                                            mImageCaptureUri)));
                    ImageProcess.storeImage(bmp, getApplicationContext());
                    // The crop starts from the stored, already-rotated copy rather than the picked
                    // URI.
                    Uri uri = Uri.fromFile(new File(ImageProcess.getImagePath()));
                    // Saved because the crop result comes back under Crop.REQUEST_CROP, and
                    // handleCrop needs the original code to route the image.
                    currentCropMode = requestCode;
                    beginCrop(uri);
                } else if ((resultCode == RESULT_OK)
                        && (requestCode == PICK_FROM_CAMERA ||
                        requestCode == 147 ||
                        requestCode == TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_IN ||
                        requestCode == TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_OUT

                )) {
                    // A camera app that honoured EXTRA_OUTPUT may return no data at all, so a null
                    // intent is allowed here and handled below.
                    if (data != null) {
                        mImageCaptureUri = data
                                .getData();
                    } else {
                        mImageCaptureUri = null;
                    }

                    Bitmap bmp;

                    if (mImageCaptureUri != null) {

                        bmp = ImageProcess.getBitmap(mImageCaptureUri,
                                getContentResolver());

                        bmp = ImageProcess.RotateBitmap(
                                bmp,
                                ImageProcess.getCameraPhotoOrientation(
                                        getApplicationContext(),
                                        mImageCaptureUri,
                                        ImageProcess.getRealPathFromURI(
                                                getApplicationContext(),
                                                mImageCaptureUri)));


                    } else {
                        // no uri returned: fall back to the newest image in the media store
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Sorted by _ID ascending, so moveToLast selects the row with the highest
                        // _ID; after a camera capture that is the row inserted in
                        // getImageCoverFromCamera.
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn,
                                null, null, MediaStore.Images.Media._ID);
                        // A failed query ends the flow without a crop or an error toast.
                        if (cursor == null) {
                            return;
                        }
                        cursor.moveToLast();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String filePath = cursor.getString(columnIndex);
                        cursor.close();
                        mImageCaptureUri = ImageProcess.getImageContentUri(getApplicationContext(), new File(filePath));
                        bmp = ImageProcess.getBitmap(mImageCaptureUri, getContentResolver());
                        bmp = ImageProcess.RotateBitmap(
                                bmp,
                                ImageProcess.getCameraPhotoOrientation(
                                        getApplicationContext(),
                                        mImageCaptureUri,
                                        ImageProcess.getRealPathFromURI(
                                                getApplicationContext(),
                                                mImageCaptureUri)));
                    }

                    ImageProcess.storeImage(bmp, getApplicationContext());
                    Uri uri = Uri.fromFile(new File(ImageProcess.getImagePath()));
                    currentCropMode = requestCode;
                    beginCrop(uri);
                } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
                    // The second step of the flow: the crop result carries only REQUEST_CROP, so
                    // routing uses currentCropMode.
                    handleCrop(resultCode, data);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, R.string.get_photo_fail, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Writes the crop to a single file named cropped in the cache directory, overwritten on each
     * crop; withAspect(1, 1) forces a square.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).withAspect(1, 1).start(this);
    }

    /**
     * Loads the cropped image, rotates it by Application's current orientation and resizes it with
     * the arguments 800 and 800. PICK_FROM_FILE and PICK_FROM_CAMERA upload it as the avatar,
     * while the other codes pass the bitmap and the original code to onImageListener so the
     * receiver can tell which capture it is.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Bitmap photoTMP = ImageProcess.getBitmapFromUri(getApplicationContext(), Crop.getOutput(result));

            photoTMP = ImageProcess.ResizeBitmap(ImageProcess.RotateBitmap(photoTMP, Application.getInstance().getCurrentOrentication()), 800, 800);
            switch (currentCropMode) {
                case PICK_FROM_FILE:
                case PICK_FROM_CAMERA:
                    AccountRequest.changeAvatar(photoTMP, new AccountRequest.OnAvatarChange() {
                        @Override
                        public void OnSuccess(AvatarResponseModel avatar) {
                            // Stores the new avatar file on the shared account and calls
                            // notifyDataSetChanged so the pager pages redraw, then notifies
                            // onAvatarChange.
                            Application.getInstance().getCurrentAccount().setAvatar(avatar.getFile());
                            homePagerAdapter.notifyDataSetChanged();
                            ToastLocal(getString(R.string.upload_success), LENGTH_SHORT);
                            if (onAvatarChange != null) {
                                onAvatarChange.OnChange();
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastLocal(msg, LENGTH_SHORT);

                        }

                    });
                    break;

                case 147:
                case TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_IN:
                case 369:
                case TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_OUT:
                    if (onImageListener != null)
                        onImageListener.onImage(photoTMP, currentCropMode);
                    break;
            }

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(getApplicationContext(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives the cropped, resized bitmap along with the request code that started the pick.
     */
    public interface OnImageListener {
        void onImage(Bitmap bmp, int code);
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dials the hotline taken from the config loaded in Application.
     */
    private void makeCall() {
        Application.getInstance().makeCall(Application.getInstance().getConfig().getHotline());
    }

    /**
     * Asks for confirmation first; only OK removes all OneSignal tags, clears the stored token,
     * returns to SplashActivity and finishes this activity.
     */
    private void doLogout() {
        MessageDialogPopupFragment.newInstance(getString(R.string.are_you_wanna_logout)).setOnActionListener(new OnActionListener() {
            @Override
            public void onClicked(int action) {
                if (action == MessageDialogPopupFragment.OK) {
                    OneSignalUtils.removeAllTag();
                    SharedPreferencesUtils.getInstance().saveDataString("token", "");
                    startActivity(new Intent(MainActivity.this, SplashActivity.class));
                    finish();
                }

            }
        }).show(getSupportFragmentManager(), null);
    }

    public interface OnAvatarChange {
        void OnChange();
    }


    /**
     * Back handling order: a side page returns to the home page first. Then the current fragment
     * may consume the press through onBackPress. With an empty back stack, any non-home content
     * returns to home, and on home a second press within 2000 ms exits. For example, presses at 0
     * s and 1.5 s finish the activity, while a press at 2.5 s only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (vpMain != null && vpMain.getCurrentItem() != HOME_PAGER) {
            vpMain.setCurrentItem(HOME_PAGER);
        } else {
            BaseFragment fragment = getCurrentFragment();
            if (fragment == null || !fragment.onBackPress()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    if (currentFragment != ItemMenu.TYPE_HOME) {
                        vpMain.setCurrentItem(HOME_PAGER);
                        onPagerChoose.onChangeFragment(ItemMenu.TYPE_HOME, homeFragment);
                        currentFragment = ItemMenu.TYPE_HOME;
                    } else {
                        if (doubleBackToExitPressedOnce) {
                            finish();
                            return;
                        }

                        doubleBackToExitPressedOnce = true;
                        Toast.makeText(this, R.string.press_to_exit, Toast.LENGTH_SHORT).show();

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;
                            }
                        }, 2000);
                    }

                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Removes every listener registered in initSocket so the socket stored in Application no
     * longer calls into this destroyed activity, then disconnects if connected. socket is null
     * when initSocket redirected to SplashActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            socket.off(Socket.EVENT_CONNECT, onConnected);
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            socket.off("authenticated", authenticated);
            socket.off("unauthorized", unauthorized);
            socket.off("message", onMessage);
            socket.off("subscribe", onSubscribe);

            if (socket.connected()) {
                socket.disconnect();
            }
        }
    }

    /**
     * Opens reports only for accounts whose access level is 1 or lower; for example, level 2 is
     * ignored, with no message.
     */
    @Override
    public void onReportClicked() {
        if (Application.getInstance().getCurrentAccount().getAccessLevel() <= 1) {
            currentFragment = ItemMenu.TYPE_REPORT;
            onPagerChoose.onChangeFragment(ItemMenu.TYPE_REPORT, reportFragment);
        }
    }

    /**
     * Rebuilds the pager pages and then re-shows the content type already current, so the screen
     * reloads for the newly chosen store. As in the menu handler, birth date only moves to the
     * home page and hands no fragment to onPagerChoose.
     */
    @Override
    public void onStoreChoose(Store store) {
        onPagerInit();
        switch (currentFragment) {
            case ItemMenu.TYPE_HEADER:
                ChangePasswordPopupFragment.newInstance().show(getSupportFragmentManager(), null);
                vpMain.setCurrentItem(HOME_PAGER);
                break;
            case ItemMenu.TYPE_HOME:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, homeFragment);
                break;
            case ItemMenu.TYPE_PRODUCT_IN_TRADE:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, pagerProductInTradeFragment);
                break;
            case ItemMenu.TYPE_BILLING:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, orderFragment);
                break;
            case ItemMenu.TYPE_SERVICE:
                onPagerChoose.onChangeFragment(currentFragment, servicesFragment);
                vpMain.setCurrentItem(HOME_PAGER);
                break;
            case ItemMenu.TYPE_BIRTH_DATE:
                vpMain.setCurrentItem(HOME_PAGER);
                break;
            case ItemMenu.TYPE_PRODUCT:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, productFragment);
                break;
            case ItemMenu.TYPE_BOOKING:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, bookingFragment);
                break;
            case ItemMenu.TYPE_CUSTOMER:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, customerFragment);
                break;
            case ItemMenu.TYPE_REPORT:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, reportFragment);
                break;
            case ItemMenu.TYPE_PACKAGE:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, packagesFragment);
                break;
            case ItemMenu.TYPE_CSKH:
                makeCall();
                break;
            case ItemMenu.TYPE_LOGOUT:
                doLogout();
                break;
            case ItemMenu.TYPE_CARD:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, memberCardFragment);
                break;
            case ItemMenu.TYPE_EMPLOYEE:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, employeeFragment);
                break;
            case ItemMenu.TYPE_MISSION:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, taskFragment);
                break;
            case ItemMenu.TYPE_TIME_KEEP:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, timeKeeperFragment);
                break;
            case ItemMenu.TYPE_NOTIFICATION:
                vpMain.setCurrentItem(HOME_PAGER);
                onPagerChoose.onChangeFragment(currentFragment, notificationFragment);
                break;
            default:
                break;
        }
    }
}
