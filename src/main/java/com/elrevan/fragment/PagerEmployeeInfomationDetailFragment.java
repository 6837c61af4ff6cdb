/*
 * Shows one employee's details on a pager page and lets accounts whose access level is below
 * Account.USER_VALUE edit and save them. The Employee passed to newInstance seeds objectInfo with
 * its ids, type and status. Two requests then load the latest employee record and the profile, and
 * each reply redraws every field through updateViewData. Store, type, department and position are
 * chosen in popups that write the chosen id into objectInfo, while the other fields are typed into
 * EditTexts that are enabled only in edit mode. Pressing update sends objectInfo and objectPro as
 * two separate requests, and the page leaves edit mode only after both report success.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.elrevan.adapter.DepartmentAdapter;
import com.elrevan.adapter.PositionAdapter;
import com.elrevan.adapter.StoreAdapter;
import com.elrevan.dialog.DepartmentPopupFragment;
import com.elrevan.dialog.EmployeeTypePopupFragment;
import com.elrevan.dialog.PositionPopupFragment;
import com.elrevan.dialog.StorePopupFragment;
import com.elrevan.model.Account;
import com.elrevan.model.Department;
import com.elrevan.model.Employee;
import com.elrevan.model.EmployeeProfile;
import com.elrevan.model.Position;
import com.elrevan.model.Store;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.callback.OnSuccessFailResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PagerEmployeeInfomationDetailFragment extends BaseFragment {

    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.btnEdit)
    ImageView btnEdit;
    @BindView(R.id.btnUpdate)
    TextView btnUpdate;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvEmployeeCode)
    TextView tvEmployeeCode;
    @BindView(R.id.etBirthDate)
    EditText etBirthDate;
    @BindView(R.id.etReligious)
    EditText etReligious;
    @BindView(R.id.etEthnic)
    EditText etEthnic;
    @BindView(R.id.etBorn)
    EditText etBorn;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etStore)
    TextView etStore;
    @BindView(R.id.etNormalAddress)
    EditText etNormalAddress;
    @BindView(R.id.etTempAddress)
    EditText etTempAddress;
    @BindView(R.id.etTypeName)
    TextView etTypeName;
    @BindView(R.id.etDepartment)
    TextView etDepartment;
    @BindView(R.id.etPosition)
    TextView etPosition;
    @BindView(R.id.etProfestional)
    EditText etProfessional;
    @BindView(R.id.etHealth)
    EditText etHealth;
    @BindView(R.id.etHeight)
    EditText etHeight;
    @BindView(R.id.etWeight)
    EditText etWeight;

    /**
     * Argument key under which newInstance stores the Employee and onViewCreated reads it back.
     */
    private static final String EMPLOYEE = "employee";
    /**
     * Employee taken from the arguments; it supplies the ids sent on save and the code, store,
     * type, department, position and job title shown by updateViewData.
     */
    private Employee employee;
    /**
     * True while the text fields are enabled and the update button is shown; it also decides
     * whether the store, type, department and position pickers open.
     */
    private boolean isEditable;
    /**
     * Latest employee record from the server; until getEmployeeDetail answers it is the same
     * object as employee, and it supplies name, phone, email and username.
     */
    private Employee employeeOnline;
    /**
     * The fourteen EditTexts that isEnableEditText enables or disables together; the picker
     * TextViews are not in it and are guarded by isEditable in onClick instead.
     */
    private List<EditText> listEditText;
    private EmployeeProfile profile;
    /**
     * Body of the info update, built once per view so that picker choices made before a save, and
     * values from earlier saves, stay in it.
     */
    private JSONObject objectInfo;
    /**
     * Body of the profile update; every key is overwritten by updateProfile on each save.
     */
    private JSONObject objectPro;
    // Number of finished update requests; both info and profile must succeed
    private int countSuccess;

    public PagerEmployeeInfomationDetailFragment() {
    }

    /**
     * Passing the Employee through the arguments bundle, not a constructor, lets the fragment
     * framework restore it when it recreates the fragment.
     */
    public static PagerEmployeeInfomationDetailFragment newInstance(Employee employee) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EMPLOYEE, employee);
        PagerEmployeeInfomationDetailFragment fragment = new PagerEmployeeInfomationDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // ButterKnife.bind must run here so the bound views exist before onViewCreated uses them.
        View view = inflater.inflate(R.layout.pager_employee_detail, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        employee = getArguments().getParcelable(EMPLOYEE);
        // Only levels strictly below USER_VALUE show the buttons; a level equal to USER_VALUE
        // hides them.
        int visible = Application.getInstance().getCurrentAccount().getAccessLevel() < Account.USER_VALUE ? View.VISIBLE : View.GONE;
        countSuccess = 0;
        btnEdit.setVisibility(visible);
        btnUpdate.setVisibility(visible);

        objectInfo = new JSONObject();
        objectPro = new JSONObject();
        // Any exception while seeding is ignored, so the keys already put before it stay and the
        // rest are skipped.
        try {
            objectInfo.put("store_id", employee.getStore_id());
            objectInfo.put("department_id", employee.getDepartment_id());
            objectInfo.put("office_id", employee.getOffice_id());
            objectInfo.put("company_id", employee.getCompany_id());
            objectInfo.put("type", employee.getType());
            objectInfo.put("position_id", employee.getPosition_id());
            objectInfo.put("internal_id", employee.getInternal_id());
            objectInfo.put("status", employee.getStatus());
        } catch (Exception ignored) {
        }


        progressbar.setVisibility(View.GONE);
        // Set to true so that the toggle below flips it to false, which starts the page read-only
        // with every EditText disabled and the update button gone.
        isEditable = true;

        listEditText = new ArrayList<>();
        listEditText.add(etAddress);
        listEditText.add(etBirthDate);
        listEditText.add(etBorn);
        listEditText.add(etEmail);
        listEditText.add(etEthnic);
        listEditText.add(etHealth);
        listEditText.add(etHeight);
        listEditText.add(etName);
        listEditText.add(etNormalAddress);
        listEditText.add(etReligious);
        listEditText.add(etPhone);
        listEditText.add(etProfessional);
        listEditText.add(etTempAddress);
        listEditText.add(etWeight);

        isEnableEditText();

        // Starting employeeOnline as the argument and profile as an empty EmployeeProfile gives
        // updateViewData objects to read whichever reply arrives first.
        employeeOnline = employee;
        profile = new EmployeeProfile();
        // The two requests run independently and may answer in either order; each answer redraws
        // all fields from employee, employeeOnline and profile.
        EmployeeRequest.getEmployeeDetail(employee.getId(), onEmployeeObjectListener);
        EmployeeRequest.getEmployeeProfile(employee.getId(), onEmployeeProfileResponse);
    }

    /**
     * Puts the value and returns the same object, so the reassignments at the call sites keep the
     * same instance; a JSONException is only logged.
     */
    private JSONObject putValueJSON(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Flips isEditable rather than setting it, so each call switches modes: after onViewCreated it
     * is false, one edit press makes it true, and a finished save makes it false again.
     */
    private void isEnableEditText() {
        isEditable = !isEditable;
        for (EditText item : listEditText) {
            item.setEnabled(isEditable);
        }
        btnUpdate.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads from three sources, so a reply that arrives while the user is editing replaces any
     * typed text with the loaded values.
     */
    private void updateViewData() {
        tvEmployeeCode.setText(employee.getInternal_id());
        etName.setText(employeeOnline.getFullname());
        etBirthDate.setText(profile.getBirth_day());
        etReligious.setText(profile.getReligious());
        etEthnic.setText(profile.getEthnic_group());
        etBorn.setText(profile.getBirth_place());
        etAddress.setText(profile.getOrigin_place());
        etPhone.setText(employeeOnline.getPhone());
        etEmail.setText(employeeOnline.getEmail());
        etStore.setText(employee.getStore_name());
        etNormalAddress.setText(profile.getNormal_address());
        etTempAddress.setText(profile.getTemporary_address());
        etTypeName.setText(employee.getType_name());
        etDepartment.setText(employee.getDepartment_name());
        etPosition.setText(employee.getPosition_name());
        etProfessional.setText(employee.getJob_title());
        etHealth.setText(profile.getHealth());
        etHeight.setText(profile.getHeight());
        etWeight.setText(profile.getWeight());
    }

    /**
     * Each picker opens only in edit mode; a null choice is ignored, and a non-null one shows its
     * name and stores its id under the key the info update sends.
     */
    @OnClick({R.id.etStore, R.id.btnEdit, R.id.etTypeName, R.id.etDepartment, R.id.etPosition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStore:
                if(isEditable)
                StorePopupFragment.newInstance().setOnStoreChooserListener(new StoreAdapter.OnStoreChooserListener() {
                    @Override
                    public void onStoreChoose(Store dataRes) {
                        if (dataRes != null) {
                            etStore.setText(dataRes.getName());
                            objectInfo = putValueJSON(objectInfo, "store_id", dataRes.getId());
                        }
                    }
                }).show(getChildFragmentManager(), null);
                break;
            case R.id.btnEdit:
                // The edit button toggles the mode, so pressing it in edit mode disables the
                // fields without saving.
                isEnableEditText();
                break;
            case R.id.etTypeName:
                if (isEditable)
                    EmployeeTypePopupFragment.newInstance().setOnPositionChooserListener(new PositionAdapter.OnPositionChooserListener() {
                        @Override
                        public void onPositionChoose(Position dataRes) {
                            if (dataRes != null) {
                                etTypeName.setText(dataRes.getName());
                                objectInfo = putValueJSON(objectInfo, "type", dataRes.getId());
                            }
                        }
                    }).show(getChildFragmentManager(), null);
                break;
            case R.id.etDepartment:
                if(isEditable)
                DepartmentPopupFragment.newInstance().setOnDepartmentChooserListener(new DepartmentAdapter.OnDepartmentChooserListener() {
                    @Override
                    public void onDepartmentChoose(Department dataRes) {
                        if (dataRes != null) {
                            etDepartment.setText(dataRes.getName());
                            objectInfo = putValueJSON(objectInfo, "department_id", dataRes.getId());
                        }
                    }
                }).show(getChildFragmentManager(), null);
                break;
            case R.id.etPosition:
                if(isEditable)
                    PositionPopupFragment.newInstance().setOnPositionChooserListener(new PositionAdapter.OnPositionChooserListener() {
                        @Override
                        public void onPositionChoose(Position dataRes) {
                            if (dataRes != null) {
                                etPosition.setText(dataRes.getName());
                                objectInfo = putValueJSON(objectInfo, "position_id", dataRes.getId());
                            }
                        }
                    }).show(getChildFragmentManager(), null);
                break;
        }
    }

    /**
     * Every callback checks isAdded so that a reply arriving after the fragment is detached does
     * not touch its views or resources.
     */
    private EmployeeRequest.OnEmployeeProfileResponse onEmployeeProfileResponse = new EmployeeRequest.OnEmployeeProfileResponse() {
        @Override
        public void onSuccess(EmployeeProfile dataRes) {
            if (isAdded()) {
                profile = dataRes;
                updateViewData();
            }
        }

        @Override
        public void onFail(String msg) {
            // A profile failure shows the message from the request, while an employee detail
            // failure below shows a fixed string resource.
            if (isAdded())
                ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };

    private EmployeeRequest.OnEmployeeObjectListener onEmployeeObjectListener = new EmployeeRequest.OnEmployeeObjectListener() {
        @Override
        public void onSuccess(Employee employee) {
            if (isAdded()) {
                employeeOnline = employee;
                updateViewData();
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded())
                ToastLocal(getString(R.string.get_data_employee_fail), Toast.LENGTH_SHORT);
        }
    };

    @OnClick(R.id.btnUpdate)
    public void onClick() {
        // Resetting before sending means only successes from this press can reach two; a failure
        // adds nothing, so the page stays in edit mode and the next press starts counting again.
        countSuccess = 0;
        EmployeeRequest.requestUpdateInfoEmployee(updateInfoEmployee(), onCallBackEmployee);
        EmployeeRequest.requestUpdateProfileEmployee(employee.getId(), updateProfile(), onCallBackProfile);
    }

    /**
     * Profile ids come from the loaded profile, so they are the values of an empty EmployeeProfile
     * if the profile reply has not yet arrived.
     */
    private JSONObject updateProfile() {
        try {
            objectPro.put("employee_id", profile.getEmployee_id());
            objectPro.put("id", profile.getId());
            objectPro.put("birth_place", etBorn.getText());
            objectPro.put("birth_day", etBirthDate.getText());
            objectPro.put("origin_place", etAddress.getText());
            objectPro.put("ethnic_group", etEthnic.getText());
            objectPro.put("professional", etPosition.getText());
            objectPro.put("religious", etReligious.getText());
            objectPro.put("normal_address", etNormalAddress.getText());
            objectPro.put("temporary_address", etTempAddress.getText());
            objectPro.put("health", etHealth.getText());
            objectPro.put("weight", etWeight.getText());
            objectPro.put("height", etHeight.getText());
            objectPro.put("fullname", etName.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectPro;
    }

    /**
     * Adds the employee id, user id, typed contact fields and the server username to the ids
     * already put by onViewCreated and the pickers.
     */
    private JSONObject updateInfoEmployee() {
        try {
            objectInfo.put("id", employee.getId());
            objectInfo.put("user_id", employee.getUser_id());
            objectInfo.put("fullname", etName.getText());
            objectInfo.put("phone", etPhone.getText());
            objectInfo.put("address", etAddress.getText());
            objectInfo.put("email", etEmail.getText());
            objectInfo.put("username", employeeOnline.getUsername());
            objectInfo.put("job_title", etProfessional.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectInfo;
    }

    /**
     * Whichever of the two success callbacks runs second sees countSuccess equal to two, shows the
     * success toast and switches the page back to read-only.
     */
    private OnSuccessFailResponseListener onCallBackEmployee = new OnSuccessFailResponseListener() {
        @Override
        public void onSuccess() {
            if (isAdded()) {
                countSuccess++;
                if (countSuccess == 2) {
                    ToastLocal("Cập nhật thành công", Toast.LENGTH_SHORT);
                    isEnableEditText();
                }
            }
        }

        // Failure shows a fixed message and leaves countSuccess and edit mode unchanged, so edits
        // can be sent again.
        @Override
        public void onFail() {
            if (isAdded())
                ToastLocal("Cập nhật thất bại", Toast.LENGTH_SHORT);
        }
    };
    /**
     * Mirrors onCallBackEmployee for the profile request; the two share countSuccess, so either
     * may finish the save.
     */
    private OnSuccessFailResponseListener onCallBackProfile = new OnSuccessFailResponseListener() {
        @Override
        public void onSuccess() {
            if (isAdded()) {
                countSuccess++;
                if (countSuccess == 2) {
                    ToastLocal("Cập nhật thành công", Toast.LENGTH_SHORT);
                    isEnableEditText();
                }
            }
        }

        @Override
        public void onFail() {
            if (isAdded())
                ToastLocal("Cập nhật thất bại", Toast.LENGTH_SHORT);
        }
    };
}
