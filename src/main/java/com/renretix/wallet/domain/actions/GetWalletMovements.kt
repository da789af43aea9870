/*
 * Fetches a page of wallet movements for the session's country, passing page and size through
 * unchanged.
 */
package com.renretix.wallet.domain.actions

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.entities.Movement
import com.renretix.wallet.domain.entities.Wallet

class GetWalletMovements(
    private val wallet: Wallet,
    private val sessionProperties: SessionProperties
) {

    /**
     * Throws NullPointerException when the session has no country code.
     */
    suspend operator fun invoke(
        page: Int,
        size: Int
    ): List<Movement> = wallet.getMovements(sessionProperties.countryCode!!, page, size)
}
