/*
 * Builds a second-chance consent dialog that has exactly two ways out, because it cannot be
 * cancelled.
 */
package com.ads

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.pelvitec.tools.R

/**
 * Shown when the user declines the privacy policy: agreeing now stores the consent and runs
 * clickAgree, as the privacy dialog does; declining again leaves the app.
 */
class UnAgreeDialog(context: Context, private val clickAgree: () -> Unit) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unagree)
        // Back presses and outside taps do nothing, so the user has to choose agree or exit.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_agree_again).setOnClickListener {
            // The consent is stored before clickAgree runs, so anything clickAgree starts already
            // sees it.
            PreferenceHelper.prefs.put(PrefsHolder.agreedKey.key(), true)
            dismiss()
            clickAgree()
        }
        findViewById<TextView>(R.id.tv_exit).setOnClickListener {
            dismiss()
            ownerContext.finish()
        }
    }
}
