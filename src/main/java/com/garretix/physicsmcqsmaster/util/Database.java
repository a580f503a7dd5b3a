/*
 * Manages a SQLite file seeded from a bundled asset of the same name and runs single statements
 * against it. createDatabase copies the asset into the app's database directory when no readable
 * file is there, and the other methods each call open, run one statement and close.
 * setRandomQuestions copies random rows from questions into selected_questions with answer_flag
 * "0". updateSelectedQuestions changes that flag by question text, and getSelectedQuestions reads
 * the rows back as models. Every open replaces the sqLiteDatabase field, so a method that calls
 * another must keep its own reference to any connection it still needs, as setRandomQuestions
 * does.
 */
package com.garretix.physicsmcqsmaster.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garretix.physicsmcqsmaster.model.SelectedQuestionsModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Database {
	String DB_PATH = null;
	String DB_NAME = "physics_mcqs.sqlite";
	SQLiteDatabase sqLiteDatabase; 
	Context activity;
	
	public Database(Context activity) 
	{
		// DB_PATH ends with a slash so that DB_PATH + DB_NAME names the same file
		// openOrCreateDatabase uses.
		DB_PATH = activity.getDatabasePath(DB_NAME).getParent() + "/";
			
		this.activity = activity;
    }
	
	/**
	 * Call this before any other method so the asset copy exists. Exceptions are printed and
	 * swallowed, so a failed copy is not reported to the caller.
	 */
	public void createDatabase()
	{
		boolean dbExist = false;
		try 
		{
			dbExist = checkDatabase();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		if(dbExist)
		{ //If database exists, nothing to do here. Else, create a new database. 
		
		}
		else	
		{	
			try {
				//Create database in the activity.  
					sqLiteDatabase = activity.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
					// The empty file is closed before copyDatabaseTable overwrites it with the
					// asset bytes, so no open handle points at the replaced file.
					sqLiteDatabase.close();
				
					copyDatabaseTable();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
///////////////////////////////copyDatabaseTable
	private void copyDatabaseTable() throws IOException 
	{
		//Open your local db as the input stream
		InputStream myInput = activity.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop, and each pass writes only the
		// bytes actually read.
		while ((length = myInput.read(buffer))>0){
		myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	/**
	 * Reports true only when the file opens read-only. A missing or unreadable file throws, which
	 * leaves checkDB null and yields false.
	 */
	private boolean checkDatabase()
	{
		SQLiteDatabase checkDB = null;
		String myPath = DB_PATH + DB_NAME; 
		
		try
		{
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
		}
		catch(Exception e)
		{
			try 
			{
				e.printStackTrace();
			} 
			catch (Exception e1) 
			{
			}
		}
		
		if(checkDB != null)
		{
			// The probe connection is closed at once so it does not stay open alongside later
			// connections.
			checkDB.close();
		}	
		
		return checkDB != null;
	}	
	
	//////////////////////////open and close the database
		public void open() 
		{		
			// Replaces sqLiteDatabase with a new connection on each call, and every public query
			// method pairs it with close.
			sqLiteDatabase = activity.openOrCreateDatabase(DB_NAME, android.content.Context.MODE_PRIVATE, null);
		}
	
		
		public void close(){
			sqLiteDatabase.close();
		}
	

		///////////////////////////////selected_questions 
//		insert query
		
		public void insertSelectedQuestions(String QuesDescription, String choiceA, String choiceB, String choiceC, String choiceD, String choiceE, String answer, String category, String noOfTimes, String answerFlag) 
		{
			open();

			// Single quotes are doubled so the values fit inside the quoted SQL literals. The
			// stored text keeps its single quotes.
			String msg = QuesDescription.replace("'", "''");
			String choice_a = choiceA.replace("'", "''");
			String choice_b = choiceB.replace("'", "''");
			String choice_c = choiceC.replace("'", "''");
			String choice_d = choiceD.replace("'", "''");
			String choice_e = choiceE.replace("'", "''");
			String answer_a = answer.replace("'", "''");
			String answer_f = answerFlag.replace("'", "''");
			
	        // Column order matches the parameter order. ID is not written, and answer_flag holds
	        // the passed flag.
	        String MY_QUERY = "insert into selected_questions(Question_Description, Choice_A_1, Choice_B_2,Choice_C_3, Choice_D_4, Choice_E_5, Answer, Category, NumberOfTimes, answer_flag) values('"
	        		+msg+"','"+choice_a+"','"+choice_b+"','"+choice_c+"','"+choice_d+"','"+choice_e+"','"+answer_a+"','"+category.replace("'", "''")+"','"+noOfTimes+"','"+answer_f+"')";
	        
			sqLiteDatabase.execSQL(MY_QUERY);	
			close();
		}
			
//		update query
		
		public void updateSelectedQuestions(String answerFlag, String questionID) 
		{
			open();
				
			// Rows are matched by question text, so the questionID argument must carry the
			// description, and every row with that text is updated. Bound arguments need no quote
			// escaping.
			String MY_QUERY = "update selected_questions set answer_flag=? where Question_Description=?";
			sqLiteDatabase.execSQL(MY_QUERY, new Object[] { answerFlag, questionID });	
			close();
		}

//		delete query    
		public void emptyTestQuestions()
		{
			open();				
			// Clears all selected rows. setRandomQuestions appends, so running this first keeps an
			// earlier test's rows from mixing in.
			String MY_QUERY = "delete from selected_questions";
			sqLiteDatabase.execSQL(MY_QUERY);	
			close();									
		}
		
// select query    
		
		public void setRandomQuestions(String selectQues)
		{
			open();
			// Picks up to selectQues rows in random order; with "20" and 12 rows in questions, all
			// 12 come back shuffled.
			String MY_QUERY = "select * from questions ORDER BY RANDOM() LIMIT '" + selectQues + "'";
			
			 Cursor cur = sqLiteDatabase.rawQuery(MY_QUERY, null);
			 // Each insert below opens and closes its own connection in sqLiteDatabase.
			 SQLiteDatabase questionsDb = sqLiteDatabase;
			 
		     if (cur.moveToFirst()) 
		     {
					do
					{
						 String ques_desc = cur.getString(cur.getColumnIndex("Question_Description")); 
						 String choice_A = cur.getString(cur.getColumnIndex("Choice_A_1")); 
						 String choice_B = cur.getString(cur.getColumnIndex("Choice_B_2")); 
						 String choice_C = cur.getString(cur.getColumnIndex("Choice_C_3")); 
						 String choice_D = cur.getString(cur.getColumnIndex("Choice_D_4")); 
						 String choice_E = cur.getString(cur.getColumnIndex("Choice_E_5")); 
						 String answer = cur.getString(cur.getColumnIndex("Answer")); 
						 String category = cur.getString(cur.getColumnIndex("Category")); 
						 String noTimes = cur.getString(cur.getColumnIndex("NumberOfTimes")); 
	
						 // Each chosen row is stored with answer_flag "0" and appended after any
						 // rows already in selected_questions.
						 insertSelectedQuestions(ques_desc, choice_A, choice_B, choice_C, choice_D, choice_E, answer, category, noTimes, "0"); 				
						
					} while (cur.moveToNext());				
				
					close();
		     }
		     cur.close();
		     // questionsDb still refers to the connection the cursor came from, which the field no
		     // longer does after any insert.
		     questionsDb.close();
			
		}
		
// select query    
		
				public ArrayList<SelectedQuestionsModel> getSelectedQuestions()
				{
					open();
					// An empty table yields an empty list, not null.
					ArrayList<SelectedQuestionsModel> arrlstTemp = new ArrayList<SelectedQuestionsModel>();
					String MY_QUERY = "select * from selected_questions";
					
					 Cursor cur = sqLiteDatabase.rawQuery(MY_QUERY, null);	
					 
				     if (cur.moveToFirst()) 
				     {
							do
							{
								SelectedQuestionsModel temp = new SelectedQuestionsModel();
								
								// ID and selectedAnswer are not read and stay empty strings, and a
								// NULL column may give a null field.
								temp.QuestionDescription = cur.getString(cur.getColumnIndex("Question_Description")); 
								temp.ChoiceA = cur.getString(cur.getColumnIndex("Choice_A_1")); 
								temp.ChoiceB = cur.getString(cur.getColumnIndex("Choice_B_2")); 
								temp.ChoiceC = cur.getString(cur.getColumnIndex("Choice_C_3")); 
								temp.ChoiceD = cur.getString(cur.getColumnIndex("Choice_D_4")); 
								temp.ChoiceE = cur.getString(cur.getColumnIndex("Choice_E_5")); 
								temp.Answer = cur.getString(cur.getColumnIndex("Answer")); 
								temp.Category = cur.getString(cur.getColumnIndex("Category")); 
								temp.NoOfTimes = cur.getString(cur.getColumnIndex("NumberOfTimes")); 
								temp.answerFlag = cur.getString(cur.getColumnIndex("answer_flag")); 
								
								arrlstTemp.add(temp);
							} while (cur.moveToNext());				
						
							close();
				     }
				     else
				     {
				    	 close();
				     }
				     cur.close();
				     return arrlstTemp;					
				}		
		
//select query - addind all the quesions... get all the questions in an arraylist   		
				public ArrayList<SelectedQuestionsModel> getAllQuestions()
				{
					open();
					ArrayList<SelectedQuestionsModel> arrlstTemp = new ArrayList<SelectedQuestionsModel>();
					String MY_QUERY = "select * from questions";
					
					 Cursor cur = sqLiteDatabase.rawQuery(MY_QUERY, null);	
					 
				     if (cur.moveToFirst()) 
				     {
							do
							{
								SelectedQuestionsModel temp = new SelectedQuestionsModel();
								
								// Unlike getSelectedQuestions, answer_flag is not read here, so
								// answerFlag stays an empty string.
								temp.QuestionDescription = cur.getString(cur.getColumnIndex("Question_Description")); 
								temp.ChoiceA = cur.getString(cur.getColumnIndex("Choice_A_1")); 
								temp.ChoiceB = cur.getString(cur.getColumnIndex("Choice_B_2")); 
								temp.ChoiceC = cur.getString(cur.getColumnIndex("Choice_C_3")); 
								temp.ChoiceD = cur.getString(cur.getColumnIndex("Choice_D_4")); 
								temp.ChoiceE = cur.getString(cur.getColumnIndex("Choice_E_5")); 
								temp.Answer = cur.getString(cur.getColumnIndex("Answer")); 
								temp.Category = cur.getString(cur.getColumnIndex("Category")); 
								temp.NoOfTimes = cur.getString(cur.getColumnIndex("NumberOfTimes")); 
								
								arrlstTemp.add(temp);
							} while (cur.moveToNext());				
						
							close();
				     }
				     else
				     {
				    	 close();
				    	 // An empty questions table returns null rather than an empty list, so
				    	 // callers must check for null.
				    	 arrlstTemp = null;
				     }
				     cur.close();
				     return arrlstTemp;					
				}		
		
		
// insert  query    
		
		public void insertFirstLoginUser(String user_id) 
		{
			open();
				
	        // The user id is bound as an argument, so it needs no quote escaping.
	        String MY_QUERY = "insert into first_login_check (user_id) values(?)";
	        
			sqLiteDatabase.execSQL(MY_QUERY, new Object[] { user_id });	
			close();
		}
	
	
// select query    
		
		public boolean alreadyLoggedIn(int numOfRows)
		{
			open();
			// Reads the questions table, not first_login_check, and returns true when it yields at
			// least one row; numOfRows 0 gives LIMIT 0 and so false.
			String MY_QUERY = "SELECT * FROM questions order by random() limit '" + numOfRows + "'";
			
			 Cursor cur = sqLiteDatabase.rawQuery(MY_QUERY, null);
			 
		     if (cur.moveToFirst()) 
		     {
		    	 // Cursor and connection are closed on both paths before returning.
		    	 cur.close();			    	 
		    	 close();
		    	 return true;		    	 		    	 		    	 
		     }		     
		     cur.close();
		     close();
		     return false;			
		}	
	
		
}
