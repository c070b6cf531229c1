/*
 * Base MVP activity that creates its presenter in onCreate and forwards the onCreate, onResume,
 * onPause and onDestroy events to it. The content view is set up through the View overload of
 * setContentView, which runs initViews, the optional window-insets listener and toolbar setup, and
 * then tells the presenter that the view exists. Between onStart and onStop a ConnectivityReceiver
 * is registered for connectivity-change broadcasts. A background HandlerThread is started in
 * onCreate and quit in onDestroy.
 */
package app.promo.base

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class MvpActivity<T : BasePresenter<V>, V : BaseView> : AppCompatActivity(), BaseView {


     /**
      * Assigned in onCreate, so reading it before onCreate throws
      * UninitializedPropertyAccessException.
      */
     lateinit var mPresenter: T

    private lateinit var backgroundThread: HandlerThread

    /**
     * setupInsetsListener reads this flag inside setContentView, so setInsetsEnabled(true) must be
     * called before the content view is set for the listener to be installed.
     */
    private var insetsEnabled: Boolean = false

    val connectivityReceiver: BroadcastReceiver = ConnectivityReceiver()

    open fun setupInsetsListener() {
        // Window insets listeners exist only from Lollipop on, so on older devices no listener is
        // installed even when insets are enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && insetsEnabled) {
            window.decorView.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
                    // Setting a listener replaces the decor view's own insets handling, so the
                    // default is invoked first and the onWindowInsetsApplied hook runs after it.
                    window.decorView.onApplyWindowInsets(insets)
                    onWindowInsetsApplied(insets)
                    return insets
                }
            })
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    open fun onWindowInsetsApplied(insets: WindowInsets): WindowInsets {
        return insets
    }

    /**
     * Reads the label resource declared for this activity; a labelRes of 0 means none was declared
     * and the title is left alone. Any failure is logged and not rethrown.
     */
    open fun applyActivityLabel() {
        try {
            val activityInfo = packageManager
                    .getActivityInfo(componentName, PackageManager.GET_META_DATA)
            val labelRes = activityInfo.labelRes
            if (labelRes != 0) {
                setTitle(labelRes)
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, "Error while getting activity info. " + e.message, e)
        }

    }

    abstract fun createPresenter(): T

    fun setInsetsEnabled(insetsEnabled: Boolean) {
        this.insetsEnabled = insetsEnabled
    }

    abstract fun initViews()

    open fun setupToolbar() {
        val toolbar = toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
    }

    abstract val toolbar: Toolbar?

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is created right after super.onCreate, before the label is applied or any
        // content view is set, so later hooks can use mPresenter.
        mPresenter = createPresenter()
        mPresenter.onCreate()

        applyActivityLabel()

        backgroundThread = HandlerThread("primaryActivityHandlerThread")
        backgroundThread.start()
        val myHandler = Handler(backgroundThread.getLooper())
        val uiHandler = Handler(Looper.getMainLooper())

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
        // Quitting stops the background thread's looper; any messages still queued on it are not
        // run.
        backgroundThread.quit()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // Registration here must be matched by the unregister in onStop, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(connectivityReceiver, filter)
    }

    override fun onStop() {
        unregisterReceiver(connectivityReceiver)
        super.onStop()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // Layout IDs are inflated with no parent and passed to the View overload, so the same
        // setup sequence runs for both overloads.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // initViews runs before the toolbar property is read in setupToolbar, and the presenter is
        // told the view exists only after all setup steps.
        initViews()
        setupInsetsListener()
        setupToolbar()
        mPresenter.onViewCreated()

    }

}
