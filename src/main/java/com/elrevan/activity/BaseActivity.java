/*
 * Shared base for the app's activities. It hides the title bar, goes full screen, reads the
 * package's version name and code, and tracks through isAttach whether the activity has been
 * destroyed. While resumed it registers itself as the Application's current activity, and it
 * clears that entry on destroy. Subclasses use its helpers to swap fragments into the
 * v_content_home container, read the fragment shown there, show toasts and format strings as
 * currency, where unparsable text counts as zero.
 */
package com.elrevan.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.fragment.BaseFragment;

public class BaseActivity extends AppCompatActivity {
	/**
	 * These equal Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1), so they pass straight through
	 * as the toast duration.
	 */
	public final static int LENGTH_SHORT = 0;
	public final static int LENGTH_LONG = 1;
	public PackageInfo pInfo;
	public String versionName;
	public int versionCode;
	public Boolean isAttach;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before a content view is set, which subclasses do only
		// after calling this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// If the package lookup fails, pInfo and versionName stay null and versionCode stays 0.
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pInfo.versionName;
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		isAttach = true;
		super.onCreate(savedInstanceState);
	}

	public void addFragment(Fragment fragment, boolean clearBackstack) {
		String backStateName = fragment.getClass().getName();

		FragmentManager manager = getSupportFragmentManager();
		// Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry.
		if (clearBackstack)
			manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction transaction = manager.beginTransaction();
		// The last two animations play when this entry is popped with Back.
		transaction.setCustomAnimations(R.anim.animation_move_in_from_left_fragment,
				R.anim.animation_move_out_to_left_fragment, R.anim.animation_move_in_from_right,
				R.anim.animation_move_out_to_right);
		transaction.replace(R.id.v_content_home, fragment);
		transaction.addToBackStack(backStateName);
		transaction.commit();
	}

	/**
	 * Replaces the content without adding a back stack entry, so Back does not restore the
	 * previous fragment; only enter and exit animations are set.
	 */
	public void addFragmentNonBackStack(Fragment fragment, boolean clearBackstack) {
		FragmentManager manager = getSupportFragmentManager();
		if (clearBackstack)
			manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(R.anim.animation_move_in_from_right,
				R.anim.animation_move_out_to_right);
		transaction.replace(R.id.v_content_home, fragment);
		transaction.commit();
	}

	/**
	 * Always clears the whole back stack, then replaces the fragment in the given container with
	 * no animation.
	 */
	public void addFragmentNonBackStack(int content, Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(content, fragment);
		transaction.commit();
	}

	/**
	 * isGoLeft is unboxed, so it must not be null; true plays the right-side animations and false
	 * the left-side ones.
	 */
	public void addFragmentNonBackStack(Fragment fragment, boolean clearBackStack, Boolean isGoLeft) {
		FragmentManager manager = getSupportFragmentManager();
		if (clearBackStack)
			manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction transaction = manager.beginTransaction();
		if (isGoLeft) {
			transaction.setCustomAnimations(R.anim.animation_move_in_from_right,
					R.anim.animation_move_out_to_right);
		} else {
			transaction.setCustomAnimations(R.anim.animation_move_in_from_left_fragment,
					R.anim.animation_move_out_to_left_fragment);
		}

		transaction.replace(R.id.v_content_home, fragment);
		transaction.commit();
	}

	public BaseFragment getCurrentFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.v_content_home);
		// An empty container, or anything in v_content_home that is not a BaseFragment, yields
		// null.
		if (fragment != null && fragment instanceof BaseFragment) {
			fragment = (BaseFragment) fragment;
		} else {
			fragment = null;
		}
		return (BaseFragment) fragment;
	}


	public void ToastLocal(int content, int length) { // ket hop
		if (this.getApplicationContext() != null) {
			Toast.makeText(this.getApplicationContext(), content, length).show();
		}
	}

	public void ToastLocal(String content, int length) { // ket hop
		if (this.getApplicationContext() != null) {
			Toast.makeText(this.getApplicationContext(), content, length).show();
		}
	}

	/**
	 * Unlike ToastLocal, this uses the Application singleton's context with no null check.
	 */
	public void ToastSystem(int content, int length) { // system toast
		Toast.makeText(Application.getInstance().getApplicationContext(), content, length).show();
	}

	@Override
	protected void onDestroy() {
		isAttach = false;
		// A push opened after this activity is gone then starts the app anew (NotificationOpenHandle).
		if (Application.getInstance().getCurrentActivity() == this) {
			// The entry is cleared only while it still points here, because the next activity's
			// onResume can register itself before this onDestroy runs.
			Application.getInstance().setCurrentActivity(null);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		isAttach = true;
		super.onResume();
		Application.getInstance().setCurrentActivity(this);
	}

	public Boolean isDetach() {
		return !isAttach;
	}

	public String StringToString(String value) {
		if(value == null)
			return "";
		return value;
	}

	public String formatCurrency(String value){
		// Text that does not parse as a long formats as 0; for example "1500" formats 1500, but
		// "15.00" formats 0.
		return Application.FORMAT_CURRENCY.format(convertStringToNumber(value));
	}

	public String formatCurrency(long value){
		return Application.FORMAT_CURRENCY.format(value);
	}
	public long convertStringToNumber(String value){
		long number = 0;
		try{
			// Long.parseLong throws for null, blank, decimal or out-of-range text; every exception
			// is swallowed and 0 is returned.
			number = Long.parseLong(value);
		}catch (Exception ex){}
		return number;
	}
}
