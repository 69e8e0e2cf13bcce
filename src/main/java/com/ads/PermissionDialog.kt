/*
 * Shows a dialog that asks the user to grant the permission set returned by PermissionHelper.
 * setupViews starts a permission request whose callback hides cons1 once everything is granted and
 * records the outcome in granted. The tvTurnOn button then either calls requestPermissions with
 * code 88 or opens the app's system settings page with code 100. Which one it does depends on
 * granted and pending, on the API branch, on a stored "hasRequestPermission" flag, and on whether
 * location and storage are both denied. The binding is inflated reflectively and set as the
 * content view on first access.
 */
package com.ads

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat

class PermissionDialog(context: Activity) : BaseDialog(context) {


    private var onResult: ((Boolean, Boolean) -> Unit)? = null
    /**
     * Written by the permission callback in setupViews and read by the tvTurnOn click handler.
     */
    private var granted: Boolean = false
    private var pending: Boolean = false

    fun openAppSettings() {
        // Opens this app's details page in system settings, using request code 100.
        ownerContext.startActivityForResult(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${ownerContext.packageName}")
            ), 100
        )
    }

    override fun setupViews() {
        PermissionHelper.requestWithCallback(
            owner = ownerContext,
            permissions = PermissionHelper.permissions(),
            onResult = { isAllGranted ->
                // Hide the prompt once all permissions are granted
                AsyncUtils.setViewVisible(binding.cons1, !isAllGranted)
                granted = isAllGranted

            }
        )

        if (granted || pending) {
        }

        binding.tvTurnOn.setOnClickListener() {
            it.isClickable = false
            if (granted || pending) {
                openAppSettings()
            } else {
                if (PermissionHelper.needsNewApi()) {
                    // On this branch the system prompt is shown only once, tracked by the
                    // "hasRequestPermission" preference; every later tap goes to the settings
                    // page.
                    if (!PreferenceHelper.getBoolean("hasRequestPermission", false)) {
                        PreferenceHelper.putBoolean("hasRequestPermission", true)
                        ActivityCompat.requestPermissions(
                            ownerContext,
                            PermissionHelper.permissions(), 88
                        )
                    } else {
                        openAppSettings()
                    }
                } else {
                    // The settings page opens only when both location and storage are reported
                    // denied; otherwise the permissions are requested again.
                    if (AsyncUtils.isLocationPermissionDenied(ownerContext) && AsyncUtils.isStoragePermissionDenied(
                            ownerContext
                        )

                    ) {
                        openAppSettings()
                    } else {
                        ActivityCompat.requestPermissions(
                            ownerContext,
                            PermissionHelper.permissions(), 88
                        )
                    }
                }
            }

            // The dialog is dismissed in every branch right after the chosen action starts.
            dismiss()
            it.postDelayed({ it.isClickable = true }, 1000)

        }
    }

    /**
     * Lazy, so inflation and setContentView happen only on the first access of binding.
     */
    override val binding: DialogAuthorViewBinding by lazy {
        // The inflate method is resolved by name at runtime
        (DialogAuthorViewBinding::class.java.getMethod("\u3068\u306a", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogAuthorViewBinding).also {
            setContentView(it.root)
        }

    }

    override fun dimAmount(): Float = 0.5f
}
