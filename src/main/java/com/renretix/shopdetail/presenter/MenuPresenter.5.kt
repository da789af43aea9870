package com.renretix.shopdetail.presenter

import android.os.Handler
import androidx.annotation.VisibleForTesting
import com.renretix.R
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.AppboyEventHandler
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.joker.JokerBodyRequest
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.response.Response
import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.services.core.RxBus
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shopdetail.viewmodel.ProductClickData
import com.renretix.utils.Preferences
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Part 5 of 9 of the MenuPresenter class. This part handles the shop lookup,
// the joker booking, the tab and product click tracking, branded shelves, menu section results,
// pizza repeat options, the second layer and the RxBus subscription.
// Members used here but declared in other parts:
//   private val localShop: Shop?
//   private fun preLoadMenu(menuSections: List<MenuSection>, bannerUrl: String?, productBanner: BannerProduct?)
//   private fun trackShopDetailsTabClickedAndSectionsShown()
//   fun notifyShopLoaded(shop: Shop)
//   private fun trackProductClicked(productClickData: ProductClickData)
//   internal fun safeShop(success: (Shop) -> Unit)
//   private val cartManager: CartManager
//   private val jokerRepository: JokerRepository
//   private val shopDataRepository: ShopDataRepository
//   private val swimLaneTrackingHandler: SwimLaneTrackingHandler
class MenuPresenter(
    private val shopDetailContextWrapper: ShopDetailContextWrapper, productDataManager: ProductDataManager,
    private val menuDataManagerShelves: MenuDataManager,
    private val menuDataManagerSections: MenuDataManager
) :
    Presenter<ShopMenuContract.View>(),
    MenuContract.Presenter<MenuContract.View>,
    MenuDataManager.Callback,
    ProductDataManager.Callback,
    Task.TaskCallback, MenuItemClickedListener, ShelveMenuItemClickedListener, PizzaPizzaMenuManager.MenuPPRetrieveCallback, PizzaPizzaPromotionsManager.PromotionsPPRetrieveCallback, PeyaKoinComponent {
    private val menuItemListHelper: MenuItemListHelper = MenuItemListHelper(shopDetailContextWrapper, this)
    @VisibleForTesting
    internal var flagBrandedBannersBig: FwfResult = FwfResult.Disabled

    private var shop: Shop? = null
    private var shopId: Long? = null
    private var businessType: String? = null

    private var menuSections: List<MenuSection>? = null
    private var reorder = false
    private var excludeProducts = false
    private var filterWord: String? = null
    private lateinit var restaurantMenuLayout: RestaurantMenuLayout
    private var clickedOnTabCatalog = false
    private var brandedShelves: Boolean? = null
    private var secondLayerEnable = false
    private var currentBannerIndex = 0
    private var countClickTabCatalog = 0

    private var menuSection: MenuSection? = null
    private var featuredProductId: Long? = null
    private var brandedShelvesResult: GetMenuSectionsServiceResult? = null
    private var rxBusSubscription: Disposable? = null

    // Uses the local shop when present, otherwise loads it by id and stores it as the selected shop
    @Deprecated("temporal support to selectedShop from current state")
    private fun safeShop(onSuccess: (Shop) -> Unit, onError: () -> Unit = {}) {
        // localShop wins. The repository is queried only when it is null and shopId is set.
        // onSuccess then runs later from launchTask, after the loaded shop has become both the
        // repository's selected shop and this presenter's current shop.
        val selectedShop = localShop
        if (selectedShop == null) {
            if (shopId != null) {
                launchTask {
                    val response = shopDataRepository.get(shopId!!)
                    if (response is Response.Success) {
                        shopDataRepository.selectedShop = response.output
                        setCurrentShop(response.output)
                        onSuccess(response.output)
                    } else {
                        onError()
                    }
                }
            } else {
                // With neither a local shop nor an id, only onError runs, and by default it does
                // nothing.
                onError()
            }
        } else {
            onSuccess(selectedShop)
        }
    }

    private fun sendJokerAccept() {
        jokerRepository.book(
            session.jokerFlow.offerId,
            session.jokerFlow.offerCode,
            JokerBodyRequest(session.jokerFlow.token),
            { _ -> session.jokerFlow.setBook(true) },
            { _, _, _ -> session.jokerFlow.setBook(false) }
        )
    }

    private fun sendTrackShopDetailsTabClicked(shop: Shop) {
        // The first call is never tracked because countClickTabCatalog is still 0. Tracking starts
        // with the second call and only for shelves menus, while the counter grows on every call.
        if (countClickTabCatalog != 0 && ShopDetailUtils.isMenuShelves(shop)) {
            clickedOnTabCatalog = true
            shopDetailContextWrapper.trackShopDetailsTabClicked(shop.id ?: 0L, "catalog", businessType)
        }
        countClickTabCatalog++
    }

    private fun setBrandedSectionResult(result: GetMenuSectionsServiceResult?) {
        // brandedShelves must be exactly true, and null counts as off. Nothing is stored or
        // populated for a null or empty section list.
        if (result?.menuSections != null && result.menuSections.isNotEmpty() && brandedShelves == true) {
            brandedShelvesResult = result
            menuItemListHelper.populateBrandedBanners(
                    shopId.toNotNullable(), brandedShelvesResult?.menuSections, view.context().resources.getString(
                    R.string.filter_promotions
            ))
            shopDetailContextWrapper.trackFwfResult(flagBrandedBannersBig)
        }
        // The shop-loaded notice runs whether or not branded banners were populated.
        safeShop { notifyShopLoaded(it) }
    }

    private fun setCartStartTime() {
        try {
            val cal = Calendar.getInstance()
            val utcDate = cal.time
            val dateStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(utcDate)
            val split = dateStr.split("T")[1].split(":")
            // Hour and minute are joined and parsed as one number. For example, 09:05 becomes
            // "0905", so hour is set to 905, and 23:59 gives 2359.
            val time = split[0] + split[1]
            session.cart.hour = time.toInt()
            // Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY).
            session.cart.dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCurrentBannerIndex(bannerIndex: Int) {
        currentBannerIndex = bannerIndex
    }

    @Deprecated("temporal support to selectedShop from current state")
    private fun setCurrentShop(shop: Shop) {
        shopId = shop.id
        businessType = shop.businessTypeId
        val menuType = shop.menuType
        restaurantMenuLayout = RestaurantMenuLayout.fromString(menuType?.layout)
        this.shop = shop
    }

    private fun setExcludeProducts(excludeProducts: Boolean) {
        // Second-layer state is dropped and the adapter is cleared before the reload starts.
        secondLayerEnable = false
        this.excludeProducts = excludeProducts
        view.clearRenderAdapter()
        // With products excluded, the sections manager loads without the second layer. Otherwise
        // the shelves manager loads with brandedShelves, which may still be null.
        if (excludeProducts) {
            menuDataManagerSections.getMenuData(excludeProducts, false, this)
        } else {
            menuDataManagerShelves.getMenuData(excludeProducts, brandedShelves, this)
        }
    }

    private fun setMenuSectionResult(sectionsResult: GetMenuSectionsServiceResult) {
        val sections = sectionsResult.menuSections
        // If the shop has to be loaded, the sections are assigned to it asynchronously, possibly
        // after preLoadMenu below has run.
        safeShop { shop -> shop.menuSections = sections }

        preLoadMenu(sections, null, null)

        view?.onMenuLoaded(true)
        view?.hideProgressBar()

        trackShopDetailsTabClickedAndSectionsShown()
    }

    private fun setPizzaPizzaRepeatOptions(serviceOption: MenuProductOption, repeatOption: MenuProductOption): MenuProductOption {
        // repeatOpt is the same object as repeatOption, so matching details are changed in place
        // and the caller's argument is returned.
        var repeatOpt = repeatOption
        if (serviceOption.details != null) {
            // For each service detail, every repeat detail and selected detail with the same id
            // takes its tags, name, weight and amount. Null lists are skipped, and unmatched
            // entries stay as they were.
            for (detail in serviceOption.details) {
                if (repeatOption.details != null) {
                    for (i in 0 until repeatOption.details.size) {
                        if (detail.id == repeatOption.details[i].id) {
                            repeatOpt.details[i].tags = detail.tags
                            repeatOpt.details[i].name = detail.name
                            repeatOpt.details[i].weight = detail.weight
                            repeatOpt.details[i].amount = detail.amount
                        }
                    }
                }
                if (repeatOption.selectedDetails != null) {
                    for (i in 0 until repeatOption.selectedDetails.size) {
                        if (detail.id == repeatOption.selectedDetails[i].id) {
                            repeatOpt.selectedDetails[i].tags = detail.tags
                            repeatOpt.selectedDetails[i].name = detail.name
                            repeatOpt.selectedDetails[i].weight = detail.weight
                            repeatOpt.selectedDetails[i].amount = detail.amount
                        }
                    }
                }
            }
        }
        return repeatOpt
    }

    private fun setSecondLayer(secondLayerEnable: Boolean) {
        this.secondLayerEnable = secondLayerEnable
        view?.clearRenderAdapter()
        val handler = Handler()
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. The reload starts 2000 ms later and reads this.secondLayerEnable at that point, so
        // a setExcludeProducts call in between, which resets it to false, changes the request. If
        // menuSections is still null then, nothing reloads and the adapter stays cleared.
        handler.postDelayed({
            if (menuSections != null) {
                menuDataManagerSections.menuSections = menuSections
                menuDataManagerSections.getMenuData(excludeProducts, this.secondLayerEnable, this)
            }
        }, 2000)
    }

    private fun showProduct(productClickData: ProductClickData) {
        val product = productClickData.menuProduct
        val clickedPosition = productClickData.clickedPosition
        val productClickedSection = productClickData.productClickedSection

        if (Preferences.usesAppboy) {
            AppboyEventHandler.appLastViewedProduct(view?.context(), product)
        }
        menuSection = product.section

        trackProductClicked(productClickData)

        if (productClickData.shopDetailSwimLaneTypes != null) {
            swimLaneTrackingHandler.sendSwimLaneClicked(product.id,
                clickedPosition,
                null,
                null,
                productClickData.shopDetailSwimLaneTypes.type,
                1,
                SwimlaneViewModelType.PRODUCTS.value
            )
        }

        // The tracking above runs even without a view, but navigation needs one.
        view?.let {
            val cartItemData: CartItemData = cartManager.adapter.adaptMenuProduct(product)
            it.navigateToProduct(
                product,
                cartItemData,
                featuredProductId != null && featuredProductId != 0L,
                clickedPosition,
                productClickedSection,
                reorder,
                filterWord
            )
        }

        featuredProductId = 0L
        currentBannerIndex = -1
    }

    private fun subscribeRxBus() {
        rxBusSubscription = RxBus.getInstance().toObserverable()
            .subscribe { event -> run {
                // Quick orders are cleared on every bus event, but sections reload only when a
                // quick-order instance is added or deleted. The manager's bus events are cleared
                // after each one.
                view?.clearQuickorders()
                val eventWrapper = menuManagerPP.value.getEvent(event)
                when (eventWrapper.eventType) {
                    TYPE_QO_INSTANCE_DELETED, TYPE_QO_INSTANCE_ADDED -> menuDataManagerSections.getMenuData(excludeProducts, secondLayerEnable, this)
                }
                menuManagerPP.value.clearRxBusEvents()
            }
        }
    }
}
