package com.renretix.pizzapizzapromos

import android.graphics.PixelFormat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.activities.LocalBackend
import com.renretix.activities.laidOut
import com.renretix.activities.tapped
import com.renretix.R
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.ext.getKoin
import com.renretix.models.models.shopping.Shop
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.wallet.RewardsScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The 2x1 of a Pizza Pizza shop: its shop screen (opened from the home's chosen shop, its menu from the chain's own
 * menu service) shows the promotions' item in its header; a tap slides in the promotions' screen, which asks the shop's promotions and shows the 2x1.
 * The shop's answer carries its allCategories as the service's do: the menu's loaded-event reads them.
 */
class RewardsPizzaPromoTest : RewardsScreens(listOf(
    "promotions/pizzapizza" to """{"data":[{"name":"2x1","description":"Two pizzas for one, every Tuesday","dispatch":"both","schedule":"MAR-MAR"},
        {"name":"Happy Hour","description":"Half price from 18 to 20","dispatch":"both","schedule":"LUN-VIE 1800-2000"}]}""",
    "menus/pizzapizza" to """{"sections":[{"id":1,"name":"Pizzas","index":0,"totalProducts":1,"products":[
        {"id":501,"name":"Muzzarella","price":350.0,"rating":0,"enabled":true,"index":0}]}]}""",
    "restaurants/78" to """{"restaurant":{"id":78,"name":"PizzaPizza Centro","businessType":"RESTAURANT","opened":1,"delivers":true,"deliveryType":"DELIVERY",
        "nextHour":"2026-12-17T20:30:00","deliveryTime":"30 - 45","rating":"4.5","food":4.5,"service":4.0,"speed":4.2,"validReviewsCount":12,"minDeliveryAmount":100,"shippingAmount":30,
        "menu":{"id":6,"layout":"STANDARD"},"allCategories":"Pizzas","country":{"id":1,"name":"Uruguay","url":"uy"}}}"""
)) {

    @Test
    fun thePizzaShopsHeaderOpensItsTwoForOne() {
        val app = RuntimeEnvironment.getApplication()
        val shop = Shop().apply { setId(78L); setName("PizzaPizza Centro"); setBusinessType("RESTAURANT") }
        app.getKoin().get<ShopDetailFlows>().startShopDetail(source, shop, null)
        val controller = Robolectric.buildActivity(ShopDetailActivity::class.java, next(source)).setup()
        val screen = controller.get()
        // the menu's header, once the menu is in, shows the promotions' item
        val menu = screen.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        val rows = {
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            menu.layout(0, 0, 1080, 8000)
            texts(menu)
        }
        LocalBackend.waitFor { "Muzzarella" in rows() }
        assertTrue("${rows()} ${server.requests.map { it.url.encodedPath }}", "Muzzarella" in rows())
        val item = menu.findViewById<View>(R.id.relativePromoPP)
        assertEquals(View.VISIBLE, item.visibility)
        assertTrue(screen.getString(R.string.pizza_pizza_promotions) in texts(item))
        // a finger on the item slides the promotions in
        laidOut(screen.window.decorView)
        tapped(screen, item)
        assertTrue(shows(screen, "Two pizzas for one, every Tuesday"))
        assertTrue(server.asked("promotions/pizzapizza"))
        assertEquals("2x1", screen.findViewById<TextView>(R.id.textViewPromoPizzaPizza_1_title).text.toString())
        assertEquals("Half price from 18 to 20", screen.findViewById<TextView>(R.id.textViewPromoPizzaPizza_2).text.toString())
        // the promotions are a page of their own: opaque over the shop, and a finger on the item's place stays on the page
        val page = screen.supportFragmentManager.fragments.filterIsInstance<FragmentPromoPizzaPizza>().single().requireView()
        assertEquals(PixelFormat.OPAQUE, page.background?.opacity)
        tapped(screen, item)
        assertEquals(1, screen.supportFragmentManager.backStackEntryCount)
        controller.pause().stop().destroy()
    }
}
