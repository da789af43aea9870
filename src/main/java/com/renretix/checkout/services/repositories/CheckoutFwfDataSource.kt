package com.renretix.checkout.services.repositories

import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures

/**
 * The checkout's flags already asked for during this checkout, so a flag is asked for once:
 * null for a flag not asked for yet.
 */
interface CheckoutFwfDataSource {
    suspend fun add(flag: CheckoutFwfFeatures, enabled: Boolean)

    suspend fun clean()

    suspend fun isEnableFlag(flag: CheckoutFwfFeatures): Boolean?

    suspend fun remove(flag: CheckoutFwfFeatures): Boolean?
}

/** The checkout's flags kept in memory. */
internal class CheckoutFwfDataSourceImpl : CheckoutFwfDataSource {
    private val flags = java.util.concurrent.ConcurrentHashMap<CheckoutFwfFeatures, Boolean>()

    override suspend fun add(flag: CheckoutFwfFeatures, enabled: Boolean) {
        flags[flag] = enabled
    }

    override suspend fun clean() {
        flags.clear()
    }

    override suspend fun isEnableFlag(flag: CheckoutFwfFeatures): Boolean? = flags[flag]

    override suspend fun remove(flag: CheckoutFwfFeatures): Boolean? = flags.remove(flag)
}
