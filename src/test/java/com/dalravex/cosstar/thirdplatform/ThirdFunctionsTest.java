/*
 * Tests the static SDK calls in ThirdFunctions against the logging SDK and Lua bridge classes.
 * Login must hand Lua a JSON user and device record, role data must reach SFOnlineHelper and
 * SDKFunctions, and a purchase must go to pay and come back through the failure path. The back key
 * and quitGameSDK must ask before leaving. Each call is followed by idle(), so work posted to the
 * main looper has run before checking.
 */
package com.dalravex.cosstar.thirdplatform;

import static com.dalravex.cosstar.AppLauncher.idle;
import static com.dalravex.cosstar.AppLauncher.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

import com.dalravex.cosstar.AppLauncher;
import com.dalravex.cosstar.DeviceUtil;
import com.dalravex.cosstar.Venus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;

/** The SDK calls the game makes as static methods, with Venus launched as the app joins itself. */
@RunWith(RobolectricTestRunner.class)
public class ThirdFunctionsTest {
	private Venus venus;

	@Before
	public void launch() throws Exception {
		venus = AppLauncher.launch().get();
	}

	/** The game calls this private method through the bridge. */
	private static void submitExtendData(String roleId, String roleName, int level, String zoneId, String zoneName) throws Exception {
		Method submit = ThirdFunctions.class.getDeclaredMethod("submitExtendData", String.class, String.class, int.class, String.class, String.class);
		// setAccessible allows the private method to be called, and the null target works because
		// the method is static.
		submit.setAccessible(true);
		submit.invoke(null, roleId, roleName, level, zoneId, zoneName);
		idle();
	}

	@Test
	public void loginHandsTheUserAndDeviceToLua() throws Exception {
		ThirdFunctions.showLogin();
		// SFOnlineHelper.login answers at once through the login listener, so after idle() exactly
		// one Lua call has been logged.
		idle();

		List<String> calls = logs("Cocos2dxLuaJavaBridge");
		assertEquals(1, calls.size());
		// The bridge logs the Lua function name, a space and then the JSON argument, so the JSON
		// starts right after this prefix.
		String prefix = "cosyijieLoginStrCallBack ";
		assertTrue(calls.get(0).startsWith(prefix));
		JSONObject json = new JSONObject(calls.get(0).substring(prefix.length()));
		assertEquals(venus.getPackageName(), json.getString("appId"));
		assertEquals("local", json.getString("channelId"));
		// channelId and userid come from the user that SFOnlineHelper.login builds; the token is a
		// random UUID, so only its 36-character length is checked.
		assertEquals("local-user", json.getString("userid"));
		assertEquals(36, json.getString("token").length());
		assertEquals(DeviceUtil.UDID(venus), json.getString("deviceid"));
		assertEquals(Build.BRAND, json.getString("devicebrand"));
		assertEquals(Build.MODEL, json.getString("devicemodel"));
		assertEquals(Build.VERSION.RELEASE, json.getString("systemversion"));
		// gameversion joins the manifest's versionCode and versionName with "|": 12 and 1.2.0 give
		// "12|1.2.0".
		assertEquals("12|1.2.0", json.getString("gameversion"));
	}

	@Test
	public void roleDataReachesTheSdkAndAnEmptyNameGetsThePlaceholder() throws Exception {
		submitExtendData("r7", "Hero", 5, "3", "zone3");
		assertEquals("r7", SDKFunctions.roleId_);
		// The role id and zone id are kept in SDKFunctions as roleId_ and serverId_.
		assertEquals("3", SDKFunctions.serverId_);
		List<String> calls = logs("SFOnlineHelper");
		// setRoleData receives the level as text, and index 0 belongs to an earlier entry from
		// launch, hence at > 0.
		int at = calls.indexOf("setRoleData r7 Hero 5 3 zone3");
		assertTrue(at > 0);
		String[] events = {"createrole", "levelup", "enterServer"};
		for (int i = 0; i < events.length; i++) {
			// The three setData events follow setRoleData immediately, in this order, and each
			// carries JSON whose roleName is the submitted name.
			String call = calls.get(at + 1 + i);
			assertTrue(call.startsWith("setData " + events[i] + " {"));
			assertEquals("Hero", new JSONObject(call.substring(call.indexOf('{'))).getString("roleName"));
		}

		submitExtendData("r8", "", 1, "3", "zone3");
		// An empty role name goes to the SDK as the placeholder 潇风-联盟, while
		// SDKFunctions.roleName_ keeps the empty string.
		assertTrue(logs("SFOnlineHelper").contains("setRoleData r8 潇风-联盟 1 3 zone3"));
		assertEquals("", SDKFunctions.roleName_);
	}

	@Test
	public void purchaseSendsPriceAndOrderAndTheUnpaidAnswerRunsTheFailurePath() throws Exception {
		submitExtendData("r7", "Hero", 5, "3", "zone3");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured in UTF-8 because the failure path prints its message there;
		// the finally block restores System.out even if the call throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ThirdFunctions.exchangeGoods(6, "钻石", "p6", "player", "u1", "pid", "A1");
			idle();
		} finally {
			System.setOut(out);
		}

		String pay = logs("SFOnlineHelper").stream().filter(m -> m.startsWith("pay ")).findFirst().get();
		// Price 6 reaches pay as 600 with count 1. The callback info joins A1, 100001 and the zone
		// id 3 from submitExtendData with "@".
		assertTrue(pay, pay.startsWith("pay 600 钻石 1 A1@100001@3 "));
		// pay answers onFailed("unpaid"), and the game prints 充值失败: followed by that reason.
		assertTrue(printed.toString("UTF-8").contains("充值失败:unpaid"));
	}

	@Test
	public void backKeyAndQuitAskBeforeLeavingAndPlayingOnKeepsVenus() {
		venus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		venus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Both the down and the up event are sent, as a real key press would send them, before
		// idle() runs anything they posted.
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("大佬不再玩一会，确定离开？", shadowOf(dialog).getMessage().toString());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// The negative button is the choice to stay: it closes the dialog and leaves Venus
		// running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(venus.isFinishing());

		ThirdFunctions.quitGameSDK();
		idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// quitGameSDK shows a new dialog rather than reopening the one that was dismissed.
		assertTrue(again != dialog && again.isShowing());
	}

	@Test
	public void userCentreIsSupportedAndTheVersionIsTheManifests() {
		assertTrue(ThirdFunctions.isSupportUserCenter());
		// getVersion and getVersionCode give the manifest's versionName and versionCode.
		assertEquals("1.2.0", ThirdFunctions.getVersion());
		assertEquals(12, ThirdFunctions.getVersionCode());
	}
}
