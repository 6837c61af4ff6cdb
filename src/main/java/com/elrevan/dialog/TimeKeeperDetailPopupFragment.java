/*
 * Shows one time-keeping record in a dialog: the name, shift date, check-in and check-out times
 * and photos. When the shift date is today, the user can photograph a check-in or check-out and
 * post it. newInstance stores the record in the arguments, and onViewCreated reads it back and
 * fills the views. Tapping a photo launches the camera through the host MainActivity, and
 * onImageListener receives the bitmap. The photos and isCheckIn fields carry that result to
 * doCheck, so a photo must arrive before the check button does anything.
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
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.MainActivity;
import com.elrevan.adapter.TimeKeeperAdapter;
import com.elrevan.model.KeeperCheck;
import com.elrevan.model.TimeKeeper;
import com.elrevan.request.TimeKeeperRequest;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.utils.ImageProcess;
import com.elrevan.utils.PicassoUtils;
import com.elrevan.utils.Utils;

public class TimeKeeperDetailPopupFragment extends BaseDialogFragment {

    /**
     * Argument key under which newInstance stores the Parcelable record and onViewCreated reads it
     * back.
     */
    private static final String TIME_KEEPER = "mTimeKeeper";

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTimeStart)
    TextView tvTimeStart;
    @BindView(R.id.tvTimeEnd)
    TextView tvTimeEnd;
    @BindView(R.id.rlImages)
    LinearLayout rlImages;
    @BindView(R.id.btnCheck)
    TextView btnCheck;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.ivCheckIn)
    ImageView ivCheckIn;
    @BindView(R.id.ivCheckOut)
    ImageView ivCheckOut;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    private TimeKeeper mTimeKeeper;
    /**
     * Holds the latest bitmap delivered to onImageListener. doCheck refuses to post while it is
     * null, and replaces it with a 250 by 250 resize before encoding.
     */
    private Bitmap photos = null;
    /**
     * Set from the request code of the latest photo, so a check-in photo followed by a check-out
     * photo leaves it false and doCheck sends check type 1.
     */
    private boolean isCheckIn = false;
    /**
     * Computed once in onViewCreated. It controls whether the check button is visible and is
     * required by every click action except closing.
     */
    private boolean isToDay;
    /**
     * These request codes go to startActivityForResult and come back through
     * OnImageListener.onImage, where they choose which preview and which check type the photo
     * belongs to.
     */
    public static final int PICK_FROM_CAMERA_CHECK_IN = 159;
    public static final int PICK_FROM_CAMERA_CHECK_OUT = 789;

    public static TimeKeeperDetailPopupFragment newInstance(TimeKeeper timeKeeper) {
        Bundle args = new Bundle();
        // The record travels in the arguments Bundle, which the framework restores when the
        // fragment is recreated; a field set directly would not survive.
        args.putParcelable(TIME_KEEPER, timeKeeper);
        TimeKeeperDetailPopupFragment fragment = new TimeKeeperDetailPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the dialog and its window are created after this and take the
        // style at creation.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_keeper_detail, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        progressbar.setVisibility(View.GONE);
        // Every line below dereferences this record, so arguments without it make onViewCreated
        // throw.
        mTimeKeeper = getArguments().getParcelable(TIME_KEEPER);
        tvName.setText(mTimeKeeper.getName());
        tvDate.setText(Application.getInstance().formatDate(mTimeKeeper.getShift_date()));
        tvTimeStart.setText(TimeKeeperAdapter.formatTime(mTimeKeeper.getCheck_in_time()));
        tvTimeEnd.setText(TimeKeeperAdapter.formatTime(mTimeKeeper.getCheck_out_time()));
        // System.currentTimeMillis is divided by 1000 because Utils.getDate is given seconds here,
        // the same unit BookingFragment uses.
        long current = System.currentTimeMillis() / 1000;
        String curDate = Utils.getDate(current, "yyyy-MM-dd");
        // The test is a plain string match, so it works only when the shift date uses the same
        // yyyy-MM-dd form; any other form leaves isToDay false and hides the check button.
        isToDay = curDate.equals(mTimeKeeper.getShift_date());
        btnCheck.setVisibility(isToDay ? View.VISIBLE : View.GONE);
        // no_thumb is passed for both drawable arguments, so an empty or failing photo URL still
        // leaves an image in the slot that can be tapped.
        PicassoUtils.with(getContext(), mTimeKeeper.getCheck_in_photo(), R.drawable.no_thumb, R.drawable.no_thumb, ivCheckIn);
        PicassoUtils.with(getContext(), mTimeKeeper.getCheck_out_photo(), R.drawable.no_thumb, R.drawable.no_thumb, ivCheckOut);
    }

    /**
     * The camera result is delivered to the host activity, not to this fragment, so the listener
     * is registered on MainActivity before launching. Any other host activity makes the cast throw
     * ClassCastException. With no camera feature or camera app, only a toast is shown.
     */
    private void getImageCoverFromCamera(int code) {
        PackageManager packageManager = getActivity().getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(packageManager) != null) {
                // A MediaStore entry is inserted first and its Uri is passed as EXTRA_OUTPUT, so
                // the camera app writes the full picture there.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                Uri mImageUri = getContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            }
            ((MainActivity) getActivity()).setOnImageListener(onImageListener);
            try {
                // Launched from the activity rather than the fragment, so the result reaches
                // MainActivity with the raw request code that onImageListener compares with the
                // two constants.
                getActivity().startActivityForResult(cameraIntent, code);
            } catch (Exception e) {
                Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the bitmap before the switch, so a code other than the two constants still replaces
     * photos but leaves isCheckIn and both previews unchanged.
     */
    private MainActivity.OnImageListener onImageListener = new MainActivity.OnImageListener() {
        @Override
        public void onImage(Bitmap bitmap, int code) {
            // The activity can call back after this dialog is dismissed; without this check, the
            // view fields would be touched while detached.
            if (isAdded()) {
                photos = bitmap;
                switch (code) {
                    case TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_IN:
                        isCheckIn = true;
                        ivCheckIn.setImageBitmap(bitmap);
                        break;
                    case TimeKeeperDetailPopupFragment.PICK_FROM_CAMERA_CHECK_OUT:
                        isCheckIn = false;
                        ivCheckOut.setImageBitmap(bitmap);
                        break;
                }
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skipping an already added instance keeps repeated taps from adding the same fragment
        // twice. commitAllowingStateLoss lets the dialog show even after the host saved its state,
        // at the cost of it not being restored.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Photo taps and the check button do nothing unless isToDay is true; btnMenu only closes the
     * dialog.
     */
    @OnClick({R.id.btnMenu, R.id.ivCheckIn, R.id.ivCheckOut, R.id.btnCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                getDialog().dismiss();
                break;
            case R.id.ivCheckIn:
                if (isToDay)
                    getImageCoverFromCamera(PICK_FROM_CAMERA_CHECK_IN);
                break;
            case R.id.ivCheckOut:
                if (isToDay)
                    getImageCoverFromCamera(PICK_FROM_CAMERA_CHECK_OUT);
                break;
            case R.id.btnCheck:
                if (isToDay)
                    doCheck();
                break;
        }
    }

    private void doCheck() {
        if (photos == null) {
            ToastLocal("Bạn phải chụp một bức ảnh!", Toast.LENGTH_SHORT);
            return;
        }
        progressbar.setVisibility(View.VISIBLE);
        photos = ImageProcess.ResizeBitmap(photos, 250, 250);
        KeeperCheck check = new KeeperCheck();
        // The record id is a string converted to an int by Application before it goes into the
        // request.
        check.setId(Application.getInstance().convertStringToNumberInt(mTimeKeeper.getId()));
        // Check type 0 means check-in and 1 means check-out. For example, a photo taken with code
        // 159 sets isCheckIn true and sends type 0.
        check.setCheck_type(isCheckIn ? 0 : 1);
        // The resized bitmap is sent as a Base64 string in the thumb field rather than uploaded as
        // a file.
        check.setThumb(ImageProcess.convertBitmapToBase64(photos));

        TimeKeeperRequest.getInstance().postChecker(check, new OnSuccessFailResponseListener() {
            @Override
            public void onSuccess() {
                // The request answers asynchronously, so the dialog may already be gone; the
                // isAdded check keeps the toast and view calls from running then.
                if (isAdded()) {
                    ToastLocal("Chấm công thành công", Toast.LENGTH_SHORT);
                    getDialog().dismiss();
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail() {
                // On failure the dialog stays open and photos is kept, so tapping the check button
                // again resends the same picture.
                if (isAdded()) {
                    ToastLocal("Chấm công thất bại! Vui lòng thử lại", Toast.LENGTH_SHORT);
                    progressbar.setVisibility(View.GONE);
                }
            }
        });
    }
}
