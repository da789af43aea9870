/*
 * Reads the wallet balance for the session's country and turns any failure into zero, either as a
 * suspend call or as an RxJava Single.
 */
package com.renretix.wallet.domain.actions

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.entities.Wallet
import com.renretix.wallet.domain.entities.WalletBalance
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class GetWalletBalanceSafe(
    private val wallet: Wallet,
    private val sessionProperties: SessionProperties
) {

    // Falls back to a zero balance when the balance can't be fetched
    suspend operator fun invoke(): WalletBalance =
        try {
            // A null session country code also yields zero, as the NullPointerException from !! is
            // caught below.
            wallet.getBalance(sessionProperties.countryCode!!)
        } catch (t: Throwable) {
            WalletBalance(0.0)
        }

    fun invokeRx(): Single<WalletBalance> = rxSingle { invoke() }
}
