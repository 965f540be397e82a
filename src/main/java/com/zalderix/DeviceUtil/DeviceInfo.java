/*
 * Reads build and system properties that describe the radio hardware.
 */
package com.zalderix.DeviceUtil;

import android.os.Build;

public class DeviceInfo {

	public static String getHardwareName() {
		return Build.HARDWARE;
	}

	/**
	 * radio interface layer implementation, "" when unset or unreadable
	 */
	public static String getGsmVersionRilImpl() {
		try {
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			// SystemProperties is not public API, so get(key, default) is reached by reflection.
			return (String) systemProperties.getMethod("get", String.class, String.class)
					.invoke(null, "gsm.version.ril-impl", "");
		} catch (Exception e) {
			return "";
		}
	}
}
