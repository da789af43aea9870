/*
 * Runs the branded banners carousel against fakes registered in Koin. A dynamic proxy stands in
 * for the banners API and records each shop it is asked for, the feature flags answer on at once,
 * and the API manager awaits each call on the spot. The test starts the view model, waits for its
 * banners, then taps one and checks the navigation arguments it emits. setUp stops any earlier
 * global context and Koin before starting them again, and tearDown stops both so the next test
 * starts clean.
 */
package com.renretix.ncr_banners

import android.os.Looper
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.models.errors.ServiceError
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.Shop
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.viewmodels.BrandedBannersCarouselViewModel
import com.renretix.ncr_banners.di.BrandedBannerDI
import com.renretix.ncr_banners.services.apiclient.BrandedBannerApi
import com.renretix.ncr_banners.services.dtos.BrandedBannerResponse
import com.renretix.ncr_banners.view.customviews.BrandedBannerNavArgs
import com.renretix.ncr_banners.view.uimodels.CarouselComponentInitializeUIModel
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The branded banners of a shop's menu (through BrandedBannerDI): with the flag on, the carousel
 * shows the banners the service gives for the shop, and a tapped banner opens its detail for the
 * shop, keeping whether the order is a reorder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommsBrandedBannersCarouselTest {

    private val app = RuntimeEnvironment.getApplication()
    private val askedShops = mutableListOf<Long>()

    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
                else -> null
            }
        } as T

    /**
     * Answers only getBrandedBannersForShop. It records the first argument as the shop id and
     * returns an already completed Deferred holding two banners of shop 10, so awaiting it returns
     * at once.
     */
    private val api = Proxy.newProxyInstance(BrandedBannerApi::class.java.classLoader, arrayOf(BrandedBannerApi::class.java)) { _, m, args ->
        if (m.name == "getBrandedBannersForShop") {
            askedShops.add(args[0] as Long)
            CompletableDeferred(
                BrandedBannerResponse(
                    listOf(
                        BrandedBanner("b-1", 10L, "Summer", "c-1", null),
                        BrandedBanner("b-2", 10L, "Drinks", "c-2", null)
                    )
                )
            )
        } else null
    } as BrandedBannerApi

    /** Flags answer as the remote configuration has them: the branded banners are on. */
    private val flags = object : FwfExecutor by fake<FwfExecutor>() {
        // Runs the caller's onBuild on a fresh builder so it registers its features, then answers
        // each one true on the calling thread. Other FwfExecutor methods fall through to fake's
        // defaults.
        override fun getFeatures(forceRequest: Boolean?, onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) {
            val builder = MultiFwfBuilder()
            builder.onBuild(builder)
            builder.features.forEach { (name, feature) -> feature.onResponse(FwfResult(name, true)) }
        }
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single<FwfExecutor> { flags }
                single { fake<LocationDataRepository>(mapOf("getCurrency" to "UYU")) }
                single { fake<ShopDataRepository>() }
                // Every service created through this ApiClient is the api proxy, whatever class is
                // asked for.
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = api as T
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
                single<ApiManager> {
                    object : ApiManager {
                        /**
                         * Blocks until the deferred resolves and hands its value to
                         * resultCallback; onError and onFinish are never called.
                         */
                        override fun <T> call(deferred: Deferred<T>, onError: ((serviceError: ServiceError) -> Unit)?, onFinish: (() -> Unit)?, resultCallback: (T) -> Unit) {
                            resultCallback(runBlocking { deferred.await() })
                        }
                    }
                }
            })
        }
        BrandedBannerDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theShopsBannersShowAndATappedOneOpensItsDetail() {
        val viewModel = PeyaGlobalContext.get().koin.get<BrandedBannersCarouselViewModel>()
        val shop = Shop().apply {
            id = 10L
            setBusinessType("RESTAURANT")
        }
        viewModel.init(CarouselComponentInitializeUIModel(shop, true, "shop_menu"))
        // Up to 100 rounds of draining the main looper, sleeping 10 ms while no banners have
        // arrived. That gives the view model about one second at most before the assertions run.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.bannersResult.value == null) Thread.sleep(10)
        }

        // Exactly one request was made, for the shop's id 10.
        assertEquals(listOf(10L), askedShops)
        val banners = viewModel.bannersResult.value!!
        assertEquals(listOf("b-1", "b-2"), banners.map { it.bannerId })

        viewModel.onBrandedBannerClick(banners[1], 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the banner at index 1 emits the shop id, that banner's id, the origin passed to
        // init and the true reorder flag passed there.
        assertEquals(BrandedBannerNavArgs(10L, "b-2", "shop_menu", true), viewModel.navigate.value)
    }
}
