/*
 * Nested scroll view that invokes one listener when its content is scrolled exactly to the end, or
 * when an upward fling starts while it is already there. The scroll-change listener in init keeps
 * atBottom current, and onTouchEvent feeds the gesture detector only while atBottom.
 * bottomNotified lets the listener fire at most once per touch gesture and is cleared on
 * ACTION_UP.
 */
package com.pelvitec.tools.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    // 定义一个GestureDetector来触发滚动速度大的上拉操作
    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            // A negative velocityY means the finger moved up, pushing past the end of the content.
            if (velocityY < 0) notifyBottomReached()
            return true
        }
    })

    // 标记是否已经滚动到底部
    private var atBottom: Boolean = false

    // 记录当前滚动是否已通知
    private var bottomNotified: Boolean = false

    // 定义一个回调接口，方便监听滚动事件
    private var bottomListener: ((View) -> Unit)? = null

    init {
        // 监听滚动到底部事件
        setOnScrollChangeListener(object : OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // This is the visible height inside the padding: a 1000 px view with 20 px top and
                // bottom padding shows 960 px, so 3000 px of content is at its end when scrollY is
                // 2040.
                val scrollViewHeight = v.height - v.paddingTop - v.paddingBottom
                val contentHeight = v.getChildAt(0).height
                if (v.scrollY + scrollViewHeight == contentHeight) {
                    atBottom = true
                    notifyBottomReached()
                } else {
                    atBottom = false
                }
            }
        })
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 当滚动到底部时，处理GestureDetector来检测滚动速度大的上拉操作
        if (atBottom) {
            // The detector sees events only while at the bottom, so a fling is caught only from
            // there; onFling takes an upward one.
            gestureDetector.onTouchEvent(ev)
        }
        // 重置滑动标记
        if (ev.action == MotionEvent.ACTION_UP) {
            // Without this reset the listener could fire only once for the view's lifetime.
            bottomNotified = false
        }
        return super.onTouchEvent(ev)
    }

    // 设置滚动到底部的回调
    fun setOnBottomScrolledListener(listener: ((View) -> Unit)?) {
        this.bottomListener = listener
    }

    // 通知回调滚动到底部
    private fun notifyBottomReached() {
        if (!bottomNotified) {
            bottomNotified = true
            bottomListener?.invoke(this)
        }
    }
}
