/*
 * Feeds an ExpandableListView with chat themes as groups and their topics as children. Groups come
 * from a list of theme objects. Children are found by turning a theme's id into a string and
 * looking it up in the map, so the map's keys must be theme ids written that way. Group rows show
 * an icon, a title, a highlight mark and an arrow whose state comes from the positions kept by the
 * expand and collapse callbacks. Child rows show a profile icon, texts, a count, and a count
 * background chosen by the read-status list.
 */
package co.galveren.e2care_stroke;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ChatThemeObj> mListHeader;
    private HashMap<String, List<ChatTopicObj>> mListChild;
    /**
     * Positions of expanded groups, stored as strings. onGroupExpanded fills it, onGroupCollapsed
     * empties it, and getGroupView reads it to pick the arrow; it is public, so callers can change
     * it too.
     */
    public List<String> mSelected;
    /**
     * Ids, as strings, compared with each child's id to pick the count background. The caller's
     * list is kept by reference, so getChildView sees any later changes to it.
     */
    public List<String> mReadStatus;

    public ChatAdapter(Context mContext, List<ChatThemeObj> mListHeader, HashMap<String, List<ChatTopicObj>> mListChild, List<String> mReadStatus) {
        this.mContext = mContext;
        this.mListHeader = mListHeader;
        this.mListChild = mListChild;
        this.mSelected = new ArrayList<>();
        this.mReadStatus = mReadStatus;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Children are keyed by the theme id, not the group position: group 0 with theme id 12
        // reads the list stored under "12".
        String key = String.valueOf(this.mListHeader.get(groupPosition).getId());
        return this.mListChild.get(key).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChatTopicObj chatTopic = (ChatTopicObj) getChild(groupPosition, childPosition);
        // A recycled row is reused as it is and only a fresh row is inflated, with no parent, so
        // every field below must be set on each call to overwrite the old row's values.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.view_list_child, null);
        }
        ImageView _icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView _name = (TextView) convertView.findViewById(R.id.name);
        TextView _desc = (TextView) convertView.findViewById(R.id.desc);
        TextView _num = (TextView) convertView.findViewById(R.id.num);
        TextView _msg = (TextView) convertView.findViewById(R.id.msg);

        // The icon number is zero-padded to three digits, so icon 5 gives "icon_profile_005";
        // getIdentifier returns 0 when no such drawable exists.
        int res = getResourceId(String.format("icon_profile_%03d", chatTopic.getIcon()), "drawable", mContext.getPackageName());
        _icon.setImageResource(res);
        _name.setText(Html.fromHtml(chatTopic.getDesc()));
        _desc.setText(Html.fromHtml(chatTopic.getName() + ": "));
        _num.setText(String.valueOf(chatTopic.getNum()));
        _msg.setText(Html.fromHtml(chatTopic.getMsg()));

        // A topic whose id is in the read list gets the grey ball behind its count, and every
        // other topic gets the normal ball.
        if (mReadStatus.contains(String.valueOf(chatTopic.getId())))
            _num.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ball_bg_grey));
        else
            _num.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ball_bg));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = String.valueOf(this.mListHeader.get(groupPosition).getId());
        // A theme with no entry in the map makes get return null. The exception is caught, and the
        // group shows no children instead of failing.
        try {
            return this.mListChild.get(key).size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ChatThemeObj chatTheme = (ChatThemeObj) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.view_list_topic, null);
        }
        ImageView _icon = (ImageView) convertView.findViewById(R.id.group_icon);
        TextView _name = (TextView) convertView.findViewById(R.id.group_title);
        ImageView _arrow = (ImageView) convertView.findViewById(R.id.group_arrow);
        ImageView _status = (ImageView) convertView.findViewById(R.id.status);

        // The arrow shows the open image when the list reports the group expanded or when its
        // position is in mSelected.
        if (isExpanded)
            _arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_dropdown));
        else if (mSelected.contains(String.valueOf(groupPosition)))
            _arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_dropdown));
        else
            _arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quiz_arrow));

        int res = getResourceId(String.format("chat_icon_%03d", chatTheme.getIcon()), "drawable", mContext.getPackageName());
        _icon.setImageResource(res);
        _name.setText(Html.fromHtml(chatTheme.getName()));
        // Only a highlight value of exactly 1 shows the tick; any other value shows the empty
        // status.
        if (chatTheme.getHighlight() == 1)
            _status.setImageResource(R.drawable.icon_status_tick);
        else
            _status.setImageResource(R.drawable.icon_status_empty);

        return convertView;
    }
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Each expand adds one entry and each collapse removes one, because List.remove(Object)
        // drops only the first match. Expanding twice and collapsing once leaves the position
        // still listed.
        mSelected.add(String.valueOf(groupPosition));
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        mSelected.remove(String.valueOf(groupPosition));
    }

    /**
     * Returning false tells the list that the position-based ids from getGroupId and getChildId
     * may change whenever the data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Looks a resource up by name, type and package. Returns 0 when no such resource exists and -1
     * only if the lookup throws.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            return mContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
