/*
 * Reads quiz topics, questions, answers and per-login results from the local SQLite database and
 * writes result rows. The language preference read at construction picks which text columns are
 * queried: "en" reads the _tc columns, anything else the _sc columns. open() must run before any
 * query because it sets the database handle, and close() releases the helper. A result row is
 * created when a quiz starts with a score of 0, raised by updateQuizResult as questions pass, and
 * merged with server records by syncResultFromServer.
 */
package co.galveren.e2care_stroke;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class QuizDataSource {
	/**
	 * Null until open() is called.
	 */
	private SQLiteDatabase db;
	private MySQLiteHelper dbHelper;
	/**
	 * Read once here; a later change to the preference is not seen by this instance.
	 */
	private String mLang;
	
	public QuizDataSource(Context context)
	{
		dbHelper = new MySQLiteHelper(context);
		SharedPreferences shared = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		mLang = shared.getString("localeControl", "en");
	}
	
	public void open()
	{
		db = dbHelper.getReadableDatabase();
	}
	
	public void close()
	{
		dbHelper.close();
	}

	public List<QuizTopicObj> getQuizList()
	{
		List<QuizTopicObj> resultList = new ArrayList<QuizTopicObj>();
		String[] columns = new String[5];
		if(mLang.equalsIgnoreCase("en")) {
			columns[0] = "id_quiz";
			columns[1] = "quiz_icon";
			columns[2] = "quiz_name_tc";
			columns[3] = "quiz_highlight";
		} else {
			columns[0] = "id_quiz";
			columns[1] = "quiz_icon";
			columns[2] = "quiz_name_sc";
			columns[3] = "quiz_highlight";
		}
		columns[4] = "is_delete";
		
		// The empty selection adds no WHERE clause, so all rows come back ordered by id_quiz; rows
		// with is_delete not 0 are dropped below.
		Cursor cursor = db.query("tb_quiz", columns, "", null, null, null, "id_quiz");
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			QuizTopicObj tmp = new QuizTopicObj();
			
			tmp.setId(cursor.getInt(0));
			tmp.setIcon(cursor.getInt(1));
			tmp.setName(cursor.getString(2));
			tmp.setHighlight(cursor.getInt(3));
			if(cursor.getInt(4) == 0)
				resultList.add(tmp);
			
			cursor.moveToNext();
		}
		
		cursor.close();
		return resultList;
	}
	
	public List<QuestionObj> getQuestionList(int topicId)
	{
		List<QuestionObj> resultList = new ArrayList<QuestionObj>();
		String[] columns = new String[6];
		if(mLang.equalsIgnoreCase("en")) {
			columns[0] = "t1.id_question";
			columns[1] = "t1.id_quiz";
			columns[2] = "t1.question_detail_tc";
			columns[3] = "t1.question_explain_tc";
			columns[4] = "t1.num";
			columns[5] = "t2.quiz_name_tc";
		} else {
			columns[0] = "t1.id_question";
			columns[1] = "t1.id_quiz";
			columns[2] = "t1.question_detail_sc";
			columns[3] = "t1.question_explain_sc";
			columns[4] = "t1.num";
			columns[5] = "t2.quiz_name_sc";
		}
		String[] args = {String.valueOf(topicId)};
		String tables = "tb_question t1 LEFT OUTER JOIN tb_quiz t2 "
										+ "USING (id_quiz)";
		String condition = "t1.id_quiz = ?";

		// RANDOM() gives a new question order on each call; the left join adds the topic name,
		// which is null when no tb_quiz row matches.
		Cursor cursor = db.query(tables, columns, condition, args, null, null, "RANDOM()");
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			QuestionObj tmp = new QuestionObj();
			tmp.setId(cursor.getInt(0));
			tmp.setQuiz(cursor.getInt(1));
			tmp.setDetail(cursor.getString(2));
			tmp.setExplain(cursor.getString(3));
			tmp.setNum(cursor.getInt(4));
			tmp.setName(cursor.getString(5));
			resultList.add(tmp);
			cursor.moveToNext();
		}
		
		cursor.close();
		return resultList;
	}
	
	public List<AnswerObj> getAnswerList(int questionId)
	{
		List<AnswerObj> resultList = new ArrayList<AnswerObj>();
		String[] columns = new String[5];
		if(mLang.equalsIgnoreCase("en")) {
			columns[0] = "id_answer";
			columns[1] = "id_question";
			columns[2] = "answer_label";
			columns[3] = "answer_detail_tc";
			columns[4] = "is_correct";
		} else {
			columns[0] = "id_answer";
			columns[1] = "id_question";
			columns[2] = "answer_label";
			columns[3] = "answer_detail_sc";
			columns[4] = "is_correct";
		}
		String[] args = {String.valueOf(questionId)};
		String condition = "id_question = ?";
		// Sorted by answer_label, which is read back as an int.
		Cursor cursor = db.query("tb_answer", columns, condition, args, null, null, "answer_label");
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			AnswerObj tmp = new AnswerObj();
			tmp.setId(cursor.getInt(0));
			tmp.setQuestion(cursor.getInt(1));
			tmp.setLabel(cursor.getInt(2));
			tmp.setDetail(cursor.getString(3));
			tmp.setCorrect(cursor.getInt(4));
			resultList.add(tmp);
			cursor.moveToNext();
		}
		
		cursor.close();
		return resultList;
	}

	public List<QuizResultObj> getResultList(String loginId, String quizId)
	{
		List<QuizResultObj> result = new ArrayList<QuizResultObj>();
		String[] columns = {"id",
				"id_quiz",
				"record_dt",
				"correct",
				"total"};
		Cursor cursor = null;

		// An empty quizId lists every result of the login by quiz; otherwise only that quiz's best
		// five are read.
		if(quizId.isEmpty()) {
			String condition = "id_login = ?";
			String[] args = {loginId};
			String order = "id_quiz ASC" ;

			cursor = db.query("tb_result", columns, condition, args, null, null, order);
		}else{
			String condition = "id_login = ?" +
					" AND " + "id_quiz = ?";
			String[] args = {loginId, quizId};
			String order = "correct DESC, "
					+ "record_dt DESC" ;
			// Offset 0, at most 5 rows: the highest correct counts, newer first on ties.
			String limit = "0,5";

			cursor = db.query("tb_result", columns, condition, args, null, null, order, limit);
		}

		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			QuizResultObj tmp = new QuizResultObj();
			tmp.setId(cursor.getInt(0));
			tmp.setQuiz_id(cursor.getString(1));
			tmp.setRecord_dt(cursor.getString(2));
			tmp.setQuestion_correct(cursor.getString(3));
			tmp.setQuestion_total(cursor.getString(4));

			result.add(tmp);

			cursor.moveToNext();
		}

		cursor.close();

		// Final order is whatever QuizResultObj.compare gives; in the filtered case the SQL order
		// only decides which five rows are kept.
		Collections.sort(result, new Comparator<QuizResultObj>() {
					@Override
					public int compare(QuizResultObj v1, QuizResultObj v2) {
						return v1.compare(v2);
					}
				}
		);
		
		return result;
	}
	
	public QuizResultObj getResult(int loginId, int quizId)
	{
		QuizResultObj result = new QuizResultObj();

		String[] columns = {"id",
				"id_quiz",
				"record_dt",
				"correct",
				"total"};

		String condition = "id_login = ?" +
				" AND " + "id_quiz = ?";
		String[] args = {String.valueOf(loginId), String.valueOf(quizId)};
		// Highest id first with limit 1 gives the newest row for this login and quiz.
		String order = "id DESC" ;
		String limit = "0,1";

		Cursor cursor = db.query("tb_result", columns, condition, args, null, null, order, limit);

		cursor.moveToFirst();
		// With no row the loop does not run and a new object with no fields set is returned.
		while(!cursor.isAfterLast())
		{
			result.setId(cursor.getInt(0));
			result.setQuiz_id(cursor.getString(1));
			result.setRecord_dt(cursor.getString(2));
			result.setQuestion_correct(cursor.getString(3));
			result.setQuestion_total(cursor.getString(4));

			cursor.moveToNext();
		}

		cursor.close();
		
		return result;
	}
	
	public QuizResultObj createQuizResult(int loginId, int quizId, int total)
	{
		QuizResultObj result = null;
		Date nowDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// Same pattern the adapter parses, so new rows show a date in the list.
		String strDate = sdf.format(nowDate);
		
		ContentValues values = new ContentValues();
		values.put("id_login", loginId);
		values.put("id_quiz", quizId);
		values.put("record_dt", strDate);
		values.put("correct", 0);
		values.put("total", total);
		
		try {
			db.insert("tb_result", "", values);
			// Reads back the newest row to obtain the id the database gave the insert; null is
			// returned if either step throws.
			result = getResult(loginId, quizId);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	public QuizResultObj updateQuizResult(QuizResultObj obj, int pass)
	{
		// A non-numeric stored score throws here, before anything is written.
		int correct = Integer.parseInt(obj.getQuestion_correct());
		// E.g. a stored "3" with pass 1 becomes "4"; pass 0 leaves it unchanged.
		correct += pass;
		obj.setQuestion_correct(String.valueOf(correct));
		
		ContentValues values = new ContentValues();
		values.put("correct", obj.getQuestion_correct());
		values.put("total", obj.getQuestion_total());
		
		String[] args = {obj.getId()+""};
		
		try {
			db.update("tb_result", values, "id = ?", args);
		}catch(Exception e)
		{
			e.printStackTrace();
			// The row was not written: the object keeps the stored score.
			obj.setQuestion_correct(String.valueOf(correct - pass));
		}
		
		return obj;
	}

	/**
	 * Each server record is compared against the local ones with isSame. A match updates the row,
	 * anything else inserts one. The method opens and closes the helper itself, which also closes
	 * any handle the caller opened earlier.
	 */
	public void syncResultFromServer(List<QuizResultObj> server, List<QuizResultObj> local, int loginId)
	{
		// The handle is closed again at the end, so a caller that keeps querying must call open()
		// afterwards.
		open();

		for(int i = 0; i < server.size(); i++)
		{
			QuizResultObj obj = server.get(i);
			boolean exist = false;

			// Each server record scans the whole local list until isSame finds a match.
			for(int j = 0; j < local.size(); j++)
			{

				if(obj.isSame(local.get(j)))
				{
					exist = true;
					break;
				}
			}

			if(exist) //only update obj
			{
				ContentValues values = new ContentValues();
				values.put("correct", obj.getQuestion_correct());
				values.put("total", obj.getQuestion_total());

				// Matches the local row by login, quiz and record time, e.g. login 4, quiz "2" and
				// the server's record_dt; rows with another time are left alone.
				String condition = "id_login = ? AND "+
								   "id_quiz = ? AND "+
								   "record_dt = ?";
				String[] args = {loginId+"", obj.getQuiz_id(), obj.getRecord_dt()};

				db.update("tb_result", values, condition, args);
			}
			else
			{
				// No id is given, so the inserted row gets a new local id.
				ContentValues values = new ContentValues();
				values.put("id_login", loginId);
				values.put("id_quiz", obj.getQuiz_id());
				values.put("record_dt", obj.getRecord_dt());
				values.put("correct", obj.getQuestion_correct());
				values.put("total", obj.getQuestion_total());

				db.insert("tb_result", "", values);
			}
		}

		close();
	}

}
