/*
 * Checks the base URLs UrlProvider returns for URL types in the live and demo builds. Each test
 * starts a fresh Koin with a UrlBuilderImpl whose properties differ only in the demo flag, and
 * reads the URLs through UrlProvider's static get.
 */
package com.renretix.servicecore

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.servicecore.internal.utils.UrlBuilder
import com.renretix.servicecore.internal.utils.UrlBuilderImpl
import com.renretix.servicecore.internal.utils.UrlProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Service annotations name a URL type; UrlProvider turns it into the base URL of the flavour,
 * with the version segment of the type.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesUrlProviderTest {

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun start(demo: Boolean) {
        // Any context left by an earlier test is stopped before starting, so the module below is
        // the one UrlProvider resolves.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            // Declared as a factory, so each lookup builds the builder from the properties of this
            // start.
            modules(module { factory<UrlBuilder> { UrlBuilderImpl(properties(demo)) } })
        }
    }

    @Test
    fun liveBuildsUseTheLiveHostsWithTheTypesVersion() {
        start(demo = false)

        // WS3 adds the "v3/" segment to the mobile path, while BASE_MOBILE_SERVICES stops at
        // "mobile/".
        assertEquals("https://mobile-api.food-app.example/mobile/v3/", UrlProvider.get(UrlProvider.Type.WS3))
        assertEquals("https://mobile-api.food-app.example/mobile/", UrlProvider.get(UrlProvider.Type.BASE_MOBILE_SERVICES))
        // WS_GW2 uses the gateway host with "v2/" instead of the mobile path.
        assertEquals("https://client-api-gateway.food-app.example/v2/", UrlProvider.get(UrlProvider.Type.WS_GW2))
    }

    @Test
    fun demoBuildsUseTheStagingHosts() {
        start(demo = true)

        // In the demo build the bare gateway type has no version segment, while WS1 gets "v1/" on
        // the staging mobile host.
        assertEquals("https://stg-client-api-gateway.food-app.example/", UrlProvider.get(UrlProvider.Type.BASE_GW))
        assertEquals("https://stg-mobile-api.food-app.example/mobile/v1/", UrlProvider.get(UrlProvider.Type.WS1))
    }

    /**
     * Every member returns a fixed value except isDemoFlavor, so a change in URL between the two
     * tests can only come from that flag.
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
