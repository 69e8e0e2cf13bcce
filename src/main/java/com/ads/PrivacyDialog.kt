/*
 * Shows a modal consent dialog using the dialog_protocol layout. It fills two ShapeView texts with
 * grey body segments and link segments that open WebViewActivity on the agreement pages. Agreeing
 * stores a preference flag and runs clickAgree. Declining dismisses this dialog and shows an
 * UnAgreeDialog that is given the same callback. Views are wired in onCreate after the content
 * view is set.
 */
package com.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.pelvitec.tools.R
import com.pelvitec.tools.ui.activity.WebViewActivity
import com.pelvitec.tools.ui.view.ShapeView

/**
 * clickAgree defaults to a no-op. It runs when the user agrees here and is also handed to
 * UnAgreeDialog.
 */
class PrivacyDialog(context: Context,val clickAgree: () -> Unit = {}) : BaseDialog(context) {

    private var descriptionView: ShapeView? = null
    // Created on the first decline and reused on later ones.
    private var confirmDialog: UnAgreeDialog? = null
    private var endView: ShapeView? = null

    private fun initViews() {
        descriptionView = findViewById<ShapeView>(R.id.tv_description)
        endView = findViewById<ShapeView>(R.id.tv_end)

        // Without tv_description the method stops here, so the end text and both button listeners
        // are then left unset.
        if (descriptionView == null) {
            return
        }

        // Each view's config is read, set to non-centred and applied back before segments are
        // appended left-aligned. If getConfig returns null, nothing is appended to that view.
        descriptionView?.getConfig()?.let {
            it.setCentered(false)
            descriptionView?.applyConfig(it)
            descriptionView?.setGravity(Gravity.LEFT)
            // Every segment uses size 16. Grey protocol_content_gary segments pass an empty
            // lambda, and protocol_content_url segments pass a lambda that opens a page.
            descriptionView?.appendText(
                "    感谢您选择${AppConfig.getApplication().getString(com.qq.e.R.string.app_name)}App！\n",
                R.color.protocol_content_gary,
                16
            ) {

            }
            descriptionView?.appendText(
                "    我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，在使用产品前，请您认真阅读",
                R.color.protocol_content_gary,
                16
            ) {

            }
            descriptionView!!.appendText(
                "《用户服务协议》",
                R.color.protocol_content_url,16
            ) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                // The page to load travels in the "url" extra.
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", "http://app.example/clean/cleanUser.html")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            descriptionView!!.appendText(
                "、", R.color.protocol_content_gary,16
            ) {

            }
            descriptionView!!.appendText(
                "《隐私政策》", R.color.protocol_content_url,16
            ) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", "http://app.example/clean/cleanPrivacy.html")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            descriptionView!!.appendText("的全部内容",
                R.color.protocol_content_gary,16
            ) {

            }
            descriptionView?.appendText(
                "    如果您是未满14周岁的未成年人，请通知您的监护人共同阅读我们的",
                R.color.protocol_content_gary,
                16
            ) {

            }
            descriptionView?.appendText(
                "，并在您使用我们产品、提交个人信息之前，务必需要他们的同意和知道。\n",
                R.color.protocol_content_gary,
                16
            ) {

            }
            descriptionView?.appendText(
                "    ${AppConfig.getApplication().getString(com.qq.e.R.string.app_name)}App将在下列需要的场景下申请并使用如下权限：",
                R.color.protocol_content_gary,
                16
            ) {

            }

        }
        // The closing line repeats the two links from the description.
        endView?.getConfig()?.let {
            it.setCentered(false)
            endView?.applyConfig(it)
            endView?.setGravity(Gravity.LEFT)
            endView?.appendText(
                "    点击查看：",
                R.color.protocol_content_gary,
                16
            ) {

            }
            endView!!.appendText(
                "《用户服务协议》",
                R.color.protocol_content_url,16
            ) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", "http://app.example/clean/cleanUser.html")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            endView!!.appendText(
                "、", R.color.protocol_content_gary,16
            ) {

            }
            endView!!.appendText(
                "《隐私政策》", R.color.protocol_content_url,16
            ) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", "http://app.example/clean/cleanPrivacy.html")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

        }

        val agreeBtn = findViewById<TextView>(com.qq.e.news.R.id.tv_Agree)
        val unAgreeBtn = findViewById<TextView>(R.id.tv_unAgree)
        // The button stays unclickable for 1000 ms after a tap, so a quick double tap cannot store
        // the flag, dismiss and run clickAgree twice. The flag is written before the callback
        // runs.
        agreeBtn?.setOnClickListener {
            it.setClickable(false)
            PreferenceHelper.prefs.put(PrefsHolder.agreedKey.key(), true)
            dismiss()
            clickAgree?.invoke()
            it.postDelayed({
                it.setClickable(true)
            },1000)
        }

        // Declining dismisses this dialog before the confirmation dialog is shown.
        unAgreeBtn?.setOnClickListener {
            it.setClickable(false)
            dismiss()
            if(context!=null) {
                if(confirmDialog==null){
                    confirmDialog = UnAgreeDialog(context,clickAgree)
                }
                confirmDialog?.show()
            }
            it.postDelayed({
                it.setClickable(true)
            },1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_protocol)

        // These settings apply only when window is non-null: half dim, full width and zero decor
        // padding so the dialog spans the screen. It is also made non-cancelable, so back or
        // outside taps do not close it and one of the buttons must be used.
        window?.let {
            val attr = it.attributes
            attr.dimAmount = 0.5f
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = attr
            setCancelable(false)
        }
        // Must follow setContentView, because the findViewById calls in initViews need the
        // inflated layout.
        initViews()
    }


}
