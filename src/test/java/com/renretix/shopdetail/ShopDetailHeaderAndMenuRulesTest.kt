/*
 * Robolectric tests that pin the rules behind single pieces of the shop detail screen: the
 * opens-later banner, the header rows, the menu layout choice, section tracking, the discount
 * swimlane, the persuasion row and the shelf adapter. Each test builds its helper, view holder,
 * view model or adapter by hand, feeds it fixed values and checks the text, visibility, order or
 * item count that results. Expected texts are read from the app's own string resources, so the
 * checks follow the rules and not the wording.
 */
package com.renretix.shopdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.renretix.R
import com.renretix.detail.views.component.shopstatus.ShopStatusHelper
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.SubsidizedProduct
import com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionViewModel
import com.renretix.shopdetail.cells.persuasion.PersuasionSectionRender
import com.renretix.shopdetail.cells.persuasion.PersuasionSectionViewModel
import com.renretix.shopdetail.persuasion.PersuasionType
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel
import com.renretix.shopdetail.shelvelist.ShelveItemListAdapter
import com.renretix.listadapters.items.RestaurantMenuItem
import com.renretix.models.models.utils.BusinessType
import android.app.Activity
import org.robolectric.Robolectric
import android.widget.ImageView
import org.robolectric.Shadows.shadowOf
import com.renretix.shopdetail.cells.discountproducts.DiscountProductViewModel
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.models.shopping.shop.MenuType
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shopdetail.extension.getTrackSectionPosition
import com.renretix.shopdetail.header.HeaderDualDescriptionItem
import com.renretix.shopdetail.header.HeaderItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the shop detail header and menu rest on: the banner of a shop that opens later, the
 * header banner rows, the menu's layout and the tracked section position.
 */
@RunWith(RobolectricTestRunner::class)
class ShopDetailHeaderAndMenuRulesTest {

    /**
     * The application context inflates the layouts and formats the expected strings, so both sides
     * of each assertion use the same resources.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun opensLaterBannerShowsTheOpeningTimeAndWhetherItTakesPreOrders() {
        val helper = ShopStatusHelper(context)
        // The hours come from the shop's next opening, "...T09:30:00" split on ":".
        val (time, preorder) = helper.getOpenCloseStatusText(true, arrayOf("09", "30", "00"))
        val (_, noPreorder) = helper.getOpenCloseStatusText(false, arrayOf("09", "30", "00"))

        // Only the hour and minute pieces reach the opens_later string; the seconds are dropped.
        assertEquals(context.getString(R.string.opens_later, "09", "30"), time)
        assertEquals(context.getString(R.string.shop_opens_later_preorder), preorder)
        assertEquals(context.getString(R.string.shop_opens_later_no_preorder), noPreorder)
    }

    @Test
    fun dualHeaderRowShowsTheSecondLineOnlyWhenThereIsOne() {
        val parent = FrameLayout(context)
        val view = LayoutInflater.from(context).inflate(R.layout.item_dual_promotion_header, parent, false)
        val item = HeaderDualDescriptionItem(view)

        // The four-argument model carries a second description, so binding it shows the second
        // line.
        item.bindView(HeaderItemViewModel("20% off", "On some products", 1, 2))
        assertEquals("20% off", view.findViewById<TextView>(R.id.textViewHeaderDescription).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.textViewHeaderSecondDescription).visibility)

        // The same holder is bound again with a one-line model, which proves the bind hides the
        // second line rather than keeping the visibility left by the earlier bind.
        item.bindView(HeaderItemViewModel("Closed or removed", 1))
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.textViewHeaderSecondDescription).visibility)
    }

    @Test
    fun menuLayoutComesFromTheShopsMenuTypeAndDefaultsToStandard() {
        val shop = Shop().apply { menuType = MenuType().apply { layout = "shelves" } }
        assertTrue(ShopDetailUtils.isMenuShelves(shop))

        // The same shop is reused: changing only the layout string flips the shelves check.
        shop.menuType.layout = "pictures"
        assertFalse(ShopDetailUtils.isMenuShelves(shop))
        // Both an unknown string and null fall back to STANDARD, so fromString never fails on a
        // missing layout.
        assertEquals(RestaurantMenuLayout.STANDARD, RestaurantMenuLayout.fromString("unknown"))
        assertEquals(RestaurantMenuLayout.STANDARD, RestaurantMenuLayout.fromString(null))
    }

    @Test
    fun trackedSectionPositionCountsFromOneByName() {
        val drinks = MenuSection().apply { sectionName = "Drinks" }
        val shop = Shop().apply {
            sections = arrayListOf(MenuSection().apply { sectionName = "Pizza" }, drinks)
        }

        // Drinks sits at list index 1, and the tracked position counts from one, so it is reported
        // as "2".
        assertEquals("2", shop.getTrackSectionPosition(drinks))
        // A section absent from the list and a null section both give the "(not set)" label
        // instead of a number.
        assertEquals("(not set)", shop.getTrackSectionPosition(MenuSection().apply { sectionName = "Salads" }))
        assertEquals("(not set)", shop.getTrackSectionPosition(null))
    }

    @Test
    fun discountSwimlaneRanksSubsidizedProductsByTheirPercentageOff() {
        fun product(id: Long, price: Double, original: Double?) = MenuProduct().apply {
            setId(id)
            setPrice(price)
            // When there is no original price, no subsidy is set and the product stays
            // undiscounted.
            original?.let { setSubsidizedProduct(SubsidizedProduct(it)) }
        }
        // Only this model gets a currency, and the price strings checked at the end read it.
        val quarterOff = DiscountProductViewModel(product(1, 75.0, 100.0)).apply { setCurrency("$") }
        val tenOff = DiscountProductViewModel(product(2, 90.0, 100.0))
        // The ten-percent model is passed first, so the sorted order below proves that the section
        // reorders its products.
        val section = DiscountProductSectionViewModel(listOf(tenOff, quarterOff), "Deals")

        // A price of 75 against an original of 100 gives 25 percent off.
        assertEquals(25, quarterOff.product.discount)
        // The 25-percent product ranks ahead of the 10-percent one, so the order runs from the
        // largest discount down.
        assertEquals(listOf(1L, 2L), section.sortedListByDiscount.map { it.productId })
        assertEquals("$100", quarterOff.originalPrice)
        assertEquals("$75", quarterOff.discountPrice)
    }

    @Test
    fun persuasionRowShowsTheMessageWithItsRatingsIcon() {
        val render = PersuasionSectionRender()
        val row = render.create(FrameLayout(context))
        render.bind(row, PersuasionSectionViewModel(PersuasionType.SPEED, "Arrives fast"), 0)

        assertEquals("Arrives fast", row.findViewById<TextView>(R.id.textViewPersuasionMessage).text.toString())
        val icon = row.findViewById<ImageView>(R.id.imageViewPersuasion)
        // The shadow exposes the resource the drawable was made from, which shows that SPEED maps
        // to ic_persuasion_speed.
        assertEquals(R.drawable.ic_persuasion_speed, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aShelfHoldingMoreThanItShowsEndsWithASeeAllCellThatOpensTheSection() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each shelf holds one product, so only the total and the voucher flag change between the
        // cases.
        fun shelf(total: Long, voucher: Boolean) = ShelveSectionViewModel(
            sectionId = 4, menuItems = listOf(RestaurantMenuItem(RestaurantMenuItem.PRODUCT)), totalProducts = total,
            rawImageUrl = null, isVoucherProducts = voucher, discountVoucher = null, hidePrices = false,
            menuItemClickedListener = null, requiresAgeCheck = false, showBanner = false
        )
        var opened = 0
        // The counter records how many times the see-all cell reaches the callback.
        val callback = object : ViewallShelveCallback { override fun click() { opened++ } }
        fun adapter(total: Long, voucher: Boolean = false) =
            ShelveItemListAdapter(null, null, shelf(total, voucher), "$", null, BusinessType.GROCERIES, activity, callback, false, voucher, 1L) { _, _ -> }

        // A total of 12 with one product shown yields a single cell and no see-all cell.
        assertEquals(1, adapter(12).itemCount)
        // A voucher shelf gets no see-all cell even with 20 products.
        assertEquals(1, adapter(20, voucher = true).itemCount)
        val full = adapter(20)
        // A 20-product shelf that is not a voucher shelf gets its product cell plus a see-all cell
        // at position 1.
        assertEquals(2, full.itemCount)
        val holder = full.onCreateViewHolder(FrameLayout(activity), full.getItemViewType(1))
        full.onBindViewHolder(holder, 1)
        // The see-all text is formatted with the shelf's total, 20.
        assertEquals(context.getString(R.string.shelve_view_all, 20), holder.itemView.findViewById<TextView>(R.id.textViewViewAllShelve).text.toString())
        // A click on the cell's root view must reach the callback exactly once.
        holder.itemView.performClick()
        assertEquals(1, opened)
    }
}
