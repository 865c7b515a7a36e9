/*
 * Shows chat themes as groups in an expandable list, with their topics as children, and rebuilds
 * the data each time the fragment resumes. onAttach reads the stored login id and requires the
 * host activity to implement both listener interfaces. onResume runs a LoggingTask; when it
 * finishes, the fragment loads themes, topics and read records from ChatDataSource, flags themes
 * whose topics have all been read, binds a ChatAdapter and restores the scroll state. onPause
 * saves that scroll state into the host activity's mChatBundle so the next onResume can restore
 * it. A child click finds the topic through its group's theme id and passes the topic's id, icon
 * and plain-text description to gotoChatDetail.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFragment extends Fragment{

	private onPanelActionListener mListener;
	private onPageChangeListener mChange;
	private ExpandableListView mExpandList;
	private List<ChatThemeObj> mListHeader;
    /**
     * Topics keyed by theme id as a string; the click handler and initReadStatus match these keys
     * against String.valueOf of each theme's id.
     */
    private HashMap<String, List<ChatTopicObj>> mListChild;
    /**
     * Ids of topics this login has read, held as strings so initReadStatus can test membership
     * with contains.
     */
    private List<String> mReadStatus;
    /**
     * Set in onAttach and defaults to "0"; getData parses it with Integer.valueOf, so a
     * non-numeric value throws there, the exception is caught, and the read records stay empty.
     */
    private String mLoginID;

    @Override
    public void onResume() {
    	super.onResume();

		final CustomActivity activity = (CustomActivity) getActivity();
		
		activity.changeSelected(4);
		activity.mQuizBundle = null;

		// Start with empty collections so the adapter still gets non-null data if getData fails
		// before it assigns them.
		mListHeader = new ArrayList<ChatThemeObj>();
        mListChild = new HashMap<String, List<ChatTopicObj>>();
    	mReadStatus = new ArrayList<String>();

    	// Loading and list setup wait for the LoggingTask callback; the task is given the login id
    	// and "chat".
    	new LoggingTask(getActivity(), new LoggingTask.LoggingCallbackIntf() {
			@Override
			public void onFinished() {
				getData();
				// Must run after getData and before initListView, so the highlight flags are
				// already set on the theme objects the adapter receives.
				initReadStatus();
				initListView();
				try {
					Bundle mChatBundle = activity.mChatBundle;
					if (mChatBundle != null) {
						// Restore the saved list state first, then the scroll position;
						// setSelectionFromTop puts the saved first visible row back at its saved
						// pixel offset.
						mExpandList.onRestoreInstanceState(mChatBundle.getParcelable("listState"));
			    		mExpandList.setSelectionFromTop(mChatBundle.getInt("listPosition"), mChatBundle.getInt("itemPosition"));
			    	}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).execute(mLoginID, "chat");
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// The first on-screen row; its top, negative when it is partly scrolled off, lets the
    	// scroll be restored to the pixel. When the list has no rows this is null and the offset
    	// falls back to 0.
    	View view = mExpandList.getChildAt(0);
    	Parcelable mListState = mExpandList.onSaveInstanceState();
		int mListPosition = mExpandList.getFirstVisiblePosition();
    	int mItemPosition = view == null ? 0 : view.getTop();
    	Bundle mToSave = new Bundle();
		CustomActivity activity = (CustomActivity) getActivity();
		// The bundle is handed to the activity before it is filled; because it is the same object,
		// the puts below still reach mChatBundle.
		activity.mChatBundle = mToSave;

		mToSave.putParcelable("listState", mListState);
    	mToSave.putInt("listPosition", mListPosition);
    	mToSave.putInt("itemPosition", mItemPosition);
   }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_chat_scene, container, false);
		
    	ImageView btnLeftPanel = (ImageView) rootView.findViewById(R.id.btn_panel_left);
    	btnLeftPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mListener.onLeftPanelClicked();
			}
		});
    	
    	ImageView btnRightPanel = (ImageView) rootView.findViewById(R.id.btn_panel_right);
    	btnRightPanel.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			mListener.onRightPanelClicked();
    		}
    	});
    	
        // get the listview
    	mExpandList = (ExpandableListView) rootView.findViewById(R.id.chat_list);
    	// Removes the default expand/collapse arrow from the group rows.
    	mExpandList.setGroupIndicator(null);
        mExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				
				String headerKey = String.valueOf(mListHeader.get(groupPosition).getId());
				int id_topic = 0;
				int icon_id = 0;
				String mTopicDesc = "";
				
				// Scans every entry for the clicked group's theme key, then indexes that theme's
				// list by childPosition; if no key matches, gotoChatDetail receives 0, 0 and "".
				for (Map.Entry<String, List<ChatTopicObj>> entry : mListChild.entrySet()) {
					if (headerKey.equals(entry.getKey())) {
						ChatTopicObj tempObj = entry.getValue().get(childPosition);
						id_topic = tempObj.getId();
						icon_id = tempObj.getIcon();
						// fromHtml parses the stored description so the detail screen receives
						// text without markup.
						mTopicDesc = Html.fromHtml(tempObj.getDesc()).toString();
					}
				}
				mChange.gotoChatDetail(id_topic, icon_id, mTopicDesc);
				// Returns false, which reports the click to the list as not handled.
				return false;
			}
		});
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

        // Reads the login id before onResume needs it; getActivity is already set once
        // super.onAttach has run.
        getPreference();

        // The host must implement both interfaces, or attaching fails with ClassCastException.
        if(activity instanceof onPanelActionListener){
            mListener = (onPanelActionListener) activity;
        }else{
            throw new ClassCastException(activity.toString()
                    + " must implement onPanelActionListener");
        }

        if(activity instanceof onPageChangeListener){
            mChange = (onPageChangeListener) activity;
        }else{
            throw new ClassCastException(activity.toString()
                    + " must implement onPageChangeListener");
        }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void getPreference() {
    	SharedPreferences mPref = getActivity().getSharedPreferences("user_data", Context.MODE_PRIVATE);
		mLoginID = mPref.getString("loginID", "0");
    }
	
	private void getData() {
    	ChatDataSource dbChat = new ChatDataSource(getActivity());
    	try {
    		dbChat.open();
    		
    		mListHeader = dbChat.getThemeList();
    		mListChild = dbChat.getTopicList();
    		
    		// Read records are fetched per login, so a different stored loginID yields different
    		// highlights.
    		mReadStatus = dbChat.getReadRecord(Integer.valueOf(mLoginID));
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		// Closes the data source even when a query throws.
    		dbChat.close();
    	}
    }

    private void initListView() {
		ChatAdapter mAdapter = new ChatAdapter(getActivity(), mListHeader, mListChild, mReadStatus);
        mExpandList.setAdapter(mAdapter);
    }
    
    private void initReadStatus() {
    	try {
    		// Check if mReadStatus contains any information
    		if (mReadStatus.size() > 0) {
    			
    			// Loop through each hashmap entry
    			for (String mThemeID : mListChild.keySet()) {
    				
    				// Get all topic list of each theme
    				List<ChatTopicObj> mTopicList = mListChild.get(mThemeID);
    				// A theme is highlighted only when every one of its topic ids is in
    				// mReadStatus. For example, topics 4 and 7 with records ["4","7","9"] are
    				// highlighted, but with only ["4"] they are not. A theme with no topics keeps
    				// true and is highlighted whenever any record exists.
    				Boolean markAsTrue = true;
    				
    				// Loop through each topic in each theme
    				for (ChatTopicObj mTopic : mTopicList) {
    					
    					// If has record and non match, then set markAsTrue = false
    					if (!mReadStatus.contains(String.valueOf(mTopic.getId()))) {
    						markAsTrue = false;
    						break;
    					}
    				}
    				
    				// If markAsTrue = true, means that topic class are subset of mReadStatus
    				if (markAsTrue) {
    					for (ChatThemeObj mTheme : mListHeader) {
    						// Key and id are compared as strings, with case ignored.
    						if (mThemeID.equalsIgnoreCase(String.valueOf(mTheme.getId()))) {
    							mTheme.setHighlight(1);
    						}
    					}
    				}
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
