/*
 * Base activity that, for screens implementing CityManagementView, sets the content from layoutId
 * and then calls initViews and onDataRefresh in that order during onCreate. It also has helpers
 * for the status bar, toasts and the loading views.
 */
package com.ads

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities. A screen that is a CityManagementView gets its layout as its
 * content, then its views set up and its data loaded.
 */
open class BaseActivity : AppCompatActivity() {

    /** A screen's loading views, which showLoading and hideLoading show and hide. */
    @JvmField var loadingLayout: View? = null
    @JvmField var loadingProgress: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this as? CityManagementView)?.run {
            setContentView(layoutId)
            initViews()
            onDataRefresh()
        }
    }

    /** Lets the content draw under a transparent status bar. */
    fun setStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun showToast(msg: CharSequence) = com.ads.showToast(msg.toString())

    fun showLoading() {
        loadingLayout?.visibility = View.VISIBLE
        loadingProgress?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingLayout?.visibility = View.GONE
    }
}
