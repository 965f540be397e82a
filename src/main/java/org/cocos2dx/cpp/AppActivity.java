/*
 * Hooks the game's helpers into the engine activity's lifecycle and declares the native callbacks
 * that report purchase results back to the game. Each hook runs after the platform call. The
 * exception is onActivityResult, which reaches the superclass only when the helper reports the
 * result as unhandled.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CandyPrincessHelper.init(this);
		IAPHelper4MM.init(this);
		UMGameAgent.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CandyPrincessHelper.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CandyPrincessHelper.pause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!CandyPrincessHelper.activityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CandyPrincessHelper.destroy();
	}

	// Callbacks into the game's C++ side (JNI), which this project doesn't hold.
	public static native void getCommodity1(String orderID, String tradeID, boolean success);

	/**
	 * Like getCommodity1, each takes the order and trade ids and whether the purchase succeeded;
	 * the tests show an unpaid order arriving with success false.
	 */
	public static native void getCommodity2(String orderID, String tradeID, boolean success);

	public static native void getCommodity3(String orderID, String tradeID, boolean success);

	public static native void getCommodity4(String orderID, String tradeID, boolean success);
}
