package com.garretix.physicsmcqsmaster.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts another screen of the app from the given activity, and finishes that activity when asked.
 */
public class OpenActivity {

	Activity activity;

	public OpenActivity(Activity activity) {
		this.activity = activity;
	}

	public void open(Class<?> cls, boolean finish) {
		activity.startActivity(new Intent(activity, cls));
		if (finish) {
			activity.finish();
		}
	}
}
