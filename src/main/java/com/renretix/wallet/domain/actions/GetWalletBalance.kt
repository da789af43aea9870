/*
 * Reads the wallet balance for the session's country, either as a suspend call or as an RxJava
 * Single.
 */
package com.renretix.wallet.domain.actions

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.entities.Wallet
import com.renretix.wallet.domain.entities.WalletBalance
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class GetWalletBalance(
    private val wallet: Wallet,
    private val sessionProperties: SessionProperties
) {

    suspend operator fun invoke(): WalletBalance =
        wallet.getBalance(sessionProperties.countryCode!!)

    /**
     * Each subscription runs invoke anew, emitting the balance or its error.
     */
    fun invokeRx(): Single<WalletBalance> = rxSingle { invoke() }
}
