/*
 * Home screen where the user picks a question count and a time limit from two spinners, then
 * starts a new test, resumes a saved one or opens the question guide. The spinner listeners fill
 * the selection flags, the time fields and the static DATA.noOfSelectedQuesions, and onClick reads
 * them when Start is pressed. Start resets the progress keys in the shared preferences file,
 * rebuilds the test question set in Database, then opens TestScreenActivity. Resume depends only
 * on the testContinue flag that Start writes.
 */
package com.garretix.physicsmcqsmaster;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garretix.physicsmcqsmaster.util.AdsIntegration;
import com.garretix.physicsmcqsmaster.util.DATA;
import com.garretix.physicsmcqsmaster.util.Database;
import com.garretix.physicsmcqsmaster.util.OpenActivity;
import com.appintop.init.AdToApp;
import com.gc.materialdesign.views.ButtonRectangle;
import com.gc.materialdesign.widgets.SnackBar;

import java.util.concurrent.TimeUnit;

/**
 * Home screen. A test can start only after both spinners hold a real entry. The chosen time limit
 * is saved to preferences on Start, so a paused test keeps its own.
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * Set to this in init and passed to Database, OpenActivity, the adapters and the ad loader, so
	 * it is null until init runs.
	 */
	ActionBarActivity activity;
	/**
	 * Opened on the "physicsTestPrefs" file, which ResultsActivity also reads to show the outcome
	 * of the test.
	 */
	SharedPreferences prefs;

	OpenActivity openActivity;
	Database db;

	ArrayAdapter<String> spQuestionsAdapter, spSelectTimeAdapter;

	Spinner spNoOfQuestions, spSelectTime;
	ButtonRectangle btnStartTest, btnResumeTest, btnQuestinGuide, btnFeedback,
			btnTutorial;

	/**
	 * Both flags start false and become true only when a spinner moves off its prompt entry at
	 * position 0; Start refuses to begin until both are true.
	 */
	private boolean isNoOfQsSelected = false;
	private boolean isTimeSelected = false;
	/**
	 * Time limit derived from the chosen time entry, for example "10 min" gives 10 * 60 = 600 s,
	 * which is 600000 ms.
	 */
	private long timiInMillis;
	/**
	 * Raw label of the chosen time entry, saved on Start so the results screen can show the limit
	 * as text.
	 */
	private String totalTimeStr;

	SnackBar snackbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + "Physics MCQs Test "
						+ " </font>"));

		// init must run before initAds because initAds passes the activity field, which init
		// assigns.
		init();

		initAds();

		AdToApp.setLogging(true);
	}

	private void initAds() {
		AdsIntegration.loadAdToAppAds(activity);
		
	}

	private void init() {

		activity = this;

		prefs = getSharedPreferences("physicsTestPrefs",
				Context.MODE_PRIVATE);

		db = new Database(activity);

		spNoOfQuestions = (Spinner) findViewById(R.id.spNoOfQuestions);
		spSelectTime = (Spinner) findViewById(R.id.spSelectTime);

		spQuestionsAdapter = new ArrayAdapter<String>(activity,
				R.layout.simple_spinner_item, getResources().getStringArray(
						R.array.noOfQuestinsArray));

		spSelectTimeAdapter = new ArrayAdapter<String>(activity,
				R.layout.simple_spinner_item, getResources().getStringArray(
						R.array.selectTimeArray));

		spNoOfQuestions.setAdapter(spQuestionsAdapter);
		spSelectTime.setAdapter(spSelectTimeAdapter);

		btnStartTest = (ButtonRectangle) findViewById(R.id.btnStartTest);
		btnResumeTest = (ButtonRectangle) findViewById(R.id.btnResumeTest);
		btnQuestinGuide = (ButtonRectangle) findViewById(R.id.btnQuestinGuide);

		btnStartTest.setOnClickListener(this);
		btnResumeTest.setOnClickListener(this);
		btnQuestinGuide.setOnClickListener(this);

		openActivity = new OpenActivity(activity);

		spNoOfQuestions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// position 0 is the prompt entry
				if (position == 0) {
					isNoOfQsSelected = false;
				} else {
					isNoOfQsSelected = true;
					// The label is kept in static DATA; Start splits it on spaces and uses the
					// first token as the question count.
					DATA.noOfSelectedQuesions = spNoOfQuestions
							.getItemAtPosition(position).toString();

					System.out.println("--no of questions selected: "
							+ spNoOfQuestions.getItemAtPosition(position)
									.toString());

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				isNoOfQsSelected = false;
			}
		});

		spSelectTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {
					isTimeSelected = false;
				} else {
					isTimeSelected = true;

					Long timeInSeconds;

					// entries start with the number of minutes, e.g. "10 min"
					String[] sp = spSelectTime.getItemAtPosition(position)
							.toString().split(" ");

					// The first space-separated token must be a whole number of minutes, otherwise
					// parseInt throws NumberFormatException.
					long min = Integer.parseInt(sp[0]);
					// Seconds are always zero, so only whole-minute limits can be chosen.
					long sec = 0;

					timeInSeconds = min * 60 + sec;

					timiInMillis = TimeUnit.SECONDS.toMillis(timeInSeconds);
					System.out.println("--time in millis in mainactivity: "
							+ timiInMillis);

					totalTimeStr = spSelectTime.getItemAtPosition(position).toString();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				isTimeSelected = false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnStartTest:

			if (isNoOfQsSelected && isTimeSelected) {
				// The first token of the stored label is both saved as totalSelectedQs and passed
				// to setRandomQuestions.
				String[] sp = DATA.noOfSelectedQuesions.split(" ");

				// Clears the counters of any earlier test so the new one begins at question 0 with
				// no answers.
				SharedPreferences.Editor ed = prefs.edit();
				ed.putInt("noOfCurrentQ", 0);
				ed.putInt("skipped", 0);
				ed.putInt("attempted", 0);
				ed.putInt("correctAnswers", 0);
				// The remaining time (timeElapsed) starts equal to the full limit.
				ed.putLong("timiInMillis", timiInMillis);
				ed.putLong("timeElapsed", timiInMillis);
				ed.putString("totalTimeStr", totalTimeStr);
				// Marks a test as in progress; the Resume button checks this flag.
				ed.putBoolean("testContinue", true);
				ed.putString("totalSelectedQs", sp[0]);
				// commit writes synchronously, so the new values are stored before the database is
				// rebuilt and the test screen reads them.
				ed.commit();

				db = new Database(activity);
				// The old test questions are emptied before a new random set of the chosen size is
				// stored.
				db.createDatabase();
				db.emptyTestQuestions();
				db.setRandomQuestions(sp[0]);

				openActivity.open(TestScreenActivity.class, false);
				// Closes the home screen once the test screen has been opened.
				finish();

			} else {
				snackbar = new SnackBar(activity,
						"Please select number of questions and time for the test.",
						"OK", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								snackbar.dismiss();

							}
						});
				snackbar.show();
			}
			break;

		case R.id.btnResumeTest:

			// Reads false if no test has been started since the preferences were created.
			if (prefs.getBoolean("testContinue", false)) {
				openActivity.open(TestScreenActivity.class, false);
			} else {
				snackbar = new SnackBar(activity,
						"No test to be resumed, please start new test.", "OK",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								snackbar.dismiss();

							}
						});
				snackbar.show();
			}

			break;

		case R.id.btnQuestinGuide:

			// Clears the review flag that ResultsActivity sets before opening the review screen.
			DATA.isReviewTest = false;
			openActivity.open(QuestionGuideActivity.class, false);

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case R.id.moreApps:
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			// If no app can handle the first link, a general store link is opened instead.
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/")));
			}
			break;

		case R.id.share:

			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent
					.putExtra(
							android.content.Intent.EXTRA_TEXT,
							"Hey, this is a great app for Physics  MCQs preparation. You must have it too.\n\nDownload at: http://play.google.com/store/apps/details?id=com.example.physicsmcqsmaster");
			startActivity(Intent.createChooser(shareIntent, "Share with"));

			break;
		case R.id.feedback:
			String str = "https://play.google.com/store/apps/details?id=com.example.physicsmcqsmaster";
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(str)));
			break;
		default:
			break;
		}

		// Every case falls through to the superclass, so the menu selection is always reported to
		// it.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ad SDK is resumed after the activity, and on pause and destroy it is notified before
		// the superclass call.
		AdToApp.onResume(this);
	}

	@Override
	protected void onPause() {
		AdToApp.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdToApp.onDestroy(this);
		super.onDestroy();
	}

}
