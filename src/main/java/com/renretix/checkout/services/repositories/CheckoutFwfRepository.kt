/*
 * Passes each flag operation, as a suspend call, unchanged to CheckoutFwfDataSource. The manager
 * treats a null from isEnabledFlag as an unset flag that may need fetching.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures

internal class CheckoutFwfRepository(private val checkoutFwfDataSource: CheckoutFwfDataSource) {
    suspend fun addFlag(flag: CheckoutFwfFeatures, enabled: Boolean) {
        checkoutFwfDataSource.add(flag, enabled)
    }

    suspend fun clean() {
        checkoutFwfDataSource.clean()
    }

    suspend fun isEnabledFlag(flag: CheckoutFwfFeatures): Boolean? {
        return checkoutFwfDataSource.isEnableFlag(flag)
    }

    suspend fun remove(flag: CheckoutFwfFeatures): Boolean? {
        return checkoutFwfDataSource.remove(flag)
    }
}
