/*
 * Home screen fragment of the portal that sends its four image buttons to the host activity. The
 * left and right panel images call the host's onPanelActionListener, and the quiz and chat images
 * call its onPageChangeListener. Touch listeners swap the quiz and chat images for a pressed look.
 * The host must implement both interfaces and also be a CustomActivity, whose selection and saved
 * state are reset each time the fragment resumes.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MainFragment extends Fragment {

    private onPanelActionListener mListener;
    private onPageChangeListener  mChange;

    @Override
    public void onResume() {
        // Each time this screen shows again, the host's selection is set to 1, any saved chat or
        // quiz bundle is cleared and mBackPress is reset to 0.
        super.onResume();

        ((CustomActivity)getActivity()).changeSelected(1);
        ((CustomActivity)getActivity()).mChatBundle = null;
        ((CustomActivity)getActivity()).mQuizBundle = null;
        ((CustomActivity)getActivity()).mBackPress = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_portal_scene, container, false);

        ImageView panelButton   = (ImageView) rootView.findViewById(R.id.btn_panel_left);
        panelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLeftPanelClicked();
            }
        });

        ImageView profileButton     = (ImageView) rootView.findViewById(R.id.btn_panel_right);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRightPanelClicked();
            }
        });

        ImageView btnQuiz         = (ImageView) rootView.findViewById(R.id.btn_quiz);
        btnQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChange.gotoQuizScene();
            }
        });
        btnQuiz.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView button = (ImageView) v;

                // Only ACTION_DOWN shows the pressed image; any other action, including move, up
                // or cancel, restores the normal one.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    button.setImageDrawable(getResources().getDrawable(R.drawable.btn_quiz_on));
                } else {
                    button.setImageDrawable(getResources().getDrawable(R.drawable.btn_quiz));
                }

                // Returning false leaves the event unconsumed, so the click listener still fires
                // and opens the quiz scene.
                return false;
            }
        });

        ImageView btnChat         = (ImageView) rootView.findViewById(R.id.btn_chat);
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChange.gotoChatScene();
            }
        });
        btnChat.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView button = (ImageView) v;

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    button.setImageDrawable(getResources().getDrawable(R.drawable.btn_chat_on));
                } else {
                    button.setImageDrawable(getResources().getDrawable(R.drawable.btn_chat));
                }

                // Same as the quiz button: false lets the click through to gotoChatScene.
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both listeners are bound here, before any view exists, so the click handlers can
            // call them without checks; a host missing either interface fails at attach with a
            // message naming it.
            mListener = (onPanelActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onPanelActionListener");
        }

        try {
            mChange = (onPageChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+" must implement onPageChangeListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
