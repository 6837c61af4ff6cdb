/*
 * Runs the launch screen: it checks runtime permissions, loads the app configuration, signs the
 * user in, preloads shared reference data into the Application singleton and then opens
 * MainActivity. Control passes through a chain of asynchronous callbacks where each success starts
 * the next request: appConfig, update check, token or form login, product categories, birthday
 * customers, notifications, stores, departments, positions, employee types, customer types, task
 * labels, group chats, and finally startApplication. Any failure in the chain except the category
 * request calls appFail, whose retry restarts from appConfig. Nearly every callback returns early
 * when isDetach() is true, so a stale screen does not continue the chain.
 */
package com.elrevan.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.onesignal.OneSignal;
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.dialog.DialogPermissionsRequirement;
import com.elrevan.dialog.MessageDialogPopupFragment;
import com.elrevan.dialog.PopupMessageDialogFragment;
import com.elrevan.fragment.callback.OnActionListener;
import com.elrevan.model.Account;
import com.elrevan.model.Customer;
import com.elrevan.model.CustomerType;
import com.elrevan.model.Department;
import com.elrevan.model.GroupChat;
import com.elrevan.model.Notification;
import com.elrevan.model.Position;
import com.elrevan.model.ProductCategory;
import com.elrevan.model.Store;
import com.elrevan.model.TaskLabel;
import com.elrevan.request.AccountRequest;
import com.elrevan.request.AppControlRequest;
import com.elrevan.request.CustomerRequest;
import com.elrevan.request.MessageRequest;
import com.elrevan.request.NotificationRequest;
import com.elrevan.request.ProductRequest;
import com.elrevan.request.TaskLabelRequest;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.PermissionsUtils;
import com.elrevan.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class SplashActivity extends BaseActivity implements OnActionListener {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.etCompanyID)
    EditText etCompanyID;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    RelativeLayout btnLogin;
    @BindView(R.id.activity_splash)
    RelativeLayout activitySplash;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.panelLogin)
    LinearLayout panelLogin;

    /**
     * Created once in onCreate with this screen as its listener; shown when permissions are still
     * missing after the system prompt.
     */
    private DialogPermissionsRequirement dialogPermissionsRequirement;
    /**
     * Optional parcel read from the launch intent under "object_type" and passed unchanged to
     * MainActivity; stays null when the intent carries none.
     */
    private Notification notification;

    /**
     * Notifications step: the received list is not stored here, and success moves on to the store
     * list.
     */
    private NotificationRequest.OnNotificationResult onNotificationResult = new NotificationRequest.OnNotificationResult() {
        @Override
        public void onSuccess(List<Notification> data) {
            if (isDetach()) {
                return;
            }
            getAppStoreList();
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            appFail();
        }

    };

    /**
     * Birthday-customer step, started by getBirthDate; success moves on to notifications.
     */
    private CustomerRequest.OnCustomerResponse onCustomerResponse = new CustomerRequest.OnCustomerResponse() {
        @Override
        public void onSuccess(List<Customer> customerList) {
            // The customers are stored before the isDetach() check, so the list is kept even when
            // the chain stops here.
            Application.getInstance().setCustomers(customerList);
            if (isDetach()) {
                return;
            }
            getNotification();
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            appFail();
        }

    };

    /**
     * Listener for the forced-update popup: UPDATE opens the store page and leaves this screen
     * open, while EXIT closes it.
     */
    private OnActionListener onUpdateChecker = new OnActionListener() {
        @Override
        public void onClicked(int code) {
            switch (code) {
                case PopupMessageDialogFragment.UPDATE:
                    Application.getInstance().startGooglePlay(SplashActivity.this);
                    break;
                case PopupMessageDialogFragment.EXIT:
                    finish();
                    break;
            }
        }
    };

    /**
     * Shared by token login and form login, so both paths continue the same way.
     */
    private AccountRequest.OnLoginResponse onLoginResponse = new AccountRequest.OnLoginResponse() {
        @Override
        public void onSuccess(Account account) {
            Application.getInstance().setCurrentAccount(account);
            progressbar.setVisibility(View.GONE);
            // Tags the push registration with the account's user, company and store ids.
            OneSignal.sendTag("user_id", account.getUser_id());
            OneSignal.sendTag("company_id", account.getCompany_id());
            OneSignal.sendTag("store_id", account.getStore_id());
            onProcess();
        }

        @Override
        public void onFail(String message) {
            // On failure the login form is shown again, which also covers a rejected saved token,
            // and the server message is toasted.
            progressbar.setVisibility(View.GONE);
            panelLogin.setVisibility(View.VISIBLE);
            ToastLocal(message, Toast.LENGTH_SHORT);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        Application.getInstance().setupUI(activitySplash, this);
        // Kept invisible until startApp decides between the form and a silent token login.
        panelLogin.setVisibility(View.INVISIBLE);
        dialogPermissionsRequirement = DialogPermissionsRequirement.getInstance(getString(R.string.mew_permission_report));
        dialogPermissionsRequirement.setOnActionListener(this);
        // getExtras() returns null when the intent has no extras; the resulting exception is
        // swallowed and notification stays null.
        try{
            notification = getIntent().getExtras().getParcelable("object_type");
        }catch (Exception e){
            //do nothing
        }
        // The chain starts only when all five permissions are held; otherwise the result arrives
        // in onRequestPermissionsResult.
        if (isAllPermissionGranted()) {
            appConfig();
        } else {
            askPermissions();
        }
    }

    private void askPermissions() {
        // Request code 12 must match the case handled in onRequestPermissionsResult.
        PermissionsUtils.activityRequestPermission(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CALL_PHONE}, 12);
    }

    private boolean isAllPermissionGranted() {
        // Requires all five permissions; one denial, such as CALL_PHONE, makes this false and
        // blocks the chain.
        return PermissionsUtils.isPermissionGranted(Manifest.permission.CAMERA) &&
                PermissionsUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionsUtils.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionsUtils.isPermissionGranted(Manifest.permission.CALL_PHONE) &&
                PermissionsUtils.isPermissionGranted(Manifest.permission.ACCESS_WIFI_STATE);
    }

    @Override
    protected void onDestroy() {
        // The shared requirement dialog keeps this screen as its listener (and its views once
        // shown), so it is let go with the screen.
        if (DialogPermissionsRequirement.permissionsRequirement == dialogPermissionsRequirement) {
            DialogPermissionsRequirement.permissionsRequirement = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions are re-checked instead of reading grantResults, so one partial denial leads
        // to the requirement dialog.
        switch (requestCode) {
            case 12: {
                if (isAllPermissionGranted()) {
                    appConfig();
                } else {
                    // Prevents adding the same dialog fragment twice when results arrive again
                    // while it is already shown.
                    if (!dialogPermissionsRequirement.isAdded() && !isDetach()) {
                        dialogPermissionsRequirement.show(getSupportFragmentManager(), null);
                    }
                }
                break;
            }
        }
    }

    private void getNotification() {
        NotificationRequest.getNotification(onNotificationResult);
    }

    /**
     * Stores and departments are fetched one after the other, the department request nested in the
     * store success callback; departments then lead to positions.
     */
    private void getAppStoreList(){
        AppControlRequest.getStoreList(new AppControlRequest.OnStoreListListener() {
            @Override
            public void onSuccess(List<Store> model) {
                if (isDetach()) {
                    return;
                }
                Application.getInstance().setStores(model);

                AppControlRequest.getDepartmentList(new AppControlRequest.OnDepartmentListener() {
                    @Override
                    public void onSuccess(List<Department> model) {
                        if (isDetach()) {
                            return;
                        }
                        Application.getInstance().setDepartments(model);
                        getPositionList();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (isDetach()) {
                            return;
                        }
                        appFail();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                if (isDetach()) {
                    return;
                }
                appFail();
            }
        });
    }

    /**
     * Positions are stored, then employee types are requested.
     */
    private void getPositionList(){
        AppControlRequest.getPositionList(new AppControlRequest.OnPositionListener() {
            @Override
            public void onSuccess(List<Position> model) {
                if (isDetach()) {
                    return;
                }
                Application.getInstance().setPositions(model);
                getEmployeeType();
            }

            @Override
            public void onFail(String msg) {
                if (isDetach()) {
                    return;
                }
                appFail();
            }
        });
    }

    private void getEmployeeType(){
        // Employee types come back through the position listener type and are stored as positions
        // via setEmployeeType.
        AppControlRequest.getEmployeeType(new AppControlRequest.OnPositionListener() {
            @Override
            public void onSuccess(List<Position> model) {
                if (isDetach()) {
                    return;
                }

                Application.getInstance().setEmployeeType(model);
                getCustomerType();
            }

            @Override
            public void onFail(String msg) {
                if (isDetach()) {
                    return;
                }
                appFail();
            }
        });
    }

    private void getCustomerType(){

        // Customer types are stored, then task labels are requested.
        AppControlRequest.getCustomerResponse(new AppControlRequest.OnCustomerTypeListener() {
            @Override
            public void onSuccess(List<CustomerType> result) {
                if (isDetach()) {
                    return;
                }
                Application.getInstance().setCustomerTypes(result);
                getTaskLabels();

            }

            @Override
            public void onFail(String msg) {
                if (isDetach()) {
                    return;
                }
                appFail();
            }
        });
    }

    private void getTaskLabels() {
        // Task labels are stored, then group chats are requested.
        TaskLabelRequest.getInstance().getTaskLabels(new TaskLabelRequest.OnTaskLabelListener() {
            @Override
            public void onSuccess(List<TaskLabel> result) {
                if (isDetach()) {
                    return;
                }
                Application.getInstance().setLabels(result);
                getGroupChat();
            }

            @Override
            public void onFail(String msg) {
                if (isDetach()) {
                    return;
                }
                appFail();
            }
        });
    }

    private void getGroupChat(){
        MessageRequest.getInstance().getGroupsChat(new MessageRequest.OnGroupsChatListener() {
            @Override
            public void onSuccess(List<GroupChat> result) {
                if (isDetach()) {
                    return;
                }
                Application.getInstance().setChatGroups(result);
                // The last step of the chain: once chat groups are stored, the main screen is
                // opened.
                startApplication();
            }

            @Override
            public void onFail(String msg) {
                if (isDetach()) {
                    return;
                }
                appFail();
            }
        });
    }

    /**
     * Looks up customers for today's date, formatted as year-month-day.
     */
    private void getBirthDate() {
        Calendar calendar = Calendar.getInstance();
        // getTimeInMillis is in milliseconds, so dividing by 1000 gives seconds; for example,
        // 1500000000000 becomes 1500000000.
        String date = Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        CustomerRequest.getInstance().getCustomerBirthDate(date,onCustomerResponse);
    }

    /**
     * Entry point of the chain, and also the retry target from appFail, so a retry repeats the
     * update check and login.
     */
    private void appConfig() {
        AppControlRequest.getAppConfig(new AppControlRequest.OnAppConfigResponse() {
            @Override
            public void onSuccess() {
                if (isDetach()) {
                    return;
                }
                onUpdateRequire();
            }

            @Override
            public void onFail() {
                if (isDetach()) {
                    return;
                }
                appFail();
            }
        });
    }

    /**
     * Runs after a successful login; the returned guard prevents starting requests on a detached
     * screen.
     */
    private void onProcess() {
        if(isDetach()){
            return;
        }
        ProductRequest.getProductCategory(new ProductRequest.OnProductCategoryResult() {
            @Override
            public void onSuccess(List<ProductCategory> categories) {
                if (!isDetach()) {
                    Application.getInstance().setCategories(categories);
                    getBirthDate();
                }
            }

            // A category failure does not stop startup: the chain continues with birthday
            // customers and no categories are stored.
            @Override
            public void onFail(String message) {
                getBirthDate();
            }
        });

    }

    /**
     * The one error dialog for failed steps: OK restarts everything from appConfig, Cancel closes
     * the screen and ends the process with status 1.
     */
    private void appFail() {
        MessageDialogPopupFragment.newInstance(getString(R.string.wrong_exception_connect)).setOnActionListener(new OnActionListener() {
            @Override
            public void onClicked(int code) {
                switch (code){
                    case MessageDialogPopupFragment.OK:
                        appConfig();
                        break;
                    case MessageDialogPopupFragment.CANCEL:
                        finish();
                        // Ends the whole process after finishing, so no background work from the
                        // chain keeps running.
                        System.exit(1);
                        break;
                }
            }
        }).show(getSupportFragmentManager(),null);

    }

    /**
     * Prefills the saved username and company id, so after a token login startApplication saves
     * the same values back.
     */
    private void startApp() {
        etUserName.setText(SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("username"));
        etCompanyID.setText(SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("company_id"));
        // An empty saved token means the user must log in with the form; otherwise the saved token
        // is tried with the spinner shown.
        if (SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token").equals("")) {
            panelLogin.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
            AccountRequest.doAuthAccountByToken(onLoginResponse);
        }
    }

    private void onUpdateRequire() {
        // Both checks are needed: with the update flag set, a config version of 5 and an installed
        // versionCode of 4, the popup appears, but with versionCode 5 startup continues.
        if (Application.getInstance().getConfig().isRequireUpdate() && Application.getInstance().getConfig().getAndroidVersion() > versionCode) {
            // The chain stops here until the user picks update or exit; neither choice calls
            // startApp.
            PopupMessageDialogFragment.newInstance(getString(R.string.update_hint)).setOnActionListener(onUpdateChecker).show(getSupportFragmentManager(), null);
        } else {
            startApp();
        }
    }

    @OnClick(R.id.btnLogin)
    public void onClick() {
        doLogin();
    }

    /**
     * Checks the username, then the password; only the first missing field is reported.
     */
    private void doLogin() {
        if (Utils.isEditTextEmpty(etUserName)) {
            Toast.makeText(getApplicationContext(), getString(R.string.input_username_requirement), Toast.LENGTH_SHORT).show();
        } else if (etPassword.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), R.string.input_password_requirement, Toast.LENGTH_SHORT).show();
        } else {
            progressbar.setVisibility(View.VISIBLE);
            // The result arrives in onLoginResponse, which hides the spinner either way.
            AccountRequest.doLogin(etUserName.getText().toString().trim(), etPassword.getText().toString(),etCompanyID.getText().toString().trim(), onLoginResponse);
        }
    }

    private void startApplication() {
        // Forwards the launch notification, when one is present, so MainActivity can act on it.
        Intent intent = new Intent(SplashActivity.this, com.elrevan.activity.MainActivity.class);
        if(notification != null){
            intent.putExtra("object_type", notification);
        }
        startActivity(intent);
        // The typed values are saved only after the whole chain succeeds, so a failed startup
        // keeps the previously saved username and company id.
        SharedPreferencesUtils.getInstance().saveDataString("username", etUserName.getText().toString().trim());
        SharedPreferencesUtils.getInstance().saveDataString("company_id", etCompanyID.getText().toString().trim());
        finish();
    }

    @Override
    public void onClicked(int code) {
        // The permissions-requirement dialog: OK asks again, Cancel closes the screen.
        switch (code) {
            case DialogPermissionsRequirement.OK:
                askPermissions();
                break;
            case DialogPermissionsRequirement.CANCEL:
                finish();
                break;
        }
    }
}
