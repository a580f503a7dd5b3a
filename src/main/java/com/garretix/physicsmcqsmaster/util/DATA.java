/*
 * Static state shared across screens: the working question list, a question count and the
 * review-mode flag.
 */
package com.garretix.physicsmcqsmaster.util;

import com.garretix.physicsmcqsmaster.model.SelectedQuestionsModel;

import java.util.ArrayList;

public class DATA {

	/**
	 * Null until some caller assigns it; TestReviewAdapter reads it directly.
	 */
	public static ArrayList<SelectedQuestionsModel> selectedQuestons;
	public static String noOfSelectedQuesions = "";
	public static boolean isReviewTest = false;
}
