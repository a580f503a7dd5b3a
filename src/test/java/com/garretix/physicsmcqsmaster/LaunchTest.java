/*
 * Starts the app through the manifest's launcher intent and checks that the first screen is the
 * splash. Setting it up copies the question bank into the app's database, and a touch lets its
 * thread finish and start the main menu. The main menu is then built from the intent the splash
 * started.
 */
package com.garretix.physicsmcqsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.garretix.physicsmcqsmaster.MainActivityTest.next;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import com.garretix.physicsmcqsmaster.util.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from the manifest's launcher, as the README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherSplashCopiesTheBankAndOpensTheMainMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The bank file must exist after the splash's setup, and it must hold at least 30
		// questions.
		assertTrue(app.getDatabasePath("physics_mcqs.sqlite").exists());
		assertTrue(new Database(app).getAllQuestions().size() >= 30);

		// A down touch on the splash ends its wait; join gives its thread up to one second to
		// start the next screen.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		splash.splashThread.join(1000);
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				next(splash, MainActivity.class)).setup().get();
		assertNotNull(main.btnStartTest);
		System.out.println("Main menu reached: " + main.getSupportActionBar().getTitle());
	}
}
