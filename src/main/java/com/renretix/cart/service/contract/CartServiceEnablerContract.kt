package com.renretix.cart.service.contract

/**
 * Contract of CartServiceEnabler, the implementation the app binds for it.
 */
interface CartServiceEnablerContract {
    fun execute(serviceExecute: () -> Unit)
    fun isCartServiceEnableInAppInit(): Boolean
    fun isCartServiceEnabled(): Boolean
}
