// Stand-in for the YouTube Android Player API, which no package registry serves: only what
// YoutubePopup uses. Not the real player.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
