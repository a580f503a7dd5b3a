/*
 * Tests the main menu's start, resume and menu actions, and holds the helpers that the other test
 * classes import. The helpers are startTest, which picks spinner positions and presses Start;
 * snackBarText, which reads the latest dialog's message; text, which reads a TextView; and next,
 * which takes the last started intent and checks its target. Position 1 of the question spinner
 * gives 10 questions and position 2 gives 20, while time position 2 gives 600000 ms; position 0 of
 * either spinner is the prompt.
 */
package com.garretix.physicsmcqsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.garretix.physicsmcqsmaster.util.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Chooses the given spinner positions on a new main menu and presses Start. */
	static MainActivity startTest(int questionsPosition, int timePosition) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.spNoOfQuestions.setSelection(questionsPosition);
		main.spSelectTime.setSelection(timePosition);
		// Spinner selection events are posted to the main looper, so it is idled to deliver them
		// before Start reads the choices.
		shadowOf(Looper.getMainLooper()).idle();
		main.btnStartTest.performClick();
		return main;
	}

	static String snackBarText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
				.getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The intent the activity started last, checked to open the expected screen. */
	static Intent next(Activity activity, Class<?> expected) {
		// Each call takes the intent off the shadow's queue, so a second call returns the next
		// one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void startRefillsTheTestWithTheChosenCountAndOpensTheTestScreen() {
		// A first 10-question start comes before the 20-question one, so the count of 20 shows
		// that the second start replaces the selection rather than adding to it.
		startTest(1, 1);
		MainActivity main = startTest(2, 2);
		SharedPreferences prefs = main.getSharedPreferences("physicsTestPrefs", Context.MODE_PRIVATE);

		assertEquals(20, new Database(main).getSelectedQuestions().size());
		assertEquals("20", prefs.getString("totalSelectedQs", null));
		// Time position 2 stores 600000 ms, ten minutes, as the time left.
		assertEquals(600000, prefs.getLong("timeElapsed", 0));
		assertTrue(prefs.getBoolean("testContinue", false));
		next(main, TestScreenActivity.class);
		assertTrue(main.isFinishing());
	}

	@Test
	public void startWithASpinnerOnItsPromptShowsTheSnackBar() {
		// Time position 0 is the spinner's prompt, so Start refuses and shows the snack bar.
		startTest(1, 0);
		assertEquals("Please select number of questions and time for the test.", snackBarText());
	}

	@Test
	public void resumeOpensTheTestOnlyWhileOneIsUnderWay() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.btnResumeTest.performClick();
		assertEquals("No test to be resumed, please start new test.", snackBarText());

		// Only the testContinue flag decides whether Resume opens the test screen.
		main.prefs.edit().putBoolean("testContinue", true).commit();
		main.btnResumeTest.performClick();
		next(main, TestScreenActivity.class);
	}

	@Test
	public void optionsMenuSharesAndOpensTheStore() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		shadowOf(main).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share starts a chooser that wraps a plain-text send intent.
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		shadowOf(main).clickMenuItem(R.id.moreApps);
		assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().contains("developer?id="));

		shadowOf(main).clickMenuItem(R.id.feedback);
		assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().contains("details?id="));
	}
}
