/*
 * Lists the questions of the last test, which it loads from Database.getSelectedQuestions, through
 * the same layout and TestReviewAdapter as the questions guide. It fills static
 * DATA.selectedQuestons before building the adapter. A snackbar explaining the green and red
 * answer colours appears each time the screen is created.
 */
package com.garretix.physicsmcqsmaster;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import com.garretix.physicsmcqsmaster.adapter.TestReviewAdapter;
import com.garretix.physicsmcqsmaster.util.AdsIntegration;
import com.garretix.physicsmcqsmaster.util.DATA;
import com.garretix.physicsmcqsmaster.util.Database;
import com.garretix.physicsmcqsmaster.util.OpenActivity;
import com.gc.materialdesign.widgets.SnackBar;

public class ReviewTestActivity extends ActionBarActivity {

	ActionBarActivity activity;
	ListView lvQuestions;
	Database db;
	TestReviewAdapter testReviewAdapter;
	OpenActivity openActivity;

	SnackBar snackBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_review);

		init();
		// Ads load after init because the loader needs the activity field that init assigns.
		initAd();
	}

	private void initAd() {
		AdsIntegration.loadAdToAppAds(activity);
	}

	private void init() {

		activity = this;

		openActivity = new OpenActivity(activity);

		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + "Review Test "
						+ " </font>"));

		lvQuestions = (ListView) findViewById(R.id.lvQuestions);

		db = new Database(activity);

		// DATA.selectedQuestons must be filled before TestReviewAdapter is constructed, since the
		// adapter receives only the activity.
		DATA.selectedQuestons = db.getSelectedQuestions();

		testReviewAdapter = new TestReviewAdapter(activity);
		lvQuestions.setAdapter(testReviewAdapter);

		snackBar = new SnackBar(
				activity,
				"Green text shows answers selected by you, Red text shows the correct answer",
				"OK", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener reaches the snackbar through the field, which is assigned
						// before the listener can run.
						snackBar.dismiss();
					}
				});
		snackBar.show();
	}
}
