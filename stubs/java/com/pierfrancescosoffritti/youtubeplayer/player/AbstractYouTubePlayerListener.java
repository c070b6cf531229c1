// Stand-in for the old YouTube player library's listener base class (not served here): every
// callback does nothing until overridden.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void a() {
    }

    @Override
    public void c(int state) {
    }

    @Override
    public void d(float value) {
    }

    @Override
    public void e(float value) {
    }

    @Override
    public void f() {
    }

    @Override
    public void g(String value) {
    }

    @Override
    public void i(String value) {
    }

    @Override
    public void j(float value) {
    }

    @Override
    public void k(String value) {
    }

    @Override
    public void l(int value) {
    }
}
