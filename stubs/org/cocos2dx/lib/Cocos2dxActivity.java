// Stand-in for the cocos2d-x engine's activity: the engine (renderer and native library) is not rebuilt here.
// The UI thread stands in for the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable runnable) {
		// cocos2d-x instead queues the runnable on its GL surface's render thread.
		runOnUiThread(runnable);
	}
}
