/*
 * Builds a device identifier by joining brand, model and system version with one hardware or
 * stored ID, then returning the MD5 of that string. The ID is chosen in order: a real Wi-Fi MAC,
 * then the telephony device ID, then the SIM serial, then a random UUID kept in app preferences.
 */
package com.dalravex.cosstar;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtil {
	public static String UDID(Venus activity) {
		String udid = "";
		StringBuilder builder = new StringBuilder();

		// 获取系统版本号信息
		builder.append(SystemUtil.getDeviceBrand());
		builder.append(SystemUtil.getSystemModel());
		builder.append(SystemUtil.getSystemVersion());
		
		try {
			// Set only when a real MAC was appended, so telephony IDs are skipped in that case.
			boolean isFinishOperation = false;
			WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			String macAddress = info.getMacAddress();
			// Android 6.0 and later report the same placeholder MAC on every device.
			if (macAddress != null && !"02:00:00:00:00:00".equals(macAddress)) {
				builder.append("wifi");
				builder.append(macAddress);
				isFinishOperation = true;
			}

			// Telephony IDs are tried only when no real MAC address came back.
			if (!isFinishOperation) {
				TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = telephonyManager.getDeviceId();
				if (deviceId != null) {
					builder.append("imei");
					builder.append(deviceId);
				} else {
					String simSerial = telephonyManager.getSimSerialNumber();
					if (simSerial != null) {
						builder.append("sn");
						builder.append(simSerial);
					} else {
						String uuid = getUUID(activity);
						if (!"".equals(uuid)) {
							builder.append("uuid");
							builder.append(uuid);
						}
					}
				}
			}
			// The ID is hashed so the result has a fixed form whichever source was used.
			udid = MD5Util.md5(builder.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			// On failure the hash still covers whatever was appended before the exception, so at
			// least brand, model and version are included.
			udid = MD5Util.md5(builder.toString());
		}
		return udid;
	}
	
	
	public static String getUUID(Context context) {
		String uuid = "";
		// The value is stored under the key "uuid" in the private "sysCache" preferences file.
		SharedPreferences prefs = context.getSharedPreferences("sysCache", Context.MODE_PRIVATE);
		if (prefs != null) {
			uuid = prefs.getString("uuid", "");
		}
		// A UUID is created only on the first call; later calls return the stored one.
		if ("".equals(uuid)) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).apply();
		}
		return uuid;
	}
}
