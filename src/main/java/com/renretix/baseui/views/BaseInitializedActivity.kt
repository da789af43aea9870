package com.renretix.baseui.views

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.interfaces.ViewModelSupport
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.utils.UseCommonLifecycleObservers
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.di.core.PeyaKoinComponent
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus

/**
 * The base of the app's screens: the status-bar mode, the blocking progress dialog and the error
 * dialog, and what view models and the locale need from the screen. Every screen gets the app's
 * common lifecycle observers.
 */
abstract class BaseInitializedActivity : AppCompatActivity(), ViewModelSupport, PeyaKoinComponent, UseCommonLifecycleObservers {

    companion object {
        private const val ERROR_DIALOG_TAG = "base_initialized_activity_error_dialog"

        /** The request code of requestLocationPermissions, told apart in onRequestPermissionsResult. */
        const val LOCATION_PERMISSIONS_REQUEST_CODE = 1001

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

    val fontsUtil: FontsUtil by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FontsUtil>() }

    val navigationUtils: NavigationCommandI by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<NavigationCommandI>() }

    /** True from requestLocationPermissions until the system answers. */
    private val requestingPermissions = AtomicBoolean(false)

    private var progressDialog: Dialog? = null

    /**
     * Injects the screen's members; runs first in onCreate, before the screen's views exist.
     */
    open fun initializeInjector() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        initializeInjector()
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

    fun getRequestingPermissions(): AtomicBoolean = requestingPermissions

    /**
     * Asks for the location permissions; the answer comes to onLocationPermissionResult.
     */
    fun requestLocationPermissions() {
        requestingPermissions.set(true)
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            requestingPermissions.set(false)
            // An empty answer means the request was cancelled: not granted.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            onLocationPermissionResult(
                granted,
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
            )
        }
    }

    open fun onLocationPermissionResult(permissionGranted: Boolean, shouldShowRequestPermissionRationale: Boolean) {}

    /**
     * Opens this screen again from its own intent and closes this instance.
     */
    fun destroyAndCreate() {
        val intent = intent
        finish()
        startActivity(intent)
    }

    /**
     * The view model of [modelClazz] from the screen's store, with its injected members, following
     * the screen's lifecycle and driving its progress dialog.
     */
    open fun <T : BaseViewModel> getViewModel(modelClazz: Class<T>): T {
        val viewModel = ViewModelProvider(this, viewModelFactoryInjector as ViewModelProvider.Factory)[modelClazz]
        viewModelFactoryInjector.inject(viewModel)
        lifecycle.addObserver(viewModel)
        viewModel.loadingVisibility.observe(this, Observer<Int> {
            if (it == View.VISIBLE) showProgressDialog() else cancelProgressDialog()
        })
        return viewModel
    }

    /**
     * The service answered that it is unavailable: the unavailable-service page opens.
     */
    open fun processUnavailableError() {
        navigationUtils.gotoUnavailableServicePage(this)
    }

    /**
     * The screen's error dialog, if it has one.
     */
    open fun getErrorDialog(): DialogFragment? = null

    open fun showErrorDialog() {
        val dialog = getErrorDialog() ?: return
        if (!dialog.isAdded) dialog.show(supportFragmentManager, ERROR_DIALOG_TAG)
    }
}
