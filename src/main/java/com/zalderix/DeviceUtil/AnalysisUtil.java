/*
 * Treats a null or zero-length string as empty; whitespace counts as content.
 */
package com.zalderix.DeviceUtil;

public class AnalysisUtil {

	public static boolean isStringNullorEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
