package com.dalravex.cosstar;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtil {
	/**
	 * Builds brand, model and OS version, then adds the first available of Wi-Fi MAC, device ID,
	 * SIM serial or stored UUID, and hashes the result. The "wifi", "imei", "sn" and "uuid" tags
	 * keep equal values from different sources apart.
	 */
	public static String UDID(Venus activity) {
		String UDID = "";
		StringBuilder localStringBuilder = new StringBuilder();

		// 获取系统版本号信息
		localStringBuilder.append(SystemUtil.getDeviceBrand());
		localStringBuilder.append(SystemUtil.getSystemModel());
		localStringBuilder.append(SystemUtil.getSystemVersion());
		
		try {
			boolean isFinishOperation = false;
			WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			String macAddress = info.getMacAddress();
			// Android 6.0 and later report the same placeholder MAC on every device.
			if (macAddress != null && !"02:00:00:00:00:00".equals(macAddress)) {
				localStringBuilder.append("wifi");
				localStringBuilder.append(macAddress);
				isFinishOperation = true;
			}

			// Telephony IDs are tried only when no real MAC address came back.
			if (!isFinishOperation) {
				TelephonyManager localTelephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = localTelephonyManager.getDeviceId();
				if (deviceId != null) {
					localStringBuilder.append("imei");
					localStringBuilder.append(deviceId);
				} else {
					String imsi = localTelephonyManager.getSimSerialNumber();
					if (imsi != null) {
						localStringBuilder.append("sn");
						localStringBuilder.append(imsi);
					} else {
						String uuid = getUUID(activity);
						if (!"".equals(uuid)) {
							localStringBuilder.append("uuid");
							localStringBuilder.append(uuid);
						}
					}
				}
			}
			UDID = MD5Util.md5(localStringBuilder.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			UDID = MD5Util.md5(localStringBuilder.toString());
		}
		return UDID;
	}
	
	
	/**
	 * The UUID persists in the "sysCache" preferences, so repeat calls return the same value until
	 * app data is cleared.
	 */
	public static String getUUID(Context context) {
		String uuid = "";
		SharedPreferences prefs = context.getSharedPreferences("sysCache", 0);
		if (prefs != null) {
			uuid = prefs.getString("uuid", "");
		}
		if ("".equals(uuid)) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).apply();
		}
		return uuid;
	}
}
