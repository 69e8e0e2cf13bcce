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
}
