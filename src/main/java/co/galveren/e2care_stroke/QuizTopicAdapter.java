/*
 * Supplies list rows that show a quiz topic's icon and name. getView inflates view_list_topic only
 * when no recycled row is passed in, and caches the icon and title views in a ViewHolder stored as
 * the row's tag. Every call then fills those cached views from the topic at the given position.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class QuizTopicAdapter extends ArrayAdapter<QuizTopicObj>
{
    private Activity mContext;
    /**
     * This is the same list handed to the ArrayAdapter superclass, so the adapter's count and
     * getView read one list.
     */
    private List<QuizTopicObj> mObj;

    static class ViewHolder
    {
        public ImageView mIcon;
        public TextView mName;
    }

    public QuizTopicAdapter(Activity context, List<QuizTopicObj> obj)
    {
        super(context, R.layout.view_list_topic, obj);
        this.mContext = context;
        this.mObj = obj;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;

        final QuizTopicObj obj = mObj.get(position);

        if (rowView == null)
        {
            //perform better getView()
            LayoutInflater inflater = mContext.getLayoutInflater();
            final ViewHolder viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.view_list_topic, parent, false);

            viewHolder.mIcon = (ImageView) rowView.findViewById(R.id.group_icon);
            viewHolder.mName = (TextView) rowView.findViewById(R.id.group_title);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // getIcon is used directly as a drawable resource id here.
        holder.mIcon.setImageResource(obj.getIcon());
        holder.mName.setText(obj.getName());

        return rowView;
    }
}
