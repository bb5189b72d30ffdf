package com.bratalin.shangyou.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.ui.login.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

/** Opens the Mine tab from the launcher and signs in through the login screen. */
public abstract class MineTestBase extends ShopAppTestBase {
	/**
	 * Both are set by openMine.
	 */
	protected MainActivity main;
	protected View mine;

	/** A tap; ButterKnife takes the next one only after the main looper has run. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void openMine() {
		main = startApp();
		main.findViewById(R.id.rb_profile).performClick();
		// The pager holds several fragments, so the mine fragment is found by its type.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MineFragment) {
				mine = fragment.getView();
			}
		}
		// This text appears only once the page content has loaded.
		waitUntil("the mine page", () -> texts(mine).contains("为您推荐"));
	}

	protected LoginActivity openLogin() {
		mine.findViewById(R.id.tv_user_empty).performClick();
		return follow(main, LoginActivity.class);
	}

	protected static void type(LoginActivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.et_username)).setText(phone);
		((EditText) login.findViewById(R.id.et_passwd)).setText(password);
		click(login, R.id.btn_login);
	}

	protected void signIn() {
		LoginActivity login = openLogin();
		type(login, "13800000000", "123456");
		waitUntil("the sign-in", login::isFinishing);
		// Waits for the member label, so later checks see the refreshed user centre and not just a
		// closed login screen.
		waitUntil("the user centre", () -> texts(mine).contains("商友会员"));
	}

	/** Taps the button of the latest dialog. */
	protected static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an item of the latest dialog's list. */
	protected static void pick(int item) {
		ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		// There is no item view, so null is passed, with the position used as the id as well.
		list.performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
