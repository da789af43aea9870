/*
 * Builds deep links with DeeplinkBuilder under a Koin container whose AppProperties reports a
 * chosen platform, and compares the resulting strings exactly. start() stops any running container
 * and starts one that holds only that properties object. Each test therefore picks its platform
 * before building, and tearDown stops the container again.
 */
package com.renretix.routing

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.routing.businesslogic.DeeplinkBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Links the app builds for its own screens carry the brand's scheme, the path as given and the
 * parameters that have a value.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesDeeplinkBuilderTest {

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Both contexts are stopped first, so the start below never meets a container still running
     * from an earlier test.
     */
    private fun start(platform: AppPlatform) {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single<AppProperties> { properties(platform) } })
        }
    }

    @Test
    fun linkHasTheBrandsSchemeHostPathAndEncodedParameters() {
        start(AppPlatform.PEYA)

        // The null businessType is dropped and the other parameters keep their order. Spaces and
        // the ampersand in the value are percent-encoded, giving pizza%20%26%20beer.
        val link = DeeplinkBuilder().host("shoplist").path("search")
            .queryParam("query", "pizza & beer")
            .queryParam("businessType", null)
            .queryParam("origin", "home")
            .build(false)

        assertEquals("renretix://shoplist/search?query=pizza%20%26%20beer&origin=home", link)
    }

    @Test
    fun internalLinksAndPathsWithTheirOwnQuery() {
        start(AppPlatform.DOMI)

        // build(true) puts "internal-" before the scheme. The path's own "?origin=menu" is kept,
        // and step is joined with "&" rather than a second "?".
        assertEquals(
            "internal-domicilios://user-account/integrated-register-login?origin=menu&step=2",
            DeeplinkBuilder().host("user-account").path("integrated-register-login?origin=menu")
                .queryParam("step", "2").build(true)
        )
        // With neither path nor parameters, the link ends at the host, with no trailing slash or
        // "?".
        assertEquals("domicilios://raf", DeeplinkBuilder().host("raf").build(false))
    }

    private fun properties(platform: AppPlatform) = object : AppProperties {
        override fun appDBName() = "test.db"
        override fun appParamId() = "param"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = platform
        // The parameter hides the outer platform. It is compared with appPlatform, which returns
        // the platform passed to properties().
        override fun isThisPlatform(platform: AppPlatform) = platform == this.appPlatform
        override fun getDeviceId() = "device"
        override fun getDeviceIdLegacy() = "legacy"
        override fun getDeviceData() = "data"
        override fun getSolidityFlavor() = "solidity"
        override fun getVersionCode() = 1L
        override fun getVersionName() = "1.0"
        override fun isAppDebug() = false
        override fun isDemoFlavor() = false
        override fun isNightFlavor() = false
        override fun shouldCallConfig() = false
    }
}
