package com.renretix.shopdetail.presenter

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.NotificationToastManger
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.extensions.ShopUtils
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.PizzaPizzaPromotion
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.utils.PizzaPizzaHelper
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.cells.sectionslist.SectionListViewModel
import java.util.Calendar
import java.util.Date

class MenuPresenter(
        private val menuItemListHelper: MenuItemListHelper,
        private val notificationToastManger: NotificationToastManger
) : Presenter<ShopMenuContract.View>(),
        MenuContract.Presenter<MenuContract.View>,
        PizzaPizzaPromotionsManager.PromotionsPPRetrieveCallback,
        PizzaPizzaMenuManager.MenuPPRetrieveCallback,
        MenuDataManager.Callback,
        ProductDataManager.Callback,
        Task.TaskCallback,
        MenuItemClickedListener,
        ShelveMenuItemClickedListener,
        PeyaKoinComponent {

    private var shop: Shop? = null
    private var menuSections: List<MenuSection>? = null
    private var restaurantMenuLayout: RestaurantMenuLayout? = null
    private var categoryId: Long? = null
    private var brandedBannerList: List<BrandedBanner>? = null
    internal var flagBrandedBannersPcm: FwfResult? = null

    /**
     * Copies name, tags and repeat options from the matching options of [mp] into the cart product at index [i],
     * splits that product into single-count entries and sets its section.
     */
    private fun addOptionsToPizzaPizzaProduct(i: Int, mp: MenuProduct) {
        // Each cart entry at i is cast to MenuProduct, so a different product type there throws
        // ClassCastException.
        session.cart.run {
            (products[i] as MenuProduct).options.indices.forEach { j ->
                mp.options.forEach { option ->
                    (session.cart.products[i] as MenuProduct).options[j].calculateSelectionMode()
                    if ((session.cart.products[i] as MenuProduct).options[j].id == option.id) {
                        (session.cart.products[i] as MenuProduct).options[j].name = option.name
                        (session.cart.products[i] as MenuProduct).options[j].tags = option.tags
                        (session.cart.products[i] as MenuProduct).options[j] = setPizzaPizzaRepeatOptions(option, (session.cart.products[i] as MenuProduct).options[j])
                    }
                }
            }
            // Repeats the product so that each unit is its own cart entry
            if ((session.cart.products[i] as MenuProduct).count > 1) {
                // The count is read before being reset to 1; a count of 3 leaves the entry at i
                // and appends two more at the end of the cart.
                val pizzaCount = (session.cart.products[i] as MenuProduct).count
                (session.cart.products[i] as MenuProduct).count = 1
                for (x in 0 until pizzaCount - 1) {
                    session.cart.products.add((session.cart.products[i]))
                }
            }
            (session.cart.products[i] as MenuProduct).section = mp.section
        }
    }

    private fun applyPromotions(happyHour: PizzaPizzaPromotion) {
        // The schedule is split on a space into a day range and an hour range, and each is split
        // on "-"; fewer than two parts in either throws an index exception.
        val schedule = happyHour.schedule.split(" ")
        val days: List<String> = schedule[0].replace(":", "").split("-")
        val initDay = PizzaPizzaHelper.getPizzaPizzaHelper().dayMapped(days[0])
        val finishDay = PizzaPizzaHelper.getPizzaPizzaHelper().dayMapped(days[1])

        // Hours are read as four digits, HHmm; "1830-2100" gives timeInit 18, minutesInit 30,
        // timeFinish 21, minutesFinish 0. Non-digit text throws NumberFormatException.
        val hours: List<String> = schedule[1].split("-")
        val timeFinish = hours[1].substring(0, 2).toInt()
        val minutesFinish = hours[1].substring(2, 4).toInt()
        val timeInit = hours[0].substring(0, 2).toInt()
        val minutesInit = hours[0].substring(2, 4).toInt()

        // scheduleInit takes the end of the hour range and scheduleFinish its start, both on
        // today's date with seconds zeroed.
        val scheduleInit: Date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, timeFinish)
            set(Calendar.MINUTE, minutesFinish)
            set(Calendar.SECOND, 0)
        }.time

        val scheduleFinish: Date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, timeInit)
            set(Calendar.MINUTE, minutesInit)
            set(Calendar.SECOND, 0)
        }.time

        val now = Calendar.getInstance()

        var today = now.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK is 1 for Sunday; moving it to 8 places Sunday after Saturday (7) when
        // compared with the mapped days.
        if (today == 1) {
            today = 8
        }

        val currentTime = now.time

        // Both bounds are inclusive, so the range's start and end minutes count as inside.
        if (currentTime <= scheduleInit && currentTime >= scheduleFinish) {
            if ((initDay <= today && finishDay >= today) || (today >= initDay && today >= finishDay)) {
                // elapsed is the delay until five minutes before the range ends; with an end of
                // 21:00 and now 20:30 it is 25 minutes (1,500,000 ms), and
                // msNotificationBeforeTime is 30 minutes.
                val elapsed = (scheduleInit.time - (5 * 60 * 1000)) - currentTime.time
                val msNotificationBeforeTime = (scheduleInit.time) - currentTime.time
                if (elapsed > 0) {
                    notificationToastManger.programPromoNotification(elapsed, msNotificationBeforeTime)
                } else {
                    notificationToastManger.programPromoNotification(0, msNotificationBeforeTime)
                }
            }
        }
    }

    private fun canShowBannerCarouselOnSectionsTab(): Boolean {
        // A null banner list fails the check, as does an empty one.
        return isSectionsTabDefault() && flagBrandedBannersPcm?.isEnabled().toNotNullable() && brandedBannerList?.isNotEmpty() == true
    }

    private fun checkExperimentOnMenu(shop: Shop, menuSections: List<MenuSection>) {
        // Protection only for Restaurants exp
        val isRestaurant = ShopUtils.isRestaurant(shop)
        // The feature flag is only queried when some section has an image; otherwise the menu
        // loads without the flag value.
        val hasImage = menuSections.any { !it.sectionImage.isNullOrEmpty() }

        if (isRestaurant && hasImage) {
            getFwfExecutor().getFeature("and-food-shopdetail-headersection", false, true, true) {
                loadMenuList(isRestaurant, shop, menuSections, isEnabled())
            }
        } else {
            loadMenuList(isRestaurant, shop, menuSections)
        }
    }

    private fun evaluateShowNavigationSection(isRestaurant: Boolean) {
        loadNavigationSection()
    }

    private fun evaluateShowWarningDialog() = safeShop { shop ->
        when {
            shop.isClosedForDemand() -> view?.showWarningClosedForDemandDialog(shop)
            shop.isShopClosedOrDeleted() -> view?.showWarningClosedOrDeleteShopDialog(shop.businessTypeId)
            else -> view?.showWarningDialog(shop.businessTypeId)
        }
    }

    // The shelves layout loads its sections paginated.
    private fun fetchMenu(shopId: Long, shopName: String, isRestaurant: Boolean) = if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES) {
        invokeGetMenuSectionsPaginated()
    } else {
        invokeGetRestaurantMenu(shopId, shopName, isRestaurant)
    }

    /**
     * Sections with no products are dropped.
     */
    private fun filterEnabledSections(sections: List<MenuSection>) = sections.filter { it.products.isNotEmpty() }.toMutableList()

    private fun findIndexedProduct(id: Long?): Pair<Int, MenuProduct?> {
        // A null id and an id found in no section both return index 0 with a null product, so
        // callers must test the product, not the index.
        if (id == null) {
            return Pair(0, null)
        }
        menuItemListHelper.menuSections.forEach {
            // The first matching section wins, and the index is the product's position within that
            // section.
            val indexMenuProduct = it.products.withIndex().find { product -> product.value.id == id }
            if (indexMenuProduct != null) {
                return Pair(indexMenuProduct.index, indexMenuProduct.value)
            }
        }
        return Pair(0, null)
    }

    /**
     * Ids are joined with "+", so ids 4 and 9 give "4+9".
     */
    private fun getBrandedSectionsIds(brandedSectionsDisplayed: List<SectionListViewModel>) = brandedSectionsDisplayed.joinToString("+", transform = { it.id.toString() })

    internal fun getCategoryId(isRestaurant: Boolean) = with(getCurrentState().fwfShopDetailSortingMenu) {
        // categoryId is only returned when the sorting flag exists, is enabled and its
        // precondition holds.
        if (this != null && preconditionSortingMenuFlag(isRestaurant) && isEnabled) {
            categoryId
        } else {
            null
        }
    }

    private fun getDefaultSectionsIds(defaultSectionsDisplayed: List<SectionListViewModel>) = defaultSectionsDisplayed.joinToString("+", transform = { it.id.toString() })
}
