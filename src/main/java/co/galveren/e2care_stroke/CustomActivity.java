package co.galveren.e2care_stroke;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Host of the portal pages: keeps the login and the settings in "user_data", puts the pages into
 * frame_container, runs the two side panels, the content sync and the chat audio.
 */
public abstract class CustomActivity extends FragmentActivity implements onPanelActionListener, onPageChangeListener {
	// Font size 1 small, 2 normal, 3 large; language "en" or "zh".
	protected int mThemeControl;
	protected String mLocaleControl;
	// List positions saved by the chat and quiz lists, and the back presses on the main page.
	public Bundle mChatBundle;
	public Bundle mQuizBundle;
	public int mBackPress = 0;

	private static final int[] LEFT_MENU = {R.id.leftmenu_1, R.id.leftmenu_2, R.id.leftmenu_3, R.id.leftmenu_4};
	private SharedPreferences mPref;
	private View mLeftPanel, mRightPanel;
	private MediaPlayer mPlayer;
	private String mAudioPath;
	private ImageView mPlayView, mWaveView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPref = getSharedPreferences("user_data", Context.MODE_PRIVATE);
		mThemeControl = mPref.getInt("themeControl", 2);
		mLocaleControl = mPref.getString("localeControl", "en");

		// The pages read the login from the preferences.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mPref.edit().putString("loginID", extras.getString("loginID"))
					.putString("loginToken", extras.getString("loginToken"))
					.putString("loginName", extras.getString("loginName")).apply();
		}

		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		// Content sync: the server sends what is newer than the versions saved by updateVersion.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "sync"));
		params.add(new BasicNameValuePair("app_code", getResources().getString(R.string.app_code)));
		params.add(new BasicNameValuePair("chat_secret", getResources().getString(R.string.chat_secret)));
		params.add(new BasicNameValuePair("chat_version", String.valueOf(mPref.getInt("chat_version", 0))));
		params.add(new BasicNameValuePair("quiz_version", String.valueOf(mPref.getInt("quiz_version", 0))));
		new SyncTask(this, params, new SyncTask.OnCallBackInterface() {
			@Override
			public void onFinished(Boolean result) {
			}
		}).execute();
	}

	// Rebuilds the whole screen after a setting changed, keeping the page shown.
	protected abstract void refreshView();

	/**
	 * Binds the panels of activity_portal_scene; called after each setContentView.
	 */
	protected void init() {
		mLeftPanel = findViewById(R.id.left_panel);
		mRightPanel = findViewById(R.id.right_panel);

		for (int i = 0; i < LEFT_MENU.length; i++) {
			final int page = i + 1;
			findViewById(LEFT_MENU[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoPage(page);
				}
			});
		}

		((TextView) findViewById(R.id.loginName_txt)).setText(mPref.getString("loginName", ""));

		int[] fontViews = {R.id.themeSmall, R.id.themeNormal, R.id.themeBig};
		int[] fontOn = {R.drawable.btn_aaa_1_on, R.drawable.btn_aaa_2_on, R.drawable.btn_aaa_3_on};
		int[] fontOff = {R.drawable.btn_aaa_1_off, R.drawable.btn_aaa_2_off, R.drawable.btn_aaa_3_off};
		for (int i = 0; i < fontViews.length; i++) {
			final int size = i + 1;
			ImageView font = (ImageView) findViewById(fontViews[i]);
			font.setImageResource(size == mThemeControl ? fontOn[i] : fontOff[i]);
			font.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mThemeControl = size;
					mPref.edit().putInt("themeControl", size).apply();
					refreshView();
				}
			});
		}

		ImageView lang = (ImageView) findViewById(R.id.lang_control);
		lang.setImageResource(mLocaleControl.equalsIgnoreCase("en") ? R.drawable.btn_switch_lang_tc : R.drawable.btn_switch_lang_sc);
		lang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLocaleControl = mLocaleControl.equalsIgnoreCase("en") ? "zh" : "en";
				mPref.edit().putString("localeControl", mLocaleControl).apply();
				refreshView();
			}
		});
	}

	/**
	 * Marks the left panel's entry of the page shown: 1 main, 2 quiz, 3 result, 4 chat.
	 */
	public void changeSelected(int page) {
		for (int i = 0; i < LEFT_MENU.length; i++) {
			View item = findViewById(LEFT_MENU[i]);
			item.setSelected(i + 1 == page);
			item.setBackgroundColor(i + 1 == page ? getResources().getColor(R.color.pink) : Color.TRANSPARENT);
		}
	}

	public void updateVersion(int chatVersion, int quizVersion) {
		mPref.edit().putInt("chat_version", chatVersion).putInt("quiz_version", quizVersion).apply();
	}

	/**
	 * mode 1 plays the file and shows the pause state on the two views; mode 0 stops it. The play
	 * button's content description tells MsgAdapter which state it is in.
	 */
	public void audioControl(int mode, String path, ImageView play, ImageView wave) {
		stopAudio();
		if (mode == 1) {
			mAudioPath = path;
			mPlayView = play;
			mWaveView = wave;
			play.setImageResource(R.drawable.btn_pause);
			play.setContentDescription("pause");
			wave.setImageResource(R.drawable.sound_wave);
			playSound();
		}
	}

	@Override
	public void onLeftPanelClicked() {
		togglePanel(mLeftPanel, mRightPanel);
	}

	@Override
	public void onRightPanelClicked() {
		togglePanel(mRightPanel, mLeftPanel);
	}

	private void togglePanel(View panel, View other) {
		other.setVisibility(View.GONE);
		panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	private void gotoPage(int page) {
		switch (page) {
		case 2:
			gotoQuizScene();
			break;
		case 3:
			gotoResultScene();
			break;
		case 4:
			gotoChatScene();
			break;
		default:
			showPage(new MainFragment());
		}
	}

	private void showPage(Fragment page) {
		mLeftPanel.setVisibility(View.GONE);
		mRightPanel.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, page).commit();
	}

	@Override
	public void gotoChatScene() {
		showPage(new ChatFragment());
	}

	@Override
	public void gotoChatDetail(int topic, int icon, String title) {
		ChatDetailFragment page = new ChatDetailFragment();
		page.setArguments(topic, icon, title);
		showPage(page);
	}

	@Override
	public void gotoQuizScene() {
		showPage(new QuizFragment());
	}

	@Override
	public void gotoQuizDetail(int quizId) {
		QuizDetailFragment page = new QuizDetailFragment();
		page.setArguments(quizId);
		showPage(page);
	}

	@Override
	public void gotoResultScene() {
		showPage(new ResultFragment());
	}

	@Override
	public void shareQuestion(String mContent) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, mContent);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, ""));
	}

	@Override
	public void playSound() {
		stopSound();
		try {
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(mAudioPath);
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopAudio();
				}
			});
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			stopAudio();
		}
	}

	@Override
	public void stopSound() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void stopAudio() {
		stopSound();
		if (mPlayView != null) {
			mPlayView.setImageResource(R.drawable.btn_play);
			mPlayView.setContentDescription("play");
			mWaveView.setImageResource(R.drawable.sound_wave_mute);
			mPlayView = null;
			mWaveView = null;
		}
	}

	/**
	 * On the main page the first press shows quit_msg and the second leaves; elsewhere it goes
	 * back to the page above: chat detail to the chat list, quiz to the quiz list, others to main.
	 */
	@Override
	public void onBackPressed() {
		Fragment page = getSupportFragmentManager().findFragmentById(R.id.frame_container);
		if (page instanceof MainFragment) {
			if (mBackPress > 0) {
				finish();
			} else {
				mBackPress++;
				Toast.makeText(this, R.string.quit_msg, Toast.LENGTH_SHORT).show();
			}
		} else if (page instanceof ChatDetailFragment) {
			gotoChatScene();
		} else if (page instanceof QuizDetailFragment) {
			gotoQuizScene();
		} else {
			gotoPage(1);
		}
	}
}
