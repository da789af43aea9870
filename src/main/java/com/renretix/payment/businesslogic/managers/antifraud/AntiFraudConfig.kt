/*
 * Builds a TrustDefender Config that uses the application context, takes the given string as its
 * org id, and sends its requests through OkHttp.
 */
package com.renretix.payment.businesslogic.managers.antifraud

import android.content.Context
import com.dalsalio.TrustDefender.Config

class AntiFraudConfig(private val applicationContext: Context) {
    fun getTrustDefenderConfig(value: String): Config = Config()
            .setContext(applicationContext)
            .setOrgId(value)
            .setUseOKHTTP(true)
}
