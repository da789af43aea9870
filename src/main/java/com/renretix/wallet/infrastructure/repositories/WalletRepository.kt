package com.renretix.wallet.infrastructure.repositories

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.domain.entities.Movement
import com.renretix.wallet.domain.entities.Wallet
import com.renretix.wallet.domain.entities.WalletBalance
import com.renretix.wallet.infrastructure.services.WalletService
import io.reactivex.Single
import java.util.Currency
import java.util.Locale

/**
 * The wallet through its service; keeps the last balance fetched (and the country it was fetched
 * for) for the trackers that report it.
 */
class WalletRepository(private val apiClient: ApiClient) : Wallet {

    private var storedBalance: WalletBalance? = null
    private var storedCountry: String? = null

    /** True once the user has a wallet, that is a balance was fetched that is not a new wallet's. */
    override fun isWalletAvailable(): Single<Boolean> =
        Single.fromCallable { storedBalance?.let { !it.isNewWallet() } ?: false }

    override suspend fun getBalance(countryId: String): WalletBalance =
        apiClient.create(WalletService::class, WalletService::getBalance).getBalance(countryId).also {
            storedBalance = it
            storedCountry = countryId
        }

    override suspend fun getExpirations(countryId: String, page: Int, size: Int): List<Expiration> =
        apiClient.create(WalletService::class, WalletService::getExpirations).getExpirations(countryId, page, size)

    override suspend fun getMovements(countryId: String, page: Int, size: Int): List<Movement> =
        apiClient.create(WalletService::class, WalletService::getMovements).getMovements(countryId, page, size)

    override fun getStoredBalance(): WalletBalance? = storedBalance

    /** The currency of the country the stored balance was fetched for (e.g. "UYU" for "uy"). */
    override fun getStoredCurrency(): String? = storedCountry?.let {
        runCatching { Currency.getInstance(Locale("", it.uppercase(Locale.ROOT))).currencyCode }.getOrNull()
    }
}
