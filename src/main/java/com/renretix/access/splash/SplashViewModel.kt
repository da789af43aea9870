package com.renretix.access.splash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.renretix.R
import com.renretix.access.AppInitManager
import com.renretix.access.AppInitSetterWrapper
import com.renretix.access.ExpiredDataDialogManager
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.models.models.versioning.Versioning
import com.renretix.models.results.ApplicationInitResult
import com.renretix.notifications.businesslogic.handlers.RegistrationTask
import com.renretix.tracking.TrackingManager

/**
 * Runs the app init for the splash (and for anything started through the initialization manager):
 * on success the caller's action runs; a version message, an expired session or an error is shown
 * on the given activity, and the init is tried again where the user asks for it.
 */
class SplashViewModel : BaseViewModel() {

    private val appInitManager: AppInitManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AppInitManager>() }

    fun init(activity: Activity, success: () -> Unit) {
        appInitManager.execute(session, object : AppInitManager.Callback {
            override fun showVersionDialog(versioning: Versioning) {
                showVersion(activity, versioning, success)
            }

            override fun onAppInitSuccess(result: ApplicationInitResult) {
                val setterWrapper = AppInitSetterWrapper(activity.applicationContext, getKoin().get())
                setterWrapper.setResponse(result)
                // the push token of this install, registered for the app's version
                getKoin().get<RegistrationTask>().getToken(setterWrapper.getAppVersionCode())
            }

            override fun onError() {
                showRetry(activity, success)
            }

            override fun showExpiredDataDialog() {
                showExpiredData(activity, success)
            }

            override fun proceedToShopList() {
                success()
            }

            override fun execute(executable: () -> Unit) {
                executable()
            }
        })
    }

    /**
     * A button whose action is a link opens it (the store page of a newer version) and closes the
     * splash; any other button goes on into the app.
     */
    private fun showVersion(activity: Activity, versioning: Versioning, success: () -> Unit) {
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(versioning.title)
            .setMessage(versioning.message)
            .setCancelable(false)
        versioning.buttons.take(2).forEachIndexed { index, button ->
            val onClick = { ->
                if (button.action.contains("://") || button.action.startsWith("market:")) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(button.action)))
                    activity.finish()
                } else {
                    success()
                }
            }
            if (index == 0) builder.setPositiveButton(button.label) { _, _ -> onClick() }
            else builder.setNegativeButton(button.label) { _, _ -> onClick() }
        }
        if (versioning.buttons.isEmpty()) builder.setPositiveButton(android.R.string.ok) { _, _ -> success() }
        builder.show()
    }

    private fun showRetry(activity: Activity, success: () -> Unit) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.splash_init_error)
            .setCancelable(false)
            .setPositiveButton(R.string.splash_retry) { _, _ -> init(activity, success) }
            .show()
    }

    /**
     * The stored session is no longer valid: after the user accepts, the cached init and the login
     * are dropped and the init runs again as a new session.
     */
    private fun showExpiredData(activity: Activity, success: () -> Unit) {
        val fragmentActivity = activity as? FragmentActivity ?: return showRetry(activity, success)
        ExpiredDataDialogManager(activity, TrackingManager).create(
            fragmentActivity.supportFragmentManager,
            object : ExpiredDataDialogManager.DialogClick {
                override fun onExpiredDataAcceptDialog() {
                    appInitManager.clearCache()
                    AppInitSetterWrapper(activity.applicationContext, getKoin().get()).logout()
                    init(activity, success)
                }
            }
        )
    }
}
