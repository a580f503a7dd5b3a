/*
 * Starts the AdToApp SDK for the given activity and then loads a banner into that activity's
 * adView.
 */
package com.garretix.physicsmcqsmaster.util;

import android.app.Activity;

import com.garretix.physicsmcqsmaster.R;
import com.appintop.adbanner.BannerAdContainer;
import com.appintop.init.AdToApp;

public class AdsIntegration {	
	
	
	public AdsIntegration() {
		
	
	}

	
	public static void loadAdToAppAds(Activity activity) {
		AdToApp.initializeSDK( 
			activity, 
			"YOUR_ADTOAPP_APP_KEY",
			32); 
		
		System.out.println("-- AdToApp.isSDKInitialized(); " + AdToApp.isSDKInitialized());
		
		// The activity's current layout must contain a BannerAdContainer with id adView, or the
		// cast or the next call fails.
		BannerAdContainer banner = (BannerAdContainer) activity.findViewById(R.id.adView);
		banner.setRefreshInterval(31);
		banner.loadNextAd();
	}
	
}
