// Stand-in for the MM billing service, which is not to be had here: no order is ever paid.
// init answers at once; order answers unpaid with the ordered paycode.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

	static final String INIT_DONE = "100";
	static final String NOT_PAID = "401";

	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(String code) {
		return NOT_PAID.equals(code) ? "not paid: no billing service" : null;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_DONE);
	}

	public void order(Context context, String paycode, int count, String userData, boolean needInput,
			OnPurchaseListener listener) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(NOT_PAID, result);
	}
}
