// Stand-in for the old YouTube player library's listener base class (not served here): the
// listener's callbacks already do nothing until overridden.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
}
