/*
 * Pages through wallet expirations for the session's country, delegating the page and size
 * straight to Wallet.
 */
package com.renretix.wallet.domain.actions

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.domain.entities.Wallet

class GetExpirations (
        private val wallet: Wallet,
        private val sessionProperties: SessionProperties
){
    suspend operator fun invoke(page: Int, size: Int): List<Expiration> {
        // The session country code must be non-null or the !! throws. Unlike the checkout actions,
        // it is not upper-cased.
        return wallet.getExpirations(sessionProperties.getCountryCode()!!, page, size)
    }
}
