/*
 * Dialog base that, during onCreate, reads binding so that a lazy binding can install itself,
 * applies an optional dim amount to the window and then calls setupViews. Subclasses therefore set
 * up their views after the content exists.
 */
package com.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * The base of the app's dialogs. A subclass that gives a binding gets it as its content; then
 * setupViews runs, and the window is dimmed by dimAmount when that is given.
 */
open class BaseDialog(private val owner: Context) : Dialog(owner) {

    /** The activity the dialog was made for, also when it was given that activity's dialog context. */
    val ownerContext: Activity
        get() {
            var context = owner
            // Unwraps ContextWrapper layers until it reaches an Activity. A chain with no Activity
            // in it ends in a ClassCastException.
            while (context !is Activity) context = (context as ContextWrapper).baseContext
            return context
        }

    open val binding: ViewBinding? get() = null

    open fun setupViews() {}

    open fun dimAmount(): Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding // a binding built lazily sets itself as the content when first read
        dimAmount()?.let { window?.setDimAmount(it) }
        setupViews()
    }
}
