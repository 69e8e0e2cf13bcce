/*
 * Tab navigation in one activity: the tab list, the fragment list and the current index drive both
 * the text bar and the fragment container. onCreate builds one equal-width label per tab, adds all
 * fragments in a single transaction, colours the bar, wires the calculator and date-range buttons,
 * and starts CoreService to update its scan time. select swaps the visible fragment and recolours
 * the bar.
 */
package com.pelvitec.tools.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ads.BaseActivity
import com.ads.TabVisibilityListener
import com.ads.CleanFragment
import com.ads.HomeFragment
import com.ads.ServiceStarter
import com.ads.WifiListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvitec.lib.appclean.service.CoreService
import com.pelvitec.tools.R
import com.pelvitec.tools.ui.activity.CalcActivity
import com.pelvitec.tools.ui.activity.DateRangeActivity

/**
 * The main screen: a bar of tabs, each showing its fragment. Every tab's fragment is added at the
 * start, all but the first hidden, and then they are hidden and shown, so a tab's onHiddenChanged
 * runs each time it is shown, the first time too; permission results go on to them.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity() {

    /** Told when a tab is shown or hidden: the bar already shows which one is selected. */
    private val tabCallback = TabVisibilityListener { _, _ -> }

    /** Each tab's title, and how to make its fragment for its index. */
    private val tabs: List<Pair<Int, (Int) -> Fragment>> = listOf(
        R.string.tab_weather to { index -> HomeFragment(tabCallback, index) },
        R.string.tab_clean to { index -> CleanFragment(tabCallback, index) },
        R.string.tab_wifi to { _ -> WifiListFragment(tabCallback) },
    )

    /**
     * Built while the activity is constructed, in declaration order, so tabCallback and tabs must
     * stay above this line; the Wi-Fi fragment ignores its index.
     */
    private val fragments = tabs.mapIndexed { index, (_, make) -> make(index) }
    /**
     * Index of the shown tab and its coloured label; 0 means the first tab is shown at start.
     */
    private var current = 0
    private lateinit var bar: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs' fragments take arguments in their constructors, so they are made anew rather
        // than restored.
        super.onCreate(null)
        setContentView(R.layout.activity_main)
        bar = findViewById(R.id.ll_main_tabs)
        tabs.forEachIndexed { index, (title, _) ->
            bar.addView(TextView(this).apply {
                setText(title)
                gravity = Gravity.CENTER
                // Each label captures its own index, so the labels' order in the bar matches the
                // fragments' order.
                setOnClickListener { select(index) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            transaction.add(R.id.fl_main_container, fragment)
            if (index != current) transaction.hide(fragment)
        }
        // commitNow applies the adds synchronously, so the fragments are attached before onCreate
        // goes on.
        transaction.commitNow()
        colorBar()
        findViewById<View>(R.id.btn_main_calc).setOnClickListener { startActivity(Intent(this, CalcActivity::class.java)) }
        findViewById<View>(R.id.btn_main_date_range).setOnClickListener { startActivity(Intent(this, DateRangeActivity::class.java)) }
        // The next background junk scan is due one interval after the main screen was opened
        ServiceStarter.startService(this, Intent(this, CoreService::class.java).setAction(CoreService.ACTION_UPDATE_SCAN_TIME))
    }

    private fun select(index: Int) {
        // Tapping the shown tab does nothing: there is no transaction and no recolour.
        if (index == current) return
        supportFragmentManager.beginTransaction().hide(fragments[current]).show(fragments[index]).commitNow()
        current = index
        colorBar()
    }

    private fun colorBar() {
        // Treats every child of the bar as one of the tab TextViews. Child i is tab i, blue when
        // selected and grey otherwise.
        for (i in 0 until bar.childCount) {
            (bar.getChildAt(i) as TextView).setTextColor(if (i == current) Color.rgb(0x1E, 0x88, 0xE5) else Color.rgb(0x75, 0x75, 0x75))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every fragment gets every result, whichever tab asked, so each one has to recognise its
        // own requestCode.
        fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
