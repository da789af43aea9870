/*
 * Base activity that obtains view models and connects each one to its lifecycle, the progress
 * dialog and the navigation callback. onCreate first creates and binds a CycleViewModel, then
 * calls the initViewModel hook. Models come either from getViewModel, which uses a
 * ViewModelProvider built on the injector's factory and then injects the model, or from
 * getViewModelKoin, which resolves through Koin and skips injection. Both paths register the model
 * as a lifecycle observer and route loadingVisibility to loader and navigation events to
 * navigation. In-app message registration and session closing go to the Appboy SDK, and locale
 * refresh goes to localeUtils.
 */
package com.renretix.baseui.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.appboy.Appboy
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.baseui.viewmodel.CycleViewModel
import com.renretix.baseui.viewmodel.ViewModelContract
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseMVVMActivity : BaseInitializedActivity(), ViewModelContract, ViewModelKoinSupport {

    /**
     * Assigned in onCreate, so any access before then throws UninitializedPropertyAccessException.
     */
    private lateinit var cycleViewModel: CycleViewModel

    /**
     * Built on first access and scoped to this activity. The cast throws ClassCastException if
     * viewModelFactoryInjector is not a ViewModelProvider.Factory.
     */
    private val viewModelFactory: ViewModelProvider
            by lazy { ViewModelProviders.of(this, viewModelFactoryInjector as ViewModelProvider.Factory) }

    private val loaderObserver = Observer<Int> { loader(it) }

    private val navigationObserver = Observer<NavigationEvent<*>> { navigation(it) }

    private fun closeErrorDialog() = getErrorDialog()?.dismiss()

    private fun initCycleViewModel() {
        cycleViewModel = viewModelFactory[CycleViewModel::class.java]

        lifecycle.addObserver(cycleViewModel)
        cycleViewModel.bindView(this)
    }

    override fun closeSession() {
        Appboy.getInstance(application).closeSession(this)
    }

    /**
     * Resolves through this activity's own provider, so the model is shared only within this
     * activity.
     */
    override fun <T : BaseViewModel> getSharedViewModel(classViewModel: Class<T>): T = getViewModel(classViewModel)

    override fun <T : BaseViewModel> getViewModel(modelClazz: Class<T>): T {
        val viewModel = viewModelFactory[modelClazz]

        // Injection runs on every request, even when the provider returns an instance it already
        // holds.
        viewModelFactoryInjector.inject(viewModel)

        lifecycle.addObserver(viewModel)

        viewModel.loadingVisibility.observe(this, loaderObserver)
        viewModel.navigation.observe(this, navigationObserver)

        return viewModel
    }

    override fun <T : BaseViewModel> getViewModelKoin(modelClazz: KClass<T>): T {
        // Resolved through Koin's ViewModelStoreOwner extension, not the factory-based getViewModel above
        val viewModel = getViewModel(modelClazz)

        lifecycle.addObserver(viewModel)

        viewModel.loadingVisibility.observe(this, loaderObserver)
        viewModel.navigation.observe(this, navigationObserver)

        return viewModel
    }

    open fun initViewModel() {}

    open fun navigation(event: NavigationEvent<*>) {}

    protected fun loadErrorDialog(show: Boolean) {
        if (show) showErrorDialog() else closeErrorDialog()
    }

    /**
     * Any value other than View.VISIBLE, including INVISIBLE and GONE, cancels the progress
     * dialog.
     */
    fun loader(visibility: Int) = if (visibility == View.VISIBLE) showProgressDialog() else cancelProgressDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The CycleViewModel is bound before the subclass hook runs, so it already observes the
        // lifecycle when initViewModel requests other models.
        initCycleViewModel()
        initViewModel()
    }

    public override fun registerInAppMessageManager() {
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(this)
    }

    public override fun unregisterInAppMessageManager() {
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
    }

    override fun processUnavailableError() {
    }

    public override fun currentLifecycleOwner(): LifecycleOwner {
        return this@BaseMVVMActivity
    }

    override fun updateLocale(contextWrapper: ContextWrapperI) = localeUtils.invalidateCurrentLocale(this)
}
