/*
 * Builds its text in one SpannableStringBuilder kept for the view's life. Each appendText adds a
 * run with three spans and sets the whole builder as the text again. applyConfig sets gravity from
 * the Config and, when the Config has a colour, replaces the background with a rounded,
 * white-outlined shape.
 */
package com.pelvitec.tools.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView built up from runs of text, each with its own colour and size and its own click
 * action; its Config says whether the text is centred and the colour of its rounded background.
 */
class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The config last applied, also as getConfig(). */
    var config = Config()
        @JvmName("config") get
        private set
    private val content = SpannableStringBuilder()

    init {
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight stops a tapped run from being shaded.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    fun getConfig(): Config? = config

    fun applyConfig(config: Config) {
        this.config = config
        gravity = if (config.isCentered()) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
        // With no colour, the background is left as it was.
        config.background?.let { color ->
            background = GradientDrawable().apply {
                setColor(color)
                // A 1 dp outline, cut down to whole pixels, e.g. 2 px at density 2.75; a radius of
                // half the height rounds the ends.
                setStroke(resources.displayMetrics.density.toInt(), Color.WHITE)
                cornerRadius = height / 2f
            }
        }
    }

    /** Appends text in the colour colorRes at sizeSp sp; a tap on it runs onClick. */
    fun appendText(text: String, @ColorRes colorRes: Int, sizeSp: Int, onClick: () -> Unit) {
        val start = content.length
        content.append(text)
        val end = content.length
        val color = ContextCompat.getColor(context, colorRes)
        // EXCLUSIVE_EXCLUSIVE keeps each run's spans from growing onto text appended after it.
        content.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With dip set, the size is multiplied by density, e.g. 14 at density 2 draws 28 px.
        content.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                // Overrides the link colour and underline the span would otherwise draw, so the
                // run keeps its own colour.
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(content, BufferType.SPANNABLE)
    }

    class Config {
        private var centered = true
        /** The background's colour; none is drawn while null. */
        var background: Int? = null
            private set

        fun isCentered() = centered

        fun setCentered(centered: Boolean) {
            this.centered = centered
        }

        fun setBackgroundColor(color: Int) {
            background = color
        }
    }
}
