/*
 * Splash screen that creates the database, then waits on a background thread for up to _splashTime
 * ms in 100 ms steps. When the wait ends, it starts MainActivity and finishes itself. A touch
 * clears _active so the wait ends at the next check, and the back button does nothing while it
 * shows.
 */
package com.garretix.physicsmcqsmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.garretix.physicsmcqsmaster.util.Database;

public class SplashActivity extends Activity {

	Thread splashThread;
	Animation splashAnimation;
	LinearLayout laySplash;
	Activity activity;
	Database db;

	// back is disabled while the splash screen is shown
	@Override
	public void onBackPressed() {
	}

	/**
	 * Written on the UI thread by onTouchEvent and read by the splash thread to stop waiting
	 * early.
	 */
	protected boolean _active = true;
	protected int _splashTime = 3000; // time to display the splash screen in ms

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_page);

		initUI();

		activity = this;

		db = new Database(activity);

		// The database is created here, before the splash thread starts and before MainActivity is
		// opened.
		db.createDatabase();

		// thread for displaying the SplashScreen
		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// With the default 3000 ms this is at most 30 sleeps of 100 ms.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// The launch is in finally, so MainActivity opens even if the sleep is
					// interrupted.
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		};

		splashThread.start();
		laySplash.setAnimation(splashAnimation);
	}

	private void initUI() {
		laySplash = (LinearLayout) findViewById(R.id.laySplash);
	}

	// a touch ends the splash screen early
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
			_splashTime = 3001;
		}
		// Every touch event is consumed, but only ACTION_DOWN ends the splash.
		return true;
	}
}
