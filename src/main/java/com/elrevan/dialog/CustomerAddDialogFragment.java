/*
 * Form dialog that creates a new customer. Choices for birth date, region and customer group come
 * from child popups, whose callbacks write straight into the shared customer field and its labels.
 * The avatar comes from the camera or the gallery; the activity receives the result and delivers
 * the bitmap through onImageListener into photos. On Update the form checks name, birth date and
 * phone, copies the text fields into customer, and sends it with CustomerRequest.updateCustomer.
 * If a photo was picked, it is then uploaded under the returned id. updateSuccess closes the
 * dialog and hands the customer to the listener whether or not the avatar upload worked.
 */
package com.elrevan.dialog;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.MainActivity;
import com.elrevan.adapter.CustomerGroupAdapter;
import com.elrevan.adapter.RegionAdapter;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.model.Customer;
import com.elrevan.model.CustomerType;
import com.elrevan.model.Region;
import com.elrevan.request.AccountRequest;
import com.elrevan.request.CustomerRequest;
import com.elrevan.request.request.model.AvatarResponseModel;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;

public class CustomerAddDialogFragment extends BaseDialogFragment implements
        DatePickerDialogFragment.OnDateChooseListener,
        RegionAdapter.OnRegionChooserListener,
        CustomerGroupAdapter.OnCustomerGroupChooserListener {
    private static final String CUSTOMER = "customer";
    /**
     * Request codes passed to the activity's startActivityForResult; they let camera and gallery
     * results be told apart.
     */
    public static final int PICK_FROM_CAMERA_CUSTOMER = 147;
    public static final int PICK_FROM_FILE_CUSTOMER = 369;
    /**
     * Order matters: index 0 is the camera and index 1 the gallery, matching the switch in
     * onPhotoChooseListener. Both strings are read once, at class initialisation, through the
     * Application instance.
     */
    public static final ArrayList<String> CHOOSE_PHOTOS = new ArrayList<String>() {
        {

            add(Application.getInstance().getApplicationContext().getString(R.string.from_camera));
            add(Application.getInstance().getApplicationContext().getString(R.string.from_gallery));
        }
    };
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvBirthDate)
    TextView tvBirthDate;
    @BindView(R.id.tvCustomerGroup)
    TextView tvCustomerGroup;

    @BindView(R.id.tvEmployeeCode)
    TextView tvEmployeeCode;
    @BindView(R.id.btnUpdate)
    TextView btnUpdate;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ivAvatarRound)
    ImageView ivAvatarRound;
    private Customer customer;
    private OnCustomerUpdated onCustomerUpdated;

    public CustomerAddDialogFragment setOnCustomerUpdated(OnCustomerUpdated onCustomerUpdated) {
        this.onCustomerUpdated = onCustomerUpdated;
        return this;
    }

    /**
     * position is the index in CHOOSE_PHOTOS; any other value does nothing.
     */
    private StringAdapter.OnStringChooserListener onPhotoChooseListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String content, int position) {
            switch (position) {
                case 0:
                    getImageCoverFromCamera();
                    break;
                case 1:
                    getImageCoverOrder();
                    break;

            }
        }
    };

    public static CustomerAddDialogFragment newInstance() {
        Bundle args = new Bundle();
        CustomerAddDialogFragment fragment = new CustomerAddDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh empty Customer is made each time the view is created, so choices from earlier
        // popups do not survive a view re-creation.
        customer = new Customer();
        progressbar.setVisibility(View.GONE);
        // Male is the default; buildCustomer turns a checked rbMale into "1" and anything else
        // into "0".
        rbMale.setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Unlike ChangePasswordPopupFragment, this adds the transaction to the back stack, so back
     * pops the dialog. The isAdded guard and commitAllowingStateLoss behave the same way.
     */
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btnMenu, R.id.btnUpdate, R.id.tvBirthDate, R.id.tvArea, R.id.tvCustomerGroup, R.id.ivAvatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                getDialog().dismiss();
                break;
            case R.id.ivAvatar:
                // The photo-source chooser goes on getFragmentManager(), while the date, group and
                // region popups below use the child manager.
                StringPopupFragment.newInstance("Chọn ảnh từ", CHOOSE_PHOTOS)
                        .setOnStringChooserListener(onPhotoChooseListener)
                        .show(getFragmentManager(), null);
                break;
            case R.id.tvBirthDate:
                DatePickerDialogFragment.newInstance(false).
                        setOnDateChooseListener(this)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.tvCustomerGroup:
                CustomerGroupPopupFragment.newInstance().
                        setOnCustomerGroupChooserListener(this).
                        show(getChildFragmentManager(), null);
                break;
            case R.id.tvArea:
                RegionPopupFragment.newInstance()
                        .setOnRegionChooserListener(this)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnUpdate:
                doUpdate();
                break;
        }
    }

    private void getImageCoverFromCamera() {
        // With no camera feature, only a toast is shown. With a camera but no app that resolves
        // the intent, no output URI is set. The launch is still tried, and its exception falls to
        // the catch toast.
        PackageManager packageManager = getActivity().getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(packageManager) != null) {
                // Inserts an empty MediaStore image row and passes its URI as EXTRA_OUTPUT, so the
                // camera app writes the capture there.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                Uri mImageUri = getContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            }
            ((MainActivity) getActivity()).setOnImageListener(onImageListener);
            try {
                getActivity().startActivityForResult(cameraIntent, PICK_FROM_CAMERA_CUSTOMER);
            } catch (Exception e) {
                Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getImageCoverOrder() {
        try {
            // If no app handles ACTION_PICK for external images, the exception is caught and a
            // gallery toast is shown.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((MainActivity) getActivity()).setOnImageListener(onImageListener);
            getActivity().startActivityForResult(galleryIntent, PICK_FROM_FILE_CUSTOMER);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.gallery_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stays null until an image arrives; doUpdate uses null to skip the avatar upload. A later
     * pick replaces the earlier bitmap.
     */
    private Bitmap photos = null;
    private MainActivity.OnImageListener onImageListener = new MainActivity.OnImageListener() {
        @Override
        public void onImage(Bitmap bitmap, int code) {
            // The result can arrive after the dialog has closed; it is then ignored and photos
            // keeps its old value.
            if (isAdded()) {
                ivAvatar.setImageBitmap(bitmap);
                photos = bitmap;
            }
        }
    };


    /**
     * Mutates and returns the same object, trimming each text field. Birthday, region and group
     * are left alone because the chooser callbacks already set them.
     */
    private Customer buildCustomer(Customer customer) {
        customer.setFullname(etName.getText().toString().trim());
        customer.setAddress(etAddress.getText().toString().trim());
        customer.setPhone(etPhone.getText().toString().trim());
        customer.setEmail(etEmail.getText().toString().trim());
        customer.setGender(rbMale.isChecked() ? "1" : "0");
        return customer;
    }


    private void doUpdate() {
        // Checks run in order (name, birth date label, phone), and the first empty one toasts and
        // stops. Email, address, region and group are optional.
        if (etName.getText().toString().trim().equals("")) {
            ToastLocal("Bạn phải nhập tên khách hàng", Toast.LENGTH_SHORT);
        } else if (tvBirthDate.getText().toString().trim().equals("")) {
            ToastLocal("Bạn phải chọn ngày sinh khách hàng", Toast.LENGTH_SHORT);
        } else if (etPhone.getText().toString().trim().equals("")) {
            ToastLocal("Bạn phải nhập số điện thoại khách hàng", Toast.LENGTH_SHORT);
        } else {
            // The overlay is hidden either by updateSuccess or by onFail below. If the fragment is
            // detached, it stays as it is.
            progressbar.setVisibility(View.VISIBLE);
            customer = buildCustomer(customer);
            // 1 = add a new customer
            CustomerRequest.updateCustomer(1, customer, new CustomerRequest.OnCustomerUpdateListener() {
                @Override
                public void onSuccess(final String id, String msg) {
                    if (isAdded()) {
                        if (photos == null) {
                            updateSuccess();
                        } else {
                            // Both outcomes call updateSuccess, so the customer counts as added
                            // even when the avatar upload fails; the outcome is only logged.
                            AccountRequest.changeAvatar(id, photos, new AccountRequest.OnAvatarChange() {
                                @Override
                                public void OnSuccess(AvatarResponseModel responseModel) {
                                    AppLog.d(CustomerAddDialogFragment.this, "avatar success");
                                    updateSuccess();
                                }

                                @Override
                                public void onFail(String msg) {
                                    AppLog.d(CustomerAddDialogFragment.this, "avatar fail");
                                    updateSuccess();
                                }
                            });
                        }

                    }
                }

                @Override
                public void onFail(String msg) {
                    if (isAdded()) {
                        progressbar.setVisibility(View.GONE);
                        ToastLocal("Thêm mới thất bại", Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * isAdded is checked again because the avatar callback can arrive after detachment. The dialog
     * is dismissed before the listener receives the locally built customer.
     */
    private void updateSuccess() {
        if (isAdded()) {
            progressbar.setVisibility(View.GONE);
            ToastLocal("Thêm mới thành công", Toast.LENGTH_SHORT);
            getDialog().dismiss();
            if (onCustomerUpdated != null) {
                onCustomerUpdated.onUpdated(customer);
            }
        }
    }

    /**
     * endDate is ignored. startDate is stored as the picker gives it, and the label filled here is
     * what doUpdate checks.
     */
    @Override
    public void OnDateChoose(String startDate, String endDate) {
        tvBirthDate.setText(startDate);
        customer.setBirthday(startDate);
    }

    @Override
    public void onRegionChoose(Region region) {
        customer.setRegion_id(region.getRegion_id());
        // The label comes from Application's lookup by the stored region id, not from the passed
        // region's own name. A null name shows as "".
        tvArea.setText(StringToString(Application.getInstance().getRegion(customer.getRegion_id()).getRegion_name()));
    }

    @Override
    public void onCustomerGroupChoose(CustomerType customerType) {
        // Copies the group's name, id, color and code; the label shows the name, or "" when it is
        // null.
        customer.setCustomer_type_name(customerType.getName());
        customer.setCustomer_type_id(customerType.getId());
        customer.setCustomer_type_color(customerType.getColor());
        customer.setCustomer_type_code(customerType.getCode());
        tvCustomerGroup.setText(StringToString(customer.getCustomer_type_name()));
    }

    public interface OnCustomerUpdated {
        void onUpdated(Customer customer);
    }
}
