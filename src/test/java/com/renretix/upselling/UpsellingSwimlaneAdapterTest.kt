/*
 * Binds UpsellingSwimlaneAdapter rows off-device and reads the prices, visibility, strike-through
 * and click callback from the inflated views. setUp restarts the global Koin through HomeModuleDI
 * and adds an ImageUrlProvider backed by fixed image hosts; tearDown stops both containers again.
 * Two products are loaded with the shop's 20 discount: one that takes the discount and one priced
 * per measurement unit, each bound at its position into a fresh view holder.
 */
package com.renretix.upselling

import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.home.HomeModuleDI
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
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

/** The upselling carousel's products: the shop's discount applied with the old price struck through, the price per unit, the click's position. */
@RunWith(RobolectricTestRunner::class)
class UpsellingSwimlaneAdapterTest {

    /**
     * Only the three image hosts return URLs, since ImageUrlProviderImpl is the only user here;
     * every other endpoint is empty.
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
        // Stops any previous global context or Koin before HomeModuleDI.init starts a new one.
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        HomeModuleDI.init(app)
        // The ImageUrlProvider factory is loaded on top of the home module's graph after init,
        // using the test's URL builder.
        PeyaGlobalContext.get().koin.loadModules(listOf(module { factory<ImageUrlProvider> { ImageUrlProviderImpl(app, urls) } }))
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun discountedAndPerUnitProductsArePricedAndClickReportsThePosition() {
        // A discount of 20 on the shop applies only to products with isAppliesDiscount set: the
        // flan's 100 shows as $80 (100 minus 20 percent), while the cheese keeps $50.
        val shop = Shop().apply { discount = 20 }
        val flan = MenuProduct().apply { name = "Flan"; price = 100.0; isAppliesDiscount = true }
        val cheese = MenuProduct().apply {
            name = "Cheese"; price = 50.0
            // MeasurementUnit takes an id and two labels; with pricePerMeasurementUnit 12.5 the
            // row shows the per-unit line instead of a discount.
            measurementUnit = MeasurementUnit(1, "kg", "kg"); pricePerMeasurementUnit = 12.5
        }
        val clicks = mutableListOf<Pair<String, Int>>()
        val adapter = UpsellingSwimlaneAdapter()
        // The click lambda records each product's name with the adapter position it was bound at.
        adapter.loadData(listOf(flan, cheese), "$", shop) { product, position -> clicks += product.name to position }
        // The parent is inflated under the app theme so that theme attributes in the row layout
        // resolve.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

        // A new holder is created and bound to position 0, then its root view is read.
        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.view
        assertEquals("$80", first.findViewById<TextView>(R.id.textViewProductPrice).text.toString())
        val old = first.findViewById<TextView>(R.id.textViewProductOldPrice)
        assertEquals("$100", old.text.toString())
        assertEquals(View.VISIBLE, old.visibility)
        // The old price carries the strike-through paint flag.
        assertTrue(old.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // A product without a measurement unit hides the per-unit line.
        assertEquals(View.GONE, first.findViewById<View>(R.id.textViewPricePerUnit).visibility)

        val second = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.view
        assertEquals("$50", second.findViewById<TextView>(R.id.textViewProductPrice).text.toString())
        val perUnit = second.findViewById<TextView>(R.id.textViewPricePerUnit)
        assertEquals(View.VISIBLE, perUnit.visibility)
        // The expected text is built from the same format resource with the unit label, the
        // currency symbol and 12.5, so it follows that resource's wording.
        assertEquals(parent.context.getString(R.string.price_per_unit, "kg", "$", 12.5), perUnit.text.toString())
        // Clicking the bound root view reports the product's bound position, 1.
        second.performClick()
        assertEquals(listOf("Cheese" to 1), clicks)
    }
}
