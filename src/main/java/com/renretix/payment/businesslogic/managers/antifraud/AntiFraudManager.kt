package com.renretix.payment.businesslogic.managers.antifraud

import com.dalsalio.TrustDefender.TrustDefender

/**
 * Starts TrustDefender's device profiling with the merchant's decision manager org id.
 */
class AntiFraudManager(private val antiFraudConfig: AntiFraudConfig) {

    fun initTrustDefender(orgId: String) {
        TrustDefender.getInstance().init(antiFraudConfig.getTrustDefenderConfig(orgId))
    }
}
