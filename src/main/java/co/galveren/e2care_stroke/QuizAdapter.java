/*
 * Builds the rows of a two-level expandable list: each group is a quiz topic and its children are
 * that topic's stored results. Children are found by turning the topic id into a string key for
 * the result map. Group views show an icon looked up by name, the title parsed as HTML, a tick or
 * empty status, and an arrow chosen from the expanded state or the positions kept in mSelected.
 * Child views show a formatted date and score or a blank row, and pass clicks to the page
 * listener.
 */
package co.galveren.e2care_stroke;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class QuizAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private List<QuizTopicObj> mListHeader;
	/**
	 * Keyed by the topic id as a decimal string, e.g. topic id 12 is stored under "12".
	 */
	private HashMap<String, List<QuizResultObj>> mListChild;
	private onPageChangeListener mChange;
	/**
	 * Group positions as strings, added on expand and removed on collapse; a position can appear
	 * more than once if expand is reported twice.
	 */
	public List<String> mSelected;
	
	public QuizAdapter(Context mContext,
			List<QuizTopicObj> mListHeader, HashMap<String, List<QuizResultObj>> mListChild, onPageChangeListener mChange)
	{
		this.mContext = mContext;
		this.mListHeader = mListHeader;
		this.mListChild = mListChild;
		this.mChange = mChange;
		mSelected = new ArrayList<String>();
		
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		String key = String.valueOf(mListHeader.get(groupPosition).getId());
		// Throws if the map has no list for this topic; getChildrenCount reports 0 children in
		// that case, so the list does not ask for them.
		return this.mListChild.get(key).get(childPosititon);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final QuizResultObj child = (QuizResultObj) getChild(groupPosition, childPosition);
		final TextView txtResult;
		final TextView txtDate;
		final ImageView ivCrown;
		final ImageView imgIcon;
		final ImageView btnStart;

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.view_quiz_child, null);
		}

		final LinearLayout llLayout = (LinearLayout) convertView.findViewById(R.id.container);
		txtDate = (TextView) convertView.findViewById(R.id.date);
		txtResult = (TextView) convertView.findViewById(R.id.result);
		ivCrown = (ImageView)convertView.findViewById(R.id.crown);
		imgIcon = (ImageView)convertView.findViewById(R.id.icon);
		btnStart = (ImageView)convertView.findViewById(R.id.btn_start);

		// Handlers are set again on every bind, so a recycled view always acts on the child it now
		// shows.
		llLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mChange.gotoResultScene();
			}
		});

		btnStart.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try {
					// A quiz id that is not a number is logged and no screen is opened.
					int quizId = Integer.parseInt(child.getQuiz_id());
					mChange.gotoQuizDetail(quizId);
				}catch(Exception e)
				{
					e.printStackTrace();
				}

			}
		});

		SimpleDateFormat fromDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		SimpleDateFormat toDate = new SimpleDateFormat("dd.MM.yyyy");
		
		String dateFormatted;
		String s = child.getRecord_dt();

		// A row with a record time counts as a finished attempt; an empty or missing time gives
		// the blank row in the else branch.
		if (s != null && !s.isEmpty()) {
			try {
				// Turns "yyyy-MM-dd HH:mm:ss" into "dd.MM.yyyy"; if parsing fails the error is
				// logged and the date text is not set.
				Date myDate = fromDate.parse(s);
				dateFormatted = toDate.format(myDate);
				txtDate.setText(dateFormatted);
			}catch(Exception e)
			{
				e.printStackTrace();
			}

			String correct = child.getQuestion_correct();
			String total = child.getQuestion_total();

			// Compared as strings, so "5" and "5" show the crown while "4" and "5" hide it.
			if(correct.equalsIgnoreCase(total))
			{
				ivCrown.setVisibility(View.VISIBLE);
			}
			else
			{
				ivCrown.setVisibility(View.GONE);
			}

			txtResult.setText(correct + "/" + total);
			imgIcon.setVisibility(View.INVISIBLE);
		}
		else
		{
			imgIcon.setVisibility(View.VISIBLE);
			txtDate.setText("");
			ivCrown.setVisibility(View.GONE);
			txtResult.setText("");
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String key = String.valueOf(mListHeader.get(groupPosition).getId());

		try {
			// A missing map entry makes get return null; the exception from size is caught and 0
			// is returned.
			return this.mListChild.get(key).size();
		}catch (Exception  e)
		{
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.mListHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.mListHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		QuizTopicObj group = (QuizTopicObj)getGroup(groupPosition);
		
		if(convertView == null)
		{
			LayoutInflater infalInflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.view_list_topic, null);
		}

		ImageView groupIcon = (ImageView)convertView.findViewById(R.id.group_icon);
		TextView groupTitle = (TextView)convertView.findViewById(R.id.group_title);
		ImageView groupArrow = (ImageView)convertView.findViewById(R.id.group_arrow);
		ImageView ivStatus = (ImageView)convertView.findViewById(R.id.status);
		
		// An expanded group, or a collapsed one whose position is still in mSelected, shows the
		// dropdown image; others show the quiz arrow.
		if(isExpanded)
		{
			groupArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_dropdown));
		}
		else
		{
			if(mSelected.contains(String.valueOf(groupPosition)))
				groupArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_dropdown));
			else
				groupArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quiz_arrow));
				
		}
		
		// Pads the icon number to three digits, e.g. icon 7 gives "group_icon_007", which is then
		// resolved as a drawable in the app package.
		String name = String.format("group_icon_%03d", group.getIcon());
		groupIcon.setImageResource(getResourceId(name, "drawable", mContext.getPackageName()));
		groupTitle.setText(Html.fromHtml(group.getName()));
		
		if(group.getHighlight() == 1)
		{
			ivStatus.setImageResource(R.drawable.icon_status_tick);
		}
		else
		{
			ivStatus.setImageResource(R.drawable.icon_status_empty);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they change when the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public void onGroupExpanded(int groupPosition)
	{
		super.onGroupExpanded(groupPosition);
		// Recorded so getGroupView can pick the arrow for this position.
		mSelected.add(String.valueOf(groupPosition));
	}
	
	@Override
	  public void onGroupCollapsed(int groupPosition) {
	    super.onGroupCollapsed(groupPosition);
	    mSelected.remove(String.valueOf(groupPosition));
	}
	
	public int getResourceId(String pVariableName, String pResourcename, String pPackageName)
	{
	    try {
	        // Resources.getIdentifier returns 0 when no resource has this name; -1 is returned
	        // only when the lookup throws.
	        return mContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
	    } catch (Exception e) {
	    	e.printStackTrace();
	        return -1;
	    }
	  }
}
