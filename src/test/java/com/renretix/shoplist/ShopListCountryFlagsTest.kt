/*
 * Runs ShopListFwfManager's country-dependent flag request against hand-made fakes and checks
 * where each answer is written. The executor fake answers each feature the caller's builder
 * registers from the answers map, or false if unlisted, and logs the names in requested. The flag
 * manager fake keeps whatever city setUserAttribute receives and answers hasUserValue by comparing
 * against it. Calling the request twice covers both cases. The first call, with no city stored,
 * ends with Montevideo stored and flags written. The second adds nothing to requested but still
 * runs the callback.
 */
package com.renretix.shoplist

import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.funwithflags.Features
import com.renretix.home.enums.RestaurantLauncherFlags
import com.renretix.launcher.businesslogic.entities.fwf.LauncherFlags
import com.renretix.launcher.businesslogic.managers.LauncherSupportFlagManager
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.plus.PlusServiceHelper
import com.renretix.raf.domain.entities.RafConfiguration
import com.renretix.servicecore.repositories.PlusRepository
import com.renretix.shoplist.businesslogic.managers.impl.ShopListFwfManagerImpl
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfLocalDataSourceImpl
import com.renretix.shoplist.services.repositories.ShopListFwfRepository
import com.renretix.shoplist.ui.presenter.managers.ShopListFwfManager
import com.renretix.wallet.domain.actions.GetWalletBalance
import com.renretix.wallet.domain.entities.Wallet
import com.renretix.wallet.infrastructure.WalletConfiguration
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The launcher asks the country's flags again when the user's city changes, and each answer lands
 * where the screens read it (the state, the session, the RAF and launcher flags); in the same city
 * nothing is asked and the launcher goes on at once.
 */
class ShopListCountryFlagsTest {

    /**
     * Builds a dynamic proxy of interface T. Every method returns what answer gives for the
     * method's name and arguments, and a null argument array (a method without parameters) becomes
     * an empty one.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Answers by flag name; any name missing here is answered false by the executor.
     */
    private val answers = mapOf(
        "android-raf" to true,
        Features.SIDE_MENU_PLUS.value to false,
        Features.SPREEDLY.value to true,
        RestaurantLauncherFlags.REGISTER_NEW_PARTNER.flagName to true,
        RestaurantLauncherFlags.PRODUCT_LIST.flagName to false,
        Features.AND_PLUS_SUBSCRIPTION_DISABLED.value to true,
        Features.WEBPAY.value to true,
        LauncherFlags.REST_HOME_PLACE_ORDERED.value to true
    )
    private val requested = mutableListOf<String>()

    /**
     * Only the builder-based getFeatures answers. Every other method throws, so a request that
     * takes another path fails the test at once.
     */
    private val executor = object : FwfExecutor {
        override fun getFeatures(onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) {
            // Runs the caller's builder block on a fresh builder to collect the features it asks
            // for.
            val builder = MultiFwfBuilder().also { it.onBuild(it) }
            builder.features.forEach { (name, feature) ->
                requested += name
                // Answers synchronously, so every flag is written before afterAction runs and
                // before the manager's call returns.
                feature.onResponse(FwfResult(name, answers[name] ?: false))
            }
            // afterAction, if the caller set one, runs once after all responses.
            builder.afterAction?.invoke()
        }

        override fun getFeature(feature: String, onResponse: (fwf: FwfResult) -> Unit) = error("not asked")
        override fun getFeature(feature: String, defaultValue: Boolean, onResponse: (fwf: FwfResult) -> Unit) = error("not asked")
        override fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, onResponse: (fwf: FwfResult) -> Unit) =
            error("not asked")
        override fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, forceRequest: Boolean?, onResponse: (fwf: FwfResult) -> Unit) =
            error("not asked")
        // forceRequest is ignored; this overload behaves exactly like the one above.
        override fun getFeatures(forceRequest: Boolean?, onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) = getFeatures(onBuild)
        override fun getListFeatures(featureKey: List<FwfFeature>, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit) = error("not asked")
        override fun getListFeatures(featureKey: List<FwfFeature>, forceRequest: Boolean?, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit) =
            error("not asked")
    }

    /**
     * The city the flag manager fake holds as user attribute; null until setUserAttribute is
     * called.
     */
    private var storedCity: String? = null
    /**
     * hasUserValue compares its second argument with the stored city, and setUserAttribute's
     * second argument replaces it. Every other method returns null.
     */
    private val fwfManager = fake<FwfManagerInterface> { name, args ->
        when (name) {
            "hasUserValue" -> args[1] == storedCity
            "hasUserAttribute" -> storedCity != null
            "setUserAttribute" -> { storedCity = args[1] as String?; null }
            else -> null
        }
    }
    /**
     * The city is always Montevideo; every other method returns null.
     */
    private val location = fake<LocationDataRepository> { name, _ -> if (name == "getCityName") "Montevideo" else null }

    private val currentState = CurrentState().apply { fwfPickupPoint = FwfResult("pickup", true) }
    private val session = Session()
    private val rafConfiguration = RafConfiguration()
    private val launcherFlags = LauncherSupportFlagManager()

    /**
     * currentState, session, rafConfiguration and launcherFlags are the objects whose fields the
     * test reads after the request. PlusRepository gets empty proxies and trampoline schedulers,
     * so any work it schedules runs on the calling thread.
     */
    private val manager = ShopListFwfManager(
        launcherFlags,
        ShopListFwfManagerImpl(DispatcherType.IO, ShopListFwfRepository(ShopListFwfLocalDataSourceImpl(ShopListFwfCacheDataSource()))),
        ShopListFwfCacheDataSource(),
        WalletConfiguration(),
        rafConfiguration,
        PlusServiceHelper(PlusRepository(fake(), fake(), fake(), Schedulers.trampoline(), Schedulers.trampoline()), session),
        location,
        GetWalletBalance(fake<Wallet>(), fake<SessionProperties>()),
        executor,
        currentState,
        session,
        fwfManager
    )

    @Test
    fun aNewCityAsksTheCountrysFlagsAndTheSameCityAsksNothing() {
        var goneOn = 0
        // Counts how many times the manager lets the launcher go on.
        manager.requestCountryDependantFeatures { goneOn++ }

        // The city from the location fake reached the flag manager through setUserAttribute.
        assertEquals("Montevideo", storedCity)
        assertTrue(requested.contains(Features.WEBPAY.value))
        // The assertions below mirror the answers map: webpay, register new partner, disable Plus
        // subscription, Spreedly, RAF and the launcher flag are true, and product list and the
        // Plus side menu are false.
        assertTrue(currentState.isFwfWebpay)
        assertTrue(currentState.isFwfRegisterNewPartner)
        assertFalse(currentState.isFwfProductListEnable)
        assertTrue(currentState.isFwfDisableSubscriptionPlus)
        assertFalse(currentState.isFwfPlusSideMenu)
        assertTrue(session.fwfSpreedly)
        assertTrue(rafConfiguration.isEnabled)
        assertTrue(launcherFlags.isEnable(LauncherFlags.REST_HOME_PLACE_ORDERED.value))
        assertEquals(1, goneOn)

        // Second call with the city unchanged: requested must not grow, yet the callback must
        // still run, taking goneOn to 2.
        val asked = requested.size
        manager.requestCountryDependantFeatures { goneOn++ }
        assertEquals(asked, requested.size)
        assertEquals(2, goneOn)
    }
}
