/*
 * Package-wide Kotlin helpers for null and default fallbacks, lenient string parsing and
 * reflective view-binding inflation. They also run code on the main thread or after a delay while
 * swallowing exceptions, set view visibility and clicks, and launch activities. Most parsing
 * helpers never throw and return their default argument instead. Context-dependent helpers reach
 * the application context through AppState.currentContextHolder. The time helpers read stored
 * values through ConfigStore and ConfigReader.
 */
package com.ads

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import com.pelvitec.libcore.R
import java.util.Locale

//null handle
internal inline fun Any?.runIfAbsent(func: Callback<Unit>) {
    // Runs func only when the receiver is null; a non-null receiver does nothing.
    if (this == null) {
        func.invoke()
    }
}

/**
 * Behaves the same as runIfAbsent, under another name.
 */
internal inline fun Any?.runIfNull(func: Callback<Unit>) {
    this.runIfAbsent {
        func.invoke()
    }
}

internal inline fun <reified T> T?.firstNonNull(t: T? = null): T {
    // Falls back to t, then to a new T built by reflection, so T needs a public no-arg constructor
    // or newInstance throws.
    return this ?: t ?: T::class.java.newInstance()
}

internal inline fun <reified T> List<T>?.getItemOrDefault(index: Int): T {
    val list = this.orDefaultList()
    // A null or empty list, or an index past the last element, yields a new T from its no-arg
    // constructor instead of throwing.
    return if(list.isNotEmpty() && (list.size - 1) >= index) list[index] else T::class.java.newInstance()
}

//edit string

internal inline fun String?.isUsableString() = !(this == null || this.isEmpty() || this == "null")
/**
 * Only null, empty and the literal text "null" fall back; whitespace-only strings are returned as
 * they are.
 */
internal inline fun String?.orIfBlank(str: String = ""): String =
    if(this == null || this.isEmpty() || this == "null") str else this

internal inline fun String?.parseIntSafe(i: Int = -1): Int {
    return try {
        // Null, empty and unparseable text all give i, e.g. "12a" gives -1 by default.
        if(this.isNullOrEmpty()) i else this.toInt()
    }catch (ex: Exception){
        i
    }
}
/**
 * Unparseable text gives d; for example, "abc" gives 0.0 by default. The receiver cannot be null.
 */
internal inline fun String.parseDouble(d: Double = 0.0): Double {
    return try {
        this.toDouble()
    }catch (ex: Exception){
        d
    }
}
/**
 * Works like parseDouble, for Float; for example, "1.5" gives 1.5f.
 */
internal inline fun String.parseFloat(f: Float = 0.0f): Float {
    return try {
        this.toFloat()
    }catch (ex: Exception){
        f
    }
}


internal fun String?.parseLongSafe(l: Long = 0): Long {
    // A null receiver parses l's own text, so it yields l, as does any unparseable text.
    return try {
        (this ?: "${l}").toLong()
    }catch (ex: Exception){
        l
    }
}

// "1.0" -> "1": drops the fractional part when it is not greater than zero
internal fun String.remove0(): String {
    // For example, "1.00" splits into "1" and "00", whose value 0 has signum 0, so "1" is
    // returned.
    val list = this.split(".")
    // Strings with no dot, or with more than one, are returned unchanged, e.g. "2.0" gives "2" and
    // "2.5" stays.
    if (list.size == 2 && list.getItemOrDefault(1).toBigInteger().signum() <= 0) {
        return list.getItemOrDefault(0)
    }
    return this
}

internal inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB {
    // The generated static inflate(LayoutInflater) is looked up by reflection, so the receiver
    // passed to invoke is null.
    return VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
}

/**
 * Lazy, so the binding is inflated on first read; the caller still has to set its root as the
 * content view.
 */
internal inline fun <reified VB : ViewBinding> Activity.inflate() = lazy {
    inflateBinding<VB>(layoutInflater)
}

internal inline fun <reified VB : ViewBinding> Dialog.inflate() = lazy {
    // setContentView runs inside the lazy block, so the dialog gets its content only when the
    // binding is first read.
    inflateBinding<VB>(layoutInflater).apply {
        setContentView(root)
    }
}

/**
 * Catches Exception only, so Errors still propagate; a caught failure is printed and the call
 * returns normally.
 */
internal fun runSafely(func: Callback<Unit>){
    try {
        func.invoke()
    }catch (ex: Exception){
        ex.printStackTrace()
    }
}

// threads


internal fun runOnMainThread(func: Callback<Unit>) {
    runSafely {
        // On the main thread func runs at once and runSafely catches its exceptions; a posted func
        // runs later, outside that try.
        if (Looper.getMainLooper() == Looper.myLooper()) func.invoke()
        else Handler(Looper.getMainLooper()).post { func.invoke() }
    }
}

// runs func right away if it cannot be scheduled
internal fun runDelayed(time: Long, func: Callback<Unit>) {
    try {
        // Handler() binds to the calling thread's looper; if that fails, func runs on the calling
        // thread.
        Handler().postDelayed({ func.invoke() }, time)
    }catch (ex: Exception){
        func.invoke()
    }
}

internal fun runViewDelayed(view: View?, delay: Long, func: Callback<Unit>) {
    runSafely {
        // A null view drops func without running it.
        view?.postDelayed({ func.invoke() }, delay)
    }
}

/**
 * Hops to the main thread, because a Toast has to be created on a thread with a looper.
 */
internal fun showToast(str: String, duration: Int = Toast.LENGTH_SHORT) {
    runOnMainThread {
        runSafely {
            // context here is the application context from AppState.
            AppState.currentContextHolder.run {
                val toast = Toast.makeText(context, str, duration)
                // The root of this layout must be a TextView, as the cast below relies on it.
                toast.view = View.inflate(context, R.layout.view_toast, null)
                (toast.view as TextView).text = str
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
    }
}

internal fun <T> List<T>?.orDefaultList(t: List<T>? = null): List<T> {
    // A null receiver yields t, and a new empty list when t is null too.
    return this ?: t ?: arrayListOf()
}

//views
internal inline fun View.setViewVisible(visible: Boolean) {
    // GONE frees the view's layout space, unlike isInVisible below.
    visibility = if (visible) View.VISIBLE else View.GONE
}

internal inline fun View.isInVisible(visible: Boolean) {
    // INVISIBLE hides the view but keeps its space in the layout.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Applies the setViewVisible rule to each view; passing no views has no effect.
 */
internal inline fun setViewsVisible(visible: Boolean, vararg views: View) {
    views.forEach {
        it.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

internal inline fun View.toRotation(rotate: Float): ObjectAnimator {
    // Targets the current rotation plus rotate, so calls accumulate, e.g. 90 plus 180 animates to
    // 270 over 500 ms.
    return ObjectAnimator.ofFloat(this, "rotation", (this.rotation + rotate)).apply {
        // The duration is 500 ms, and start is called here, so the returned animator is already
        // running.
        duration = 500
        start()
    }
}

// ignores further clicks until the interval has passed
internal inline fun View.setSingleClickListener(interval: Long = 1000, crossinline block: (View) -> Unit) {
    // Disables the view before running block, then re-enables it after interval through the view's
    // queue. With 1000, a second tap within a second is ignored.
    setOnClickListener {
        it.isClickable = false
        // block gets this, the view the listener is set on, which is the same view as it.
        block(this)
        it.postDelayed(Runnable { it.isClickable = true }, interval)
    }
}

internal inline fun View.getActivity(): Activity? {
    // Null when the view's context is not itself an Activity, such as a wrapper around one.
    return context as? Activity
}

//context
internal inline fun Context.skipActivity(
    cls: Class<*>,
    block: Intent.() -> Unit = {}
) {
    // block configures the intent, for example by adding extras, before this context starts it.
    startActivity(Intent(this, cls).apply {
        block(this)
    })
}

internal inline fun startActivityNewTask(cls: Class<*>, block: Intent.() -> Unit = {}){
    AppState.currentContextHolder.run {
        // Starts from the application context, which is why the new-task flag is set.
        context.startActivity(Intent(context, cls).apply {
            // Assigned before block runs, so block can add further flags or replace this one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            block(this)
        })
    }
}

internal inline fun Double.roundToTwoDecimals(num: Int): Double {
    return String.format(Locale.US, "%.2f", this).toDouble()
}

internal inline fun Activity.isPermissionDeniedLoction(): Boolean {
    // True only when a rationale should be shown for both permissions.
    return ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) && ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}

/**
 * The same rule as the location check, applied to the two storage permissions.
 */
internal inline fun Activity.isPermissionDeniedSave(): Boolean {
    return ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) && ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
}

/**
 * True until a positive server time has been stored.
 */
internal inline fun isNotSynced() = !AppState.currentContextHolder.isSynced

internal inline fun getLastServerTime(): Long {
    // Returns -1 when the key was never written.
    return ConfigStore.preferences
        .getLong("sp_last_server_dt", -1)
}

/**
 * For example, a config value of "12345" is returned as 12345, while "abc" parses to 0 and falls
 * back.
 */
internal inline fun getBuildTime(): Long {
    return AppState.currentContextHolder.run {
        // A positive "buildTime" config value wins; zero, negative, missing or non-numeric values
        // fall back to parsing the holder's buildTime.
        if(ConfigReader.getString(
            context,
            "buildTime").parseLongSafe(0) > 0L) {
            ConfigReader.getString(
                context,
                "buildTime").parseLongSafe(0)
        } else {
            DateUtils.formatter.parse(buildTime, "yyyy-MM-dd HH:mm:ss")
        }
    }
}

/**
 * A no-argument function type returning T, used by the run helpers above.
 */
typealias Callback<T> = () -> T

fun alwaysFalse() = false

internal inline fun <R> (() -> Boolean).trueReturn(
    trueTerm: () -> R,
    falseTerm: () -> R
): R {
   // The receiver is evaluated once, then exactly one branch runs.
   return if(this()) trueTerm() else falseTerm()
}
