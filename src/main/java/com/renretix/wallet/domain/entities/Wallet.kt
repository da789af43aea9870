package com.renretix.wallet.domain.entities

import io.reactivex.Single

/**
 * Availability uses an RxJava Single and remote fetches suspend, while the getStored methods
 * return synchronously.
 */
interface Wallet {
    fun isWalletAvailable(): Single<Boolean>

    /**
     * Fetches the wallet balance.
     *
     * @param countryId country ID.
     */
    suspend fun getBalance(countryId: String): WalletBalance

    /**
     * Fetches a page of expirations of the wallet balance.
     *
     * @param countryId country ID.
     */
    suspend fun getExpirations(countryId: String, page: Int, size: Int): List<Expiration>
    suspend fun getMovements(countryId: String, page: Int, size: Int): List<Movement>
    fun getStoredBalance(): WalletBalance?
    fun getStoredCurrency(): String?
}
