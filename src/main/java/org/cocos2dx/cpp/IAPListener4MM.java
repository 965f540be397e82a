/*
 * Turns MM billing callbacks into game rewards. onBillingFinish sorts the status code into success
 * or failure, finds the commodity from the Paycode entry and calls the matching
 * AppActivity.getCommodityN on the GL thread with a flag for the outcome. Successful purchases are
 * also reported to UMGameAgent, and every billing result ends with a toast through
 * CandyPrincessHelper.alert. The other callbacks only log or do nothing.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener4MM implements OnPurchaseListener {

    /**
     * Static, so each new listener replaces the activity used by every instance.
     */
    private static AppActivity m_activity = null;

    private final String TAG = "IAPListener";

    public IAPListener4MM(AppActivity C_activity) {
        m_activity = C_activity;
    }
    
    @Override
    public void onAfterApply() {
        
    }
    
    @Override
    public void onAfterDownload() {
        
    }
    
    @Override
    public void onBeforeApply() {
        
    }
    
    @Override
    public void onBeforeDownload() {
        
    }
    
    @Override
    public void onBillingFinish(String code, HashMap<String, Object> arg1) {
        Log.d(TAG, "billing finish, status code = " + code);
        String result = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0279\ufffd";
        // 订购结果
        if ("1030000".equalsIgnoreCase(code)||"1020000".equalsIgnoreCase(code)||"1090003".equalsIgnoreCase(code)) {
            // 此次计费[Paycode/OrderId]
            if (arg1 != null) {
            	// A missing OrderId or TradeID becomes an empty string; Paycode is kept as is and
            	// checked next.
            	final String orderID = arg1.get("OrderId") == null ? "" : (String) arg1.get("OrderId");
	            final String tradeID = arg1.get("TradeID") == null ? "" : (String) arg1.get("TradeID");
	            final String paycode = (String) arg1.get("Paycode");
	            // A blank or missing paycode grants and reports nothing, though the toast below is
	            // still shown.
	            if(paycode != null && paycode.trim().length() != 0){
		    		m_activity.runOnGLThread(new Runnable(){
		                @Override
		                public void run(){
			                // Matching uses contains, so extra text around the code still matches.
			                // Each match also reports a payment with fixed values, for example 6.0
			                // and 60.0 for commodity 2.
			                if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity1)){
			                	AppActivity.getCommodity1(orderID, tradeID, true);
                                UMGameAgent.pay(3.0, "30 coins", 1, 30.0, 5);
			                } else if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity2)){
			                	AppActivity.getCommodity2(orderID, tradeID, true);
                                UMGameAgent.pay(6.0, "60 coins", 1, 60.0, 5);
			                } else if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity3)) {
			                	AppActivity.getCommodity3(orderID, tradeID, true);
                                UMGameAgent.pay(12.0, "120 coins", 1, 120.0, 5);
			                } else if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity4)) {
			                    AppActivity.getCommodity4(orderID, tradeID, true);
                                UMGameAgent.pay(30.0, "300 coins", 1, 300.0, 5);
                            }
		
		                }
		            });
	            }
            }
        } else {
            result = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd";
            // 此次计费[Paycode/OrderId]
            if (arg1 != null) {
                 // On failure the first argument carries TradeID and the second the reason text
                 // from Purchase.getReason for the code, each empty when absent.
                 final String orderID = arg1.get("TradeID") == null ? "" : (String) arg1.get("TradeID");
                 String reason = Purchase.getReason(code);
	             final String tradeID = reason == null ? "" : reason;
	             final String paycode = (String) arg1.get("Paycode");
		    	 m_activity.runOnGLThread(new Runnable(){
		                @Override
		                public void run(){
		                	// Here the blank-paycode check runs inside the posted task, so a task
		                	// is queued even when nothing will be granted.
		                	if(paycode != null && paycode.trim().length() != 0){
		                		if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity1)){
		                			AppActivity.getCommodity1(orderID, tradeID, false);
		                		} else if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity2)){
		                			AppActivity.getCommodity2(orderID, tradeID, false);
		                		} else if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity3)) {
		                			AppActivity.getCommodity3(orderID, tradeID, false);
		                		} else if (paycode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity4)) {
		                			AppActivity.getCommodity4(orderID, tradeID, false);
		                		}
		                	}
		                }
		            });
            }
        }
        
        // Printed and toasted for every billing result, including when arg1 is null and no
        // commodity callback runs.
        System.out.println(result);
        CandyPrincessHelper.alert(result);
    }
    
    @Override
    public void onInitFinish(String code) {
        Log.d(TAG, "Init finish, status code = " + code);
    }
    
    @Override
    public void onQueryFinish(String code, HashMap<String, Object> arg1) {
    }
    
    @Override
    public void onUnsubscribeFinish(String code) {
    }
    
}
