/*
 * Opens the question guide from the main menu and checks that it lists every question in the bank.
 * It also checks that the choices in the first row keep the default text colour, unlike the
 * review's coloured answers.
 */
package com.garretix.physicsmcqsmaster;

import static org.junit.Assert.assertEquals;
import static com.garretix.physicsmcqsmaster.MainActivityTest.next;

import android.view.View;
import android.widget.TextView;

import com.garretix.physicsmcqsmaster.util.DATA;
import com.garretix.physicsmcqsmaster.util.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionGuideActivityTest {

	@Test
	public void guideListsEveryBankQuestionWithoutColours() {
		// The shared static review flag is set first, so the colour check holds even while that
		// flag is on.
		DATA.isReviewTest = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// createDatabase makes sure the bank is in place before the guide and the count read it.
		new Database(main).createDatabase();
		main.btnQuestinGuide.performClick();
		QuestionGuideActivity guide = Robolectric.buildActivity(QuestionGuideActivity.class,
				next(main, QuestionGuideActivity.class)).setup().get();

		assertEquals(new Database(main).getAllQuestions().size(), guide.lvQuestions.getAdapter().getCount());
		View row = guide.lvQuestions.getAdapter().getView(0, null, guide.lvQuestions);
		// A fresh TextView supplies the default text colour to compare each choice against.
		TextView plain = new TextView(guide);
		for (int id : new int[] { R.id.tvChA, R.id.tvChB, R.id.tvChC, R.id.tvChD }) {
			assertEquals(plain.getCurrentTextColor(), ((TextView) row.findViewById(id)).getCurrentTextColor());
		}
	}
}
