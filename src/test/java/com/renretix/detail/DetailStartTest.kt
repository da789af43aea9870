/*
 * Drives the detail part of the app through its real start under Robolectric with the app's own
 * runner and application. The shop screen is opened through the ShopDetailFlows entry taken from
 * Koin, and later screens are built from the intent the previous screen started. Each test first
 * installs a LocalBackend whose canned JSON answers are keyed by path fragments, and forces
 * feature flags on. It then polls with LocalBackend.waitFor until the expected texts show before
 * it asserts. Helpers find views by exact text, click the nearest clickable ancestor and flatten
 * the view tree, and tests vary the shared SHOP and CART JSON with string replace. tearDown
 * destroys the screens, clears each flag these tests set and uninstalls the backend, so every test
 * must assign backend first.
 */
package com.renretix.detail

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.dragged
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.bottomInWindow
import com.renretix.activities.showsInWindow
import com.renretix.activities.shownTexts
import com.renretix.activities.tapped
import com.renretix.productdetail.ProductDetailActivity
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.detail.views.shopdetail.ShopDetailFragment
import com.renretix.di.ext.getKoin
import com.renretix.detail.entities.flags.ShelveDetailFlags
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.detail.views.activity.ShopDetailExtendedActivity
import com.renretix.detail.views.component.SortOptionDialog
import com.renretix.detail.entities.ui.ShopDemandUIModelRenderer
import com.renretix.detail.views.component.demand.ShopDemandView
import androidx.fragment.app.FragmentActivity
import com.renretix.models.shop.repository.ShopDataRepository
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.R
import com.renretix.orderstatusnew.detail.dialog.DeliveryByDialog
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.shopdetail.ShopInformationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The groceries shop (detail part) under the app's own start: the shop screen hosts the market's shelves. */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class DetailStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit: tearDown reads it without a check, so a test that never assigns it makes tearDown
     * throw.
     */
    private lateinit var backend: LocalBackend
    /**
     * Controllers are kept so that tearDown can take the screens through pause, stop and destroy.
     * A field stays null when a test never opened that screen, and the safe calls in tearDown then
     * skip it.
     */
    private var shopScreen: org.robolectric.android.controller.ActivityController<ShopDetailActivity>? = null
    private var shelveScreen: org.robolectric.android.controller.ActivityController<ShopDetailExtendedActivity>? = null
    private var productScreen: org.robolectric.android.controller.ActivityController<ProductDetailActivity>? = null

    @After
    fun tearDown() {
        // Destroys the product screen first, then the shelve, then the shop: the reverse of the
        // order they open.
        productScreen?.pause()?.stop()?.destroy()
        shelveScreen?.pause()?.stop()?.destroy()
        shopScreen?.pause()?.stop()?.destroy()
        // Setting a flag back to null drops the value a test forced, so the next test starts
        // without it. The list matches every flag the tests here turn on.
        FunWithFlags.getInstance().setFeature(ShelveDetailFlags.SHOP_MENU_EXTENDED_SORTING.flagName, null)
        FunWithFlags.getInstance().setFeature(UNITS, null)
        listOf(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW, ShopDetailFlags.BEST_SELLER_CAROUSEL_AB, ShopDetailFlags.BEST_SELLER_CAROUSEL_FIREWALL,
            ShopDetailFlags.AND_SHOPDETAIL_FREE_DELIVERY_COUNTDOWN)
            .forEach { FunWithFlags.getInstance().setFeature(it.flagName, null) }
        FunWithFlags.getInstance().setFeature(NEW_HEADER, null)
        backend.uninstall()
    }

    @Test
    fun aMarketOpensWithItsSectionGrid() {
        // Menu 6 is the menu id in SHOP, so the grid reads its two sections (Fruits, Drinks) from
        // this list. The menu endpoint holds only Fruits.
        backend = LocalBackend(listOf("menus/6/sections/list" to """{"count":2,"max":60,"total":2,"data":[{"id":11,"name":"Fruits","index":0,"totalProducts":1},
            {"id":12,"name":"Drinks","index":1,"totalProducts":1}]}""", "restaurants/88/menu" to """{"sections":[{"id":1,"name":"Fruits","index":0,"totalProducts":1,"products":[
            {"id":701,"name":"Apples","price":90.0,"rating":0,"enabled":true,"index":0}]}]}""", "restaurants/88" to SHOP)).install(app)
        // the market's grid (its flag on)
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName, FWFResult(true, null, null, false))
        // A plain activity acts as the caller. Robolectric records the intent that startShopDetail
        // sends instead of launching it, and nextStartedActivity hands that intent to
        // buildActivity.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shop = Shop().apply { setId(88L); setName("Super Uno"); setBusinessType("GROCERIES") }
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, shop, null)
        val intent = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).also { shopScreen = it }.setup().get()
        // Drinks appears only in the sections list, so its showing means the grid has rendered
        // from that list.
        LocalBackend.waitFor { shownTexts(screen.window.decorView).contains("Drinks") }
        // a market with the shelves layout opens the market's screen, whose section grid lists the menu's sections
        assertTrue(screen.supportFragmentManager.fragments.any { it is ShopDetailFragment })
        // asked confirms the backend actually got the sections-list request.
        assertTrue(backend.asked("menus/6/sections/list"))
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("Super Uno", "Fruits", "Drinks")))
        // the header's name and its info line read on the header's colour
        val header = all(screen.window.decorView).first { it is AppBarLayout }
        // Keeps the shop-name view and the info line containing "Minimum". The size check below
        // requires exactly these two views.
        val texts = all(header).filterIsInstance<TextView>().filter { it.text == "Super Uno" || it.text.contains("Minimum") }
        // 4.5:1 is the usual minimum contrast ratio for normal-size text. The header background
        // must be a MaterialShapeDrawable with a fill colour, or the cast or the !! fails the
        // test.
        assertTrue(texts.size == 2 && texts.all { ColorUtils.calculateContrast(it.currentTextColor, (header.background as MaterialShapeDrawable).fillColor!!.defaultColor) >= 4.5 })
    }

    @Test
    fun aSectionOfTheGridOpensItsProductsSortedAsChosen() {
        // This section has a customImage with an empty url and type DEFAULT. Section 11's products
        // come from their own endpoint, and the sortsAsked helper counts those requests.
        backend = LocalBackend(listOf("menus/6/sections/list" to """{"count":1,"max":60,"total":1,"data":[{"id":11,"name":"Fruits","index":0,"totalProducts":2,
            "customImage":{"url":"","type":"DEFAULT"}}]}""",
            "sections/11/products" to """{"total":2,"products":[{"id":701,"name":"Apples","price":90.0,"rating":0,"enabled":true,"index":0},
            {"id":702,"name":"Pears","price":60.0,"rating":0,"enabled":true,"index":1}]}""",
            "restaurants/88/menu" to """{"sections":[]}""", "restaurants/88" to SHOP)).install(app)
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName, FWFResult(true, null, null, false))
        // Turns on extended sorting, which the test relies on to give the shelve its Sort button.
        FunWithFlags.getInstance().setFeature(ShelveDetailFlags.SHOP_MENU_EXTENDED_SORTING.flagName, FWFResult(true, null, null, false))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shop = Shop().apply { setId(88L); setName("Super Uno"); setBusinessType("GROCERIES") }
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, shop, null)
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(home).nextStartedActivity).also { shopScreen = it }.setup().get()
        LocalBackend.waitFor { shownTexts(screen.window.decorView).contains("Fruits") }
        // click climbs from the "Fruits" text to the first ancestor with a click listener, so the
        // grid cell itself need not be a TextView.
        click(find(screen.window.decorView, "Fruits")!!)
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        LocalBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // the section's shelve opens with the section's products
        val shelve = Robolectric.buildActivity(ShopDetailExtendedActivity::class.java, shadowOf(screen).nextStartedActivity)
            .also { shelveScreen = it }.setup().get()
        // Also waits for "Sort" so the sort button exists before it is clicked further down.
        LocalBackend.waitFor { shownTexts(shelve.window.decorView).containsAll(listOf("Apples", "Pears", "Sort")) }
        assertTrue(shownTexts(shelve.window.decorView).containsAll(listOf("Fruits", "Apples", "Pears")))
        // a finger on a product's card opens its product screen
        assertEquals(ProductDetailActivity::class.java.name, tapped(shelve, find(shelve.window.decorView, "Apples")!!)?.component?.className)
        // its sort button opens the sort options; the one chosen asks the section's products again in that order
        click(find(shelve.window.decorView, "Sort")!!)
        // The dialog is found by its TAG in the shelve's fragment manager. The cast fails if the
        // Sort click showed no dialog.
        val dialog = shelve.supportFragmentManager.findFragmentByTag(SortOptionDialog.TAG) as SortOptionDialog
        val options = dialog.requireDialog().window!!.decorView
        assertTrue(shownTexts(options).containsAll(listOf("Sort by", "Most relevant", "Lowest price", "Highest price")))
        click(find(options, "Highest price")!!)
        click(find(options, "Accept")!!)
        // Polls until the products request carrying the chosen sort has reached the backend.
        LocalBackend.waitFor { sortsAsked().contains("price:desc") }
        // queryParameter returns null for a missing parameter, so "" means the first request, made
        // on opening, sent an empty sort. Exactly two entries means picking "Highest price" sent
        // nothing until Accept.
        assertEquals(listOf("", "price:desc"), sortsAsked())
    }

    @Test
    fun aSectionOpenedUnderTheFreeDeliveryBarShowsItOnItsShelve() {
        // the market waives its shipping from 500 (the free-delivery countdown's flag on); the cart holds 20
        backend = LocalBackend(listOf("menus/6/sections/list" to """{"count":1,"max":60,"total":1,"data":[{"id":11,"name":"Fruits","index":0,"totalProducts":1}]}""",
            "sections/11/products" to """{"total":1,"products":[{"id":701,"name":"Apples","price":90.0,"rating":0,"enabled":true,"index":0}]}""",
            "restaurants/88/menu" to """{"sections":[]}""", "restaurants/88" to SHOP.replace("\"shippingAmount\"", "\"maxShippingAmount\":500,\"shippingAmount\""),
            "carts" to CART)).install(app)
        // The grid and the free-delivery countdown both have to be on for the bar to appear.
        listOf(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW, ShopDetailFlags.AND_SHOPDETAIL_FREE_DELIVERY_COUNTDOWN)
            .forEach { FunWithFlags.getInstance().setFeature(it.flagName, FWFResult(true, null, null, false)) }
        // openShop returns once "Fruits" shows in the grid.
        val screen = openShop(88L, "GROCERIES", "Fruits")
        click(find(screen.window.decorView, "Fruits")!!)
        LocalBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val shelve = Robolectric.buildActivity(ShopDetailExtendedActivity::class.java, shadowOf(screen).nextStartedActivity)
            .also { shelveScreen = it }.setup().get()
        // the section's shelve shows the bar too, with what the cart still lacks for free delivery
        LocalBackend.waitFor { shownTexts(shelve.window.decorView).any { it.endsWith("480 more for free delivery") } }
        // 480 is the 500 threshold minus the cart's 20 food amount. endsWith leaves the start of
        // the text, such as a currency, open.
        assertTrue(shownTexts(shelve.window.decorView).any { it.endsWith("480 more for free delivery") })
    }

    @Test
    fun aDemandCellBoundAgainInAnotherViewLeavesTheOldViewAlone() {
        // the open market checks its delivery capacity and is short of it
        backend = LocalBackend(listOf("restaurants/88/demand" to """{"capacity":"LOW","message":{"description":"Orders take longer now"}}""")).install(app)
        // Shop 88, marked open and with its capacity check on, becomes the repository's selected
        // shop. It is the same id the renderers below receive.
        app.getKoin().get<ShopDataRepository>().setSelectedShop(Shop().apply { setId(88L); setBusinessType("GROCERIES"); setOpened(1); setCapacityCheck(true) })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answered = mutableListOf<String>()
        // the menu's demand cell bound in one view, then, recycled, in another
        val (old, new) = listOf("old", "new").map { name ->
            ShopDemandView(host).also { it.onResponse { answered += name }; it.initComponent(host, ShopDemandUIModelRenderer(88L)) }
        }
        // Both views are set up with a renderer for the same shop, "old" first, then "new". The
        // wait ends once the later one becomes visible.
        LocalBackend.waitFor { new.visibility == View.VISIBLE }
        // The message is the description from the canned demand answer.
        assertEquals("Orders take longer now", new.findViewById<TextView>(R.id.shopDemandMessage).text.toString())
        // only the view that holds the cell now follows the demand
        assertEquals(View.GONE, old.visibility)
        // answered holds the name of each view whose callback ran, so only "new" may appear.
        assertTrue("new" in answered && "old" !in answered)
    }

    @Test
    fun aSectionWithoutItsOwnImageOpensItsShelve() {
        // the service leaves out the customImage of a section that has none
        backend = LocalBackend(listOf("menus/6/sections/list" to """{"count":1,"max":60,"total":1,"data":[{"id":11,"name":"Fruits","index":0,"totalProducts":1}]}""",
            "restaurants/88/menu" to """{"sections":[]}""", "restaurants/88" to SHOP)).install(app)
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName, FWFResult(true, null, null, false))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, Shop().apply { setId(88L); setName("Super Uno"); setBusinessType("GROCERIES") }, null)
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(home).nextStartedActivity).also { shopScreen = it }.setup().get()
        LocalBackend.waitFor { shownTexts(screen.window.decorView).contains("Fruits") }
        click(find(screen.window.decorView, "Fruits")!!)
        LocalBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // Only checks that the shelve's intent was started. The shelve screen is not built.
        assertEquals(ShopDetailExtendedActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /**
     * A 360x640dp phone fixes where the carousel falls. Native graphics makes drawables really
     * paint, which the bitmap comparison at the end relies on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMarketsBestSellerOpensAndItsCountInTheCartOpensItsEditor() {
        // the market's shelves (no grid) with its best sellers' carousel; the cart holds 2 of Best 0
        val best = (0 until 4).joinToString(",") { """{"id":${801 + it},"name":"Best $it","price":1$it.0,"rating":0,"enabled":true,"index":$it}""" }
        // Best sellers are ids 801 to 804, and the template "1$it.0" gives prices 10.0 to 13.0, so
        // Best 0 (id 801) is the product CART holds 2 of. The three shelves have ids 1 to 3, each
        // with one product, P0 to P2.
        val shelves = (0 until 3).joinToString(",") { """{"id":${it + 1},"name":"Shelf $it","index":$it,"totalProducts":1,"products":[{"id":${700 + it},"name":"P$it","price":90.0,"rating":0,"enabled":true,"index":0}]}""" }
        backend = LocalBackend(listOf("bestSellers" to """{"data":[$best]}""", "sections/branded" to """{"menuSections":[]}""", "menu/sections" to """{"menuSections":[$shelves]}""",
            "restaurants/88" to SHOP, "carts" to CART)).install(app)
        // The best-seller carousel shows only with both of its flags on.
        listOf(ShopDetailFlags.BEST_SELLER_CAROUSEL_AB, ShopDetailFlags.BEST_SELLER_CAROUSEL_FIREWALL).forEach { FunWithFlags.getInstance().setFeature(it.flagName, FWFResult(true, null, null, false)) }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, Shop().apply { setId(88L); setName("Super Uno"); setBusinessType("GROCERIES") }, null)
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(home).nextStartedActivity).also { shopScreen = it }.setup().get()
        val decor = screen.window.decorView
        // A lambda, so each call searches again. Recycled rows can move the visible counter to
        // another view.
        val bubble = { all(decor).firstOrNull { it.id == R.id.bubbleCounterContainer && it.isShown } }
        // on a phone the carousel is the menu's fourth row, under two shelves, and asks its products once it shows: a
        // finger drags the menu up until the best seller's count and name stand in it
        val menu = screen.findViewById<View>(R.id.recyclerViewMenu)
        // True when the view lies fully inside the menu vertically, in window coordinates, and
        // false for null. For example, view top 500, menu top 100, view height 40 and menu height
        // 540 give an offset of 400, and 400 + 40 ≤ 540, so true.
        val inMenu = { v: View? -> v != null && (IntArray(2).also { v.getLocationInWindow(it) }[1] - IntArray(2).also { menu.getLocationInWindow(it) }[1]).let { it >= 0 && it + v.height <= menu.height } }
        LocalBackend.waitFor { shownTexts(decor).contains("Shelf 1") }
        // Each failed poll drags the screen once, so scrolling continues until both the bubble and
        // the name sit in the menu.
        LocalBackend.waitFor { (inMenu(bubble()) && inMenu(find(decor, "Best 0"))).also { if (!it) dragged(decor) } }
        // a finger on a best seller's name opens its product
        val opened = tapped(screen, find(decor, "Best 0")!!)
        // The product travels in the intent as a serializable MenuProduct under
        // "extra_menu_product".
        assertEquals("Best 0", (opened?.getSerializableExtra("extra_menu_product") as? MenuProduct)?.name)
        // a finger on the count's bubble opens the editor of the count
        val count = bubble()!!
        // The bubble shows the cart's quantity of 2 for Best 0, and nothing else.
        assertEquals(listOf("2"), shownTexts(count))
        tapped(screen, count)
        // The editor is searched only in the bubble's parent, so it must belong to the same
        // product cell.
        val editor = (count.parent as View).findViewById<View>(R.id.buttonsCardContainer)
        assertTrue(showsInWindow(editor) && shownTexts(editor).contains("2"))
        // its plus and minus, and the bubble's add, each show a mark of their own
        val marks = listOf(editor.findViewById<View>(R.id.addButton).background, editor.findViewById<View>(R.id.removeButton).background,
            (count.parent as View).findViewById<ImageView>(R.id.bubbleAddButton).drawable)
            .map { d -> Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also { d.setBounds(0, 0, 24, 24); d.draw(Canvas(it)) } }
        // Each drawable is painted into a 24x24 ARGB bitmap, and the bitmaps are compared pixel by
        // pixel. All three pairs must differ.
        assertTrue(!marks[0].sameAs(marks[1]) && !marks[0].sameAs(marks[2]) && !marks[1].sameAs(marks[2]))
    }

    /**
     * Pre-order flatten: the view itself, then each child's subtree in child order.
     */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Lists the sort query parameter of each products request for section 11, in request order.
     */
    private fun sortsAsked() =
        backend.requests.filter { it.url.encodedPath.contains("sections/11/products") }.map { it.url.queryParameter("sort") }

    private fun click(view: View) {
        var clickable = view
        // Climbs parents until one has a click listener. Reaching the top without finding one
        // throws when the root's parent is not a View.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        // Runs work posted to the main looper so the click's effects show before the next
        // assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * First TextView in depth-first order whose text equals the argument exactly, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aRestaurantsHeaderSearchAndAMarketsDeliveredByNoteAnswerAFinger() {
        // a restaurant under the new shop header (its flag on); a market that delivers itself, its tag on (the shop list's flag)
        backend = LocalBackend(listOf("restaurants/88/menu" to """{"sections":[{"id":1,"name":"Pizzas","index":0,"totalProducts":1,
            "products":[{"id":502,"name":"Fugazzeta","price":380.0,"rating":0,"enabled":true,"index":0}]}]}""",
            "restaurants/88" to SHOP.replace("GROCERIES", "RESTAURANT").replace("SHELVES_CARROUSEL", "STANDARD").replace("\"rating\"", "\"generalScore\":4.5,\"rating\""),
            "restaurants/89/menu" to """{"sections":[]}""", "restaurants/89" to SHOP.replace("\"id\":88", "\"id\":89")
                .replace("\"opened\"", "\"deliveryInfo\":{\"typeDescription\":\"The shop brings it\"},\"opened\""))).install(app)
        // Turns on the new shop header for the restaurant (88). Shop 89 keeps SHOP's groceries
        // type and gets a deliveryInfo note inserted before "opened".
        FunWithFlags.getInstance().setFeature(NEW_HEADER, FWFResult(true, null, null, false))
        // Sets the delivered-by flag directly on the shared CurrentState, not through the
        // feature-flag instance.
        app.getKoin().get<CurrentState>().fwfDeliverByTag = true
        val restaurant = openShop(88L, "RESTAURANT", "Fugazzeta")
        // the menu's rows stand under the header, not behind it
        assertTrue(showsInWindow(find(restaurant.window.decorView, "Fugazzeta")!!, bottomInWindow(restaurant.findViewById(R.id.collapsingLayout))))
        // The search button of the new header. The next lines check its drawable and its spoken
        // description.
        val search = restaurant.findViewById<ImageView>(R.id.btStartSearch)
        // the header's search shows a mark and says what it does; a finger on it folds the header and focuses the search bar
        assertTrue(search.drawable != null && search.contentDescription.toString() == "Search the menu")
        // the header's actions each stand in a finger-sized space of their own; a finger on Information opens the shop's information
        val header = restaurant.findViewById<View>(R.id.collapsingLayout).parent as AppBarLayout
        val toolbar = header.findViewById<Toolbar>(R.id.toolbar)
        val (share, info) = listOf(R.id.menu_share, R.id.menu_information).map { toolbar.menu.findItem(it).actionView as ViewGroup }
        // 48dp is converted to pixels with the density; at density 2, for example, each action
        // needs 96px. The icon must also sit strictly inside its action's width.
        assertTrue(listOf(share, info).all { it.height >= 48 * it.resources.displayMetrics.density && it.getChildAt(0).left > 0 && it.getChildAt(0).right < it.width })
        assertEquals(ShopInformationActivity::class.java.name, tapped(restaurant, info).component?.className)
        // the menu scrolled, the header folds under its pinned toolbar, and the sections bar and the search stand below it
        header.setExpanded(false, false)
        // Lets the collapse settle before positions are measured.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The sections bar and the search button must both lie below the pinned toolbar's bottom
        // edge.
        assertTrue(listOf(R.id.newNavigationSection, R.id.btStartSearch).all { showsInWindow(header.findViewById(it), bottomInWindow(toolbar)) })
        tapped(restaurant, search)
        // Tapping search hides the collapsing content, and the search bar must then be shown and
        // hold focus.
        assertEquals(View.GONE, restaurant.findViewById<View>(R.id.collapsingContent).visibility)
        assertTrue(restaurant.findViewById<View>(R.id.newShopSearchBar).run { isShown && hasFocus() })
        // a finger on the market's delivered-by tag opens its note (not cancelable), and one on the note's Close closes it
        shopScreen?.pause()?.stop()?.destroy()
        // openShop overwrites shopScreen, and the restaurant screen was already destroyed above,
        // so tearDown only handles the market's screen.
        val market = openShop(89L, "GROCERIES", "Delivered by the shop")
        // The coordinator's first child must span the full window width.
        assertEquals(market.window.decorView.width, market.findViewById<ViewGroup>(R.id.restaurantDetailCoordinatorLayout).getChildAt(0).width)
        tapped(market, find(market.window.decorView, "Delivered by the shop")!!)
        // single() fails the test if the tag opened no note or more than one.
        val note = market.supportFragmentManager.fragments.filterIsInstance<DeliveryByDialog>().single().requireDialog().window!!.decorView
        assertTrue(shownTexts(note).containsAll(listOf("Close", "The shop brings it")))
        val close = note.findViewById<View>(R.id.relativeCloseModalOrderStatus)
        // Window position of Close. Dispatching a real down and up at its centre exercises the
        // dialog's touch handling rather than calling performClick.
        val at = IntArray(2).also { close.getLocationInWindow(it) }.map { it.toFloat() }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { note.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + close.width / 2f, at[1] + close.height / 2f, 0)) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No DeliveryByDialog may remain after the idle.
        assertTrue(market.supportFragmentManager.fragments.none { it is DeliveryByDialog })
    }

    /**
     * Every shop opened here is named "Super Uno" whatever its type. Returns after the given text
     * shows, with the controller stored in shopScreen, replacing any earlier one.
     */
    private fun openShop(id: Long, type: String, shown: String): ShopDetailActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, Shop().apply { setId(id); setName("Super Uno"); setBusinessType(type) }, null)
        return Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(home).nextStartedActivity).also { shopScreen = it }.setup().get()
            .also { screen -> LocalBackend.waitFor { shownTexts(screen.window.decorView).contains(shown) } }
    }

    @Test
    fun aMenuProductsQuantityFollowsAFingerOnPlusAndMinus() {
        // the same shop as a restaurant, whose product screen offers the units component (its flag on)
        backend = LocalBackend(listOf("products/502/options" to """{"productOptions":[]}""", "restaurants/88/menu" to """{"sections":[{"id":1,"name":"Pizzas",
            "index":0,"totalProducts":1,"products":[{"id":502,"name":"Fugazzeta","price":380.0,"rating":0,"enabled":true,"index":0}]}]}""",
            "restaurants/88" to SHOP.replace("GROCERIES", "RESTAURANT").replace("SHELVES_CARROUSEL", "STANDARD"))).install(app)
        // Turns on the units component for the product screen.
        FunWithFlags.getInstance().setFeature(UNITS, FWFResult(true, null, null, false))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, Shop().apply { setId(88L); setName("Super Uno"); setBusinessType("RESTAURANT") }, null)
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(home).nextStartedActivity).also { shopScreen = it }.setup().get()
        LocalBackend.waitFor { shownTexts(screen.window.decorView).contains("Fugazzeta") }
        // findViewById returns the first matching view, here the only product's row, Fugazzeta.
        screen.findViewById<View>(R.id.clickable_container).performClick()
        LocalBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val product = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(screen).nextStartedActivity).also { productScreen = it }.setup().get()
        // Waits for the units component so the plus and minus buttons exist.
        LocalBackend.waitFor { product.findViewById<View>(R.id.add_product_component).isShown }
        val quantity = product.findViewById<TextView>(R.id.textCurrentValue)
        val (plus, minus) = listOf(R.id.button_plus, R.id.buttonMinus).map { product.findViewById<ImageView>(it) }
        // plus and minus each show a mark and say what they do; a finger on plus raises the quantity shown, on minus lowers it
        assertTrue(plus.drawable != null && minus.drawable != null)
        assertEquals(listOf("One more", "One less"), listOf(plus, minus).map { it.contentDescription.toString() })
        tapped(product, plus)
        // The quantity starts at 1: plus raises it to 2, and the minus below brings it back to 1.
        assertEquals("2", quantity.text.toString())
        tapped(product, minus)
        assertEquals("1", quantity.text.toString())
    }

    @Test
    fun aMarketWithoutADeliveryTimeStillShowsItsHeader() {
        // The replace removes deliveryTime together with its trailing comma, so the JSON stays
        // valid.
        backend = LocalBackend(listOf("menus/6/sections/list" to """{"count":1,"max":60,"total":1,"data":[{"id":11,"name":"Fruits","index":0,"totalProducts":1}]}""",
            "restaurants/88/menu" to """{"sections":[{"id":1,"name":"Fruits","index":0,"totalProducts":1,"products":[
            {"id":701,"name":"Apples","price":90.0,"rating":0,"enabled":true,"index":0}]}]}""", "restaurants/88" to SHOP.replace("\"deliveryTime\":\"30 - 45\",", ""))).install(app)
        FunWithFlags.getInstance().setFeature(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName, FWFResult(true, null, null, false))
        val screen = openShop(88L, "GROCERIES", "Fruits")
        // the header's information line (the shipping and the minimum) shows though the shop gave no delivery time
        LocalBackend.waitFor { shownTexts(screen.window.decorView).any { it.contains("Minimum") } }
        // The name must still show alongside the info line the test waited for.
        assertTrue(shownTexts(screen.window.decorView).contains("Super Uno"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aBestSellerTheShopsLimitTurnsAwayCanBeAddedAgain() {
        // the market takes at most 2 items and the cart already holds 2 of P0
        val best = (0 until 4).joinToString(",") { """{"id":${801 + it},"name":"Best $it","price":1$it.0,"rating":0,"enabled":true,"index":$it}""" }
        val shelves = (0 until 3).joinToString(",") { """{"id":${it + 1},"name":"Shelf $it","index":$it,"totalProducts":1,"products":[{"id":${700 + it},"name":"P$it","price":90.0,"rating":0,"enabled":true,"index":0}]}""" }
        backend = LocalBackend(listOf("bestSellers" to """{"data":[$best]}""", "sections/branded" to """{"menuSections":[]}""", "menu/sections" to """{"menuSections":[$shelves]}""",
            "restaurants/88" to SHOP.replace("\"shippingAmount\"", "\"maxProductQuantity\":2,\"shippingAmount\""), "carts" to CART.replace("\"product\":801,\"name\":\"Best 0\"", "\"product\":700,\"name\":\"P0\""))).install(app)
        // SHOP gains maxProductQuantity 2, and CART's only item becomes 2 of P0 (id 700), so the
        // cart is already at the limit when Best 0 is added.
        listOf(ShopDetailFlags.BEST_SELLER_CAROUSEL_AB, ShopDetailFlags.BEST_SELLER_CAROUSEL_FIREWALL).forEach { FunWithFlags.getInstance().setFeature(it.flagName, FWFResult(true, null, null, false)) }
        val screen = openShop(88L, "GROCERIES", "Shelf 1")
        val decor = screen.window.decorView
        val menu = screen.findViewById<View>(R.id.recyclerViewMenu)
        val inMenu = { v: View? -> v != null && (IntArray(2).also { v.getLocationInWindow(it) }[1] - IntArray(2).also { menu.getLocationInWindow(it) }[1]).let { it >= 0 && it + v.height <= menu.height } }
        // the carousel asks its products once it shows: the finger stops dragging while they come
        LocalBackend.waitFor { backend.asked("bestSellers").also { if (!it) dragged(decor) } }
        // Drags only while Best 0 exists but is not yet fully inside the menu. While it has not
        // appeared, the test just keeps waiting without scrolling.
        LocalBackend.waitFor { inMenu(find(decor, "Best 0")).also { if (!it && find(decor, "Best 0") != null) dragged(decor) } }
        var item = find(decor, "Best 0")!!
        // Climbs from the name text to the ancestor holding the add button, which is taken as the
        // product's cell.
        while (item.findViewById<View>(R.id.bubbleAddButton) == null) item = item.parent as View
        val (add, spinner) = listOf(R.id.bubbleAddButton, R.id.spinner).map { item.findViewById<View>(it) }
        // a finger on its add: the shop's limit turns it away, and the add stands ready again (no spinner left turning)
        assertTrue(showsInWindow(add))
        tapped(screen, add)
        // Waits until the refused add shows its button again.
        LocalBackend.waitFor { add.isShown }
        assertTrue(add.isShown && !spinner.isShown && !item.findViewById<View>(R.id.buttonsCardContainer).isShown)
        // The refused add must not have started any screen.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    private companion object {
        /**
         * Name of the feature flag behind the units component.
         */
        const val UNITS = "and-food-product-configuration-units"
        /**
         * Cart for shop 88 with 2 of product 801: food 20 plus shipping 60 gives the total of 80.
         * Tests swap the item and the shipping inputs with replace.
         */
        const val CART = """{"guid":"cart-8","restaurant":88,"items":[{"guid":"item-1","product":801,"name":"Best 0","quantity":2,"subtotal":20.0,"subtotalNoDiscount":20.0}],
            "paymentMethod":{},"notes":"","tags":{},"foodAmount":20.0,"foodItemsAmount":20.0,"shippingAmount":60.0,"total":80.0,"subtotal":20.0,"voucher":"",
            "deliveryTime":{"minMinutes":30,"maxMinutes":45},"addressPhone":"","registeredDate":"","businessType":"GROCERIES"}"""
        /**
         * Name of the feature flag behind the new shop header.
         */
        const val NEW_HEADER = "and-food-ox-shopdetail-header"
        /**
         * Menu 6 is what the "menus/6/sections/list" keys refer to. The "shippingAmount",
         * "opened", "rating", "deliveryTime" and "id":88 texts serve as replace anchors in the
         * tests.
         */
        const val SHOP = """{"restaurant":{"id":88,"name":"Super Uno","businessType":"GROCERIES","opened":1,"delivers":true,
            "deliveryType":"DELIVERY","nextHour":"2026-12-17T20:30:00","deliveryTime":"30 - 45","rating":"4.5",
            "menu":{"id":6,"layout":"SHELVES_CARROUSEL"},"allCategories":"Market","businessCategoryId":4,
            "country":{"id":1,"name":"Uruguay","url":"uy"},"minDeliveryAmount":100,"shippingAmount":30}}"""
    }
}
