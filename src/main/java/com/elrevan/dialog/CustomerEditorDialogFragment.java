/*
 * Edits an existing customer inside a dialog and saves the changes to the server. The customer
 * arrives as a parcelable argument and is read in onViewCreated, which fills the form. The date,
 * group and region pickers write their choices straight into that same object. A new avatar comes
 * back from MainActivity through onImageListener and is kept in photos. On update, doUpdate copies
 * the text fields into the customer, sends it, and uploads the avatar only after the customer
 * update succeeds. Then updateSuccess closes the dialog and hands the result to the
 * OnCustomerUpdated listener.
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
import com.elrevan.utils.PicassoUtils;

public class CustomerEditorDialogFragment extends BaseDialogFragment
        implements DatePickerDialogFragment.OnDateChooseListener, RegionAdapter.OnRegionChooserListener,
        CustomerGroupAdapter.OnCustomerGroupChooserListener {
    /**
     * Key under which newInstance stores the customer and onViewCreated reads it back.
     */
    private static final String CUSTOMER = "customer";
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvEmployeeCode)
    TextView tvEmployeeCode;
    @BindView(R.id.ivAvatarRound)
    ImageView ivAvatarRound;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvBirthDate)
    TextView tvBirthDate;
    @BindView(R.id.tvCustomerGroup)
    TextView tvCustomerGroup;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnUpdate)
    TextView btnUpdate;
    /**
     * Working customer that is sent on update. It is filled from the arguments in onViewCreated,
     * then changed in place by the picker callbacks and buildCustomer, and finally passed to
     * OnCustomerUpdated.
     */
    private Customer customer;
    private OnCustomerUpdated onCustomerUpdated;
    /**
     * Returns this so the call can be chained after newInstance. The listener is kept only in a
     * field and not in the arguments bundle, so it lives only as long as this instance.
     */
    public CustomerEditorDialogFragment setOnCustomerUpdated(OnCustomerUpdated onCustomerUpdated) {
        this.onCustomerUpdated = onCustomerUpdated;
        return this;
    }

    /**
     * The customer goes in the arguments bundle rather than a field so that Android can restore it
     * when it recreates the fragment.
     */
    public static CustomerEditorDialogFragment newInstance(Customer customer) {
        Bundle args = new Bundle();
        args.putParcelable(CUSTOMER, customer);
        CustomerEditorDialogFragment fragment = new CustomerEditorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_edit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The customer argument must be present, because every field below dereferences it. The
        // result of getRegion is used without a check, so the region id must be one that
        // Application can resolve.
        customer = getArguments().getParcelable(CUSTOMER);
        // The progress overlay stays hidden until doUpdate shows it.
        progressbar.setVisibility(View.GONE);
        etName.setText(StringToString(customer.getFullname()));
        etAddress.setText(StringToString(customer.getAddress()));
        tvArea.setText(StringToString(Application.getInstance().getRegion(customer.getRegion_id()).getRegion_name()));
        tvBirthDate.setText(StringToString(customer.getBirthday()));
        tvCustomerGroup.setText(StringToString(customer.getCustomer_type_name()));
        etEmail.setText(StringToString(customer.getEmail()));
        etPhone.setText(StringToString(customer.getPhone()));
        tvEmployeeCode.setText(StringToString(customer.getCode()));
        PicassoUtils.with(getContext(), customer.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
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
     * Adds the dialog only when it is not already added, so a repeated show call does not stack a
     * second copy. The back stack entry lets the back key pop it. commitAllowingStateLoss lets the
     * add go through even after the host has saved its state.
     */
    @Override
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

    /**
     * Closes without sending anything. Choices already made in the pickers stay in the customer
     * field but are not saved.
     */
    @OnClick(R.id.btnBack)
    public void onClick() {
        getDialog().dismiss();
    }

    @OnClick({R.id.ivAvatar, R.id.tvBirthDate, R.id.tvCustomerGroup, R.id.tvArea, R.id.btnUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAvatar:
                // The photo source list comes from CustomerAddDialogFragment.CHOOSE_PHOTOS and is
                // shown with the activity's fragment manager. The other pickers use the child
                // fragment manager.
                StringPopupFragment.newInstance("Chọn ảnh từ", CustomerAddDialogFragment.CHOOSE_PHOTOS).setOnStringChooserListener(onPhotoChooseListener).show(getFragmentManager(), null);
                break;
            case R.id.tvBirthDate:
                DatePickerDialogFragment.newInstance(false).setOnDateChooseListener(this).show(getChildFragmentManager(), null);
                break;
            case R.id.tvCustomerGroup:
                CustomerGroupPopupFragment.newInstance().setOnCustomerGroupChooserListener(this).show(getChildFragmentManager(), null);
                break;
            case R.id.tvArea:
                RegionPopupFragment.newInstance().setOnRegionChooserListener(this).show(getChildFragmentManager(), null);
                break;
            case R.id.btnUpdate:
                doUpdate();
                break;
        }
    }

    /**
     * Maps list position to source: 0 opens the camera and 1 opens the gallery. Any other position
     * does nothing.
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

    private void getImageCoverFromCamera() {
        PackageManager packageManager = getActivity().getPackageManager();
        // Checks the camera feature first. A device without one gets a toast and no intent is
        // started.
        if (!packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getContext(),R.string.camera_not_found,Toast.LENGTH_SHORT).show();
        } else {
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The MediaStore entry and EXTRA_OUTPUT are added only when some app can handle the
            // capture intent. If none can, startActivityForResult throws and the catch below shows
            // the toast.
            if (cameraIntent.resolveActivity(packageManager) != null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                Uri mImageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            }
            ((MainActivity) getActivity()).setOnImageListener(onImageListener);
            // Started from the activity, not the fragment, so the result arrives in MainActivity
            // and is passed back through onImageListener. With no app to take the picture, only a
            // toast is shown.
            try {
                getActivity().startActivityForResult(cameraIntent, CustomerAddDialogFragment.PICK_FROM_CAMERA_CUSTOMER);
            } catch (Exception e) {
                Toast.makeText(getContext(),R.string.camera_not_found,Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for an image from the external MediaStore collection. As with the camera, the result
     * goes to MainActivity and reaches onImageListener. If no gallery app can be started, a toast
     * is shown instead.
     */
    private void getImageCoverOrder() {
        try {
            Intent galleryIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((MainActivity) getActivity()).setOnImageListener(onImageListener);
            getActivity().startActivityForResult(galleryIntent, CustomerAddDialogFragment.PICK_FROM_FILE_CUSTOMER);
        } catch (Exception e) {
            Toast.makeText(getContext(),R.string.gallery_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stays null until an image is picked. doUpdate uses null to mean that no avatar upload is
     * needed.
     */
    private Bitmap photos = null;
    private MainActivity.OnImageListener onImageListener = new MainActivity.OnImageListener() {
        @Override
        public void onImage(Bitmap bitmap, int code) {
            // The image result can arrive after the dialog has been dismissed. In that case it is
            // dropped and nothing touches the views.
            if (isAdded()) {
                ivAvatar.setImageBitmap(bitmap);
                photos = bitmap;
            }
        }
    };

    /**
     * Copies only the four free-text fields, trimmed of surrounding whitespace. Birthday, region
     * and customer group are already stored on the customer by their picker callbacks.
     */
    private Customer buildCustomer(Customer customer) {
        customer.setFullname(etName.getText().toString().trim());
        customer.setAddress(etAddress.getText().toString().trim());
        customer.setPhone(etPhone.getText().toString().trim());
        customer.setEmail(etEmail.getText().toString().trim());
        return customer;
    }

    /**
     * The progress overlay stays visible until either updateSuccess or the failure branch hides
     * it.
     */
    private void doUpdate() {
        progressbar.setVisibility(View.VISIBLE);
        customer = buildCustomer(customer);
        // The customer update is sent first. The avatar upload is chained inside onSuccess because
        // it needs the id that the server returns.
        CustomerRequest.updateCustomer(2, customer, new CustomerRequest.OnCustomerUpdateListener() {
            @Override
            public void onSuccess(String id, String msg) {
                // The response can arrive after the dialog has closed, so nothing runs unless the
                // fragment is still added.
                if (isAdded()) {
                    if (photos == null) {
                        updateSuccess(msg);
                    } else {
                        // Uploads the bitmap picked through onImageListener under the id from the
                        // customer update.
                        AccountRequest.changeAvatar(id, photos, new AccountRequest.OnAvatarChange() {
                            @Override
                            public void OnSuccess(AvatarResponseModel responseModel) {
                                AppLog.d(CustomerEditorDialogFragment.this, "avatar success");
                                // After the avatar upload succeeds, the message from the customer
                                // update is shown.
                                updateSuccess(msg);
                            }

                            @Override
                            public void onFail(String msgFail) {
                                AppLog.d(CustomerEditorDialogFragment.this, "avatar fail");
                                // A failed avatar upload is only logged. The dialog still reports
                                // the customer update as a success with the server's message.
                                updateSuccess(msg);
                            }
                        });
                    }
                }
            }

            // On failure the progress overlay is hidden and the dialog stays open with its edits
            // intact, so the user can press update again.
            @Override
            public void onFail(String msg) {
                if (isAdded()) {
                    progressbar.setVisibility(View.GONE);
                    ToastLocal("Cập nhật thất bại", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Does nothing once the dialog has been closed. The dialog is dismissed before the listener
     * runs. The listener gets the picked bitmap, or null if none was picked.
     */
    private void updateSuccess(String msg){
        if (isAdded()) {
            progressbar.setVisibility(View.GONE);
            ToastLocal(msg, Toast.LENGTH_SHORT);
            getDialog().dismiss();
            if (onCustomerUpdated != null) {
                onCustomerUpdated.onUpdated(customer, photos);
            }
        }
    }

    /**
     * Only startDate is used. endDate is ignored because a birthday is a single date. The date
     * string is stored as given and also shown in the label.
     */
    @Override
    public void OnDateChoose(String startDate, String endDate) {
        tvBirthDate.setText(startDate);
        customer.setBirthday(startDate);
    }

    /**
     * Only the region id is stored on the customer. The label text is looked up again from
     * Application by that id rather than taken from the chosen Region object.
     */
    @Override
    public void onRegionChoose(Region region) {
        customer.setRegion_id(region.getRegion_id());
        tvArea.setText(StringToString(Application.getInstance().getRegion(customer.getRegion_id()).getRegion_name()));
    }

    /**
     * All four type fields are copied together so that the customer's type name, id, color and
     * code always refer to the same group.
     */
    @Override
    public void onCustomerGroupChoose(CustomerType customerType) {
        customer.setCustomer_type_name(customerType.getName());
        customer.setCustomer_type_id(customerType.getId());
        customer.setCustomer_type_color(customerType.getColor());
        customer.setCustomer_type_code(customerType.getCode());
        tvCustomerGroup.setText(StringToString(customer.getCustomer_type_name()));
    }

    /**
     * Receives the saved customer and the bitmap that was picked, which is null when the avatar
     * was not changed.
     */
    public interface OnCustomerUpdated {
        void onUpdated(Customer customer, Bitmap photo);
    }
}
