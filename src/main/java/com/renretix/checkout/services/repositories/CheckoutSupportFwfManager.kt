/*
 * Contract for the checkout's feature flags. There is a suspending set of methods and a
 * non-suspending support set, and each lookup gives a nullable result.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures

/**
 * Contract of CheckoutFwfManagerImpl, the implementation the app binds for it.
 */
interface CheckoutSupportFwfManager {
    fun addFlag(flag: CheckoutFwfFeatures, enabled: Boolean)
    fun addSupportFlag(flag: CheckoutFwfFeatures, enabled: Boolean)
    /**
     * Delivers the flag's state through isEnabled, while the overload below returns it instead.
     */
    suspend fun checkAndExecute(precondition: Boolean, flag: CheckoutFwfFeatures, isEnabled: (Boolean?) -> Unit)
    suspend fun isFlagEnabled(flag: CheckoutFwfFeatures): Boolean?
    fun isSupportFlagEnabled(flag: CheckoutFwfFeatures): Boolean?
    fun removeFlag(flag: CheckoutFwfFeatures)
    /**
     * Non-suspending counterpart of checkAndExecute, for the support flags.
     */
    fun supportCheckAndExecute(precondition: Boolean, flag: CheckoutFwfFeatures, isEnabled: (Boolean?) -> Unit)
    suspend fun checkAndExecute(precondition: Boolean, flag: CheckoutFwfFeatures): Boolean?
}
