/*
 * Builds analytics events for the shop detail screen and sends them. Each public method creates a
 * TrackingEvent from a ShopDetailEventNames value, chains addParam calls keyed by
 * ShopDetailEventParam, and ends with send(). Missing values become "(not set)" or an empty
 * string, so a key is still sent when its source is null. The object holds no mutable state, and
 * the methods need no call order. Only shopDetailLoaded runs its work inside launchTask and
 * returns the Job; every other method builds and sends its event directly within the call.
 */
package com.renretix.shopdetail.tracking

import com.renretix.checkout.businesslogic.tracking.CheckoutTrackingHandler
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.handlers.gtmtracking.gtmhandlers.GetCommonVariable
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.shopping.Shop
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.navigationsection.NavigationSectionType
import com.renretix.shopdetail.tracking.atributte.ShopDetailEventNames
import com.renretix.shopdetail.tracking.atributte.ShopDetailEventParam

import java.io.Serializable

import kotlinx.coroutines.Job

import kotlin.jvm.JvmStatic

/**
 * Contains all the tracking methods for the shop detail screen.
 */
object ShopDetailTrackingHandler {
    /**
     * Click location for menuSectionClicked when the flag says the tap came from the menu section;
     * DEFAULT_CLICK_LOCATION is used otherwise.
     */
    private const val MENU_SECTION_CLICK_LOCATION = "menu_section"
    /**
     * Click location for backButtonClicked when the back came from the system (isNativeBack true);
     * APP_BUTTON is used otherwise.
     */
    private const val SYSTEM_BUTTON = "system_button"
    private const val APP_BUTTON = "app_button"
    private const val DEFAULT_CLICK_LOCATION = "click"
    /**
     * Screen type sent with most events here, so every shop detail event carries the same value.
     */
    private const val SCREEN_TYPE = "shop_details"
    private const val SWIMLANE_POPULAR_DISHES_TITLE = "platos_recomendados"

    /**
     * Swimlane type sent by swimlaneShown for every swimlane, whatever its title.
     */
    private const val SWIMLANE_PRODUCT_TYPE = "product"

    /**
     * Placeholder sent when a value is missing, and returned by the private Number?.orNoSet at the
     * bottom of this object.
     */
    private const val NOT_SET = "(not set)"

    /**
     * Sends the back event: the click location is SYSTEM_BUTTON when isNativeBack is true and
     * APP_BUTTON otherwise, and a null business type is sent as an empty string.
     */
    @JvmStatic
    fun backButtonClicked(shopId: Long?, businessType: String?, isNativeBack: Boolean) {
        TrackingEvent(ShopDetailEventNames.BACK_BUTTON_CLICKED)
            .addParam(ShopDetailEventParam.SCREEN_TYPE, SCREEN_TYPE)
            .addParam(ShopDetailEventParam.SHOP_ID, shopId.orNoSet())
            .addParam(
                ShopDetailEventParam.CLICK_LOCATION,
                if (isNativeBack) SYSTEM_BUTTON else APP_BUTTON,
            )
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, businessType ?: "")
            .send()
    }

    /**
     * Shop id, name and business type fall back to NOT_SET when the shop or the field is null.
     * Branded banner info is each section name joined with the separator from String.comma(). A
     * null branded list sends an empty string, while an empty list joins to an empty string as
     * well.
     */
    @JvmStatic
    fun brandedShelvesLoaded(brandedShelveEvent: BrandedShelveEvent) {
        TrackingEvent(ShopDetailEventNames.BRANDED_BANNER_LOADED)
            .addParam(ShopDetailEventParam.SHOP_ID, brandedShelveEvent.shop?.id ?: NOT_SET)
            .addParam(ShopDetailEventParam.SHOP_NAME, brandedShelveEvent.shop?.name ?: NOT_SET)
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, brandedShelveEvent.shop?.businessType?.name ?: NOT_SET)
            .addParam(ShopDetailEventParam.CURRENCY_CODE, brandedShelveEvent.currency)
            .addParam(ShopDetailEventParam.BRANDED_BANNER_INFO, brandedShelveEvent.branded?.joinToString(separator = String.comma()) { it.sectionName } ?: "")
            .send()
    }

    /**
     * Builds a bracketed cuisine list from at most the first three categories, then adds
     * businessCategoryId if present. Categories A, B and C with id 7 give "[A, B, C, 7]". No
     * categories with id 7 give "[7]". With neither, the result stays NOT_SET. An exception is
     * printed and the text built up to that point is returned.
     */
    private fun getCuisine(shop: Shop): String {
        var cuisine = NOT_SET
        try {
            if ((shop.categoriesObject != null) && (shop.categoriesObject.size > 0)) {
                cuisine = "["
                // Indexes 0 to 2 cap the list at three names, and the size check below skips
                // indexes past the end of the list.
                for (i in 0..2) {
                    if (shop.categoriesObject.size > i) {
                        cuisine += shop.categoriesObject[i].name.toString()
                        // A comma is appended after the names at indexes 0 and 1, but never after
                        // index 2.
                        if (i < 2) {
                            cuisine += ", "
                        }
                    }
                }
                if (shop.businessCategoryId != null) {
                    cuisine += ", "
                    cuisine += shop.businessCategoryId
                }
                cuisine += "]"
            } else if (shop.businessCategoryId != null) {
                cuisine = "[${shop.businessCategoryId}]"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cuisine
    }

    /**
     * Sends the event for opening the menu options section. The parameter set matches
     * menuOptionsSectionClosed, and only the event name differs.
     */
    @JvmStatic
    fun menuOptionsSectionClicked(shopId: Long?, businessType: String?) {
        TrackingEvent(ShopDetailEventNames.MENU_SECTION_CLICKED)
            .addParam(ShopDetailEventParam.SCREEN_TYPE, SCREEN_TYPE)
            .addParam(ShopDetailEventParam.SHOP_ID, shopId.orNoSet())
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, businessType ?: "")
            .send()
    }

    @JvmStatic
    fun menuOptionsSectionClosed(shopId: Long?, businessType: String?) {
        TrackingEvent(ShopDetailEventNames.MENU_SECTION_CLOSED)
            .addParam(ShopDetailEventParam.SCREEN_TYPE, SCREEN_TYPE)
            .addParam(ShopDetailEventParam.SHOP_ID, shopId.orNoSet())
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, businessType ?: "")
            .send()
    }

    /**
     * Index and title come from the tapped NavigationSection, and a null title sends NOT_SET. The
     * meuSectionClicked flag picks between the menu-section location and the plain "click"
     * location.
     */
    @JvmStatic
    fun menuSectionClicked(navigationSection: NavigationSection, meuSectionClicked: Boolean) {
        TrackingEvent(ShopDetailEventNames.PRODUCT_CATEGORY_CLICKED)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY_INDEX, navigationSection.positionInNavigationSection)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY, navigationSection.title ?: NOT_SET)
            .addParam(ShopDetailEventParam.CLICK_LOCATION, if (meuSectionClicked) MENU_SECTION_CLICK_LOCATION else DEFAULT_CLICK_LOCATION)
            .send()
    }

    /**
     * Reuses the category-click event for the search entry. The category is
     * NavigationSectionType.SEARCH, and the index and click location are NOT_SET because a search
     * has no position.
     */
    @JvmStatic
    fun menuSectionSearch() {
        TrackingEvent(ShopDetailEventNames.PRODUCT_CATEGORY_CLICKED)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY_INDEX, NOT_SET)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY, NavigationSectionType.SEARCH)
            .addParam(ShopDetailEventParam.CLICK_LOCATION, NOT_SET)
            .send()
    }

    /**
     * event.recentSearch must be non-null here, because the !! throws a NullPointerException
     * before send() is reached. Unlike the success event, this one sends the suggested products
     * instead of the selected sorting.
     */
    @JvmStatic
    fun productSearchFailed(event: SearchEvent) {
        TrackingEvent(ShopDetailEventNames.PRODUCT_SEARCH_FAILED)
            .addParam(ShopDetailEventParam.SHOP_ID, event.shopId)
            .addParam(ShopDetailEventParam.MENU_SECTION, event.menuSection)
            .addParam(ShopDetailEventParam.PRODUCT_SEARCHED, event.productSearched)
            .addParam(ShopDetailEventParam.IS_SUGGESTED, event.isSuggested)
            .addParam(ShopDetailEventParam.SEARCH_IS_ORGANIC, event.searchIsOrganic)
            .addParam(ShopDetailEventParam.SHOP_ITEMS_QUANTITY, event.shopItemsQuantity)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY, event.productCategory)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY_INDEX, event.productCategoryIndex)
            .addParam(ShopDetailEventParam.PRODUCT_SUGGESTED, event.productsSuggested)
            .addParam(ShopDetailEventParam.RECENT_SEARCH, event.recentSearch!!)
            .send()
    }

    /**
     * Same fields as productSearchFailed except that the product sorting selected replaces the
     * suggested products. recentSearch must also be non-null here, because of the !!.
     */
    @JvmStatic
    fun productSearchSuccess(event: SearchEvent) {
        TrackingEvent(ShopDetailEventNames.PRODUCT_SEARCH_SUCCESS)
            .addParam(ShopDetailEventParam.SHOP_ID, event.shopId)
            .addParam(ShopDetailEventParam.MENU_SECTION, event.menuSection)
            .addParam(ShopDetailEventParam.PRODUCT_SEARCHED, event.productSearched)
            .addParam(ShopDetailEventParam.SHOP_ITEMS_QUANTITY, event.shopItemsQuantity)
            .addParam(ShopDetailEventParam.IS_SUGGESTED, event.isSuggested)
            .addParam(ShopDetailEventParam.SEARCH_IS_ORGANIC, event.searchIsOrganic)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY, event.productCategory)
            .addParam(ShopDetailEventParam.PRODUCT_CATEGORY_INDEX, event.productCategoryIndex)
            .addParam(ShopDetailEventParam.PRODUCT_SORTING_SELECTED, event.productSortingSelected)
            .addParam(ShopDetailEventParam.RECENT_SEARCH, event.recentSearch!!)
            .send()
    }

    /**
     * Sends the share click with the common screen, shop and business type parameters. A null
     * business type is sent as an empty string.
     */
    @JvmStatic
    fun shareClicked(shopId: Long?, businessType: String?) {
        TrackingEvent(ShopDetailEventNames.SHARE_BUTTON_CLICKED)
            .addParam(ShopDetailEventParam.SCREEN_TYPE, SCREEN_TYPE)
            .addParam(ShopDetailEventParam.SHOP_ID, shopId.orNoSet())
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, businessType ?: "")
            .send()
    }

    /**
     * Runs the event building inside launchTask and hands the resulting Job back to the caller, so
     * the caller can keep or cancel it.
     */
    @JvmStatic
    fun shopDetailLoaded(data: ShopDetailLoadedEvent): Job {
        return launchTask {
            val session = data.session
            // Sums the product counts of all sections. For example, sections with 3 and 5 products
            // give 8. A null shop or null sections give 0.
            val productsQuantity = data.shop?.sections?.fold(0) { acc, section -> acc + section.products.size } ?: 0
            // Encodes each section as "name;totalProducts;hasImage" and joins them with "|". For
            // example, "Pizzas;12;true|Drinks;4;false", where hasImage is true only when
            // sectionImage is neither null nor blank. An empty list becomes NOT_SET.
            val productsSectionString: String = data.section.joinToString("|") { it.sectionName + ";" + it.totalProducts + ";" + !it.sectionImage.isNullOrBlank() }.ifEmpty { NOT_SET }
            // The notifications parameter is read from ShownMessagesTracking.messagesForTracking
            // at the time this block runs. The stamps parameter is NOT_SET when either the shop
            // stamps or the session user hash is null, and is stamps.has as text otherwise. Shop
            // status and delivery time are computed only when the shop is non-null.
            TrackingEvent(ShopDetailEventNames.SHOP_DETAILS_LOADED)
                .addParam(ShopDetailEventParam.SHOP_DETAILS_NOTIFICATIONS, ShownMessagesTracking.messagesForTracking.asTrackingString())
                .addParam(ShopDetailEventParam.SHOP_ITEMS_QUANTITY, productsQuantity)
                .addParam(ShopDetailEventParam.SHOP_RECOMMENDED_DISHES_QUANTITY, data.recommendedDishesQuantity)
                .addParam(ShopDetailEventParam.CHANNEL, data.channelName.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_DISCOUNT, data.shop?.discount.orNoSet())
                .addParam(ShopDetailEventParam.ORIGIN, data.origin.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_PRODUCT_LIMIT_QUANTITY, data.shop?.maxProductQuantity.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_ID, (data.shop?.id).toString())
                .addParam(ShopDetailEventParam.SHOP_SPONSORING, data.shop?.isGoldVip.toNotNullable())
                .addParam(ShopDetailEventParam.SHOP_NAME, data.shop?.name.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_CATEGORY_QUANTITY, data.shopCategoryQuantity.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_RATING_QUALITY, data.shop?.generalScore.toNotNullable().toString())
                .addParam(ShopDetailEventParam.SHOP_RATING_QUANTITY, data.shop?.validReviewsCount.toNotNullable().toString())
                .addParam(ShopDetailEventParam.SHOP_OPEN, data.shop?.isOpen.toNotNullable())
                .addParam(ShopDetailEventParam.SHOP_MINIMUM_ORDER_VALUE, data.shop?.minDeliveryAmount.toNotNullable().toString())
                .addParam(ShopDetailEventParam.SHOP_DELIVERY_FEE, data.shop?.shippingAmount.toNotNullable().toString())
                .addParam(ShopDetailEventParam.HAS_POPULAR_DISHES_CAROUSEL, data.hasPopularDishesCarousel.toNotNullable())
                .addParam(ShopDetailEventParam.MENU_SECTION_SHOWN, data.showMenuSection.toNotNullable())
                .addParam(ShopDetailEventParam.AVG_VENDOR_RATING, data.shop?.avgRating?.toDouble()?.toFormatted("#.0#").orNoSet())
                .addParam(ShopDetailEventParam.VENDOR_REVIEWS, data.shop?.validReviewsCount.toString())
                .addParam(ShopDetailEventParam.SHOP_MAIN_CUISINE, data.cuisineMain.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_HAS_VOUCHERS, data.shopHasVouchers.toString())
                .addParam(ShopDetailEventParam.CUISINE_MAIN, data.cuisineMain ?: "")
                .addParam(ShopDetailEventParam.BUSINESS_TYPE, CheckoutTrackingHandler.getBusinessTypeString(data.shop) ?: "")
                .addParam(ShopDetailEventParam.SHOP_LAYOUT, data.shopLayout?.type.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_STATUS, data.shop?.let(GetCommonVariable::getRestaurantStatus) ?: NOT_SET)
                .addParam(ShopDetailEventParam.DEEPLINK, session?.deepLink?.completeUrl.orNoSet())
                .addParam(ShopDetailEventParam.SHOP_DELIVERY_TIME, data.shop?.let(ShopDetailUtils::getDeliveryTimeInterval).orNoSet())
                .addParam(ShopDetailEventParam.SHOP_AMOUNT_STAMPS, if (data.shop?.stamps.isNull() or session?.userHash.isNull()) NOT_SET else data.shop?.stamps?.has.toString())
                .addParam(ShopDetailEventParam.DELIVERY_PROVIDER, data.deliveryProvider.orNoSet())
                .addParam(ShopDetailEventParam.PRODUCT_CATEGORY, productsSectionString)
                .addParam(ShopDetailEventParam.SWIMLANE_TITlE_LIST, data.swimlaneTitleList)
                .send()
        }
    }

    /**
     * shopId is non-nullable here, so it is passed as is with no NOT_SET fallback.
     */
    @JvmStatic
    fun shopInformationClicked(shopId: Long, businessType: String?) {
        TrackingEvent(ShopDetailEventNames.SHOP_INFORMATION_CLICKED)
            .addParam(ShopDetailEventParam.SCREEN_TYPE, SCREEN_TYPE)
            .addParam(ShopDetailEventParam.SHOP_ID, shopId)
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, businessType ?: "")
            .send()
    }

    /**
     * The content parameter is the productsId string, or an empty string when that is null. The
     * swimlane type is always SWIMLANE_PRODUCT_TYPE.
     */
    @JvmStatic
    fun swimlaneShown(shopId: Long?, businessType: String?, productsId: String?, position: Int, swimlaneTitle: String) {
        TrackingEvent(ShopDetailEventNames.SWIMLANE_SHOWN)
            .addParam(ShopDetailEventParam.SHOP_ID, shopId.orNoSet())
            .addParam(ShopDetailEventParam.SCREEN_TYPE, SCREEN_TYPE)
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, businessType ?: "")
            .addParam(ShopDetailEventParam.SWIMLANE_TITlE, swimlaneTitle)
            .addParam(ShopDetailEventParam.SWIMLANE_TYPE, SWIMLANE_PRODUCT_TYPE)
            .addParam(ShopDetailEventParam.SWIMLANE_POSITION, position)
            .addParam(ShopDetailEventParam.SWIMLANE_CONTENT, productsId ?: "")
            .send()
    }

    /**
     * The position is sent under the generic POSITION key, not the SWIMLANE_POSITION key that
     * swimlaneShown uses.
     */
    @JvmStatic
    fun swimlaneSwiped(shopId: Long?, businessType: String?, position: Int, swimlaneTitle: String) {
        TrackingEvent(ShopDetailEventNames.SWIMLANE_SWIPED)
            .addParam(ShopDetailEventParam.SCREEN_TYPE, SCREEN_TYPE)
            .addParam(ShopDetailEventParam.SWIMLANE_TITlE, swimlaneTitle)
            .addParam(ShopDetailEventParam.POSITION, position)
            .addParam(ShopDetailEventParam.SHOP_ID, shopId.orNoSet())
            .addParam(ShopDetailEventParam.BUSINESS_TYPE, businessType ?: "")
            .send()
    }

    /**
     * Returns the number itself, or NOT_SET when it is null. The Serializable return type lets one
     * addParam argument carry either a number or the placeholder text.
     */
    private fun Number?.orNoSet(): Serializable =
        this ?: NOT_SET
}
