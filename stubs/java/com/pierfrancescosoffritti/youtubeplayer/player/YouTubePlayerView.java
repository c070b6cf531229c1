// Stand-in for the YouTube player view of the old com.pierfrancescosoffritti.youtubeplayer library
// (not served here, and the real one needs YouTube's servers). It shows no video: it holds the
// custom player UI it is given and hands its listener a YouTubePlayer that keeps what it is told.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    private YouTubePlayer youTubePlayer;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View inflateCustomPlayerUI(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /** Hands a new player to the listener, then tells the player's listeners it is ready. */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        youTubePlayer = new YouTubePlayer();
        listener.onInitSuccess(youTubePlayer);
        youTubePlayer.ready();
    }

    public YouTubePlayer getYouTubePlayer() {
        return youTubePlayer;
    }

    public void release() {
        youTubePlayer = null;
    }
}
