/*
 * Runs one timed multiple-choice test over the questions that the database currently marks as
 * selected, and keeps the running counts in the shared "physicsTestPrefs" preferences that the
 * results screen later reads. onCreate loads the question list and the stored position and time,
 * onResume starts a countdown from that time, and onPause cancels it and writes the position and
 * time back. Each choice or skip updates the counters, commits them and moves to the next
 * question. The last question or the end of the countdown calls endTest, which marks the test as
 * no longer continuing and opens the results screen.
 */
package com.garretix.physicsmcqsmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garretix.physicsmcqsmaster.model.SelectedQuestionsModel;
import com.garretix.physicsmcqsmaster.util.AdsIntegration;
import com.garretix.physicsmcqsmaster.util.DATA;
import com.garretix.physicsmcqsmaster.util.Database;
import com.garretix.physicsmcqsmaster.util.OpenActivity;
import com.gc.materialdesign.views.ButtonRectangle;

import java.util.concurrent.TimeUnit;

/**
 * Shows the selected questions one by one against a countdown. A choice button's tag is its answer
 * flag, "1" to "4" for A to D. The time left and the current question are kept in preferences on
 * pause, so Resume continues where the test was left.
 */
public class TestScreenActivity extends ActionBarActivity implements
		View.OnClickListener {

	/**
	 * The activity itself, passed to helpers that need an Activity or Context.
	 */
	ActionBarActivity activity;
	SharedPreferences prefs;
	Database db;
	OpenActivity openActivity;
	CountDownTimer countDownTimer;

	TextView tvQsNo, tvTimeLeft, tvQuestion;
	ButtonRectangle btnChA, btnChB, btnChC, btnChD, btnSkip;

	/**
	 * Index into DATA.selectedQuestons of the question on screen; it is written to preferences
	 * only in onPause.
	 */
	int noOfCurrentQ;
	/**
	 * timeLeft is the remaining milliseconds. endTime is the elapsedRealtime deadline set in
	 * onResume, so the remaining time can be recomputed when the timer is cancelled.
	 */
	long timeLeft, endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_screen);

		// init must run first, because showQuestion reads the question list and the index that
		// init loads.
		init();
		initAds();

		showQuestion();
	}

	private void initAds() {
		AdsIntegration.loadAdToAppAds(activity);
	}

	private void init() {

		activity = this;
		openActivity = new OpenActivity(activity);

		// The title is wrapped in a font tag so that it shows in white.
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + "Test " + " </font>"));

		tvQsNo = (TextView) findViewById(R.id.tvQsNo);
		tvTimeLeft = (TextView) findViewById(R.id.tvTimeLeft);
		tvQuestion = (TextView) findViewById(R.id.tvQuestion);

		btnChA = (ButtonRectangle) findViewById(R.id.btnChA);
		btnChB = (ButtonRectangle) findViewById(R.id.btnChB);
		btnChC = (ButtonRectangle) findViewById(R.id.btnChC);
		btnChD = (ButtonRectangle) findViewById(R.id.btnChD);
		btnSkip = (ButtonRectangle) findViewById(R.id.btnSkip);

		btnChA.setOnClickListener(this);
		btnChB.setOnClickListener(this);
		btnChC.setOnClickListener(this);
		btnChD.setOnClickListener(this);
		btnSkip.setOnClickListener(this);

		prefs = getSharedPreferences("physicsTestPrefs",
				Context.MODE_PRIVATE);

		db = new Database(activity);
		// The list is reloaded from the database on each create, so a resumed test sees the same
		// selection that the main menu stored.
		DATA.selectedQuestons = db.getSelectedQuestions();

		noOfCurrentQ = prefs.getInt("noOfCurrentQ", 0);
		// The "timeElapsed" key holds the time left, as onPause writes it. With no stored value it
		// is 0, and the countdown started in onResume then finishes at once and ends the test.
		timeLeft = prefs.getLong("timeElapsed", 0);
	}

	/**
	 * Requires noOfCurrentQ to be a valid index into the selected list; onClick checks this bound
	 * before calling.
	 */
	private void showQuestion() {
		SelectedQuestionsModel question = DATA.selectedQuestons.get(noOfCurrentQ);

		tvQsNo.setText("Question " + (noOfCurrentQ + 1) + " of "
				+ DATA.selectedQuestons.size());
		tvQuestion.setText(question.QuestionDescription);
		btnChA.setText("(A) " + question.ChoiceA);
		btnChB.setText("(B) " + question.ChoiceB);
		btnChC.setText("(C) " + question.ChoiceC);
		btnChD.setText("(D) " + question.ChoiceD);
	}

	/**
	 * Formats as minutes and zero-padded seconds; for example, 289500 ms gives 4 minutes and 289 %
	 * 60 = 49 seconds, which is "4:49".
	 */
	private void showTimeLeft(long millis) {
		tvTimeLeft.setText(String.format("Time left: %d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis) % 60));
	}

	/**
	 * Must follow onResume, which creates the timer and sets endTime; the result is clamped so
	 * that a passed deadline gives 0 rather than a negative time.
	 */
	private void stopCountDown() {
		countDownTimer.cancel();
		timeLeft = Math.max(0, endTime - SystemClock.elapsedRealtime());
	}

	@Override
	public void onClick(View view) {
		SharedPreferences.Editor ed = prefs.edit();

		if (view.getId() == R.id.btnSkip) {
			ed.putInt("skipped", prefs.getInt("skipped", 0) + 1);
		} else {
			SelectedQuestionsModel question = DATA.selectedQuestons
					.get(noOfCurrentQ);
			// The button's tag is its answer flag, so comparing it with question.Answer decides
			// whether the choice is correct.
			String answerFlag = (String) view.getTag();

			// Stores the chosen flag against the question's description, so that the review can
			// show what was picked.
			db.updateSelectedQuestions(answerFlag, question.QuestionDescription);

			ed.putInt("attempted", prefs.getInt("attempted", 0) + 1);
			if (answerFlag.equals(question.Answer)) {
				ed.putInt("correctAnswers", prefs.getInt("correctAnswers", 0) + 1);
			}
		}

		noOfCurrentQ++;
		// The counts are committed before moving on, so that the results screen, opened by
		// endTest, reads the final numbers.
		ed.commit();

		if (noOfCurrentQ < DATA.selectedQuestons.size()) {
			showQuestion();
		} else {
			endTest();
		}
	}

	private void endTest() {
		stopCountDown();

		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("testContinue", false);
		// Time used is the stored "timiInMillis" total minus what is left; if the countdown ran
		// out, timeLeft is 0 and the full total is stored.
		ed.putLong("timePassed", prefs.getLong("timiInMillis", 0) - timeLeft);
		ed.commit();

		openActivity.open(ResultsActivity.class, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showTimeLeft(timeLeft);
		// The deadline is fixed here so that stopCountDown can work out the exact time left
		// between ticks.
		endTime = SystemClock.elapsedRealtime() + timeLeft;

		// The timer ticks once a second; a new one is created on every resume, starting from the
		// time saved at the last pause.
		countDownTimer = new CountDownTimer(timeLeft, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				showTimeLeft(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				endTest();
			}
		}.start();
	}

	@Override
	protected void onPause() {
		// Cancelling first keeps the timer from firing endTest while the activity is in the
		// background, and it refreshes timeLeft before that value is saved.
		stopCountDown();

		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong("timeElapsed", timeLeft);
		ed.putInt("noOfCurrentQ", noOfCurrentQ);
		ed.commit();

		super.onPause();
	}
}
