// Stand-in for the YouTube Android Player API, which no package registry serves: only what
// YoutubePopup and its layout use. Not the real player: initialize always succeeds, and a cued
// video shows as its id on the view.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                setText("YouTube video " + videoId);
            }
        }, false);
    }
}
