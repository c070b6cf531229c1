// Stand-in for the old YouTube player library's listener (not served here). Besides onReady it
// carries the members the app's code overrides under the names it knows them by: c gets the player
// state (0 ended, 1 playing), the others the player's progress reports.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerListener {
    default void onReady() {
    }

    void a();

    void c(int state);

    void d(float value);

    void e(float value);

    void f();

    void g(String value);

    void i(String value);

    void j(float value);

    void k(String value);

    void l(int value);
}
