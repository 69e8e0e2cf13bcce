/*
 * Seek bar that reads android:min and android:max from XML, runs its own progress over 0..max and
 * reports progress rescaled into min..max. setOnSeekBarChangeListener keeps the caller's listener
 * and installs an internal one that forwards the rescaled values.
 */
package com.pelvitec.tools.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.pelvitec.tools.R

/**
 * Description: 拖动进度条
 */
class AppCompatSeekBarCompat(context: Context, attributeSet: AttributeSet) : AppCompatSeekBar(context, attributeSet) {

    private var displayMin = 0
    private var maxProgress = 0
    private var progressListener: OnSeekBarChangeListener? = null
    private val internalListener = object : OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Maps progress linearly and truncates: with min 20 and max 100, progress 50 gives 20
            // + 50 × 80 / 100 = 60, and progress 100 gives 100.
            val adjusted = displayMin + progress.toFloat() * (maxProgress - displayMin) / maxProgress
            progressListener?.onProgressChanged(seekBar, adjusted.toInt(), fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            progressListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            progressListener?.onStopTrackingTouch(seekBar)
        }
    }

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.AppCompatSeekBarCompat).apply {
            displayMin = getInt(R.styleable.AppCompatSeekBarCompat_android_min, 100)
            maxProgress = getInt(R.styleable.AppCompatSeekBarCompat_android_max, 0)
            recycle()
        }
        max = maxProgress
    }

    /**
     * Ignored, so the bar's own range keeps starting at zero and the offset comes only from the
     * mapping in the internal listener.
     */
    override fun setMin(min: Int) {}

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        progressListener = listener
        super.setOnSeekBarChangeListener(internalListener)
    }
}
