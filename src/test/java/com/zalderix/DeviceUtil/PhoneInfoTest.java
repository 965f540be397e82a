/*
 * Checks what PhoneInfo reports about the device, its locale and its SIMs, running under
 * Robolectric with shadowed build values, system properties and telephony services. Each test sets
 * only the shadow state it needs on top of the permission granted in setup. Expected operator
 * names are compared with the constants below exactly as they stand.
 */
package com.zalderix.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

	static final String MOBILE = "\ufffd\u0439\ufffd\ufffd\u01b6\ufffd";
	static final String UNICOM = "\ufffd\u0439\ufffd\ufffd\ufffd\u0368";
	static final String TELECOM = "\ufffd\u0439\ufffd\ufffd\ufffd\ufffd";

	Application context;
	TelephonyManager telephony;

	@Before
	public void grantPhoneState() {
		context = RuntimeEnvironment.getApplication();
		// Without this grant the CtlDevision lookups would catch a SecurityException and yield 0
		// or null instead of the shadowed values.
		shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		telephony = context.getSystemService(TelephonyManager.class);
	}

	@Test
	public void identifiesTheDevice() {
		ShadowBuild.setHardware("mt6765");
		ShadowSystemProperties.override("gsm.version.ril-impl", "mtk-ril 2.0");
		ShadowBuild.setModel("Note-8 Pro");
		shadowOf(telephony).setDeviceId("861234567890123");
		// The platform string is the hardware name and the ril-impl property joined by a bar.
		assertEquals("mt6765|mtk-ril 2.0", PhoneInfo.getPlatform());
		// The model loses its hyphen and space.
		assertEquals("Note8Pro", PhoneInfo.getModel());
		assertEquals(35, PhoneInfo.getAndroidSDKVersion());
		assertEquals("861234567890123", PhoneInfo.getImei(context));
	}

	@Test
	public void keepsTheUuidOnceMade() {
		String uuid = PhoneInfo.getDeviceUuid(context);
		assertEquals(uuid, PhoneInfo.getDeviceUuid(context));
		// The id is persisted in the uuid.xml preferences under the key uuid, so later calls read
		// it back rather than making a new one.
		assertEquals(uuid, context.getSharedPreferences("uuid.xml", 0).getString("uuid", null));
	}

	@Test
	public void followsTheLocale() {
		TimeZone zone = TimeZone.getDefault();
		try {
			Locale.setDefault(Locale.CHINA);
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
			assertEquals("CN", PhoneInfo.getCountry());
			assertEquals("zh", PhoneInfo.getLanguage());
			assertEquals("GMT+08:00", PhoneInfo.getTimeZone());
			// An empty locale has no country or language, which PhoneInfo reports as UNKNOWN.
			Locale.setDefault(new Locale(""));
			assertEquals("UNKNOWN", PhoneInfo.getCountry());
			assertEquals("UNKNOWN", PhoneInfo.getLanguage());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void readsTheDataSimOnAMediaTekDevice() {
		// A hardware name beginning with mt makes CtlDevision.devisionPlatform answer mtk.
		ShadowBuild.setHardware("mt6765");
		shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
				SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
				SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
		// Subscription 12 sits in slot 1, so the data SIM is slot 1, and its IMSI comes from sim2,
		// the manager bound to id 12.
		ShadowSubscriptionManager.setDefaultDataSubscriptionId(12);
		TelephonyManager sim1 = Shadow.newInstanceOf(TelephonyManager.class);
		TelephonyManager sim2 = Shadow.newInstanceOf(TelephonyManager.class);
		shadowOf(sim1).setSubscriberId("460001111111111");
		shadowOf(sim2).setSubscriberId("460012222222222");
		shadowOf(telephony).setTelephonyManagerForSubscriptionId(11, sim1);
		shadowOf(telephony).setTelephonyManagerForSubscriptionId(12, sim2);
		assertEquals(1, PhoneInfo.getCurrentDataSimSlot(context));
		assertEquals("460012222222222", PhoneInfo.getCurrentSimImsi(context));
		assertEquals(UNICOM, PhoneInfo.getOperator(context));
	}

	@Test
	public void namesTheOperator() {
		// No subscriber id is set yet, so the IMSI reads as UNKNOWN.
		assertEquals("UNKNOWN", PhoneInfo.getCurrentSimImsi(context));
		shadowOf(telephony).setSimOperator("46003");
		assertEquals(TELECOM, PhoneInfo.getOperator(context));
		// An operator code outside the 460 prefix falls back to the operator name the SIM reports.
		shadowOf(telephony).setSimOperator("310260");
		shadowOf(telephony).setSimOperatorName("T-Mobile");
		assertEquals("T-Mobile", PhoneInfo.getOperator(context));
		// Once a subscriber id is present, its 46000 prefix decides the operator, ahead of the
		// operator code set above.
		shadowOf(telephony).setSubscriberId("460001234567890");
		assertEquals(MOBILE, PhoneInfo.getOperator(context));
	}
}
