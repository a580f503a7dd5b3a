// Stand-in for the AdToApp ad SDK, which no registry here serves: it keeps the SDK's calls working
// and shows no ads.
package com.appintop.init;

import android.app.Activity;

public class AdToApp {

	private static boolean initialized = false;

	public static void initializeSDK(Activity activity, String appKey, int adTypes) {
		initialized = true;
	}

	public static boolean isSDKInitialized() {
		return initialized;
	}

	public static void setLogging(boolean logging) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
