/*
 * Base view model that resolves a session, task scheduler, error manager and navigation helper
 * from Koin and exposes UI state as three LiveData fields: loader visibility, error state and
 * navigation events. Service errors go to the error manager with this instance as the callback,
 * and the callback overrides turn them into a FAIL result or a navigation event carrying
 * NAVIGATION_UNAVAILABLE.
 */
package com.renretix.baseui.viewmodel

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.renretix.baseui.deprecated.dialog.error.ErrorManagerCallback
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.scheduler.TaskScheduler

open class BaseViewModel : ViewModel(), LifecycleObserver, ErrorManagerCallback, PeyaKoinComponent {
    companion object {
        const val NAVIGATION_UNAVAILABLE = 503

        const val NAVIGATION_BACK = 0
    }

    /**
     * Built only through the FAIL, EMPTY and SUCCESS factories, so only a FAIL result can carry an
     * error, and even that error may be null.
     */
    class ServiceResult private constructor(val result: RESULT = RESULT.SUCCESS, val error: ConnectionError? = null) {

        companion object {
            fun FAIL(error: ConnectionError?): ServiceResult = ServiceResult(RESULT.FAIL, error)

            fun EMPTY(): ServiceResult = ServiceResult(RESULT.EMPTY)

            fun SUCCESS(): ServiceResult = ServiceResult(RESULT.SUCCESS)
        }
    }

    enum class RESULT {
        FAIL,
        EMPTY,
        SUCCESS
    }

    val loadingVisibility = MutableLiveData<Int>()

    val errorVisibility = MutableLiveData<ServiceResult?>()

    val navigation = MutableLiveData<NavigationEvent<*>>()

    /**
     * True calls showLoader, which also resets the error state; false calls hideLoader.
     */
    protected val handleLoaderShowing: ((Boolean) -> Unit)? = {
        if (it) showLoader() else { hideLoader() }
    }

    @JvmField
    val session: Session

    @JvmField
    val taskScheduler: TaskScheduler

    @JvmField
    val errorManager: ErrorManagerI

    @JvmField
    val navigationUtils: NavigationCommandI

    init {
        session = getKoin().get()
        taskScheduler = getKoin().get()
        errorManager = getKoin().get()
        navigationUtils = getKoin().get()
    }

    /**
     * LiveData value is set synchronously, so this and the other state setters must run on the
     * main thread.
     */
    fun hideLoader() {
        loadingVisibility.value = View.GONE
    }

    fun manageServiceError(ex: Throwable) {
        errorManager.manageError(ex, this@BaseViewModel)
    }

    /**
     * Runs only while this instance observes a lifecycle, clearing the shared scheduler when that
     * owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroy() {
        taskScheduler.clear()
    }

    override fun serviceDidFail(error: ConnectionError) {
        errorVisibility.value = ServiceResult.FAIL(error)
    }

    override fun serviceUnavailable(error: ConnectionError) {
        navigation.value = NavigationEvent(NAVIGATION_UNAVAILABLE)
    }

    /**
     * Error state is reset to SUCCESS first, so observers see an earlier failure replaced before
     * the loader appears.
     */
    fun showLoader() {
        errorVisibility.value = ServiceResult.SUCCESS()
        loadingVisibility.value = View.VISIBLE
    }
}
