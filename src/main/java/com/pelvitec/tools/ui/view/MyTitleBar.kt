/*
 * Builds both children in code and lays them over a coloured background in a FrameLayout: the back
 * word at the start, vertically centred, and the title in the centre.
 */
package com.pelvitec.tools.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvitec.tools.R

/**
 * A screen's title bar: a back word on the left (it closes the screen unless told otherwise) and the
 * title in the middle.
 */
open class MyTitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val leftIcon = TextView(context).apply {
        setText(R.string.title_bar_back)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        // 48 dp in pixels, with a quarter of it as padding on each side; at density 2 that is 96
        // px high with 24 px of padding.
        minHeight = (48 * resources.displayMetrics.density).toInt()
        setPadding(minHeight / 4, 0, minHeight / 4, 0)
        // Closes only when the context is an Activity; in any other context a tap does nothing.
        setOnClickListener { (context as? Activity)?.finish() }
    }

    private val title = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 18f
    }

    init {
        setBackgroundResource(R.color.tab_text_color_selected)
        addView(leftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    /** The title in the colour given as "#rrggbb". */
    fun setTitle(text: CharSequence?, color: String) {
        setTitle(text)
        // parseColor throws IllegalArgumentException for a string it cannot read, after the text
        // has already been set.
        title.setTextColor(Color.parseColor(color))
    }

    fun setTitleBgColor(color: String) = setBackgroundColor(Color.parseColor(color))

    fun setLeftIconOnClickListener(listener: OnClickListener?) = leftIcon.setOnClickListener(listener)
}
