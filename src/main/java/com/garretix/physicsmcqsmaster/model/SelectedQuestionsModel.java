/*
 * Plain holder for one question record with public string fields. The constructor sets every field
 * to an empty string, though Database later copies in cursor values that may be null.
 */
package com.garretix.physicsmcqsmaster.model;

public class SelectedQuestionsModel {
	public String ID;
	public String QuestionDescription;
	public String ChoiceA;
	public String ChoiceB;
	public String ChoiceC;
	public String ChoiceD;
	public String ChoiceE;
	public String Answer;
	public String Category;
	public String NoOfTimes;
	public String answerFlag;

	public String selectedAnswer;
	
	
    public SelectedQuestionsModel()
    {
    	ID = "";
    	QuestionDescription = "";
    	ChoiceA = "";
       	ChoiceB = "";
       	ChoiceC = "";
       	ChoiceD = "";
       	ChoiceE = "";
       	Answer = "";
       	Category = "";
       	NoOfTimes = "";
       	answerFlag = "";
       	
       	selectedAnswer = "";
    }
	
}
