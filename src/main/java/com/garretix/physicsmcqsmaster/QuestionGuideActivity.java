/*
 * Lists all questions held by Database in a ListView. It loads them into static
 * DATA.selectedQuestons and then builds a TestReviewAdapter, which is set on the list.
 */
package com.garretix.physicsmcqsmaster;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.widget.ListView;

import com.garretix.physicsmcqsmaster.adapter.TestReviewAdapter;
import com.garretix.physicsmcqsmaster.util.AdsIntegration;
import com.garretix.physicsmcqsmaster.util.DATA;
import com.garretix.physicsmcqsmaster.util.Database;
import com.garretix.physicsmcqsmaster.util.OpenActivity;

public class QuestionGuideActivity extends ActionBarActivity {

	ActionBarActivity activity;
	ListView lvQuestions;
	Database db;
	TestReviewAdapter testReviewAdapter;
	OpenActivity openActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_review);

		// init must come first because initAds passes the activity field that init assigns.
		init();
		initAds();
	}
	
	private void initAds() {
		AdsIntegration.loadAdToAppAds(activity);		
	}

	private void init() {
		activity = this;

		openActivity = new OpenActivity(activity);

		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + "Questions Guide "
						+ " </font>"));

		lvQuestions = (ListView) findViewById(R.id.lvQuestions);

		db = new Database(activity);

		// DATA.selectedQuestons is set before the adapter is built.
		DATA.selectedQuestons = db.getAllQuestions();

		// The adapter is built after DATA.selectedQuestons is filled and receives only the
		// activity.
		testReviewAdapter = new TestReviewAdapter(activity);
		lvQuestions.setAdapter(testReviewAdapter);

	}
}
