/*
 * Adds two entry points to MyTitleBar. setOnTitleClickListener hands the listener to the back
 * word, replacing its default close, and setTitle(resId) loads the text and passes it to
 * setTitle(CharSequence).
 */
package com.pelvitec.lib.appclean.view

import android.content.Context
import android.util.AttributeSet
import com.pelvitec.tools.ui.view.MyTitleBar

/** The file screens' title bar: MyTitleBar, whose back word does what setOnTitleClickListener says. */
class TitleBar(context: Context, attrs: AttributeSet?) : MyTitleBar(context, attrs) {

    fun setOnTitleClickListener(listener: OnClickListener?) = setLeftIconOnClickListener(listener)

    fun setTitle(resId: Int) = setTitle(context.getText(resId))
}
