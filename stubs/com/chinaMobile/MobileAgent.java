// Stand-in for China Mobile's analytics service, which is not to be had here: it records nothing.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
