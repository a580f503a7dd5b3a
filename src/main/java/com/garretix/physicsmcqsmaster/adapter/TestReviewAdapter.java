/*
 * Renders each question in the shared DATA.selectedQuestons list as a row showing the question and
 * its four choices labelled A to D. When DATA.isReviewTest is set, the choice whose number matches
 * Answer is drawn bold, larger and red. The choice matching answerFlag is then drawn the same way
 * in green. The values "1" to "4" map to choices A to D, and any other value leaves every choice
 * plain.
 */
package com.garretix.physicsmcqsmaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garretix.physicsmcqsmaster.R;
import com.garretix.physicsmcqsmaster.model.SelectedQuestionsModel;
import com.garretix.physicsmcqsmaster.util.DATA;

public class TestReviewAdapter extends ArrayAdapter<SelectedQuestionsModel> {
	
	ActionBarActivity activity;
	/**
	 * These fields hold the views of the most recently built row only, because getView reassigns
	 * them on every call.
	 */
	TextView tvQs;
	TextView tvChA;
	TextView tvChB;
	TextView tvChC;
	TextView tvChD; 
	
	String hexColorRed = "#FF3232";
	String hexColorGreen = "#04B404";	
	
	
	/**
	 * The list passed to the superclass is the same DATA.selectedQuestons object that getView
	 * reads by position, so it must be assigned before this adapter is built, and the row count
	 * comes from it.
	 */
	public TestReviewAdapter(ActionBarActivity actvty) {
		super(actvty, R.layout.test_review_list_row, DATA.selectedQuestons);		
		this.activity = actvty;		
	}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {

		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      	// A new row is inflated on every call and convertView is not used, so no colouring from a
      	// previously shown question carries over into this row.
      	View rowView = inflater.inflate(R.layout.test_review_list_row, null);
      	
      	
      	
      	tvQs = (TextView) rowView.findViewById(R.id.tvQs);
      	tvChA = (TextView) rowView.findViewById(R.id.tvChA);
      	tvChB = (TextView) rowView.findViewById(R.id.tvChB);
      	tvChC = (TextView) rowView.findViewById(R.id.tvChC);
      	tvChD = (TextView) rowView.findViewById(R.id.tvChD);      	
      	
      	System.out.println("--answerflag: " + DATA.selectedQuestons.get(position).answerFlag);
      	
      	if(DATA.isReviewTest == true)
      	{      		
          	// Answer is compared with equals, so in review mode it must not be null.
          	if(DATA.selectedQuestons.get(position).Answer.equals("1"))
          	{
          		tvChA.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChA.setTextSize(18);
      	      	tvChA.setTextColor(Color.parseColor(hexColorRed));
          	}
          	else if(DATA.selectedQuestons.get(position).Answer.equals("2"))
          	{
          		tvChB.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChB.setTextSize(18);
      	      	tvChB.setTextColor(Color.parseColor(hexColorRed));
          	}
          	else if(DATA.selectedQuestons.get(position).Answer.equals("3"))
          	{
          		tvChC.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChC.setTextSize(18);
      	      	tvChC.setTextColor(Color.parseColor(hexColorRed));
          	}
          	else if(DATA.selectedQuestons.get(position).Answer.equals("4"))
          	{
          		tvChD.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChD.setTextSize(18);
      	      	tvChD.setTextColor(Color.parseColor(hexColorRed));
          	}
          	
          	////////////Now the green part     	
          	if(DATA.selectedQuestons.get(position).answerFlag.equals("1"))
          	{
          		tvChA.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChA.setTextSize(18);
      	      	tvChA.setTextColor(Color.parseColor(hexColorGreen));
          	}
          	else if(DATA.selectedQuestons.get(position).answerFlag.equals("2"))
          	{
          		tvChB.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChB.setTextSize(18);
      	      	tvChB.setTextColor(Color.parseColor(hexColorGreen));
          	}
          	else if(DATA.selectedQuestons.get(position).answerFlag.equals("3"))
          	{
          		tvChC.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChC.setTextSize(18);
      	      	tvChC.setTextColor(Color.parseColor(hexColorGreen));
          	}
          	else if(DATA.selectedQuestons.get(position).answerFlag.equals("4"))
          	{
          		tvChD.setTypeface(Typeface.DEFAULT_BOLD);          	
      	      	tvChD.setTextSize(18);
      	      	tvChD.setTextColor(Color.parseColor(hexColorGreen));
          	}      	
      	}
      	
      	// Text is set on every row whether or not review mode is on, and choice E is never shown.
      	tvQs.setText("Q: " + DATA.selectedQuestons.get(position).QuestionDescription);
		tvChA.setText("(A) " + DATA.selectedQuestons.get(position).ChoiceA);
		tvChB.setText("(B) " + DATA.selectedQuestons.get(position).ChoiceB);
		tvChC.setText("(C) " + DATA.selectedQuestons.get(position).ChoiceC);
		tvChD.setText("(D) " + DATA.selectedQuestons.get(position).ChoiceD);

      	
      	return rowView;
    } 

}
