package com.renretix.baseui.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.baseui.viewmodel.BaseViewModelContract
import com.renretix.di.core.PeyaKoinComponent
import org.greenrobot.eventbus.EventBus

/**
 * The base of the app's MVVM fragments that inflate their own view: injected and given their view
 * models when created; each view model it hands out drives the host's progress dialog and this
 * fragment's navigation.
 */
abstract class BaseMVVMFragmentNotDataBinding : Fragment(), BaseViewModelContract, PeyaKoinComponent {

    protected val viewModelFactoryInjector: ViewModelFactoryInjector by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ViewModelFactoryInjector>()
    }

    val fontsUtil: FontsUtil by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FontsUtil>() }

    private val loaderObserver = Observer<Int> { loader(it) }

    private val navigationObserver = Observer<NavigationEvent<*>> { navigation(it) }

    abstract fun initializeInjector()

    abstract fun initViewModel()

    open fun navigation(event: NavigationEvent<*>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        if (this is EventBusRegistration && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (this is EventBusRegistration) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * A shared view model lives in the host activity's store, so the activity's other fragments get the same
     * instance; otherwise it lives with this fragment.
     */
    fun <T : BaseViewModel> getViewModel(modelClazz: Class<T>, shared: Boolean): T {
        val factory = viewModelFactoryInjector as ViewModelProvider.Factory
        val provider = if (shared) ViewModelProviders.of(requireActivity(), factory) else ViewModelProviders.of(this, factory)
        return getViewModel(modelClazz, provider)
    }

    fun <T : BaseViewModel> getViewModel(modelClazz: Class<T>, provider: ViewModelProvider): T {
        val viewModel = provider[modelClazz]
        viewModelFactoryInjector.inject(viewModel)
        lifecycle.addObserver(viewModel)
        viewModel.loadingVisibility.observe(this, loaderObserver)
        viewModel.navigation.observe(this, navigationObserver)
        return viewModel
    }

    override fun <T : BaseViewModel> getViewModel(modelClazz: Class<T>): T = getViewModel(modelClazz, false)

    override fun <T : BaseViewModel> getSharedViewModel(classViewModel: Class<T>): T = getViewModel(classViewModel, true)

    override fun processUnavailableError() {}

    override fun currentLifecycleOwner(): LifecycleOwner = this

    /**
     * VISIBLE shows the host's progress dialog; any other value cancels it.
     */
    fun loader(visibility: Int) = if (visibility == View.VISIBLE) showProgressDialog() else cancelProgressDialog()

    fun showProgressDialog() {
        (activity as? BaseInitializedActivity)?.showProgressDialog()
    }

    fun cancelProgressDialog() {
        (activity as? BaseInitializedActivity)?.cancelProgressDialog()
    }

    fun showConnectionErrorDialog() {
        (activity as? BaseInitializedActivity)?.showErrorDialog()
    }
}
