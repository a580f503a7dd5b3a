/*
 * Tests the results screen from counts seeded into the shared preferences, and the review screen
 * with an empty set of test questions. It covers the shown figures, keeping them over a rotation,
 * clearing them on leaving, and both ways back to the main menu.
 */
package com.garretix.physicsmcqsmaster;

import static org.junit.Assert.assertEquals;
import static com.garretix.physicsmcqsmaster.MainActivityTest.next;
import static com.garretix.physicsmcqsmaster.MainActivityTest.text;

import android.content.Context;

import com.garretix.physicsmcqsmaster.util.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

	@Test
	public void showsTheFiguresAndReturnsToTheMainMenu() {
		// Seeds the figures that the results screen reads: 30 questions, 25 attempted, 5 skipped,
		// 7 correct and 125000 ms used.
		RuntimeEnvironment.getApplication().getSharedPreferences("physicsTestPrefs", Context.MODE_PRIVATE)
				.edit().putString("totalSelectedQs", "30").putString("totalTimeStr", "20 min")
				.putInt("attempted", 25).putInt("skipped", 5).putInt("correctAnswers", 7)
				.putLong("timePassed", 125000).commit();
		ActivityController<ResultsActivity> controller = Robolectric.buildActivity(ResultsActivity.class).setup();
		ResultsActivity results = controller.get();

		assertEquals("Total Questions: 30", text(results, R.id.tvTotalQs));
		assertEquals("Total Time: 20 min", text(results, R.id.tvTotalTime));
		assertEquals("Attempted: 25", text(results, R.id.tvAttemptedQs));
		assertEquals("Skipped: 5", text(results, R.id.tvSkippedQs));
		// 125000 ms is 125 seconds, which is 2 minutes and 5 seconds.
		assertEquals("Time Taken: 2 min, 5 sec", text(results, R.id.tvTimeTaken));
		assertEquals("Correct Answers: 7", text(results, R.id.tvCorrectAnsrs));
		// 7 correct out of 30 questions is about 23.3 per 100, which is shown as 23.
		assertEquals("Average: 23 out of 100", text(results, R.id.tvAverage));
		assertEquals("Efficiency: 23%", text(results, R.id.tvEfficiency));

		// A rotation keeps the figures; leaving the screen clears them for the next test.
		results = controller.recreate().get();
		assertEquals("Correct Answers: 7", text(results, R.id.tvCorrectAnsrs));
		assertEquals("Time Taken: 2 min, 5 sec", text(results, R.id.tvTimeTaken));
		results.btnMainMenu.performClick();
		next(results, MainActivity.class);
		controller.pause().stop();
		// The default of -1 shows that the key is still stored, reset to 0, rather than removed.
		assertEquals(0, results.prefs.getInt("correctAnswers", -1));
		results.onBackPressed();
		next(results, MainActivity.class);
	}

	@Test
	public void reviewWithNoTestQuestionsShowsAnEmptyList() {
		Database db = new Database(RuntimeEnvironment.getApplication());
		db.createDatabase();
		// With the test questions emptied, the review list must have no rows.
		db.emptyTestQuestions();
		ReviewTestActivity review = Robolectric.buildActivity(ReviewTestActivity.class).setup().get();
		assertEquals(0, review.lvQuestions.getCount());
	}
}
