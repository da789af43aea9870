/*
 * Turns any uncaught coroutine failure during top-up confirmation into an Error state on the
 * callback's view model.
 */
package com.renretix.wallet.delivery.top_up

import com.renretix.wallet.infrastructure.services.RequestState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be non-null, because the !! throws NullPointerException otherwise.
 */
class ConfirmTopUpExceptionHandler internal constructor(key: CoroutineContext.Key<*>?, private val callback: ConfirmTopUpCallback) : AbstractCoroutineContextElement(key!!), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        callback.viewModel._confirmTopUp.postValue(RequestState.Error)
    }
}
