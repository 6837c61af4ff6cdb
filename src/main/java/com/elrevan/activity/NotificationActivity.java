/*
 * Screen for composing and sending a notification. The user types a title and message, then picks
 * when to send it (now or a chosen date), who receives it (one store, a chosen list of employees,
 * or the whole company) and, optionally, a type. doSend validates the text, builds a
 * PostNotification, posts it through NotificationRequest and toasts the result. Choices arrive
 * through action sheet listeners and dialog callbacks, which write the shared fields timeType,
 * time, notificationType, currentTypeFilter, currentStore and mEmployees that doSend later reads.
 * Sheet options that open another dialog post a Runnable on handler 100 ms later instead of
 * showing it directly, and reset restores every choice to its default.
 */
package com.elrevan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.ContactAdapter;
import com.elrevan.adapter.StoreAdapter;
import com.elrevan.dialog.DateTimePickerDialogFragment;
import com.elrevan.dialog.EmployeeFragmentDialogFragment;
import com.elrevan.dialog.StorePopupFragment;
import com.elrevan.model.Employee;
import com.elrevan.model.PostNotification;
import com.elrevan.model.Store;
import com.elrevan.model.notification.NotificationMessage;
import com.elrevan.request.NotificationRequest;
import com.elrevan.request.callback.OnSuccessFailResponseListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {

	@BindView(R.id.header)
	RelativeLayout header;
	@BindView(R.id.btnMenu)
	ImageView btnMenu;
	@BindView(R.id.tvHeader)
	TextView tvHeader;
	@BindView(R.id.btnSend)
	TextView btnSend;
	@BindView(R.id.edTitle)
	EditText edTitle;
	@BindView(R.id.etContent)
	EditText etContent;
	@BindView(R.id.btnTimeFilter)
	TextView btnTimeFilter;
	@BindView(R.id.btnObjectChoose)
	TextView btnObjectChoose;
	@BindView(R.id.listObject)
	LinearLayout listObject;
	@BindView(R.id.rcData)
	RecyclerView rcData;
	@BindView(R.id.container)
	LinearLayout container;
	@BindView(R.id.btnReset)
	TextView btnReset;
	@BindView(R.id.btnType)
	TextView btnType;
	@BindView(R.id.iv002)
	ImageView iv002;


	private Handler handler;

	private ContactAdapter adapter;
	/**
	 * timeType 0 means send now and 1 means a picked date; notificationType -1 means no type is
	 * chosen, and otherwise it holds the action sheet index, 0 to 3.
	 */
	private int timeType, notificationType;
	private String time;
	private NotificationMessage notification;
	private List<Employee> mEmployees;
	private Store currentStore;
	private PostNotification postNotification;
	/**
	 * Recipient mode read by doSend: 0 is one store, 1 is the employees in mEmployees, 2 is the
	 * whole company.
	 */
	private int currentTypeFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_notification);
		ButterKnife.bind(this);
		handler = new Handler();

		mEmployees = new ArrayList<>();
		// The adapter holds this same list instance, so the list is always changed in place and
		// followed by notifyDataSetChanged, never replaced.
		adapter = new ContactAdapter(mEmployees);
		rcData.setAdapter(adapter);
		rcData.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
				LinearLayoutManager.VERTICAL, false));

		Application.getInstance().setupUI(container, this);

		setTheme(R.style.ActionSheetStyleiOS7);
		currentTypeFilter = 2;

		timeType = 0;
		notificationType = -1;
		// reset runs after ButterKnife.bind and the adapter setup because it writes to bound views
		// and notifies the adapter.
		reset();
	}

	@OnClick({R.id.btnMenu, R.id.btnTimeFilter, R.id.btnObjectChoose, R.id.btnSend, R.id.btnReset, R.id.btnType})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnMenu:
				finish();
				break;
			case R.id.btnTimeFilter:
				ActionSheet.createBuilder(this.getApplicationContext(), getSupportFragmentManager())
						.setCancelButtonTitle(getString(R.string.btn_cancel))
						.setOtherButtonTitles("Ngay bây giờ", "Tùy chọn")
						.setCancelableOnTouchOutside(true).setListener(timeFilter).show();
				break;
			case R.id.btnObjectChoose:
				ActionSheet.createBuilder(this.getApplicationContext(), getSupportFragmentManager())
						.setCancelButtonTitle(getString(R.string.btn_cancel))
						.setOtherButtonTitles("Cửa hàng", "Tùy chọn", "Tất cả")
						.setCancelableOnTouchOutside(true).setListener(objectFilter).show();
				break;
			case R.id.btnReset:
				reset();
				break;
			case R.id.btnType:
				ActionSheet.createBuilder(this.getApplicationContext(), getSupportFragmentManager())
						.setCancelButtonTitle(getString(R.string.btn_cancel))
						.setOtherButtonTitles("Tin nhắn hệ thống", "Sinh nhật", "Lịch hẹn", "Đơn hàng")
						.setCancelableOnTouchOutside(true).setListener(onType).show();
				break;
			case R.id.btnSend:
				doSend();
				break;
		}
	}

	private void doSend() {
		// The title is checked first, so with both fields blank only the title message is shown;
		// text that is only whitespace counts as blank.
		if (edTitle.getText().toString().trim().equals("")) {
			ToastLocal(getString(R.string.title_require), LENGTH_SHORT);
		} else if (etContent.getText().toString().trim().equals("")) {
			ToastLocal(getString(R.string.content_require), LENGTH_SHORT);
		} else {
			postNotification = new PostNotification();
			postNotification.setTitle(edTitle.getText().toString().trim());
			postNotification.setMessage(etContent.getText().toString().trim());
			// send_date carries whatever time holds: the empty string after reset, or the joined
			// date picker values.
			postNotification.setSend_now(timeType == 0 ? "Y" : "N");
			postNotification.setSend_date(time);
			// The chosen "Loại" (0 system message, 1 birthday, 2 booking, 3 order) is what a push opens.
			if (notificationType != -1) {
				postNotification.setObject_type(notificationType + "");
			}

			//type 0: send to store
			//type 1: send to employee
			//type 2: send to company

			switch (currentTypeFilter){
				// currentStore is set together with mode 0 by the store chooser; a store whose id
				// is empty sends to the company instead.
				case 0:
					if(currentStore.getId().equals("")){
						postNotification.setCompany_id(Application.getInstance().getCurrentAccount().getCompany_id());
					} else {
						postNotification.setStore_id(currentStore.getId());
					}
					break;
				case 1:
					// Joins user ids with commas; for example, ids 7 and 9 build "7,9," and the
					// trailing comma is cut to give "7,9". An empty list gives the empty string.
					String userIds = "";
					for(Employee employee : mEmployees) {
						userIds += employee.getUser_id() + ",";
					}
					if(userIds.endsWith(",")) {
						userIds = userIds.substring(0, userIds.length() - 1);
					}
					postNotification.setSend_to(userIds);
					break;
				case 2:
					postNotification.setCompany_id(Application.getInstance().getCurrentAccount().getCompany_id());
					break;
			}

			// Both callbacks only toast; the form is not reset after a send.
			NotificationRequest.postNotification(postNotification, new OnSuccessFailResponseListener() {
				@Override
				public void onSuccess() {
					ToastLocal("Gửi thông báo thành công", LENGTH_SHORT);
				}

				@Override
				public void onFail() {
					ToastLocal("Gửi thông báo thất bại", LENGTH_SHORT);
				}
			});
		}
	}

	private void reset(){
		// removeAll of itself empties the list while keeping the instance the adapter shares.
		mEmployees.removeAll(mEmployees);
		adapter.notifyDataSetChanged();
		this.currentTypeFilter = 2;
		this.time = "";
		this.timeType = 0;
		this.notificationType = -1;
		btnObjectChoose.setText("Đối tượng");
		listObject.setVisibility(View.GONE);
		btnType.setText("Loại");
		btnTimeFilter.setText("Ngay bây giờ");
	}

	private ActionSheet.ActionSheetListener onType = new ActionSheet.ActionSheetListener() {
		@Override
		public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

		}

		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int index) {
			// The index is stored as it is and later sent as the object type; cancelling the sheet
			// leaves the previous choice.
			notificationType = index;
			switch (index) {
				case 0:
					btnType.setText("Tin nhắn hệ thống");
					break;
				case 1:
					btnType.setText("Sinh nhật");
					break;
				case 2:
					btnType.setText("Lịch hẹn");
					break;
				case 3:
					btnType.setText("Đơn hàng");
					break;
			}
		}
	};

	private ActionSheet.ActionSheetListener timeFilter = new ActionSheet.ActionSheetListener() {
		@Override
		public void onDismiss(ActionSheet actionSheet, boolean b) {

		}

		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int index) {
			// For index 1, timeType becomes 1 only once a date is picked (OnDateChoose).
			switch (index) {
				case 0:
					timeType = 0;
					btnTimeFilter.setText("Ngay bây giờ");
					break;
				case 1:
					// The picker is shown from a Runnable 100 ms later rather than inside this
					// click callback.
					handler.postDelayed(onDateTime, 100);
					break;
			}
		}
	};

	private Runnable onDateTime = new Runnable() {
		@Override
		public void run() {
			// Skips showing the dialog once onDestroy has run, because isDetach turns true only
			// there.
			if (!isDetach()) {
				DateTimePickerDialogFragment dialogFragment = DateTimePickerDialogFragment.newInstance()
						.setOnDateChooseListener(onDateChooseListener);
				dialogFragment.show(getSupportFragmentManager(), null);
			}
		}
	};

	private DateTimePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DateTimePickerDialogFragment
			.OnDateChooseListener() {

		@Override
		public void OnDateChoose(String startDate, String endDate) {
			// The start and end values, joined by one space, become both the button label and the
			// send_date value.
			time = startDate + " " + endDate;
			btnTimeFilter.setText(time);
			timeType = 1;
		}
	};

	private ActionSheet.ActionSheetListener objectFilter = new ActionSheet.ActionSheetListener() {
		@Override
		public void onDismiss(ActionSheet actionSheet, boolean b) {

		}

		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int index) {
			switch (index) {
				case 0:
					// For options 0 and 1 the mode changes only when the popup returns a choice,
					// so dismissing the popup keeps the previous recipients.
					handler.postDelayed(onStoreChoose, 100);
					break;
				case 1:
					handler.postDelayed(onEmployeeChooser, 100);
					break;
				case 2:
					// Index 2 equals the company mode, so it is stored directly.
					currentTypeFilter = index;
					btnObjectChoose.setText(getString(R.string.all_category));
					break;
			}
		}
	};

	private Runnable onStoreChoose = new Runnable() {
		@Override
		public void run() {
			StorePopupFragment popupFragment = StorePopupFragment.newInstance()
					.setOnStoreChooserListener(onStoreChooserListener);
			popupFragment.show(getSupportFragmentManager(), null);
		}
	};

	private StoreAdapter.OnStoreChooserListener onStoreChooserListener = new StoreAdapter
			.OnStoreChooserListener() {
		@Override
		public void onStoreChoose(Store store) {
			// Store mode needs currentStore, so both are set together here.
			currentTypeFilter = 0;
			currentStore = store;
			btnObjectChoose.setText(store.getName());
		}
	};

	private Runnable onEmployeeChooser = new Runnable() {
		@Override
		public void run() {
			EmployeeFragmentDialogFragment dialogFragment = EmployeeFragmentDialogFragment.newInstance()
					.setOnEmployeeListChoose(onEmployeeListChoose);
			dialogFragment.show(getSupportFragmentManager(), null);
		}
	};

	private EmployeeFragmentDialogFragment.OnEmployeeListChoose onEmployeeListChoose = new
			EmployeeFragmentDialogFragment.OnEmployeeListChoose() {
				@Override
				public void onChooses(List<Employee> employees) {
					// The picked list replaces the contents in place, keeping the adapter's
					// reference valid.
					mEmployees.removeAll(mEmployees);
					mEmployees.addAll(employees);
					adapter.notifyDataSetChanged();
					listObject.setVisibility(View.VISIBLE);
					btnObjectChoose.setText(getString(R.string.option_string));
					currentTypeFilter = 1;
				}
			};
}
