// Stand-in for the AdToApp ad SDK's banner: a view that takes a place in layouts and shows no ads.
package com.appintop.adbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerAdContainer extends View {

	public BannerAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshInterval(int seconds) {
	}

	public void loadNextAd() {
	}
}
