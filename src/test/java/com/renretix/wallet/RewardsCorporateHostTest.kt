package com.renretix.wallet

import com.renretix.commons.properties.AppProperties
import com.renretix.wallet.delivery.corporate.utils.HostProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The company-wallet web form is loaded from the staging host in a debug build and from the live
 * host otherwise.
 */
class RewardsCorporateHostTest {

    private fun properties(debug: Boolean): AppProperties =
        Proxy.newProxyInstance(AppProperties::class.java.classLoader, arrayOf(AppProperties::class.java)) { _, method, _ ->
            if (method.name == "isAppDebug") debug else null
        } as AppProperties

    @Test
    fun debugBuildUsesStagingHost() {
        assertEquals(HostProvider.HostUrl.CORPORATE_EMAIL.stg,
            HostProvider(properties(true)).getHostUrl(HostProvider.HostUrl.CORPORATE_EMAIL))
        assertEquals(HostProvider.HostUrl.CORPORATE_EMAIL.live,
            HostProvider(properties(false)).getHostUrl(HostProvider.HostUrl.CORPORATE_EMAIL))
    }
}
