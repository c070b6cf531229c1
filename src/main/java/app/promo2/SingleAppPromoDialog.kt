/*
 * Shows one promoted app as a full-width dialog with a large image, an icon, a title and a
 * description. It has either a single close button or an install button paired with a later
 * button. PromoManager sets every field before adding the fragment, and onCreateView reads them
 * once to bind the views and wire the buttons by buttonMode. With showVideo set, a YouTube player
 * sits behind the big image and cues videoId, and the image is hidden when the SoundController
 * callback fires.
 */
package app.promo2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.callbacks.MarketUpdateListener
import app.promo.ui.SoundController
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

/**
 * Promo dialog for one app. Its fields are set through the setters before the fragment is added.
 * setBigImage must run first, because bigImage has no default and onCreateView reads it.
 */
class SingleAppPromoDialog : DialogFragment() {
    var listener: MarketUpdateListener? = null
    /**
     * Holds either a package name, used to build store links in mode 0, or a full URL, opened
     * directly in mode 1.
     */
    var appUrl: String = ""
    var videoId: String? = null
    /** 0: install opens the store page, 1: install opens appUrl, other values: one-button layout **/
    private var buttonMode: Int? = null
    private var installText: String = ""
    private var cancelText: String = ""
    private lateinit var player: YouTubePlayerView
    private var iconUrl: String? = null
    private var title: String? = null
    private var description: String? = null
    private var showVideo: Boolean = false

    private lateinit var bigImage: Drawable
    private var cache: HashMap<String, Any>? = null

    /**
     * Setting the window layout here makes the dialog span the full screen width and wrap its
     * content height.
     */
    override fun onStart() {
        super.onStart()

        val dialog = this.dialog
        if (dialog != null) {
            dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        listener?.onComplete()

        val view = inflater.inflate(R.layout.app_promo_dialog, container, false)
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Taps outside the dialog do not dismiss it, so here only the buttons close it.
        this.dialog!!.setCanceledOnTouchOutside(false)

        val imageView = view.findViewById<ImageView>(R.id.appImageView)
        val launcher = view.findViewById<ImageView>(R.id.launcher)
        val appTitleTextView = view.findViewById<TextView>(R.id.appTitleTextView)
        val appDescriptionTextView = view.findViewById<TextView>(R.id.appDescriptionTextView)
        val installButton = view.findViewById<Button>(R.id.installButton)
        val tryLaterButton = view.findViewById<Button>(R.id.tryLaterButton)
        val oneButtonLayout = view.findViewById<LinearLayout>(R.id.oneButtonLayout)
        val twoButtonLayout = view.findViewById<LinearLayout>(R.id.twoButtonLayout)
        val closeBtn = view.findViewById<Button>(R.id.closeBtn)

        installButton.text = installText
        // The same cancel text labels the later button of the two-button layout and the close
        // button of the one-button layout.
        tryLaterButton.text = cancelText
        closeBtn.text = cancelText

        player = view.findViewById(R.id.youtube_player_view)
        // Raising the image and the icon above the player means that, with video on, the big image
        // covers the player until the callback hides the image.
        imageView.bringToFront()
        launcher.bringToFront()

        // bigImage is a drawable that Glide already loaded in PromoManager, so this only displays
        // it.
        Glide.with(requireActivity()).load(bigImage).into(imageView)

        Glide.with(requireActivity()).load(iconUrl).into(launcher)

        if (buttonMode == 0) {
            twoButtonLayout.visibility = View.VISIBLE
            oneButtonLayout.visibility = View.GONE

            installButton.setOnClickListener {

                if (appUrl.startsWith("http://") || appUrl.startsWith("https://")) {
                    this.dialog!!.dismiss()
                } else {
                    try {
                        context!!.startActivity(buildViewIntent("market://details?id=$appUrl"))
                    } catch (e: ActivityNotFoundException) {
                        // Web fallback for devices where no activity handles the market scheme;
                        // afterwards the listener gets appUrl and the dialog closes.
                        context!!.startActivity(buildViewIntent("https://play.google.com/store/apps/details?id=$appUrl"))
                    }
                    listener?.onError(appUrl)
                    this.dialog!!.dismiss()
                }
            }
        } else if (buttonMode == 1) {
            twoButtonLayout.visibility = View.VISIBLE
            oneButtonLayout.visibility = View.GONE

            installButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))

                try {
                    // Any exception while opening the URL, not only a missing handler, just closes
                    // the dialog.
                    this.startActivity(intent)
                } catch (e: Exception) {
                    this.dialog!!.dismiss()
                }

                this.dialog!!.dismiss()

            }
        } else { //by default one button dialog
            // Modes other than 0 and 1 leave the install button without a click handler; only
            // closeBtn is visible in this layout.
            twoButtonLayout.visibility = View.GONE
            oneButtonLayout.visibility = View.VISIBLE
        }

        appTitleTextView.text = title
        appDescriptionTextView.text = description

        closeBtn.setOnClickListener {
            this.dialog!!.dismiss()
        }

        tryLaterButton.setOnClickListener {
            this.dialog!!.dismiss()
        }

        if (showVideo) {
            val customPlayerUi = player.inflateCustomPlayerUI(R.layout.custom_player_ui)
            var soundController: SoundController? = null

            // Initialization is asynchronous: the player arrives through onInitSuccess, and the
            // video is cued only once onReady fires.
            player.initialize(object : YouTubePlayerInitListener {
                override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                        override fun onReady() {
                            soundController = SoundController(customPlayerUi, youTubePlayer)
                            // Cueing loads the video at 0 seconds without starting playback.
                            youTubePlayer.cueVideo(videoId, 0f)
                            // Runs when SoundController invokes it, and reveals the player lying
                            // under the image.
                            soundController?.callback = {
                                imageView.visibility = View.INVISIBLE
                            }
                        }
                    })
                }
            }, true)
        } else {
            player.visibility = View.GONE
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player found in onCreateView when the fragment itself is destroyed, not
        // merely its view.
        player.release()
    }


    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private fun buildViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    fun setAppName(appName: String) {}

    fun setInstallText(text: String) {
        installText = text
    }

    fun setCancelText(text: String) {
        cancelText = text
    }

    fun setDescription(desc: String?) {
        this.description = desc
    }

    fun setButtonMode(mode: Int?) {
        buttonMode = mode
    }

    fun setBigImage(drawable: Drawable) {
        this.bigImage = drawable
    }

    fun setIconUrl(url: String?) {
        this.iconUrl = url
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setShowVideo(showVideo: Boolean) {
        this.showVideo = showVideo
    }

}
