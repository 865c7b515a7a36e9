/*
 * Shows the messages of one chat topic: a header with a title and an owner icon, and a list drawn
 * by MsgAdapter. The topic comes through setArguments before attach. onAttach saves it to shared
 * preferences, reloads it from there, loads the messages and records the topic as read, so a
 * recreated fragment without arguments shows the last topic. The host activity must implement both
 * listener interfaces, which the buttons, the back action and onPause use to open panels, return
 * to the chat list and stop audio.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailFragment extends Fragment {
    private int mId;
    private int mIcon;
    private String mTitle;
    private List<ChatObj> mArray;
    private onPanelActionListener mListener;
    private onPageChangeListener mChange;
    private String mLoginID;

    @Override
    public void onResume() {
        super.onResume();

        CustomActivity activity = (CustomActivity) getActivity();
        // Asks the host to mark entry 4 as selected each time the fragment resumes. The host must
        // be a CustomActivity, or the cast throws.
        activity.changeSelected(4);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is stopped through the host every time the fragment pauses.
        mChange.stopAudio();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chat_detail, container, false);

        ImageView btn = (ImageView) view.findViewById(R.id.btn_panel_left);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onLeftPanelClicked();
            }
        });

        btn = (ImageView) view.findViewById(R.id.btn_panel_right);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onRightPanelClicked();
            }
        });

        btn = (ImageView) view.findViewById(R.id.topic_btnBack);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChange.gotoChatScene();
            }
        });

        TextView txt = (TextView) view.findViewById(R.id.topic_title);
        // When loading succeeded, mTitle here holds the topic description set in getData, not the
        // title passed to setArguments.
        txt.setText(mTitle);

        ImageView img = (ImageView) view.findViewById(R.id.topic_owner);
        // The icon number is zero-padded, so mIcon 7 gives "icon_profile_007".
        int res = getResourceId(String.format("icon_profile_%03d", mIcon), "drawable", getActivity().getPackageName());
        img.setImageResource(res);

        ListView mList = (ListView) view.findViewById(R.id.msg_list);
        MsgAdapter mAdapter = new MsgAdapter(getActivity(), mArray);
        mList.setAdapter(mAdapter);
        // Recycled rows drop their drawables, so views in the scrap heap keep no images. Any
        // failure, such as a row without msg_detail, is printed, and images not yet cleared stay
        // set.
        mList.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                try {
                    ImageView img = (ImageView) view.findViewById(R.id.msg_pic);
                    if (img != null)
                        img.setImageDrawable(null);

                    View temp = view.findViewById(R.id.msg_detail);
                    img = (ImageView) temp.findViewById(R.id.msgImage);
                    if (img != null)
                        img.setImageDrawable(null);

                    img = (ImageView) temp.findViewById(R.id.btnPlay);
                    if (img != null)
                        img.setImageDrawable(null);

                    img = (ImageView) temp.findViewById(R.id.btnWave);
                    if (img != null)
                        img.setImageDrawable(null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Data is loaded here, before the view exists, so onCreateView can build the adapter from
        // mArray and use mTitle and mIcon.
        mArray = new ArrayList<>();
        getPreference();
        getData();
        // The listener checks run after the data is loaded, so a host that lacks them still gets
        // the database read and the read record before the ClassCastException.
        if (activity instanceof onPanelActionListener) {
            this.mListener = (onPanelActionListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement onPanelActionListener");
        }
        if (activity instanceof onPageChangeListener) {
            this.mChange = (onPageChangeListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement onPageChangeListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void getPreference() {
        SharedPreferences userData = getActivity().getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Only a nonzero id is saved. With mId 0, the previous topic comes back from preferences;
        // with nothing saved, the defaults are id 0, icon 0 and an empty title.
        if (mId != 0) {
            SharedPreferences.Editor editor = userData.edit();
            editor.putInt("topicID", mId);
            editor.putInt("topicIcon", mIcon);
            editor.putString("topicTitle", mTitle);
            editor.apply();
        }

        mId = userData.getInt("topicID", 0);
        mIcon = userData.getInt("topicIcon", 0);
        mTitle = userData.getString("topicTitle", "");
        // The login id is kept as a string and parsed in getData.
        mLoginID = userData.getString("loginID", "0");
    }

    private void getData() {
        ChatDataSource datasource = new ChatDataSource(getActivity());
        try {
            datasource.open();
            mArray = datasource.getChatMsg(mId);
            // Replaces the title with the topic description stripped of its HTML.
            mTitle = Html.fromHtml(datasource.getTopicItem(mId)).toString();
            // One empty ChatObj is appended after the messages, so the list has one more row than
            // the topic has messages.
            mArray.add(new ChatObj());

            // The topic id is passed as the chat id. A non-numeric login id throws here, and the
            // catch skips only the read record, because the messages and title are already set.
            datasource.updateReadRecord(Integer.valueOf(mLoginID), mId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing runs even on failure. If getChatMsg threw, mArray keeps the empty list
            // created in onAttach.
            datasource.close();
        }
    }

    /**
     * Overloads the Fragment method and must be called before the fragment attaches, because
     * onAttach reads these fields.
     */
    public void setArguments(int id, int icon, String title) {
        mId = id;
        mIcon = icon;
        mTitle = title;
    }

    /**
     * Returns 0 when the resource does not exist and -1 only if the lookup throws.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
