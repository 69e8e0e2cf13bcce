/*
 * Fixes the setup order for screens built from a view model and a view binding.
 */
package com.ads.vm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The base of a screen with a view model and a view binding: the binding's root becomes the
 * content, then initView and initListener set it up.
 */
abstract class BaseActivity<VM> : AppCompatActivity() {
    abstract val viewModel: VM

    abstract val binding: ViewBinding

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is read here, so it must be ready by onCreate; setting the content first lets
        // initView find the views.
        setContentView(binding.root)
        initView(savedInstanceState)
        // Listeners attach after initView, so the views are already set up when they do.
        initListener()
    }
}
