package com.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * The base of the app's dialogs. A subclass that gives a binding gets it as its content; then
 * setupViews runs, and the window is dimmed by dimAmount when that is given.
 */
open class BaseDialog(private val owner: Context) : Dialog(owner) {

    /** The activity the dialog was made for. */
    val ownerContext: Activity get() = owner as Activity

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
