/*
 * Shows one product's fields and lets the user replace its photo. The product travels in the
 * arguments as a Parcelable; onViewCreated reads it back, fills the text views and the avatar, and
 * wires the taps. A photo tap opens a StringPopupFragment. Its choice starts a camera or gallery
 * intent from the host activity, which must be a MainActivity, and registers onImageListener there
 * so the bitmap comes back. That listener shows the bitmap, uploads it, stores the returned file
 * as the product's avatar on success, and notifies onActionListener.
 */
package com.elrevan.dialog;

import android.content.ContentValues;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.MainActivity;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.model.Product;
import com.elrevan.request.AccountRequest;
import com.elrevan.request.ProductRequest;
import com.elrevan.request.request.model.AvatarResponseModel;
import com.elrevan.utils.PicassoUtils;

/**
 * Full-screen detail of one product, passed in the arguments. Tapping the photo takes a new one
 * from the camera or the gallery (through MainActivity, codes 147/369 as the customer editor does)
 * and uploads it with ProductRequest.changeProductPhotos; success is reported as PHOTO_CHANGED.
 */
public class ProductDetailDialogFragment extends DialogFragment {

    /**
     * Argument key for the Parcelable product.
     */
    public static final String PRODUCT = "product";
    /**
     * Code passed to OnActionListener.onAction after a photo upload succeeds; it is the only code
     * this class sends.
     */
    public static final int PHOTO_CHANGED = 1;

    /**
     * Read from the arguments in onViewCreated; the upload callback later updates its avatar in
     * place.
     */
    private Product product;
    private OnActionListener onActionListener;
    /**
     * Kept as fields because the image callback updates these views after onViewCreated has
     * returned.
     */
    private ImageView ivAvatar;
    private View progressbar;

    public static ProductDetailDialogFragment newInstance(Product product) {
        Bundle args = new Bundle();
        args.putParcelable(PRODUCT, product);
        ProductDetailDialogFragment fragment = new ProductDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ProductDetailDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the system title and applies DialogTheme. This must happen in onCreate, before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_product_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes newInstance was used. Without the PRODUCT argument, getParcelable returns null
        // and the lines below throw on product.
        product = getArguments().getParcelable(PRODUCT);
        Application app = Application.getInstance();
        ivAvatar = view.findViewById(R.id.ivAvatar);
        progressbar = view.findViewById(R.id.progressbar);
        ((TextView) view.findViewById(R.id.tvHeader)).setText(R.string.product_detail);
        ((TextView) view.findViewById(R.id.tvName)).setText(product.getName());
        ((TextView) view.findViewById(R.id.tvCode)).setText(getString(R.string.catalog_code, product.getCode()));
        ((TextView) view.findViewById(R.id.tvCategory)).setText(getString(R.string.catalog_category, product.getCategory_name()));
        ((TextView) view.findViewById(R.id.tvPrice)).setText(getString(R.string.catalog_price, app.formatCurrency(product.getPrice())));
        ((TextView) view.findViewById(R.id.tvCost)).setText(getString(R.string.catalog_cost, app.formatCurrency(product.getCost())));
        ((TextView) view.findViewById(R.id.tvQuantity)).setText(getString(R.string.catalog_quantity, app.formatCurrency(product.getQuantityCount())));
        ((TextView) view.findViewById(R.id.tvVat)).setText(getString(R.string.catalog_vat, product.getVat()));
        ((TextView) view.findViewById(R.id.tvStatus)).setText(getString(R.string.catalog_status, product.getTradingContent()));
        ((TextView) view.findViewById(R.id.tvNote)).setText(getString(R.string.catalog_note, product.getNote()));
        // no_thumb is passed for both fallback drawables that PicassoUtils.with takes.
        PicassoUtils.with(getContext(), product.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
        // btnMenu works as the back button here and only closes the dialog.
        view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the child fragment manager so the chooser belongs to this dialog. The order
                // of CHOOSE_PHOTOS decides which index means camera and which means gallery.
                StringPopupFragment.newInstance("Chọn ảnh từ", CustomerAddDialogFragment.CHOOSE_PHOTOS)
                        .setOnStringChooserListener(onPhotoChooseListener)
                        .show(getChildFragmentManager(), null);
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the dialog only once. commitAllowingStateLoss lets it appear even after the host
        // has saved its state.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Sends the chooser's index to a capture method; any index other than 0 or 1 does nothing.
     */
    private StringAdapter.OnStringChooserListener onPhotoChooseListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String content, int position) {
            // Position 0 is the camera and 1 the gallery, in CHOOSE_PHOTOS order.
            switch (position) {
                case 0:
                    getImageFromCamera();
                    break;
                case 1:
                    getImageFromGallery();
                    break;
            }
        }
    };

    /**
     * Checks for the camera feature first and shows camera_not_found when it is missing.
     */
    private void getImageFromCamera() {
        PackageManager packageManager = getActivity().getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When a camera app exists, a new MediaStore row is inserted and passed as EXTRA_OUTPUT,
        // so the app writes the full picture to that row.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            Uri imageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        ((MainActivity) getActivity()).setOnImageListener(onImageListener);
        // The listener is registered on MainActivity first because the activity, not this
        // fragment, receives the result of startActivityForResult. Request code 147 marks the
        // camera, and a failure to start shows camera_not_found.
        try {
            getActivity().startActivityForResult(cameraIntent, 147);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    private void getImageFromGallery() {
        // Same flow for the gallery, using request code 369. The cast to MainActivity is inside
        // the try, so any failure here shows gallery_not_found.
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((MainActivity) getActivity()).setOnImageListener(onImageListener);
            getActivity().startActivityForResult(galleryIntent, 369);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.gallery_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by MainActivity with the picked bitmap. The isAdded check ignores results that arrive
     * after the dialog was closed.
     */
    private MainActivity.OnImageListener onImageListener = new MainActivity.OnImageListener() {
        @Override
        public void onImage(Bitmap bitmap, int code) {
            if (!isAdded()) return;
            // The new picture is shown at once and the progress bar covers the upload; onFail
            // hides the bar but leaves the picture shown.
            ivAvatar.setImageBitmap(bitmap);
            progressbar.setVisibility(View.VISIBLE);
            ProductRequest.changeProductPhotos(product.getId(), bitmap, new AccountRequest.OnAvatarChange() {
                @Override
                public void OnSuccess(AvatarResponseModel responseModel) {
                    // Upload callbacks can arrive after dismissal, so each one checks isAdded
                    // before touching views.
                    if (!isAdded()) return;
                    progressbar.setVisibility(View.GONE);
                    // The returned file becomes the product's avatar, so later reads of this
                    // Product object see the new photo.
                    product.setAvatar(responseModel.getFile());
                    // Uses the application context for the toast, because it stays valid even if
                    // the fragment has detached.
                    Toast.makeText(Application.getInstance(), R.string.upload_success, Toast.LENGTH_SHORT).show();
                    if (onActionListener != null) onActionListener.onAction(PHOTO_CHANGED);
                }

                @Override
                public void onFail(String msg) {
                    if (!isAdded()) return;
                    progressbar.setVisibility(View.GONE);
                    // Shows the failure message exactly as received.
                    Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * Receives PHOTO_CHANGED after a successful upload.
     */
    public interface OnActionListener {
        void onAction(int code);
    }
}
