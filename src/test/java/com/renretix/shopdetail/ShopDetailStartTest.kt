package com.renretix.shopdetail

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.bottomInWindow
import com.renretix.activities.dragged
import com.renretix.activities.laidOut
import com.renretix.activities.navigationButton
import com.renretix.activities.showsInWindow
import com.renretix.activities.shownTexts
import com.renretix.activities.tapped
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.ext.getKoin
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.orderui.view.customviews.CartServiceDialog
import com.renretix.productdetail.ProductDetailActivity
import com.renretix.productdetail.MenuBottomSheetDialog
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.listadapters.items.RestaurantMenuItem
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackOptionDialog
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel
import com.renretix.shopdetail.shelvelist.ShelveItemListAdapter
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The shop's screens under the app's own start (RenreTix): the home hands the chosen shop to the shop flows, the
 * shop screen asks the shop and its menu of the services (answered on this machine) and shows them.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class ShopDetailStartTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: LocalBackend

    private var shopScreen: org.robolectric.android.controller.ActivityController<ShopDetailActivity>? = null

    @After
    fun tearDown() {
        // the shop screen ends with its test (its presenter leaves the app's shared bus)
        shopScreen?.pause()?.stop()?.destroy()
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.AND_FOOD_OX_SHOPDETAIL_MENU_SECTION_NAVIGATION.flagName, null)
        backend.uninstall()
    }

    /** The home's selected shop opened through ShopDetailFlows; the menu's rows once they are in. */
    private fun openShop(menuAnswer: String = MENU, vararg more: Pair<String, String>): Pair<ShopDetailActivity, RecyclerView> {
        backend = LocalBackend(listOf("restaurants/77/reviews" to REVIEWS, "products/502/options" to """{"productOptions":[]}""", "restaurants/77/menu" to menuAnswer, "restaurants/77" to SHOP) + more).install(app)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shop = Shop().apply { setId(77L); setName("La Pasiva"); setBusinessType("RESTAURANT") }
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, shop, null)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).also { shopScreen = it }.setup().get()
        // the menu's fragment is added once the shop's flags have answered
        LocalBackend.waitFor { screen.findViewById<RecyclerView>(R.id.recyclerViewMenu)?.let { texts(it).contains("Fugazzeta") } == true }
        return screen to screen.findViewById<RecyclerView>(R.id.recyclerViewMenu)
    }

    /** The texts the list's rows show (laid out on a tall screen, so every row is bound). */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        val found = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotEmpty()) found += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(list)
        return found
    }

    @Test
    fun theShopsMenuOpensFromTheHomesSelectedShop() {
        val (screen, menu) = openShop()
        assertTrue(backend.asked("restaurants/77/menu"))
        val rows = texts(menu)
        assertTrue(rows.containsAll(listOf("Pizzas", "Muzzarella", "Tomato and cheese", "Fugazzeta")))
        val name = screen.findViewById<TextView>(R.id.textViewRestoName)
        assertEquals("La Pasiva", name.text.toString())
        // the classic header shows the name inside its expanded band, readable on its own background
        laidOut(screen.window.decorView)
        assertTrue(showsInWindow(name) && bottomInWindow(name) <= bottomInWindow(screen.findViewById(R.id.collapsingLayout)))
        assertTrue(ColorUtils.calculateContrast(name.currentTextColor, ((name.parent as View).background as ColorDrawable).color) >= 4.5)
        // See my order's words are readable on its card
        val seeOrder = screen.findViewById<TextView>(R.id.textViewIncrementDescription)
        assertTrue(ColorUtils.calculateContrast(seeOrder.currentTextColor, screen.findViewById<CardView>(R.id.cardView).cardBackgroundColor.defaultColor) >= 4.5)
        // the menu's search field says what it searches
        assertEquals(screen.getString(R.string.shop_detail_search_menu), screen.findViewById<TextView>(R.id.search_extended_bar).hint.toString())
        // a finger on it opens the search, whose Cancel word reads on the band behind it
        tapped(screen, R.id.search_extended_bar)
        val cancel = screen.findViewById<TextView>(R.id.textViewActionCancel)
        assertTrue(cancel.isShown && ColorUtils.calculateContrast(cancel.currentTextColor, colourBehind(cancel)) >= 4.5)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aFingerFoldsTheHeaderOnceUnderItsToolbarAndSectionsBarAndOpensItAgain() {
        // the classic header (the new header's flag off) over a long menu
        val drinks = (1..8).joinToString(",") { """{"id":${600 + it},"name":"Drink $it","price":90.0,"rating":0,"enabled":true,"index":$it}""" }
        val (screen, menu) = openShop(MENU.replace("]}]}", "]},{\"id\":2,\"name\":\"Drinks\",\"index\":1,\"totalProducts\":8,\"products\":[$drinks]}]}"))
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        // a finger dragging the menu up folds the header and it stays folded: the shop's name and the back arrow in the
        // toolbar, the sections bar under it
        repeat(3) { dragged(screen.window.decorView) }
        val sections = screen.findViewById<RecyclerView>(R.id.recyclerViewItems)
        assertEquals("La Pasiva", toolbar.title.toString())
        assertTrue(showsInWindow(navigationButton(toolbar)) && showsInWindow(sections, bottomInWindow(toolbar)))
        // with the section navigation's flag off, the bar has no menu button
        assertFalse(screen.findViewById<View>(R.id.buttonMenu).isShown)
        // a finger on a section scrolls the menu to it
        assertTrue(shownTexts(menu.getChildAt(0)).first() != "Pizzas")
        tapped(screen, sections.getChildAt(0))
        assertEquals("Pizzas", shownTexts(menu.getChildAt(0)).first())
        // dragging down opens it again
        repeat(3) { dragged(screen.window.decorView, -150) }
        assertTrue(showsInWindow(screen.findViewById(R.id.textViewRestoName), bottomInWindow(toolbar)))
    }

    @Test
    @Config(qualifiers = "w1080dp-h4000dp") // the window laidOut lays out: the app's own layout passes keep every row in it
    fun aProductOfTheMenuOpensItsScreen() {
        val (screen, menu) = openShop()
        texts(menu)
        laidOut(screen.window.decorView)
        // a finger on each product's name (its row) opens that product's screen
        val started = listOf("Muzzarella", "Fugazzeta").map { name ->
            tapped(screen, (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.tvMenuProductName) }.first { it?.text?.toString() == name })
            LocalBackend.waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
            shadowOf(screen).nextStartedActivityForResult?.intent
        }
        assertEquals(listOf("Muzzarella", "Fugazzeta"), started.map { (it?.getSerializableExtra("extra_menu_product") as? MenuProduct)?.name })
        assertEquals(ProductDetailActivity::class.java.name, started.last()!!.component!!.className)
        val product = Robolectric.buildActivity(ProductDetailActivity::class.java, started.last()).setup().get()
        LocalBackend.waitFor { product.findViewById<View>(R.id.footer_container).visibility == View.VISIBLE }
        // the screen shows the product, its description and its price, with its options loaded (the add button shows)
        assertEquals("Fugazzeta", product.findViewById<TextView>(R.id.textView_ProductDetail_Name).text.toString())
        assertEquals("Onion and cheese", product.findViewById<TextView>(R.id.textView_ProductDetail_Description).text.toString())
        assertTrue(product.findViewById<TextView>(R.id.textView_ProductDetail_Price).text.contains("380"))
    }

    @Test
    fun aMenuRowShowsItsNameDescriptionAndPriceEachInItsOwnPlace() {
        // the row's views are laid one under the other: none is printed over another, and each shows its words
        val (_, menu) = openShop()
        texts(menu)
        val row = (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvMenuProductName)?.text?.toString() == "Muzzarella" }
        val shown = listOf(R.id.tvMenuProductName, R.id.tvMenuProductDescription, R.id.tvMenuProductMainPrice).map { row.findViewById<TextView>(it) }
        assertEquals(listOf("Muzzarella", "Tomato and cheese"), shown.take(2).map { it.text.toString() })
        assertTrue(shown[2].text.contains("350"))
        val spans = shown.map { view ->
            assertTrue(view.isShown && view.height > 0)
            val top = generateSequence(view as View) { it.parent as? View }.takeWhile { it !== row }.sumOf { it.top }
            top until top + view.height
        }
        spans.forEachIndexed { i, a -> spans.drop(i + 1).forEach { b -> assertTrue("$a overlaps $b", a.last < b.first || b.last < a.first) } }
    }

    @Test
    fun theMenuIndexListsTheSectionsAndJumpsToOne() {
        // the menu's section navigation (its flag on, four sections or more): the header's menu button opens the
        // sections' bottom sheet (fewer than ten sections); choosing one closes it
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.AND_FOOD_OX_SHOPDETAIL_MENU_SECTION_NAVIGATION.flagName, FWFResult(true, "Variation1", null, false))
        val sections = listOf("Pizzas", "Empanadas", "Drinks", "Desserts").mapIndexed { i, name ->
            """{"id":${i + 1},"name":"$name","index":$i,"totalProducts":1,"products":[{"id":${601 + i},"name":"$name item","price":100.0,"rating":0,"enabled":true,"index":0}]}"""
        }
        val (screen, _) = openShop("""{"sections":[${sections.joinToString(",")}]}""")
        val menuFragment = screen.supportFragmentManager.findFragmentByTag("menu_fragment")!!
        // the header's menu button says what it opens
        assertEquals("Menu", screen.findViewById<TextView>(R.id.buttonMenu).text.toString())
        screen.findViewById<View>(R.id.buttonMenu).performClick()
        LocalBackend.waitFor { menuFragment.childFragmentManager.fragments.any { it is MenuBottomSheetDialog } }
        val sheet = menuFragment.childFragmentManager.fragments.first { it is MenuBottomSheetDialog } as MenuBottomSheetDialog
        val list = findList(sheet.dialog!!.window!!.decorView)
        assertEquals(4, list.adapter.count)
        shadowOf(list).performItemClick(2)
        LocalBackend.waitFor { menuFragment.childFragmentManager.fragments.none { it is MenuBottomSheetDialog } }
        assertTrue(menuFragment.childFragmentManager.fragments.none { it is MenuBottomSheetDialog })
    }

    /** The colour [view] is drawn on: its nearest ancestor's plain background, or the app bar's own fill. */
    private fun colourBehind(view: View): Int = generateSequence(view.parent as? View) { it.parent as? View }
        .firstNotNullOf { (it.background as? ColorDrawable)?.color ?: (it.background as? MaterialShapeDrawable)?.fillColor?.defaultColor }

    private fun findList(view: View): android.widget.ListView = when (view) {
        is android.widget.ListView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { runCatching { findList(view.getChildAt(it)) }.getOrNull() }.first()
        else -> error("no list")
    }

    private fun textsOf(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theShopsInformationAndReviewsOpenFromItsHeader() {
        val (screen, menu) = openShop()
        // the header's information button
        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_information).actionView!!.performClick()
        val info = shadowOf(screen).nextStartedActivity
        assertEquals(ShopInformationActivity::class.java.name, info.component!!.className)
        val infoScreen = Robolectric.buildActivity(ShopInformationActivity::class.java, info).setup().get()
        // the shop's opening hours, and the map of the shop and the user's address
        assertTrue(textsOf(infoScreen.window.decorView).containsAll(listOf("La Pasiva", infoScreen.getString(R.string.tab_information), "Monday: 11:00 - 23:00")))
        assertTrue(all(infoScreen.window.decorView).any { it is com.google.android.gms.maps.MapView })
        // the shop's name shows below the toolbar
        laidOut(infoScreen.window.decorView)
        val infoBar = bottomInWindow(infoScreen.findViewById(R.id.toolbar))
        assertTrue(showsInWindow(all(infoScreen.window.decorView).first { it is TextView && it.text.toString() == "La Pasiva" }, infoBar))
        // the reviews' count under the header, in words, opens the shop's reviews, asked of the service
        texts(menu)
        assertEquals("12 ratings", menu.findViewById<TextView>(R.id.textViewReviewCount).text.toString())
        menu.findViewById<View>(R.id.textViewReviewCount).performClick()
        val reviews = shadowOf(screen).nextStartedActivity
        assertEquals(ShopInformationActivity::class.java.name, reviews.component!!.className)
        val reviewsScreen = Robolectric.buildActivity(ShopInformationActivity::class.java, reviews).setup().get()
        LocalBackend.waitFor { textsOf(reviewsScreen.window.decorView).contains("Great pizza") }
        // the first page is asked once
        assertEquals(1, backend.requests.count { it.url.encodedPath.endsWith("restaurants/77/reviews") && it.url.queryParameter("offset") == "0" })
        assertTrue(textsOf(reviewsScreen.window.decorView).contains("Great pizza"))
        assertTrue(textsOf(reviewsScreen.window.decorView).toString(), textsOf(reviewsScreen.window.decorView).contains("12 comments"))
        // the score header, the list's first row, shows below the toolbar
        laidOut(reviewsScreen.window.decorView)
        val reviewsBar = bottomInWindow(reviewsScreen.findViewById(R.id.toolbar))
        assertTrue(showsInWindow(reviewsScreen.findViewById<RecyclerView>(R.id.listViewFragmentComments).getChildAt(0), reviewsBar))
    }

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aFailedCartServiceOffersToTryAgain() {
        // the cart service does not answer (404): the shop screen shows the cart-service dialog, whose retry asks again
        val (screen, _) = openShop()
        LocalBackend.waitFor { screen.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") as CartServiceDialog
        val shown = dialog.dialog!!.findViewById<TextView>(R.id.textViewTitle).text.toString()
        assertEquals(screen.getString(R.string.cartdialogservice_generic_title), shown)
        val asked = backend.requests.count { it.url.encodedPath.endsWith("/carts") }
        dialog.dialog!!.findViewById<View>(R.id.buttonAccept).performClick()
        LocalBackend.waitFor { backend.requests.count { it.url.encodedPath.endsWith("/carts") } > asked }
        assertTrue(backend.requests.count { it.url.encodedPath.endsWith("/carts") } > asked)
    }

    @Test
    fun theShopScreenMadeAgainUnderTheCartServiceDialogStillOffersToTryAgain() {
        // the screen is made again (a rotation) while the cart-service dialog shows: the dialog then shown reads its title and retries
        val (first, _) = openShop()
        LocalBackend.waitFor { first.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") != null }
        val screen = shopScreen!!.recreate().get()
        LocalBackend.waitFor { (screen.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") as? CartServiceDialog)?.dialog?.isShowing == true }
        val dialog = screen.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") as CartServiceDialog
        assertEquals(screen.getString(R.string.cartdialogservice_generic_title), dialog.dialog!!.findViewById<TextView>(R.id.textViewTitle).text.toString())
        val asked = backend.requests.count { it.url.encodedPath.endsWith("/carts") }
        dialog.dialog!!.findViewById<View>(R.id.buttonAccept).performClick()
        LocalBackend.waitFor { backend.requests.count { it.url.encodedPath.endsWith("/carts") } > asked }
        assertTrue(backend.requests.count { it.url.encodedPath.endsWith("/carts") } > asked)
    }

    @Test
    @Config(qualifiers = "w1080dp-h4000dp") // the whole menu in the window, so a finger reaches its last cell
    fun theFeedbackSheetMadeAgainKeepsItsOptionsAndThanksOnSend() {
        // the restaurant feedback cell is on, with two options
        app.getKoin().get<CurrentState>().apply {
            fwfAbTestFeedbackButton = FwfResult("feedback", true)
            fwfShopDetailButtonOptions = FwfResult("options", true, """{"options":[{"text":"Too slow","type":"slow","disable":[]},{"text":"Too dear","type":"dear","disable":[]}]}""")
        }
        val (opened, menu) = openShop()
        texts(menu)
        tapped(opened, (0 until menu.childCount).map { menu.getChildAt(it) }.first { shownTexts(it) == listOf(opened.getString(R.string.feedback_option_title)) })
        // the screen is made again (a rotation) while the sheet shows: the sheet lists its options, and sending thanks the user
        val screen = shopScreen!!.recreate().get()
        fun sheet() = screen.supportFragmentManager.findFragmentByTag("FeedbackOptionDialog") as? FeedbackOptionDialog
        LocalBackend.waitFor { sheet()?.dialog?.findViewById<RecyclerView>(R.id.recyclerViewFeedbackOptions)?.adapter?.itemCount == 2 }
        val options = sheet()!!.dialog!!.findViewById<RecyclerView>(R.id.recyclerViewFeedbackOptions)
        texts(options)
        options.getChildAt(0).performClick()
        sheet()!!.dialog!!.findViewById<View>(R.id.buttonAccept).performClick()
        assertEquals(screen.getString(R.string.feedback_button_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCartGivingItsDeliveryTimeInMinutesOnlyRefreshesTheShopsInformation() {
        // the cart service answers with no delivery time text: the header's information line takes the cart's shipping
        val (screen, _) = openShop(MENU, "carts" to """{"guid":"cart-7","restaurant":77,"items":[],"paymentMethod":{},"notes":"","tags":{},"foodAmount":0.0,
            "foodItemsAmount":0.0,"shippingAmount":60.0,"total":60.0,"subtotal":0.0,"voucher":"","deliveryTime":{"minMinutes":30,"maxMinutes":45},
            "addressPhone":"","registeredDate":"","businessType":"RESTAURANT"}""")
        val info = screen.findViewById<TextView>(R.id.textViewRestoInfo)
        LocalBackend.waitFor { info.text.contains("60") }
        assertTrue(info.text.toString(), info.text.contains("60"))
    }

    @Test
    fun theScreensFragmentReferenceReadsAndWritesTheScreensFragment() {
        val (screen, _) = openShop()
        val reference = ShopDetailFragmentReference(screen)
        val menuFragment = screen.fragment
        assertSame(menuFragment, reference.get())
        val other = Fragment()
        reference.set(other)
        assertSame(other, screen.fragment)
        reference.set(menuFragment)
    }

    @Test
    fun aShelfCardBoundAgainForAFixedPriceProductHidesTheFromLabel() {
        val (screen, _) = openShop()
        fun item(id: Long, priceFrom: Boolean) = MenuProduct().apply { setId(id); setName("Product $id"); setPrice(100.0) }.let {
            RestaurantMenuItem(id, it.name, 100.0, 0.0, 0.0, false, false, null, false, "Pizzas", MenuSection(), false, priceFrom, null, it, null, null)
        }
        val shelf = ShelveSectionViewModel(
            sectionId = 1, menuItems = listOf(item(701, priceFrom = true), item(702, priceFrom = false)), totalProducts = 2,
            rawImageUrl = null, isVoucherProducts = false, discountVoucher = null, hidePrices = false,
            menuItemClickedListener = null, requiresAgeCheck = false, showBanner = false
        )
        val adapter = ShelveItemListAdapter(app.getKoin().get(), app.getKoin().get(), shelf, "$", null, BusinessType.RESTAURANT, screen,
            object : ViewallShelveCallback { override fun click() {} }, false, false, 77L) { _, _ -> }
        // one card shows the price-from product, then is bound again (recycled) for the fixed-price one
        val holder = adapter.onCreateViewHolder(FrameLayout(screen), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val from = holder.itemView.findViewById<View>(R.id.priceFrom)
        assertEquals(View.VISIBLE, from.visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, from.visibility)
    }

    private companion object {
        const val REVIEWS = """{"total":1,"data":[{"id":1,"userName":"Ana","comment":"Great pizza","food":5,"service":4,"speed":4}]}"""
        const val SHOP = """{"restaurant":{"id":77,"name":"La Pasiva","businessType":"RESTAURANT","opened":1,"delivers":true,
            "deliveryType":"DELIVERY","nextHour":"2026-12-17T20:30:00","deliveryTime":"30 - 45","rating":"4.5","food":4.5,"service":4.0,"speed":4.2,"validReviewsCount":12,
            "schedules":[{"day":2,"from":"11:00","to":"23:00"}],"latitude":-34.91,"longitude":-56.15,
            "menu":{"id":5,"layout":"STANDARD"},"allCategories":"Pizzas, Empanadas",
            "country":{"id":1,"name":"Uruguay","url":"uy"},"minDeliveryAmount":100,"shippingAmount":30}}"""
        const val MENU = """{"sections":[{"id":1,"name":"Pizzas","index":0,"totalProducts":2,"products":[
            {"id":501,"name":"Muzzarella","description":"Tomato and cheese","price":350.0,"rating":0,"enabled":true,"index":0},
            {"id":502,"name":"Fugazzeta","description":"Onion and cheese","price":380.0,"rating":0,"enabled":true,"index":1}]}]}"""
    }
}
