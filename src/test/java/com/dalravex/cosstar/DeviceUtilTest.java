/*
 * Checks which source DeviceUtil.UDID uses: the Wi-Fi MAC, then the IMEI, then the SIM serial.
 * Each is hashed after the device's brand, model and release together with a tag. With none of
 * them set, it falls back to a UUID kept in the "sysCache" preferences.
 */
package com.dalravex.cosstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
	private Venus venus;
	private WifiInfo wifiInfo;
	private TelephonyManager telephony;

	@Before
	public void launch() throws Exception {
		venus = AppLauncher.launch().get();
		// An empty WifiInfo is installed as the connection info, so each test can set its MAC
		// through the shadow before calling UDID.
		wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf((WifiManager) venus.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		telephony = (TelephonyManager) venus.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String hashOf(String tagAndValue) {
		// Rebuilds the expected id, e.g. brand + model + release + "wifi" + "aa:bb:cc:dd:ee:ff",
		// hashed with MD5Util.
		return MD5Util.md5(Build.BRAND + Build.MODEL + Build.VERSION.RELEASE + tagAndValue);
	}

	@Test
	public void udidTakesTheFirstIdThatTheDeviceHas() {
		// Pins MD5Util to the well-known digest of "abc" before it is trusted to build the
		// expected values.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));

		shadowOf(wifiInfo).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(telephony).setDeviceId("861234");
		// With both a MAC and an IMEI present, the MAC is used.
		assertEquals(hashOf("wifiaa:bb:cc:dd:ee:ff"), DeviceUtil.UDID(venus));

		// Android 6.0 and later report this placeholder for every device.
		shadowOf(wifiInfo).setMacAddress("02:00:00:00:00:00");
		// The MAC placeholder is skipped, so the IMEI becomes the source.
		assertEquals(hashOf("imei861234"), DeviceUtil.UDID(venus));

		shadowOf(telephony).setDeviceId(null);
		shadowOf(telephony).setSimSerialNumber("8986");
		// Once the IMEI is cleared, the SIM serial is the next source, tagged "sn".
		assertEquals(hashOf("sn8986"), DeviceUtil.UDID(venus));
	}

	@Test
	public void withoutDeviceIdsTheUdidUsesOneKeptUuid() {
		shadowOf(wifiInfo).setMacAddress(null);
		String udid = DeviceUtil.UDID(venus);

		String uuid = venus.getSharedPreferences("sysCache", 0).getString("uuid", "");
		// 36 is the length of a UUID string in its hyphenated 8-4-4-4-12 form.
		assertEquals(36, uuid.length());
		assertEquals(hashOf("uuid" + uuid), udid);
		assertEquals(uuid, DeviceUtil.getUUID(venus));
		// A second call gives the same id, so the UUID is read back from sysCache rather than made
		// again.
		assertEquals(udid, DeviceUtil.UDID(venus));
	}
}
