/*
 * Lists the quiz topics in an expandable list, each paired with the user's result. Every onResume
 * runs a "quiz" logging task. When it finishes, the fragment reloads topics and results, sets a
 * new adapter, and restores the list position that onPause stored in the activity's mQuizBundle.
 * Topics without questions are left out.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import co.galveren.e2care_stroke.LoggingTask.LoggingCallbackIntf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuizFragment extends Fragment {
	private onPanelActionListener mListener;
	private onPageChangeListener mChange;
	private ExpandableListView mExpandList;
	private List<QuizTopicObj> mListHeader;
	private HashMap<String, List<QuizResultObj>> mListChild;
	private String mLoginID;
	
	@Override
	public void onResume() {
		super.onResume();
		// Recreated on every resume so getData starts from empty collections.
		mListHeader = new ArrayList<QuizTopicObj>();
		mListChild = new HashMap<String, List<QuizResultObj>>();
		
		final CustomActivity activity = (CustomActivity)getActivity();
		activity.changeSelected(2);
		activity.mChatBundle = null;
		
		//refresh the view once logging has finished
		new LoggingTask(getActivity(), new LoggingCallbackIntf() {
			@Override
			public void onFinished() {
				getData();
				initListView();
				
				try {
					Bundle b = activity.mQuizBundle;
					// A bundle exists only after an earlier onPause, and it is applied after the
					// new adapter is set because the restore depends on the list content.
					if(b!=null) {
						mExpandList.onRestoreInstanceState(b.getParcelable("listState"));
						mExpandList.setSelectionFromTop(b.getInt("listPosition"), b.getInt("itemPosition"));
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}).execute(mLoginID, "quiz");
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Saves the first visible row and its top offset in pixels so setSelectionFromTop can
		// return to the same scroll position; an empty list saves offset 0.
		View firstView = mExpandList.getChildAt(0);
		int itemPosition = firstView == null ? 0 : firstView.getTop();
		Parcelable listState     = mExpandList.onSaveInstanceState();
		int listPosition = mExpandList.getFirstVisiblePosition();
		
		// The bundle is kept on the activity, so it outlives this fragment instance until the next
		// onResume reads it.
		Bundle b = new Bundle();
		b.putParcelable("listState", listState);
		b.putInt("listPosition", listPosition);
		b.putInt("itemPosition", itemPosition);
		((CustomActivity)getActivity()).mQuizBundle = b;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_quiz_scene, container, false);
		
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
		
		mExpandList = (ExpandableListView)view.findViewById(R.id.quiz_list);
		mExpandList.setGroupIndicator(null);
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The login ID is read at attach time, so it is set before the onResume logging task and
		// getData use it.
		getPreference();
		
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
	
	//get current user ID on preference
	private void getPreference()
	{
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user_data", Context.MODE_PRIVATE);
		mLoginID = sharedPreferences.getString("loginID", "0");
	}
	
	//load quiz topics and their results
	private void getData() {
		QuizDataSource mDb = new QuizDataSource(getActivity());
		try
		{
			mDb.open();
			List<QuizTopicObj> tobeRemoved = new ArrayList<QuizTopicObj>(); //store a list of topic that does not have content
			mListHeader = mDb.getQuizList();
			// Each kept topic gets a child list with exactly one result: the user's first stored
			// result with highlight 1, or an empty result carrying only the quiz id with highlight
			// 0. Children are keyed by the topic id as a string.
			for(QuizTopicObj header : mListHeader) {
				if(mDb.getQuestionList(header.getId()).size()==0)
				{
					tobeRemoved.add(header);
				}
				else
				{
					List<QuizResultObj> temp = mDb.getResultList(mLoginID, String.valueOf(header.getId()));
					List<QuizResultObj> list = new ArrayList<QuizResultObj>();
					if(temp.size()==0) //mean that you haven't play
					{
						QuizResultObj result = new QuizResultObj();
						result.setQuiz_id(String.valueOf(header.getId()));
						list.add(result);
						header.setHighlight(0);
					}
					else
					{
						list.add(temp.get(0)); //use the first result
						header.setHighlight(1);
					}
					mListChild.put(String.valueOf(header.getId()), list);
				}
			}
			// Removal happens after the loop, because removing from mListHeader inside the
			// for-each would throw ConcurrentModificationException.
			for(QuizTopicObj item : tobeRemoved) //remove them
			{
				mListHeader.remove(item);
			}
		}
		catch(Exception e)
		{
			// Failures are only printed, and the list then shows whatever was loaded before the
			// error.
			e.printStackTrace();
		}
		finally{
			mDb.close();
		}
	}
	
	//set the list
	private void initListView() {
		// A new adapter is built on every resume, with the page change listener passed through to
		// it.
		QuizAdapter mAdapter = new QuizAdapter(getActivity(), mListHeader, mListChild, mChange);
		mExpandList.setAdapter(mAdapter);
	}
}
