/*
 * Tests of MainActivity itself: switching tabs by radio button and by EventBus event, reloading a
 * page on a refresh event, handling a token the server no longer accepts, quitting on a double
 * back press, and storing the device location. Each test starts from startApp. Event-driven checks
 * then wait on the main screen's text, a dialog or stored preferences.
 */
package com.bratalin.shangyou.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.ShopCalls;
import com.bratalin.shangyou.event.ChangeMainTabEvent;
import com.bratalin.shangyou.event.RefreshMainEvent;
import com.bratalin.shangyou.ui.logo.LogoActivity;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.widgets.MyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ShopAppTestBase {


	@Test
	public void tabsSwitchByTheRadioGroupAndByEvent() {
		MainActivity main = startApp();
		MyViewPager pager = main.findViewById(R.id.viewPager);
		main.findViewById(R.id.rb_knowledge).performClick();
		// The rb_knowledge button selects the TO_DISCOVER page of the pager.
		assertEquals(MainActivity.TO_DISCOVER, pager.getCurrentItem());
		// The event moves the pager and also checks the matching radio button, so the two stay in
		// step.
		EventBus.getDefault().post(new ChangeMainTabEvent(MainActivity.TO_MINE));
		assertEquals(MainActivity.TO_MINE, pager.getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.rb_profile)).isChecked());
	}

	@Test
	public void refreshEventReloadsItsPage() throws Exception {
		MainActivity main = startApp();
		// The store is bound straight on the server, so only the refresh event can bring its name
		// onto the home page.
		ShopCalls.call(server, "app.pt.bindStore", "storeId", "101");
		EventBus.getDefault().post(new RefreshMainEvent(MainActivity.TO_HOME));
		waitUntil("the store on the home page", () -> texts(main.getWindow().getDecorView()).contains("商友朝阳店"));
	}

	@Test
	public void anExpiredTokenAsksToSignInAgainAndRestartsAtTheSplash() {
		MainActivity main = startApp();
		// After the restart the app's token is refused. The refresh then shows the sign-in-again
		// dialog, and the in-memory token is already cleared to empty.
		server = ShopCalls.restart(server);
		EventBus.getDefault().post(new RefreshMainEvent(MainActivity.TO_HOME));
		waitUntil("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("登录失效"));
		assertEquals("", BratalinApplication.appInfo.getToken());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(LogoActivity.class.getName(), restart.getComponent().getClassName());
		// The splash is started with CLEAR_TASK and the main screen finishes, so no old screen
		// stays behind the restart.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backQuitsOnlyWhenPressedTwice() {
		MainActivity main = startApp();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only shows the toast. The second finishes the activity and kills the
		// process, which ShadowProcess records.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("再按一次退出程序"));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void theDeviceLocationIsStored() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		MainActivity main = startApp();
		// Latitude defaults to 0 when absent, so a non-zero value means the location was stored.
		// Longitude is compared within 0.001 because it is stored as a float.
		waitUntil("the location", () -> SharedPreferencesTool.getSharedPreferences(main, "Latitude", 0f) != 0f);
		assertEquals(116.4f, SharedPreferencesTool.getSharedPreferences(main, "Longitude", 0f), 0.001f);
	}
}
