/*
 * Starts the MM purchase SDK and places orders. init builds the shared listener from the activity,
 * which must be an AppActivity, and sets up the Purchase singleton. buyCommodity maps a commodity
 * number to a paycode and posts the order, whose result arrives in IAPListener4MM.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;

import mm.purchasesdk.Purchase;

public class IAPHelper4MM {
	private static Activity m_activity = null;
	static Handler mHandler = new Handler();
	private static IAPListener4MM mListener;
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	public static Purchase purchase;
	
	public static final String LEASE_PAYCODE_Commodity1 = "30000919006801";
	public static final String LEASE_PAYCODE_Commodity2 = "30000919006802";
	public static final String LEASE_PAYCODE_Commodity3 = "30000919006803";
	public static final String LEASE_PAYCODE_Commodity4 = "30000919006804";
	
	public static void init(Activity activity) {
		m_activity = activity;
		
		mListener = new IAPListener4MM((AppActivity)m_activity);
		
	    purchase = Purchase.getInstance();
	        
	    try {
	        // setAppInfo must come before init; failures are only printed and later orders still
	        // use the same instance.
	        purchase.setAppInfo(APPID, APPKEY, 1);
	        purchase.init(m_activity,mListener);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	public static void buyCommodity(int commodityID) {
		String paycode = LEASE_PAYCODE_Commodity1;
		// Numbers 1 to 4 pick their own paycode, so 3 gives LEASE_PAYCODE_Commodity3; any other
		// number buys commodity 1.
		switch (commodityID) {
        case 1:
            paycode = LEASE_PAYCODE_Commodity1;
            break;
        case 2:
            paycode = LEASE_PAYCODE_Commodity2;
            break;
        case 3:
            paycode = LEASE_PAYCODE_Commodity3;
            break;
        case 4:
            paycode = LEASE_PAYCODE_Commodity4;
            break;
		default:
			paycode = LEASE_PAYCODE_Commodity1;
			break;
        }
		final String paycodeStr = paycode;
		// The order runs later on mHandler's thread; exceptions there are only printed.
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                	purchase.order(m_activity, paycodeStr, 1, "helloworld", false, mListener);
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        });
	}

}
