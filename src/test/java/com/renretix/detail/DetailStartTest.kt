package com.renretix.detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.detail.views.shopdetail.ShopDetailFragment
import com.renretix.di.ext.getKoin
import com.renretix.detail.entities.flags.ShopDetailFlags
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import com.renretix.models.models.shopping.Shop
import com.renretix.shopdetail.ShopDetailActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The groceries shop (detail part) under the app's own start: the shop screen hosts the market's shelves. */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class DetailStartTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: LocalBackend
    private var shopScreen: org.robolectric.android.controller.ActivityController<ShopDetailActivity>? = null

    @After
    fun tearDown() {
        shopScreen?.pause()?.stop()?.destroy()
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName, null)
        backend.uninstall()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMarketOpensWithItsSectionGrid() {
        backend = LocalBackend(listOf("menus/6/sections/list" to """{"count":2,"max":60,"total":2,"data":[{"id":11,"name":"Fruits","index":0,"totalProducts":1},
            {"id":12,"name":"Drinks","index":1,"totalProducts":1}]}""", "restaurants/88/menu" to """{"sections":[{"id":1,"name":"Fruits","index":0,"totalProducts":1,"products":[
            {"id":701,"name":"Apples","price":90.0,"rating":0,"enabled":true,"index":0}]}]}""", "restaurants/88" to SHOP)).install(app)
        // the market's grid (its flag on)
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName, FWFResult(true, null, null, false))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shop = Shop().apply { setId(88L); setName("Super Uno"); setBusinessType("GROCERIES") }
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, shop, null)
        val intent = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).also { shopScreen = it }.setup().get()
        LocalBackend.waitFor { texts(screen.window.decorView).contains("Drinks") }
        // a market with the shelves layout opens the market's screen, whose section grid lists the menu's sections
        assertTrue(screen.supportFragmentManager.fragments.any { it is ShopDetailFragment })
        assertTrue(backend.asked("menus/6/sections/list"))
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Super Uno", "Fruits", "Drinks")))
    }

    private companion object {
        const val SHOP = """{"restaurant":{"id":88,"name":"Super Uno","businessType":"GROCERIES","opened":1,"delivers":true,
            "deliveryType":"DELIVERY","nextHour":"2026-12-17T20:30:00","deliveryTime":"30 - 45","rating":"4.5",
            "menu":{"id":6,"layout":"SHELVES_CARROUSEL"},"allCategories":"Market",
            "country":{"id":1,"name":"Uruguay","url":"uy"},"minDeliveryAmount":100,"shippingAmount":30}}"""
    }
}
