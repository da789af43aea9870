/*
 * Builds GenericUrlProviderImpl against the test application's assets, using stub AppProperties
 * and a country supplied by a dynamic proxy, and checks the URLs it exposes. The terms URL is a
 * format string that the test fills with a country id and then a city id. The generic URL takes a
 * single path segment. Switching the demo flavour on selects another map, which is checked through
 * the chat URL.
 */
package com.renretix.servicecore

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.utils.generic.GenericUrlProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The web URLs come from the asset generic_url/generic_url.json: the flavour's map, the country's
 * entry or else the "uy" one.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesGenericUrlTest {

    @Test
    fun termsUrlIsReadFromTheAssetAndFilledAsTheTermsScreenDoes() {
        // Country ar with a non-demo flavour; the expected values are whatever the test asset
        // holds for that case.
        val provider = GenericUrlProviderImpl(RuntimeEnvironment.getApplication(), properties(demo = false), location("ar"))

        // TermsAndConditionsPresenter: country id first, city id second.
        assertEquals("http://localhost/terms?country=3&city=0", String.format(provider.termsOTF!!, 3L, 0L))
        assertEquals("http://localhost/tac", String.format(provider.generic!!, "tac"))
    }

    @Test
    fun demoBuildsReadTheStagingMap() {
        // isDemoFlavor is true here, so the provider reads the staging map; the country is uy.
        val provider = GenericUrlProviderImpl(RuntimeEnvironment.getApplication(), properties(demo = true), location("uy"))

        assertEquals("http://localhost/chat", provider.chatAlan)
    }

    /**
     * Only getCountryCode returns a value. Every other method of the repository answers null.
     */
    private fun location(country: String) = Proxy.newProxyInstance(
        LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)
    ) { _, method, _ -> if (method.name == "getCountryCode") country else null } as LocationDataRepository

    /**
     * A fixed stub in which only isDemoFlavor varies between the tests.
     */
    private fun properties(demo: Boolean) = object : AppProperties {
        override fun appDBName() = "test.db"
        override fun appParamId() = "param"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = AppPlatform.PEYA
        override fun isThisPlatform(platform: AppPlatform) = platform == AppPlatform.PEYA
        override fun getDeviceId() = "device"
        override fun getDeviceIdLegacy() = "legacy"
        override fun getDeviceData() = "data"
        override fun getSolidityFlavor() = "solidity"
        override fun getVersionCode() = 1L
        override fun getVersionName() = "1.0"
        override fun isAppDebug() = false
        override fun isDemoFlavor() = demo
        override fun isNightFlavor() = false
        override fun shouldCallConfig() = false
    }
}
