/*
 * Runs FlagsInitialization against a Koin context built from stubs and checks where the fetched
 * flags end up. Java proxies stand in for the flags manager, the location repository and the app
 * properties: the manager proxy records each user attribute set on it, and the location proxy
 * answers with a fixed country and city. Four flags are set in the flags SDK before initialize,
 * and the test then reads the user attributes, WalletConfiguration, CurrentState and the help
 * center's invalid list. tearDown turns the same four flags off and removes the added entry from
 * the shared list, so other tests see neither.
 */
package com.renretix.services.core

import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.executor.FwfExecutorImpl
import com.renretix.helpcenter.utils.HelpCenterFlagsRepository
import com.renretix.launcher.businesslogic.managers.LauncherSupportFlagManager
import com.renretix.logger.di.LoggerDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.utils.Preferences
import com.renretix.models.models.shopping.CurrentState
import com.renretix.wallet.infrastructure.WalletConfiguration
import com.renretix.wallet.infrastructure.WalletFwfFeatures
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The flags fetched at the app's start (FlagsInitialization as AppInitModules builds it) are asked
 * for the user's country and land where the app reads them: the wallet's in WalletConfiguration
 * and the current state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlagsInitializationTest {

    /**
     * The flag keys this test switches on, kept in one list so tearDown can turn each of them off.
     */
    private val flags = listOf(WalletFwfFeatures.WALLET_LOGO.value, WalletFwfFeatures.WALLET_HOME_WIDGET_AB_TEST.value, Features.WALLET_MVP.value, Features.CSAT_SSF.value)
    /**
     * Filled by the flags manager proxy with each attribute name and value passed to
     * setUserAttribute.
     */
    private val attributes = mutableMapOf<String, Any?>()

    @After
    fun tearDown() {
        flags.forEach { FunWithFlags.getInstance().setFeature(it, FWFResult(false, null, null, false)) }
        // invalidCRRList is read through the class itself, so it outlives the test and needs the
        // entry removed.
        HelpCenterFlagsRepository.invalidCRRList.remove("CRR1")
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theStartsFlagsLandInTheWalletConfigurationAndTheCurrentState() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // Records every setUserAttribute call by its first two arguments; every other call on the
        // manager only gets a default return value.
        val fwfManager = Proxy.newProxyInstance(FwfManagerInterface::class.java.classLoader, arrayOf(FwfManagerInterface::class.java)) { _, method, args ->
            if (method.name == "setUserAttribute") attributes[args!![0] as String] = args[1]
            // A proxy that returns null for a primitive boolean return type throws
            // NullPointerException, so those methods get false and all others get null.
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as FwfManagerInterface
        // Only the country and city getters get fixed answers; the rest fall back to false or
        // null, as in the manager proxy.
        val location = Proxy.newProxyInstance(LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getCountryCode" -> "uy"
                "getCityName" -> "Montevideo"
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as LocationDataRepository
        startKoinPeya {
            androidContext(app)
            modules(module {
                single { location }
                single { Session() }
                single { CurrentState() }
                single { WalletConfiguration() }
                single { LauncherSupportFlagManager() }
                single { ChatFlagsRepository(app) }
                single { fwfManager }
                single<FwfExecutor> { FwfExecutorImpl() }
                // App properties proxy in which every boolean answer is false and every other
                // answer is null.
                single {
                    Proxy.newProxyInstance(AppProperties::class.java.classLoader, arrayOf(AppProperties::class.java)) { _, method, _ ->
                        if (method.returnType == java.lang.Boolean.TYPE) false else null
                    } as AppProperties
                }
            })
        }
        // The logger and preferences are set up next to the Koin context before the flags are set
        // and initialize runs.
        LoggerDI.init(app)
        Preferences.init(app)
        FunWithFlags.getInstance().setFeature(WalletFwfFeatures.WALLET_LOGO.value, FWFResult(true, null, null, false))
        // The variation "Variation1" is what must later show up as walletHomeAbTestVariation.
        FunWithFlags.getInstance().setFeature(WalletFwfFeatures.WALLET_HOME_WIDGET_AB_TEST.value, FWFResult(true, "Variation1", null, true))
        FunWithFlags.getInstance().setFeature(Features.WALLET_MVP.value, FWFResult(true, null, null, false))
        // the survey flag's first entry is no number of days: its other entries still land
        FunWithFlags.getInstance().setFeature(Features.CSAT_SSF.value, FWFResult(true, "7dx;CRR1", null, false))

        val koin = PeyaGlobalContext.get().koin
        // Each koin.get() resolves to the type of the constructor parameter in its place.
        val flagsInitialization = FlagsInitialization(koin.get(), koin.get(), koin.get(), koin.get())
        // withTimeout makes the test fail after 10 seconds instead of hanging if initialize never
        // completes.
        runBlocking { withTimeout(10_000) { flagsInitialization.initialize() } }

        // The country and city come from the location proxy and must reach the flags manager as
        // user attributes.
        assertEquals("uy", attributes[FwfContextAttributes.ATTR_COUNTRY.value])
        assertEquals("Montevideo", attributes[FwfContextAttributes.ATTR_CITY.value])
        val walletConfiguration = koin.get<WalletConfiguration>()
        assertTrue(walletConfiguration.isNewLogoEnabled)
        assertTrue(walletConfiguration.isWalletHomeAbTest)
        assertEquals("Variation1", walletConfiguration.walletHomeAbTestVariation)
        // The WALLET_MVP flag must land in CurrentState's fwfWallet.
        assertTrue(koin.get<CurrentState>().fwfWallet)
        assertTrue(HelpCenterFlagsRepository.invalidCRRList.contains("CRR1"))
    }
}
