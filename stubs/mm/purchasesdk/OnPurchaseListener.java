// Stand-in for the MM billing service's listener: the callbacks that the game's listener overrides.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(String code, HashMap<String, Object> arg1);

	void onInitFinish(String code);

	void onQueryFinish(String code, HashMap<String, Object> arg1);

	void onUnsubscribeFinish(String code);
}
