/*
 * Shows the summary of a finished test from values the test stored in the "physicsTestPrefs" file:
 * question count, time limit, attempted, skipped and correct answers, and time taken. The average
 * and efficiency lines are both derived from correct answers and question count. The buttons lead
 * back to the main menu or on to the review screen. When this screen finishes, onStop clears the
 * correct-answer count and the elapsed time.
 */
package com.garretix.physicsmcqsmaster;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garretix.physicsmcqsmaster.util.AdsIntegration;
import com.garretix.physicsmcqsmaster.util.DATA;
import com.garretix.physicsmcqsmaster.util.OpenActivity;
import com.gc.materialdesign.views.ButtonRectangle;

import java.util.concurrent.TimeUnit;

public class ResultsActivity extends ActionBarActivity implements
		View.OnClickListener {

	ActionBarActivity activity;
	TextView tvTotalQs, tvAttemptedQs, tvTimeTaken, tvCorrectAnsrs,
			tvSkippedQs, tvAverage, tvEfficiency, tvTotalTime;

	ButtonRectangle btnMainMenu, btnReview;

	OpenActivity openActivity;
	ActionBar ab;
	SharedPreferences prefs;

	/**
	 * These are reset only when the screen is left, so a recreated results screen still shows them.
	 * The next test also starts from zero.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// isFinishing is false when the screen is only hidden or being recreated, so the stored
		// values survive for the next onCreate.
		if (!isFinishing()) {
			return;
		}
		SharedPreferences.Editor ed1 = prefs.edit();
		ed1.putInt("correctAnswers", 0);
		ed1.putLong("timePassed", 0);
		ed1.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results);

		init();
		initAds();
		
		// Splits the elapsed milliseconds into minutes and leftover seconds, for example 125000 ms
		// gives 2 min, then 125 s - 120 s = 5 sec, shown as "2 min, 5 sec".
		String timeTaken = String.format(
				"%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes(prefs.getLong("timePassed", 0)),
				TimeUnit.MILLISECONDS.toSeconds(prefs.getLong("timePassed", 0))
						- TimeUnit.MINUTES
								.toSeconds(TimeUnit.MILLISECONDS.toMinutes(prefs
										.getLong("timePassed", 0))));

		// Integer percentage of correct answers, rounded down, for example 7 correct of 20 gives
		// 700 / 20 = 35.
		int average = ((prefs.getInt("correctAnswers", 0)) * 100)
				/ Integer.parseInt(prefs.getString("totalSelectedQs", "0"));

		tvTotalQs.setText("Total Questions: "
				+ prefs.getString("totalSelectedQs", "0"));
		tvTotalTime.setText("Total Time: "
				+ prefs.getString("totalTimeStr", "0"));

		tvAttemptedQs.setText("Attempted: " + prefs.getInt("attempted", 0));
		tvSkippedQs.setText("Skipped: " + prefs.getInt("skipped", 0));
		tvTimeTaken.setText("Time Taken: " + timeTaken);
		tvCorrectAnsrs.setText("Correct Answers: "
				+ prefs.getInt("correctAnswers", 0));
		// Average and Efficiency show the same number in two formats.
		tvAverage.setText("Average: " + average + " out of 100");
		tvEfficiency.setText("Efficiency: " + average + "%");

	}
	
	private void initAds() {
		AdsIntegration.loadAdToAppAds(activity);
	}

	private void init() {

		activity = this;
		openActivity = new OpenActivity(activity);

		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + "Results " + " </font>"));

		tvTotalQs = (TextView) findViewById(R.id.tvTotalQs);
		tvTotalTime = (TextView) findViewById(R.id.tvTotalTime);
		tvAttemptedQs = (TextView) findViewById(R.id.tvAttemptedQs);
		tvTimeTaken = (TextView) findViewById(R.id.tvTimeTaken);
		tvCorrectAnsrs = (TextView) findViewById(R.id.tvCorrectAnsrs);
		tvSkippedQs = (TextView) findViewById(R.id.tvSkippedQs);
		tvAverage = (TextView) findViewById(R.id.tvAverage);
		tvEfficiency = (TextView) findViewById(R.id.tvEfficiency);

		btnMainMenu = (ButtonRectangle) findViewById(R.id.btnMainMenu);
		btnReview = (ButtonRectangle) findViewById(R.id.btnReview);

		btnMainMenu.setOnClickListener(this);
		btnReview.setOnClickListener(this);

		// prefs is assigned at the end of init, which onCreate calls before reading any stored
		// value.
		prefs = getSharedPreferences("physicsTestPrefs",
				Context.MODE_PRIVATE);

	}

	@Override
	public void onBackPressed() {
		// back always returns to the main menu
		openActivity.open(MainActivity.class, true);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btnMainMenu:
			openActivity.open(MainActivity.class, true);
			break;
		case R.id.btnReview:
			// Tells the review screen that it is showing a finished test rather than the guide.
			DATA.isReviewTest = true;
			openActivity.open(ReviewTestActivity.class, true);
			break;

		default:
			break;
		}
	}
}
