package com.renretix.baseui.views

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.interfaces.ViewModelSupport
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.di.core.PeyaKoinComponent
import org.greenrobot.eventbus.EventBus

/**
 * The base of the app's screens: the status-bar mode, the blocking progress dialog and the error
 * dialog, and what view models and the locale need from the screen.
 */
abstract class BaseInitializedActivity : AppCompatActivity(), ViewModelSupport, PeyaKoinComponent {

    companion object {
        private const val ERROR_DIALOG_TAG = "base_initialized_activity_error_dialog"

        /**
         * Read by each screen's onCreate: true gives dark status-bar icons (for a light bar). Screens
         * set it before super.onCreate.
         */
        @JvmStatic
        var useLightMode: Boolean = false
    }

    protected val viewModelFactoryInjector: ViewModelFactoryInjector by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ViewModelFactoryInjector>()
    }

    protected val localeUtils: LocalUtilsI by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LocalUtilsI>() }

    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useLightMode) {
            StatusBarUtil.setStatusBarDarkTextColor(this)
        } else {
            StatusBarUtil.setStatusBarLightTextColor(this)
        }
    }

    override fun onStart() {
        super.onStart()
        if (this is EventBusRegistration && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (this is EventBusRegistration) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        cancelProgressDialog()
        super.onDestroy()
    }

    override fun currentLifecycleOwner(): LifecycleOwner = this

    /**
     * Shows the blocking progress dialog; a second call while it shows does nothing.
     */
    @Suppress("DEPRECATION")
    fun showProgressDialog() {
        if (progressDialog?.isShowing == true || isFinishing) return
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
            show()
        }
    }

    fun cancelProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * The screen's error dialog, if it has one.
     */
    open fun getErrorDialog(): DialogFragment? = null

    fun showErrorDialog() {
        val dialog = getErrorDialog() ?: return
        if (!dialog.isAdded) dialog.show(supportFragmentManager, ERROR_DIALOG_TAG)
    }
}
