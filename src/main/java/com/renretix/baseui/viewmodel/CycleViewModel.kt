/*
 * Forwards lifecycle events of the owner it observes to a bound view contract: ON_CREATE updates
 * the locale and ON_RESUME refreshes the log helper context. When the wrapper reports Appboy
 * enabled, resume, pause and stop also register, unregister and close in-app messaging and the
 * session. ON_DESTROY drops the view, after which every view call is skipped by the null-safe
 * calls.
 */
package com.renretix.baseui.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.di.core.PeyaKoinComponent

class CycleViewModel : ViewModel(), LifecycleObserver, PeyaKoinComponent {
    private var view: ViewModelContract? = null

    val wrapper: ContextWrapperI = getKoin().get()
    val fabricLogHelper: FabricLogHelperI = getKoin().get()

    /**
     * The argument must also implement ViewModelContract, or the cast throws ClassCastException;
     * bind before ON_CREATE so the locale update reaches the view.
     */
    fun bindView(view: BaseViewModelContract) {
        this.view = view as ViewModelContract
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onViewCreate() {
        view?.updateLocale(wrapper)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroy() {
        view = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onViewPause() {
        if (wrapper.isAppboyEnabled())
            view?.unregisterInAppMessageManager()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onViewResume() {
        fabricLogHelper.updateContext()
        if (wrapper.isAppboyEnabled())
            view?.registerInAppMessageManager()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onViewStart() {
        wrapper.onStart(CycleViewModel::class.java.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onViewStop() {
        if (wrapper.isAppboyEnabled())
            view?.closeSession()
    }
}
