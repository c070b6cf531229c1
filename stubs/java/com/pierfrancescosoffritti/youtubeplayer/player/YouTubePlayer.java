// Stand-in for the old YouTube player library's player (not served here). It plays nothing; it
// keeps the cued video, the volume and its listeners. i and e are the names the app's code knows
// these members by.
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private float startSeconds;
    private int volume = 100;

    public void addListener(YouTubePlayerListener listener) {
        listeners.add(listener);
    }

    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    /** Sets the volume, 0 to 100. */
    public void i(int volume) {
        this.volume = volume;
    }

    /** Called when playback ends; this player plays nothing, so it goes back to the cue point. */
    public void e() {
        cueVideo(videoId, startSeconds);
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVolume() {
        return volume;
    }

    void ready() {
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }
}
