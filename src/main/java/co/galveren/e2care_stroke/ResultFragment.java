/*
 * Shows the user's quiz history: for each quiz topic, a heading and then a block of past attempts.
 * onAttach loads preferences and requires the host activity to implement both the panel and
 * page-change listeners. Each onResume resets the host's selection and bundles, then runs a
 * LoggingTask. Only when that task finishes are topics and results read from the local database
 * into mListHeader and mListChild and rendered into mContainer, with text sizes that follow the
 * saved theme.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ResultFragment extends Fragment
{
	private String mLoginID;
	private int mThemeControl;
	private List<QuizTopicObj> mListHeader;
	/**
	 * Result lists keyed by the topic id as a string; getData fills this only for topics that have
	 * questions.
	 */
	private HashMap<String, List<QuizResultObj>> mListChild;
	private LinearLayout mContainer;

	private onPanelActionListener mListener;
	private onPageChangeListener mChange;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.fragment_result_scene, container, false);
		
		//btn panel
		ImageView mBtnLeft = (ImageView)rootView.findViewById(R.id.btn_panel_left);
		mBtnLeft.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mListener.onLeftPanelClicked();
			}
		});
		
		ImageView mBtnRight = (ImageView)rootView.findViewById(R.id.btn_panel_right);
		mBtnRight.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mListener.onRightPanelClicked();
			}
		});
		
		//the container
		mContainer = (LinearLayout)rootView.findViewById(R.id.container);
		
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		//load preferences
		getPreference();
		
		if (activity instanceof onPanelActionListener) 
		{
			mListener = (onPanelActionListener) activity;
		} 
		else 
		{
			// A host without onPanelActionListener fails at attach time instead of on the first
			// button press.
			throw new ClassCastException(activity.toString() + " must implement onPanelActionListener");
		}
		
		if (activity instanceof onPageChangeListener) 
		{
			mChange = (onPageChangeListener) activity;
		} 
		else 
		{
			throw new ClassCastException(activity.toString() + " must implement onPageChangeListener");
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		//change actionbar
        CustomActivity activity = (CustomActivity)getActivity();
        // The cast requires the host to be a CustomActivity; it is told to select item 3, and its
        // chat and quiz bundles are cleared.
        activity.changeSelected(3);
        //bundle data clear
        activity.mChatBundle = null;
        activity.mQuizBundle = null;
		
    	//init storage
    	mListHeader = new ArrayList<QuizTopicObj>();
    	mListChild = new HashMap<String, List<QuizResultObj>>();
    	
		//create logging task
		final LoggingTask task = new LoggingTask(this.getActivity(), new LoggingTask.LoggingCallbackIntf() 
		{
			@Override
			public void onFinished() 
			{
				//get data from local db
				getData();
				
				//fill list
				showResult();
			}
		});
		// The task gets the login id, which defaults to "0", and the string "quiz".
		task.execute(mLoginID, "quiz");	
	}
	
	private void getPreference()
	{
		//get user information
    	SharedPreferences prefs = getActivity().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    	mLoginID = prefs.getString("loginID", "0");
    	mThemeControl = prefs.getInt("themeControl", 2);
	}
	
	private void getData()
	{
		QuizDataSource datasource = new QuizDataSource(this.getActivity());

		try 
		{ 
			datasource.open();
			
			//remove topic without any questions
			List<QuizTopicObj> unwanted = new ArrayList<QuizTopicObj>();
			// The list from getQuizList replaces the empty one created in onResume.
			mListHeader = datasource.getQuizList();
			
			for (QuizTopicObj topic : mListHeader)
			{
				// A topic with no questions is dropped from the headings and gets no entry in
				// mListChild.
				if(datasource.getQuestionList(topic.getId()).size() == 0)
				{
					unwanted.add(topic);
				}
				else
				{
					//get result list
					List<QuizResultObj> result = datasource.getResultList(mLoginID, String.valueOf(topic.getId()));
					mListChild.put(String.valueOf(topic.getId()), result);
				}
			}
			
			//remove unwanted
			for (QuizTopicObj obj : unwanted)
			{
				mListHeader.remove(obj);
			}
		} 
		catch (Exception ex)
		{
			// On any failure, whatever headings and results were already loaded are kept, and the
			// database is still closed below.
			ex.printStackTrace();
		}	
		finally 
		{
			datasource.close();	
		}
	}
	
	private void showResult()
	{
		try
		{
			//remove all view first
			mContainer.removeAllViews();
			
			for(QuizTopicObj topic : mListHeader) 
			{
				//add topic item
				View topicItem = createTopicItem(topic);
				mContainer.addView(topicItem);
				
				//add detail item
				List<QuizResultObj> result = mListChild.get(String.valueOf(topic.getId()));
				View detailItem = createDetailItem(result);
				mContainer.addView(detailItem);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private View createTopicItem(QuizTopicObj topic)
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_result_topic, null);
		
		ImageView mIcon = (ImageView)view.findViewById(R.id.icon);
		TextView mTitle = (TextView) view.findViewById(R.id.title);
		
		//icon
		String display_icon = String.format("group_icon_%03d", topic.getIcon());
		mIcon.setImageResource(getResourceId(display_icon, "drawable", getActivity().getPackageName()));
		
		//title
		mTitle.setText(topic.getName());
		
		return view;
	}
	
	private View createDetailItem(List<QuizResultObj> listDetail)	
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout)inflater.inflate(R.layout.view_result_detail, null);
		
		//process highest record title
		int text_size = 0;
	 	// Themes 1 and 2 pick the small and normal sizes; any other value, including 3, uses the
	 	// large size.
	 	switch(mThemeControl)
    	{
    		case 1://SMALL
    			text_size = getActivity().getResources().getDimensionPixelSize(R.dimen.themeSmall_medium);
    			break;
    		case 2://NORMAL
    			text_size = getActivity().getResources().getDimensionPixelSize(R.dimen.themeNormal_medium);
    			break;
    		default://LARGE
    			text_size = getActivity().getResources().getDimensionPixelSize(R.dimen.themeLarge_medium);
    			break;
    	}
	 	TextView highest = new TextView(getActivity());
	 	highest.setText(getActivity().getResources().getString(R.string.highest_record));
	 	highest.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
	 	view.addView(highest);
	 	
		//process data list
		int i = 0;
		// The running index passed to createRecord controls the crown and the row colours.
		for(final QuizResultObj quiz: listDetail) 
		{
			View itemView = createRecord(quiz, i);
			view.addView(itemView);
			i++;
		}
		
		//process layout
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = getResources().getDimensionPixelSize(R.dimen.quizResult_container_LR);
		// Only the top and bottom margins are set.
		params.setMargins(0, margin, 0, margin);
		view.setLayoutParams(params);

		return view;
	}
	
	private View createRecord(QuizResultObj obj, int position)
	{
    	//font adjustment
    	int dimen = 0;
    	// Uses the same theme-to-size mapping as the heading in createDetailItem.
    	switch(mThemeControl)
    	{
    		case 1://SMALL
    			dimen = getActivity().getResources().getDimensionPixelSize(R.dimen.themeSmall_medium);
    			break;
    		case 2://NORMAL
    			dimen = getActivity().getResources().getDimensionPixelSize(R.dimen.themeNormal_medium);
    			break;
    		default://LARGE
    			dimen = getActivity().getResources().getDimensionPixelSize(R.dimen.themeLarge_medium);
    			break;
    	}

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_record_item, null);
			
		LinearLayout container = (LinearLayout)view.findViewById(R.id.container);
		
		TextView mRecordDate = (TextView)view.findViewById(R.id.date);
		mRecordDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
		
		TextView mRecordResult = (TextView)view.findViewById(R.id.result);
		mRecordResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
		
		ImageView mRecordCrown = (ImageView)view.findViewById(R.id.crown);
		
		//format date
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		
		//set date
		String datetime = obj.getRecord_dt();
		// A null, empty or unparsable date leaves the date view with its layout text.
		if((datetime != null) && !(datetime.isEmpty()))
		{
			try 
            {
    			Date date = formatter.parse(datetime);
    			String date_format = format.format(date);
                mRecordDate.setText(date_format);
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            }
		}
		
		//set record
		String correct = obj.getQuestion_correct();
		String total = obj.getQuestion_total();
		mRecordResult.setText(correct+"/"+total);
		
		//show crown
		if(correct.equalsIgnoreCase(total) && (position == 0))
		{
			mRecordCrown.setVisibility(View.VISIBLE);
		}
		else
		{
			mRecordCrown.setVisibility(View.GONE);
		}
		
		//background adjust purpose
		if(position == 0)
		{
			container.setBackgroundColor(getResources().getColor(R.color.pink));
		}
		else if((position % 2) == 0)
		{
			container.setBackgroundColor(getResources().getColor(R.color.lighter_grey));
		}
		
		return view;
	}

	public int getResourceId(String pVariableName, String pResourcename, String pPackageName)
	{
		try 
	    {
	        // getIdentifier returns 0 when no resource has that name; -1 is returned only if the
	        // lookup throws.
	        return getActivity().getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
	    } catch (Exception e) 
	    {
	    	e.printStackTrace();
	        return -1;
	    }
	}
}
