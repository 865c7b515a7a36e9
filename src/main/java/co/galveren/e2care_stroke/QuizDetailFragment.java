/*
 * Runs a single quiz one question at a time and saves each answer as it is given. onAttach loads
 * the quiz's questions and opens a result record. onCreateView builds a numbered strip with one
 * item per question and shows the first question. Each tap on an answer row goes through
 * checkAnswer, which locks the answers, marks the answer right or wrong, saves the outcome and
 * advances mNum. Answered questions can be reopened from the strip in a read-only review mode.
 * Next shows the next unanswered question or, after the last one, opens the result screen, and
 * returning from that screen calls gotoQuizScene on the page change listener.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import co.galveren.e2care_stroke.LoggingTask.LoggingCallbackIntf;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuizDetailFragment extends Fragment {
	private onPanelActionListener mListener;
	private onPageChangeListener mChange;
	private String mLoginID;
	private TextView mTitle, mDetail, mNumber, mAnswerA, mAnswerB, mAnswerC, mAnswerD;
	/**
	 * mSelectedQuestion is the strip item highlighted while an answered question is under review,
	 * or null.
	 */
	private ImageView mIconA,mIconB,mIconC,mIconD, mSelectedQuestion, mResult, mNormal, mNext;
	private HorizontalScrollView mHorizontalScroll;
	/**
	 * Strip item backgrounds and result badges, indexed by question position in the order
	 * getListItem built them.
	 */
	private List<ImageView> mList, mIcon;
	private List<QuestionObj> mQuestion;
	private ScrollView mScrollView;
	private RelativeLayout mControl;
	private Space mSpace;
	/**
	 * Index of the next unanswered question; checkAnswer increments it, so it also equals the
	 * number of questions answered so far.
	 */
	private int mNum=0;
	/**
	 * Index of the question on screen, whether new or under review; showTips reads it.
	 */
	private int mCurrentShow;
	/**
	 * True while the answer rows must ignore taps, both after an answer is given and during
	 * review; getQuestion() clears it for a new question.
	 */
	private Boolean mChecking = false;
	public static final int SHOW_QUIZ_RESULT = 1;
	/**
	 * mQuestionAnswer is the 0-based index of the correct answer of the question most recently
	 * loaded by getAnswer.
	 */
	private int mId, mQuestionAnswer;
	/**
	 * Chosen answer index per question, -1 until answered; getData creates it with one slot per
	 * question.
	 */
	private int[] mAnswer;
	private QuizResultObj mQuiz;
	
	@Override
	public void onResume() {
		super.onResume();
		CustomActivity activity = (CustomActivity)getActivity();
		activity.changeSelected(2);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_quiz_detail, container, false);

		((ImageView)view.findViewById(R.id.btn_panel_left)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onLeftPanelClicked();
			}
		});
		
		((ImageView)view.findViewById(R.id.btn_panel_right)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRightPanelClicked();
			}
		});
		
		String title = "";
		mHorizontalScroll = (HorizontalScrollView)view.findViewById(R.id.horizontalScroll);
		LinearLayout list = (LinearLayout)view.findViewById(R.id.question_list);
		int i=1;
		// Only the last question's name survives as the screen title, so with no questions the
		// title stays empty.
		for(QuestionObj question : mQuestion) {
			list.addView(getListItem(i));
			title = question.getName();
			i++;
		}
		
		mTitle = (TextView)view.findViewById(R.id.title);
		mTitle.setText(Html.fromHtml(title));
		mNormal = (ImageView)view.findViewById(R.id.show_normal);
		mResult = (ImageView)view.findViewById(R.id.show_result);
		mNumber = (TextView)view.findViewById(R.id.question_num);
		mDetail = (TextView)view.findViewById(R.id.question_detail);
		
		LinearLayout layout1 = (LinearLayout)view.findViewById(R.id.answer_a);
		layout1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					checkAnswer(0);
				}
		});
		LinearLayout layout2 = (LinearLayout)view.findViewById(R.id.answer_b);
		layout2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					checkAnswer(1);
				}
		});
		LinearLayout layout3 = (LinearLayout)view.findViewById(R.id.answer_c);
		layout3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					checkAnswer(2);
				}
		});
		LinearLayout layout4 = (LinearLayout)view.findViewById(R.id.answer_d);
		layout4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					checkAnswer(3);
				}
		});
		mAnswerA = (TextView)view.findViewById(R.id.aDetail);
		mAnswerB = (TextView)view.findViewById(R.id.bDetail);
		mAnswerC = (TextView)view.findViewById(R.id.cDetail);
		mAnswerD = (TextView)view.findViewById(R.id.dDetail);
		
		mIconA = (ImageView)view.findViewById(R.id.aIcon);
		mIconB = (ImageView)view.findViewById(R.id.bIcon);
		mIconC = (ImageView)view.findViewById(R.id.cIcon);
		mIconD = (ImageView)view.findViewById(R.id.dIcon);
		
		mScrollView = (ScrollView)view.findViewById(R.id.scroll_view);
		mControl = (RelativeLayout)view.findViewById(R.id.nav_control);
		mSpace = (Space)view.findViewById(R.id.spacer);
		
		ImageView tips = (ImageView)view.findViewById(R.id.btn_tips);
		tips.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showTips();
			}
		});
		mNext = (ImageView)view.findViewById(R.id.btn_next);
		mNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getQuestion();
			}
		});

		
		// Shows question mNum, which is 0 on a fresh fragment.
		getQuestion();
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		mList = new ArrayList<ImageView>();
		mIcon = new ArrayList<ImageView>();
		mQuestion = new ArrayList<QuestionObj>();
		
		getPreference();
		// The id comes from the arguments bundle, so setArguments(int) must be called before
		// attach; getData needs mId.
		mId = getArguments().getInt("quizId");
		getData();
		
		if(!(activity instanceof onPanelActionListener)) {
			throw new ClassCastException(activity.toString() + " must implement onPanelActionListener");
		} else {
			mListener = (onPanelActionListener)activity;
		}
		
		if(!(activity instanceof onPageChangeListener)) {
			throw new ClassCastException(activity.toString() + " must implement onPageChangeListener");
		} else  {
			mChange = (onPageChangeListener)activity;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Whatever result code comes back from the result screen, the listener's gotoQuizScene is
		// called.
		if(requestCode==SHOW_QUIZ_RESULT) 
		{
			mChange.gotoQuizScene();
		}
	}
	
	private void getPreference()
	{
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user_data", Context.MODE_PRIVATE);
		// Falls back to "0" when no login ID is stored; the value is later parsed with
		// Integer.valueOf.
		mLoginID = sharedPreferences.getString("loginID", "0");
	}
	
	/**
	 * Loads the questions, creates the quiz result record sized to the question count, and fills
	 * mAnswer with -1 for every question. Failures are only printed, which leaves mQuestion as the
	 * empty list from onAttach and mAnswer null.
	 */
	private void getData() {
		QuizDataSource mDb = new QuizDataSource(getActivity());
		try
		{
			mDb.open();
			mQuestion = mDb.getQuestionList(mId);
			mQuiz = mDb.createQuizResult(Integer.valueOf(mLoginID), mId, mQuestion.size());
			mAnswer = new int[mQuestion.size()];
			for(int i=0; i<mQuestion.size(); i++)
			{
				mAnswer[i] = -1;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
			mDb.close();
			
			// Placed in the finally block, so the "quiz" log is sent whether or not loading
			// succeeded.
			new LoggingTask(getActivity(), new LoggingCallbackIntf() {
				@Override
				public void onFinished() {
				}
			}).execute(mLoginID, "quiz");
		}
	}
	
	/**
	 * Builds the strip item for 1-based question number num and appends its background and badge
	 * to mList and mIcon, so index num-1 in both lists belongs to this question.
	 */
	private View getListItem(final int num) {
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.width = getActivity().getResources().getDimensionPixelSize(R.dimen.quizNum_item_width);
		param.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.quizNum_item_margin), 0);
		RelativeLayout listItem = new RelativeLayout(getActivity());
		listItem.setLayoutParams(param);
		LayoutInflater layoutInflater  = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.view_quiz_num, null);
		TextView title = (TextView) view.findViewById(R.id.num);
		ImageView container = (ImageView) view.findViewById(R.id.container);
		ImageView icon = (ImageView) view.findViewById(R.id.result);
		title.setText(String.valueOf(num));
		container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An answered question opens in review, the current unanswered one (mNum equals
				// num-1) opens normally, and later ones ignore taps. With mNum 2, tapping item 3
				// calls getQuestion() and tapping item 4 does nothing.
				if(mAnswer[num-1]!=-1)
				{
					getQuestion(num-1);
				}
				else if(mNum==num-1)
				{
					getQuestion();
				}
			}
		});
		// The badge stays hidden until checkAnswer sets a tick or a cross.
		icon.setVisibility(View.INVISIBLE);
		mList.add(container);
		mIcon.add(icon);
		listItem.addView(view);
		return listItem;
	}
	
	/**
	 * Reopens an answered question read-only: answers stay locked, the stored choice and the
	 * correct one are marked again, and the navigation controls are shown. mNum is not changed.
	 */
	private void getQuestion(int num) {
		mIconA.setVisibility(View.INVISIBLE);
		mIconB.setVisibility(View.INVISIBLE);
		mIconC.setVisibility(View.INVISIBLE);
		mIconD.setVisibility(View.INVISIBLE);

		mChecking = true;
		mCurrentShow = num;
		scrollContent(0);
		
		QuestionObj question = mQuestion.get(num);
		// Clears the previous review highlight before this item is marked current.
		if(mSelectedQuestion!=null)
		{
			mSelectedQuestion.setImageDrawable(getResources().getDrawable(R.drawable.step_off));
			mSelectedQuestion = null;
		}
		mSelectedQuestion = mList.get(num);
		mSelectedQuestion.setImageDrawable(getResources().getDrawable(R.drawable.step_current));
		mNumber.setText(String.valueOf(num+1));
		mDetail.setText(Html.fromHtml(question.getDetail()));
		
		getAnswer(question.getId());
		
		Boolean isCorrect;
		// Picks one of two header image variants at random.
		Boolean coin = new Random().nextBoolean();
		int id;
		// Compares the stored choice with the index getAnswer just set, so getAnswer must run
		// before this check.
		if(mAnswer[num]==mQuestionAnswer) //correct
		{
			isCorrect = true;
			if(coin) {
				id = R.drawable.header_correct_1;
			}
			else {
				id = R.drawable.header_correct_2;
			}
		}
		else //incorrect
		{
			isCorrect = false;
			if(coin) {
				id = R.drawable.header_wrong_1;
			}
			else {
				id = R.drawable.header_wrong_2;
			}
		}
		mResult.setImageResource(id);
		mResult.setVisibility(View.VISIBLE);
		mNormal.setVisibility(View.GONE);
		
		if(isCorrect) {
			Drawable tick = getResources().getDrawable(R.drawable.icon_result_tick);
			showIcon(mAnswer[num], tick);
		}
		else {
			Drawable cross = getResources().getDrawable(R.drawable.icon_result_cross);
			Drawable circle = getResources().getDrawable(R.drawable.icon_result_circle);
			showIcon(mAnswer[num], cross);
			showIcon(mQuestionAnswer, circle);
		}
		mControl.setVisibility(View.VISIBLE);
		mSpace.setVisibility(View.VISIBLE);
		
		// Answers C and D (indices 2 and 3) sit lower, so the view scrolls down to show their
		// marks. This post is queued after the earlier scroll to top, so it runs last.
		if(mQuestionAnswer>1) { scrollContent(1); }
	}
	
	/**
	 * Shows question mNum as a new question with answers unlocked, or opens the result screen once
	 * mNum reaches the question count.
	 */
	private void getQuestion()
	{
		if(mNum < mQuestion.size())
		{
			mIconA.setVisibility(View.INVISIBLE);
			mIconB.setVisibility(View.INVISIBLE);
			mIconC.setVisibility(View.INVISIBLE);
			mIconD.setVisibility(View.INVISIBLE);
			
			mChecking = false;
			// Turns off the strip item of the question just answered.
			if(mNum>0) mList.get(mNum-1).setImageDrawable(getResources().getDrawable(R.drawable.step_off));
			if(mSelectedQuestion!=null)
			{
				mSelectedQuestion.setImageDrawable(getResources().getDrawable(R.drawable.step_off));
				mSelectedQuestion = null;
			}
			mList.get(mNum).setImageDrawable(getResources().getDrawable(R.drawable.step_on));
			mResult.setVisibility(View.INVISIBLE);
			mNormal.setVisibility(View.VISIBLE);
			
			mControl.setVisibility(View.GONE);
			mSpace.setVisibility(View.GONE);
			scrollContent(0);
			
			mCurrentShow = mNum;
			QuestionObj question = mQuestion.get(mNum);
			mNumber.setText(String.valueOf(mNum+1));
			mDetail.setText(Html.fromHtml(question.getDetail()));
			
			getAnswer(question.getId());
			
			// Scrolls the strip so item mNum sits at the left edge; with an item width of 120 px
			// and mNum 3 the target x is 360. mNum is read when the posted runnable runs.
			final int width = getActivity().getResources().getDimensionPixelSize(R.dimen.quizNum_item_width);
			try{
				mHorizontalScroll.post(new Runnable() {
					public void run() {
						mHorizontalScroll.smoothScrollTo(width*mNum, 0);
					}
				});
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			showResult();
		}
	}
	
	/**
	 * Fills the answer rows in list order and sets mQuestionAnswer to the index of the row whose
	 * getCorrect() is 1. If several rows are flagged, the last one wins, and if none is,
	 * mQuestionAnswer keeps its previous value. Rows past the fourth are not displayed.
	 */
	private void getAnswer(int id)
	{
		QuizDataSource mDb = new QuizDataSource(getActivity());
		try
		{
			mDb.open();
			List<AnswerObj> list = mDb.getAnswerList(id);
			for(int i=0; i<list.size(); i++)
			{
				AnswerObj answer = list.get(i);
				switch(i) {
					case 0: {
						mAnswerA.setText(Html.fromHtml(answer.getDetail()));
						break;
					}
					case 1: {
						mAnswerB.setText(Html.fromHtml(answer.getDetail()));
						break;
					}
					case 2: {
						mAnswerC.setText(Html.fromHtml(answer.getDetail()));
						break;
					}
					case 3: {
						mAnswerD.setText(Html.fromHtml(answer.getDetail()));
						break;
					}
				}
				
				int current_correct = answer.getCorrect();
				if(current_correct==1) {
					mQuestionAnswer = i;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
			mDb.close();
		}
	}
	
	/**
	 * Handles a tap on answer row selected (0 to 3 for A to D) for question mNum. Only the first
	 * tap counts because mChecking locks the rows, and taps during review are ignored too.
	 */
	public void checkAnswer(int selected) {
		if(mChecking==false) {
			mChecking = true;
			mAnswer[mNum] = selected;
			Boolean isCorrect;
			Boolean coin = new Random().nextBoolean();
			int id;
			ImageView icon = mIcon.get(mNum);
			if(selected==mQuestionAnswer) //correct
			{
				isCorrect = true;
				if(coin) {
					id = R.drawable.header_correct_1;
				}
				else {
					id = R.drawable.header_correct_2;
				}
				icon.setImageResource(R.drawable.icon_tick);
			}
			else //incorrect
			{
				isCorrect = false;
				if(coin) {
					id = R.drawable.header_wrong_1;
				}
				else {
					id = R.drawable.header_wrong_2;
				}
				icon.setImageResource(R.drawable.icon_cross);
			}
			icon.setVisibility(View.VISIBLE);
			
			mResult.setImageResource(id);
			mResult.setVisibility(View.VISIBLE);
			mNormal.setVisibility(View.GONE);
			
			// Saves right or wrong to the quiz result record and sends the quizUpload log.
			updateResult(isCorrect);
			
			if(isCorrect) {
				Drawable tick = getResources().getDrawable(R.drawable.icon_result_tick);
				showIcon(selected, tick);
			}
			else {
				Drawable cross = getResources().getDrawable(R.drawable.icon_result_cross);
				Drawable circle = getResources().getDrawable(R.drawable.icon_result_circle);
				showIcon(selected, cross);
				showIcon(mQuestionAnswer, circle);
			}
			// Runs before mNum++ so showControl sees the index of the question just answered and
			// turns Next into Finish on the last one. With 5 questions, answering index 4 swaps
			// the image, and the next tap on Next finds mNum 5 and calls showResult.
			showControl();
			
			if(mQuestionAnswer>1) { scrollContent(1); }
			mNum++;
			
		}
	}
	
	/**
	 * Opens the result screen with the last question's name as title. The counts come from mQuiz
	 * as strings, so 4 of 5 gives "4/5" with crown "false", while 5 of 5 gives crown "true".
	 */
	private void showResult() {
		QuestionObj question = mQuestion.get(mNum-1);
		String question_correct = mQuiz.getQuestion_correct();
		String question_total = mQuiz.getQuestion_total();
		String result = question_correct+"/"+question_total;
		String crown = "";
		if(question_correct.equalsIgnoreCase(question_total))
		{
			crown = "true";
		}
		else {
			crown = "false";
		}
		
		Intent intent = new Intent(getActivity(), QuizResultActivity.class);
		intent.putExtra("title", question.getName());
		intent.putExtra("result", result);
		intent.putExtra("crown", crown);
		startActivityForResult(intent, SHOW_QUIZ_RESULT);
	}
	
	/**
	 * Uses mCurrentShow, so during review the tips belong to the reviewed question, not to
	 * question mNum.
	 */
	private void showTips() {
		QuestionObj question = mQuestion.get(mCurrentShow);
		Intent intent = new Intent(getActivity(), TipsActivity.class);
		intent.putExtra("explain", question.getExplain());
		intent.putExtra("title", mTitle.getText().toString());
		startActivity(intent);
	}
	
	private void showControl() {
		mControl.setVisibility(View.VISIBLE);
		mSpace.setVisibility(View.VISIBLE);
		if(mNum==mQuestion.size()-1)
		{
			mNext.setImageDrawable(getResources().getDrawable(R.drawable.btn_finish));
		}
	}
	
	/**
	 * Maps answer index 0 to 3 onto icons A to D; any other index, such as -1, shows nothing.
	 */
	private void showIcon(int num, Drawable icon) {
		switch(num)
		{
			case 0: {
				mIconA.setImageDrawable(icon);
				mIconA.setVisibility(View.VISIBLE);
				break;
			}
			case 1: {
				mIconB.setImageDrawable(icon);
				mIconB.setVisibility(View.VISIBLE);
				break;
			}
			case 2: {
				mIconC.setImageDrawable(icon);
				mIconC.setVisibility(View.VISIBLE);
				break;
			}
			case 3: {
				mIconD.setImageDrawable(icon);
				mIconD.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	/**
	 * Opens the database for each call and replaces mQuiz with the record returned by
	 * updateQuizResult, which receives 1 for a correct answer and 0 otherwise.
	 */
	private void updateResult(Boolean isCorrect) {
		QuizDataSource mDb = new QuizDataSource(getActivity());
		try
		{
			mDb.open();
			int correct = 0;
			if(isCorrect)
			{
				correct = 1;
			}
			mQuiz =  mDb.updateQuizResult(mQuiz, correct);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
			mDb.close();
			
			new LoggingTask(getActivity(), new LoggingCallbackIntf() {
				@Override
				public void onFinished() {
				}
			}).execute("" + Integer.valueOf(mLoginID), "quizUpload");
		}
	}
	
	/**
	 * Posts the scroll so it runs after the pending layout of newly set text; pos 1 scrolls to the
	 * bottom and any other value to the top.
	 */
	private void scrollContent(final int pos) {
		mScrollView.post(new Runnable() {
	        public void run() {
	        	if(pos==1)
	        	{
	        		mScrollView.fullScroll(View.FOCUS_DOWN);
	        	}
	        	else
	        	{
	        		mScrollView.fullScroll(View.FOCUS_UP);
	        	}
	        }
	    });
	}
	
	/**
	 * Overloads Fragment.setArguments(Bundle). The id is also kept in the arguments bundle, so
	 * onAttach reads it back when the system recreates the fragment.
	 */
	public void setArguments(int quizId)
	{
		this.mId = quizId;
		Bundle args = new Bundle();
		args.putInt("quizId", quizId);
		setArguments(args);
	}
}
