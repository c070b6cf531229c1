/*
 * Binds a sound toggle button to a YouTubePlayer through bindView, which runs at construction. A
 * registered listener calls player.e() on state 0 and the optional callback on state 1. A click
 * handler alternates player.i between 100 and 0 and swaps the button icon, with the muted flag
 * tracking which side comes next.
 */
package app.promo.ui

import android.view.View
import android.widget.ImageButton
import app.promo.DrawableRes
import app.promo2.IdRes
import androidx.core.content.ContextCompat
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerListener

class SoundController(view: View, val player: YouTubePlayer) {
    private var muted = false
    /**
     * Read on each state-1 event, so it may be set after construction.
     */
    var callback: (() -> Unit)? = null

    init {
        bindView(view)
    }

    /**
     * Each call adds another player listener, while the click handler is replaced and the muted
     * flag is not reset.
     */
    fun bindView(view: View) {
        val button = view.findViewById<ImageButton>(IdRes.soundButton)
        // start with the sound off
        player.i(0)
        player.addListener(object : YouTubePlayerListener {
            override fun a() {}
            override fun d(f1: Float) {
            }

            override fun e(f1: Float) {
            }

            override fun g(s: String?) {
            }

            override fun i(s: String?) {
            }

            override fun j(f1: Float) {
            }

            override fun k(s: String?) {
            }

            override fun l(i1: Int) {
            }

            override fun f() {
            }

            override fun c(state: Int) {
                when (state) {
                    0 -> {
                        player.e()
                    }
                    1 -> {
                        callback?.invoke()
                    }
                }

                if (state == 0) player.e()
            }
        })
        button.setOnClickListener(object: View.OnClickListener {
            override fun onClick(clicked: View) {
                // muted starts false, so the first click passes 100 and shows the volume-up icon,
                // the second passes 0 and shows volume-off, and so on alternately.
                if (muted) {
                    button.setImageDrawable(ContextCompat.getDrawable(view.context,
                            DrawableRes.ic_volume_off_white_24dp))
                    player.i(0)
                } else {
                    player.i(100)
                    button.setImageDrawable(ContextCompat.getDrawable(view.context,
                            DrawableRes.ic_volume_up_white_24dp))
                }
                muted = !muted
            }
        })
    }
}
