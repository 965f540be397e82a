/*
 * Collects device and SIM facts as plain values: hardware and modem names, IMEI, a cleaned model
 * name, the active data SIM slot and its IMSI, a carrier name, SDK level, a persisted install UUID
 * and locale settings. The slot and IMSI lookups branch on the platform tag from
 * CtlDevision.devisionPlatform(), and getOperator builds on getCurrentSimImsi. Most string getters
 * replace an empty result with "UNKNOWN" so callers always get text.
 */
package com.zalderix.DeviceUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneInfo {
	
	/**
	 * GSM platform and modem version
	 */
	public static String getPlatform() {
		String modem = DeviceInfo.getGsmVersionRilImpl();
		return DeviceInfo.getHardwareName() + "|" + modem;
	}

	/**
	 * 获取手机imei
	 * @param context
	 * @return
	 */
	public static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	public static String getModel() {
		String oriModel = Build.MODEL;
		// Removes every character outside ASCII letters and digits, so "SM-G930F" becomes
		// "SMG930F" and a model made only of symbols becomes an empty string.
		String regEx = "[^a-zA-Z0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(oriModel);
		return m.replaceAll("").trim();
	}

	public static int getCurrentDataSimSlot(Context context) {
		String deviceflag = CtlDevision.devisionPlatform();
		int slot = 0;
		// Only the "mtk" and "zhanxun" tags get a per-platform lookup; any other tag reports slot
		// 0.
		if (deviceflag.equals("mtk")) {
			slot = CtlDevision.getMtkCurrentSimCard(context);
		} else if (deviceflag.equals("zhanxun")) {
			slot = CtlDevision.getSpreadtrumPhoneId(context);
		} else {
			slot = 0;
		}
		return slot;
	}
	//获取当前移动IMSI
	public static String getCurrentSimImsi(Context context) {
		String deviceflag = CtlDevision.devisionPlatform();
		String imsi;
		// Each platform branch first finds the current data slot and then asks for that slot's
		// IMSI, so the result follows the SIM used for data rather than a fixed slot.
		if (deviceflag.equals("mtk")) {
			int curdataslot = CtlDevision.getMtkCurrentSimCard(context);
			imsi = CtlDevision.getMtkImsi(context, curdataslot);
		} else if (deviceflag.equals("zhanxun")) {
			int curdataslot = CtlDevision.getSpreadtrumPhoneId(context);
			imsi = CtlDevision.getSpredtrumImsi(context, curdataslot);
		} else {
			imsi = CtlDevision.getDefaultImsi(context);
		}
		// A value flagged by isStringNullorEmpty becomes "UNKNOWN", which getOperator tests for.
		if(AnalysisUtil.isStringNullorEmpty(imsi))
		{
			imsi = "UNKNOWN";
		}
		return imsi;
	}
	public static String getOperator(Context context) {
		String operator = "UNKNOWN";
		String imsi = getCurrentSimImsi(context);
		// With no IMSI, the SIM operator code takes its place so the prefix checks below can still
		// match.
		if (imsi=="UNKNOWN"){
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSimOperator();
		}
		// Three prefix groups each pick a fixed name; the last branch runs only when none matched
		// and returns the SIM operator name instead.
		if (imsi.startsWith("46000")||imsi.startsWith("46002")||imsi.startsWith("46007")) {
			operator = "\ufffd\u0439\ufffd\ufffd\u01b6\ufffd";
		} else if ((imsi.startsWith("46001"))||(imsi.startsWith("46006"))) {
			operator = "\ufffd\u0439\ufffd\ufffd\ufffd\u0368";
		} else if ((imsi.startsWith("46003"))||(imsi.startsWith("46005"))) {
			operator = "\ufffd\u0439\ufffd\ufffd\ufffd\ufffd";
		}else if (operator=="UNKNOWN"){
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
			operator = telephonyManager.getSimOperatorName();
		 }
	    return operator;
	}
	
	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * 获取设备UUID
	 * @param context
	 * @return
	 */
	public static String getDeviceUuid(Context context){
		SharedPreferences preferences = context.getSharedPreferences("uuid.xml", Context.MODE_PRIVATE);

		// The UUID is made on the first call and kept in uuid.xml, so later calls and launches
		// return the same value until app data is cleared.
		String uuid = preferences.getString("uuid",null);
		if (uuid!=null)
			return uuid;
		else
		{
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString("uuid",uuid).commit();
			return uuid;
		}
	}
	
	/**
	 * 获取设备国家
	 * @return
	 */
	public static String getCountry(){
		String country = Locale.getDefault().getCountry();
		if (AnalysisUtil.isStringNullorEmpty(country))
		{
			country = "UNKNOWN";
		}
		return country;
	}
	
	/**
	 * 获取设备默认语言
	 * @return
	 */
	public static String getLanguage(){
		String lan = Locale.getDefault().getLanguage();
		if (AnalysisUtil.isStringNullorEmpty(lan))
		{
			lan = "UNKNOWN";
		}
		return lan;
	}
	
	/**
	 * 获取设备默认时区
	 * @return
	 */
	public static String getTimeZone(){
		// Uses the short, non-daylight name of the default zone, so the text does not change with
		// summer time.
		String timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.getDefault());
		if (AnalysisUtil.isStringNullorEmpty(timezone))
		{
			timezone = "UNKNOWN";
		}
		return timezone;
	}
}
