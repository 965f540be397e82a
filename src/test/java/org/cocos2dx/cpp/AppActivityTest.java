/*
 * Drives the game activity through Robolectric with the billing, analytics and engine stubs in
 * place. The tests check that purchase results reach the game's native callbacks and show a toast.
 * ShadowAppActivity takes the place of the native methods and records each call in a static list.
 * start clears that list, and tests read it only after idling the main looper, since results are
 * delivered through runOnGLThread.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * instrumentedPackages lets Robolectric apply the shadow to the app's own AppActivity class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.ShadowAppActivity.class, instrumentedPackages = "org.cocos2dx.cpp")
public class AppActivityTest {

	static final String PAID = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0279\ufffd";
	static final String UNPAID = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd";

	/** The game's C++ side of the commodities that these tests buy: records each callback. */
	@Implements(AppActivity.class)
	public static class ShadowAppActivity extends ShadowActivity {
		/**
		 * Static so the shadowed static methods can reach it; each entry reads
		 * commodity|orderID|tradeID|success.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void getCommodity1(String orderID, String tradeID, boolean success) {
			calls.add("1|" + orderID + "|" + tradeID + "|" + success);
		}

		@Implementation
		protected static void getCommodity2(String orderID, String tradeID, boolean success) {
			calls.add("2|" + orderID + "|" + tradeID + "|" + success);
		}

		@Implementation
		protected static void getCommodity3(String orderID, String tradeID, boolean success) {
			calls.add("3|" + orderID + "|" + tradeID + "|" + success);
		}
	}

	ActivityController<AppActivity> controller;
	AppActivity activity;

	@Before
	public void start() {
		ShadowAppActivity.calls.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startsWithBillingJoinedAndRunsItsLifecycle() {
		assertEquals("com.cylara.leitingzhansheng", activity.getPackageName());
		// setup runs onCreate, which initialises billing; the stub answers init at once, so the
		// first IAPListener log line is already there.
		assertNotNull(IAPHelper4MM.purchase);
		assertTrue(ShadowLog.getLogsForTag("IAPListener").get(0).msg.startsWith("Init finish"));
		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void unpaidOrderReachesTheGameAndToasts() {
		IAPHelper4MM.buyCommodity(3);
		// The test expects index 3 to reach commodity 3 and index 9 to reach commodity 1, in that
		// order.
		IAPHelper4MM.buyCommodity(9);
		shadowOf(Looper.getMainLooper()).idle();
		// The stub leaves OrderId out, so orderID is empty, and the reason text from
		// Purchase.getReason takes the tradeID place.
		assertEquals(List.of("3||not paid: no billing service|false", "1||not paid: no billing service|false"),
				ShadowAppActivity.calls);
		assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidOrderReachesTheGameAndToasts() {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("OrderId", "order-7");
		result.put("TradeID", "trade-7");
		result.put("Paycode", IAPHelper4MM.LEASE_PAYCODE_Commodity2);
		// The test treats 1030000 as a paid result; the Paycode entry picks commodity 2.
		new IAPListener4MM(activity).onBillingFinish("1030000", result);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("2|order-7|trade-7|true"), ShadowAppActivity.calls);
		assertEquals(PAID, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readsTheChannelIdFromTheShippedFile() {
		assertEquals("0000000000", CandyPrincessHelper.LoadChannelID(activity));
		// A missing file yields null rather than throwing.
		assertNull(CandyPrincessHelper.getResFileContent("missing.xml", activity));
	}

	@Test
	public void opensAWebPageAndSwallowsAFailure() {
		CandyPrincessHelper.openUrl("http://localhost/");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://localhost/", started.getDataString());
		// From here startActivity throws when no activity can handle the intent, so the second
		// call passes only if openUrl catches that failure.
		shadowOf(activity.getApplication()).checkActivities(true);
		CandyPrincessHelper.openUrl("http://localhost/");
	}
}
