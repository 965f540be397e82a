/*
 * Sorts the device into a chipset family by its hardware name, and reads the data SIM's slot and
 * IMSI through the platform subscription and telephony services. The vendor-named entry points all
 * route to the same two private lookups. Each lookup turns the SecurityException raised without
 * phone-state permission into 0 or null.
 */
package com.zalderix.DeviceUtil;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class CtlDevision {

	/**
	 * "mtk" on MediaTek hardware, "zhanxun" on Spreadtrum, "other" elsewhere
	 */
	public static String devisionPlatform() {
		// Locale.US keeps lowercasing independent of the device language, so "MT6765" becomes
		// "mt6765" and matches "mt".
		String hardware = DeviceInfo.getHardwareName().toLowerCase(Locale.US);
		if (hardware.startsWith("mt")) {
			return "mtk";
		} else if (hardware.startsWith("sc") || hardware.startsWith("sp")) {
			return "zhanxun";
		}
		return "other";
	}

	public static int getMtkCurrentSimCard(Context context) {
		return getDataSimSlot(context);
	}

	public static int getSpreadtrumPhoneId(Context context) {
		return getDataSimSlot(context);
	}

	public static String getMtkImsi(Context context, int slot) {
		return getImsi(context, slot);
	}

	public static String getSpredtrumImsi(Context context, int slot) {
		return getImsi(context, slot);
	}

	public static String getDefaultImsi(Context context) {
		try {
			return telephony(context).getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * slot of the SIM that carries mobile data, 0 when there is none
	 */
	private static int getDataSimSlot(Context context) {
		try {
			SubscriptionInfo info = SubscriptionManager.from(context)
					.getActiveSubscriptionInfo(SubscriptionManager.getDefaultDataSubscriptionId());
			// Zero also comes back when no subscription is active for the default data id, which
			// callers cannot tell from slot 0.
			return info == null ? 0 : info.getSimSlotIndex();
		} catch (SecurityException e) {
			return 0;
		}
	}

	private static String getImsi(Context context, int slot) {
		try {
			SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot);
			if (info == null) {
				return null;
			}
			// Binding a TelephonyManager to this subscription makes getSubscriberId answer for the
			// SIM in the requested slot.
			return telephony(context).createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
