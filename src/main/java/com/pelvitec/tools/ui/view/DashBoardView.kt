/*
 * The track and the filled part are drawn as two arcs on the same oval in each frame;
 * setProgressNum stores the value and asks for a redraw.
 */
package com.pelvitec.tools.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The speed test's dial: a 270° arc filled in proportion to the speed, 0 to 100 Mbps. */
class DashBoardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var progress = 0.0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
    }

    fun setProgressNum(value: Double) {
        progress = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        val box = RectF(inset, inset, width - inset, height - inset)
        paint.color = Color.argb(0x55, 0xFF, 0xFF, 0xFF)
        canvas.drawArc(box, 135f, 270f, false, paint)
        paint.color = Color.WHITE
        // Clamped to 0..100, so 50 sweeps 135° and 150 sweeps the full 270°. The arc starts at
        // 135°, the lower left, and runs clockwise.
        canvas.drawArc(box, 135f, (270 * progress.coerceIn(0.0, 100.0) / 100).toFloat(), false, paint)
    }
}
