// Stand-in for the old YouTube player library's listener (not served here). Besides onReady it
// carries the members the app's code overrides under the names it knows them by: c gets the player
// state (0 ended, 1 playing), the others the player's progress reports. Each does nothing until
// overridden.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerListener {
    default void onReady() {}

    default void a() {}

    default void c(int state) {}

    default void d(float value) {}

    default void e(float value) {}

    default void f() {}

    default void g(String value) {}

    default void i(String value) {}

    default void j(float value) {}

    default void k(String value) {}

    default void l(int value) {}
}
