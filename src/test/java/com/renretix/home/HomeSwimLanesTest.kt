/*
 * Builds a SwimLaneDataManager from HomeModuleDI's Koin graph, with image url and image helper
 * bindings added, and checks the ui models it returns. The products test passes a products lane
 * and an empty partners lane, then checks which lanes survive, how prices are formatted and where
 * image urls point. The shop test checks the limit, order and image urls of a shop row. Koin and
 * the global context are stopped before and after each test, so every test starts from a fresh
 * graph.
 */
package com.renretix.home

import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.baseui.utils.image.ImageHelperImpl
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.home.helper.SwimLaneDataManager
import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.servicecore.internal.providers.impl.ImageUrlProviderImpl
import com.renretix.servicecore.internal.utils.UrlBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home's swimlanes through HomeModuleDI's SwimLaneDataManager: feature products show only in
 * product swimlanes of a non-restaurant vertical, each product priced and placed in its row; a
 * shop row keeps at most its limit of shops, numbered in order, with their logo and header urls.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSwimLanesTest {

    private lateinit var manager: SwimLaneDataManager

    /**
     * Only the two image hosts have values. Product images must start with the dh host and shop
     * headers with the s3 host, so the two hosts must differ for those checks to mean anything.
     */
    private val urls = object : UrlBuilder {
        override fun termsAndPolicies() = ""
        override fun mobileServices(version: Int?) = ""
        override fun apiGateway(version: Int?) = ""
        override fun dhImages() = "https://dh.test/"
        override fun dhImagesNoCache() = "https://dh-nocache.test/"
        override fun webPay() = ""
        override fun orderStatus() = ""
        override fun alan() = ""
        override fun alanGlobal() = ""
        override fun alanDH() = ""
        override fun s3Images() = "https://s3.test/"
        override fun decidirv2() = ""
        override fun alanDomicilios(predesign: Boolean) = ""
    }

    @Before
    fun setUp() {
        // Both are stopped first so that HomeModuleDI.init starts on an empty graph, even if an
        // earlier test in the same process left one running.
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        HomeModuleDI.init(app)
        // The image bindings are loaded onto the graph HomeModuleDI.init started, before the
        // manager is resolved from it.
        PeyaGlobalContext.get().koin.loadModules(listOf(module {
            factory<ImageUrlProvider> { ImageUrlProviderImpl(app, urls) }
            factory<ImageHelper> { ImageHelperImpl() }
        }))
        manager = PeyaGlobalContext.get().koin.get()
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun swimlane(type: SwimlaneViewModelType, items: List<Any>) = Swimlane().also {
        it.name = "Top"
        it.type = type
        it.items = items.toMutableList()
    }

    private fun vertical(businessType: String) = Vertical().also { it.businessType = businessType }

    @Test
    fun featureProductsShowOnlyInProductSwimlanesOfNewVerticals() {
        val products = listOf(
            FeaturedProduct(productId = 1, price = 10.5, urlBackground = "milk.png"),
            FeaturedProduct(productId = 2, price = 3.0, oldPrice = 4.0)
        )
        val lanes = listOf(swimlane(SwimlaneViewModelType.PRODUCTS, products), swimlane(SwimlaneViewModelType.PARTNERS, emptyList()))

        // Among the arguments, changing the vertical to RESTAURANT or setting the first boolean to
        // false each make the result empty, as the last two asserts show.
        val result = manager.getSwimLaneOfFeatureProduct(lanes, vertical("GROCERIES"), true, true, "$", "uy")

        // Only the products lane comes back. The partners lane is dropped.
        assertEquals(1, result.size)
        val items = result[0].items
        assertEquals(listOf(1L, 2L), items.map { it.getOriginalData()!!.productId })
        assertEquals(listOf(0, 1), items.map { it.position })
        // Price 10.5 with "$" becomes "$10.50", with two decimals, while old price 4.0 becomes
        // "$4", with none.
        assertEquals("$10.50", items[0].price)
        assertEquals("$4", items[1].oldPrice)
        // The background file name is joined to the dh host from the UrlBuilder above.
        assertTrue(items[0].image!!.url.startsWith("https://dh.test/"))
        assertTrue(items[0].image!!.url.contains("milk.png"))
        assertTrue(manager.getSwimLaneOfFeatureProduct(lanes, vertical("RESTAURANT"), true, true, "$", "uy").isEmpty())
        assertTrue(manager.getSwimLaneOfFeatureProduct(lanes, vertical("GROCERIES"), false, true, "$", "uy").isEmpty())
    }

    @Test
    fun shopRowKeepsItsLimitInOrder() {
        val shops = (1..4).map { n ->
            Shop().also {
                it.id = n.toLong()
                it.name = "Shop $n"
                it.logo = "logo$n.png"
                it.setBusinessType("GROCERIES")
                it.headerImage = if (n == 1) "head.png" else null
                it.isHeaderCustom = n == 1
            }
        }

        // Four shops with a limit of 3 give the first three in their given order, at positions 0,
        // 1 and 2.
        val row = manager.asSwimLaneShopUiModel(title = "Near", shops = shops, limit = 3)

        assertEquals(listOf(1L, 2L, 3L), row.items.map { it.id })
        assertEquals(listOf(0, 1, 2), row.items.map { it.position })
        assertTrue(row.items[0].logo.endsWith("logo1.png"))
        // Shop 1 has a custom header, built on the s3 host. Shop 2 has no header, so its
        // background url is empty rather than null.
        assertTrue(row.items[0].background.url.startsWith("https://s3.test/"))
        assertTrue(row.items[0].background.url.endsWith("head.png"))
        assertEquals("", row.items[1].background.url)
    }
}
