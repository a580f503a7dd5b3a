/*
 * Drives the test screen through full runs that begin on the main menu with 10 questions.
 * Answering, skipping and letting the countdown run out each lead to the results screen, and the
 * counts, the review colours and the stored time are checked there. Pausing and recreating the
 * screen shows that the question and the time left are restored. Time position 1 gives a
 * five-minute test, that is, 300000 ms.
 */
package com.garretix.physicsmcqsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.garretix.physicsmcqsmaster.MainActivityTest.next;
import static com.garretix.physicsmcqsmaster.MainActivityTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garretix.physicsmcqsmaster.model.SelectedQuestionsModel;
import com.garretix.physicsmcqsmaster.util.DATA;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestScreenActivityTest {

	/** Starts a 10-question test from the main menu with the time at the given spinner position. */
	private ActivityController<TestScreenActivity> openTest(int timePosition) {
		// Question position 1 selects 10 questions; the test screen is built from the intent that
		// the main menu started.
		MainActivity main = MainActivityTest.startTest(1, timePosition);
		return Robolectric.buildActivity(TestScreenActivity.class,
				next(main, TestScreenActivity.class)).setup();
	}

	private static View choice(TestScreenActivity screen, String flag) {
		// Finds the choice button whose tag equals the answer flag by searching from the content
		// root.
		return screen.findViewById(android.R.id.content).findViewWithTag(flag);
	}

	@Test
	public void answeredAndSkippedQuestionsEndOnResultsAndShowInTheReview() {
		TestScreenActivity screen = openTest(1).get();
		assertEquals("Question 1 of 10", text(screen, R.id.tvQsNo));

		String rightAnswer = DATA.selectedQuestons.get(0).Answer;
		choice(screen, rightAnswer).performClick();
		String secondAnswer = DATA.selectedQuestons.get(1).Answer;
		// Picks a different valid flag by rotating within 1 to 4; for example, "4" gives 4 % 4 + 1
		// = 1, and "2" gives 3.
		String wrongChoice = String.valueOf(Integer.parseInt(secondAnswer) % 4 + 1);
		choice(screen, wrongChoice).performClick();
		// Skips the other 8 questions; the last skip reaches the end of the list and calls
		// endTest.
		for (int i = 2; i < 10; i++) {
			screen.btnSkip.performClick();
		}

		ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class,
				next(screen, ResultsActivity.class)).setup().get();
		assertTrue(screen.isFinishing());
		assertEquals("Attempted: 2", text(results, R.id.tvAttemptedQs));
		assertEquals("Skipped: 8", text(results, R.id.tvSkippedQs));
		assertEquals("Correct Answers: 1", text(results, R.id.tvCorrectAnsrs));

		results.btnReview.performClick();
		ReviewTestActivity review = Robolectric.buildActivity(ReviewTestActivity.class,
				next(results, ReviewTestActivity.class)).setup().get();
		assertEquals("Green text shows answers selected by you, Red text shows the correct answer",
				MainActivityTest.snackBarText());
		SelectedQuestionsModel second = DATA.selectedQuestons.get(1);
		// The second question's stored flag is the wrong choice that was clicked.
		assertEquals(wrongChoice, second.answerFlag);
		View row = review.lvQuestions.getAdapter().getView(1, null, review.lvQuestions);
		int[] choiceIds = { R.id.tvChA, R.id.tvChB, R.id.tvChC, R.id.tvChD };
		// In the review row, the correct answer is red and the selected choice is green, each at
		// the index of its flag minus one.
		assertEquals(Color.parseColor("#FF3232"), ((TextView) row.findViewById(
				choiceIds[Integer.parseInt(secondAnswer) - 1])).getCurrentTextColor());
		assertEquals(Color.parseColor("#04B404"), ((TextView) row.findViewById(
				choiceIds[Integer.parseInt(wrongChoice) - 1])).getCurrentTextColor());
	}

	@Test
	public void countdownRunningOutOpensResults() {
		TestScreenActivity screen = openTest(1).get();
		// Idling for the full five minutes lets the countdown finish and call endTest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));

		next(screen, ResultsActivity.class);
		assertFalse(screen.prefs.getBoolean("testContinue", true));
		// The countdown ran out, so no time was left and the whole 300000 ms is stored as time
		// used.
		assertEquals(300000, screen.prefs.getLong("timePassed", 0));
	}

	@Test
	public void resumedTestShowsTheSameQuestionWithTheTimeThatWasLeft() {
		ActivityController<TestScreenActivity> controller = openTest(1);
		controller.get().btnSkip.performClick();
		String question = text(controller.get(), R.id.tvQuestion);
		// 10.5 seconds pass before the pause, so onPause stores 300000 - 10500 = 289500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
		controller.pause().stop().destroy();

		// A new screen without an intent restores its state from the preferences alone.
		TestScreenActivity resumed = Robolectric.buildActivity(TestScreenActivity.class).setup().get();
		assertEquals("Question 2 of 10", text(resumed, R.id.tvQsNo));
		assertEquals(question, text(resumed, R.id.tvQuestion));
		// 289500 ms is 4 minutes and 49 seconds.
		assertEquals("Time left: 4:49", text(resumed, R.id.tvTimeLeft));
	}
}
