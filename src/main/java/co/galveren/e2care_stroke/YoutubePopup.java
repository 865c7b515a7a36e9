/*
 * Plays one video in a title-less screen through the YouTube Android Player API. onCreate reads
 * "video_id" from the extras and starts player initialization with the class key. On success the
 * video is cued, not played, unless the player was restored. When a result comes back with
 * RECOVERY_DIALOG_REQUEST, initialization is repeated on the same view.
 */
package co.galveren.e2care_stroke;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePopup extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

	private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	private String video_id;
	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_youtube_popup);

		Bundle bundle = this.getIntent().getExtras();
		// The extras must be present; otherwise this throws.
		video_id = bundle.getString("video_id");
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.video_player);
		youTubeView.initialize(API_KEY, this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_youtube_popup, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {

		// A restored player keeps its own state, so cueing is skipped to avoid resetting it.
		if (!wasRestored) {
		    player.cueVideo(video_id); 
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any return with this request code retries initialization.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {            
			// Retry initialization if user performed a recovery action
			getYouTubePlayerProvider().initialize(API_KEY, this);
		}
	}
	/**
	 * Returns the layout's player view as the provider used for the retry.
	 */
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.video_player);
	}
}
