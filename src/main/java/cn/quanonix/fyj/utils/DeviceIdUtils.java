/*
 * Returns an identifier for the device, trying the telephony device id, then the subscriber id,
 * then the Wi-Fi MAC address with its colons removed; it returns null when all three are null.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceIdUtils {
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (deviceId == null ) {
			//CDMA 手机字段为空
			deviceId = tm.getSubscriberId();
		}
		if (deviceId == null) {
			//连WiFi
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			deviceId = info.getMacAddress();
			if (deviceId != null) deviceId = deviceId.replaceAll(":", "");
		}
		return deviceId; 
	}
}
