package com.renretix.shopdetail.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.R
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.detail.entities.ui.BannerUiModel
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.extensions.ShopUtils
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.models.Session
import com.renretix.models.models.banner.MenuBanner
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.results.GetMenuByRestaurantIDResult
import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.models.results.PizzaPizzaMenuResult
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.presenters.menu.MenuSaveInstanceWrapper
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.RxBus
import com.renretix.services.core.connection.ConnectionError
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.header.HeaderItemViewModel
import com.renretix.shopdetail.viewmodel.CategoryData
import com.renretix.shopdetail.viewmodel.ProductClickData
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask
import org.koin.core.Koin

class MenuPresenter: Presenter<ShopMenuContract.View>(), MenuContract.Presenter<MenuContract.View>, PizzaPizzaPromotionsManager.PromotionsPPRetrieveCallback, PizzaPizzaMenuManager.MenuPPRetrieveCallback, MenuDataManager.Callback, ProductDataManager.Callback, Task.TaskCallback, MenuItemClickedListener, ShelveMenuItemClickedListener, PeyaKoinComponent {
    private var businessType: String? = null
    private var categoryId: Long? = null
    private var channelName: String? = null
    internal var enableOneClickToAdd: Boolean = false
    private var featuredProductId: Long? = null
    private var itemClicked: Boolean = false
    private var menuLoaded: Boolean = false
    private lateinit var menuSaveInstanceWrapper: MenuSaveInstanceWrapper
    private var origin: String? = null
    private var ready: Boolean = false
    private var reorder: Boolean = false
    private var restaurantMenuDeepLinking: Boolean = false
    private var searchValue: String? = null
    private var shop: Shop? = null
    private var shopId: Long? = null
    private val menuItemListHelper: MenuItemListHelper
    private val shopDetailContextWrapper: ShopDetailContextWrapper
    private val taskScheduler: TaskScheduler
    private val shopDetailFwfManager: GenericFwfManager
    private var bannerPromoGTMHandler: BannerPromoGTMHandler? = null
    private var discountViewModelList: List<HeaderItemViewModel>? = null
    private lateinit var menuSections: List<MenuSection>
    private var measurementUnits: Map<Long, MeasurementUnit>? = null
    private lateinit var restaurantMenuLayout: RestaurantMenuLayout
    private val _restoreFlow: MutableLiveData<Boolean>

    fun getCategoryIndex(sectionId: Long?): Int {
        // Shifts the helper's list position up by one. For example, position 0 gives index 1.
        return menuItemListHelper.getSectionListPosition(sectionId) + 1
    }

    fun getItems(): ArrayList<Any> {
        return menuItemListHelper.productsUiModels
    }

    override fun getKoin(): Koin = PeyaKoinComponent.DefaultImpls.getKoin(this)

    fun getMenuBanner(): MenuBanner? {
        return menuItemListHelper.menuBanner
    }

    // Maps the section image type to the value used for tracking
    fun getMenuSectionImageType(sectionId: Long?): String = when (menuItemListHelper.getSectionImageTypeAtPosition(sectionId)) {
        "DEFAULT" -> "default"
        "PAID" -> "branded"
        "SUGGESTED" -> "matched"
        else -> "(not_set)"
    }

    fun getRestoreFlow(): LiveData<Boolean> {
        return _restoreFlow
    }

    fun getShareText(): String? {
        val sharedLink = getSharedLink()
        // A missing or blank link gives no share text.
        if (sharedLink == null || sharedLink.isBlank()) return null
        val shop = getLocalShop()
        // Falls back to an empty message when there is no view.
        val text = view?.context()?.getString(R.string.whatsapp_message).orEmpty()
        // Returns null when no local shop is available.
        return shop?.let {
            "${it.name} $text \n $sharedLink"
        }
    }

    fun getShopId(): Long? {
        return shopId
    }

    fun init(view: Presenter.View, menuSaveInstanceWrapper: MenuSaveInstanceWrapper) {
        origin = menuSaveInstanceWrapper.origin ?: getOriginFromCurrentState()
        this.menuSaveInstanceWrapper = menuSaveInstanceWrapper
        // Restores the wrapper's data before the fields below are copied from it. origin is read
        // before this call.
        menuSaveInstanceWrapper.restoreData()
        // The view must implement ShopMenuContract.View, or this cast throws.
        this.view = view as ShopMenuContract.View
        subscribeRxBus()
        discountViewModelList = menuSaveInstanceWrapper.discountViewModelList
        restaurantMenuDeepLinking = menuSaveInstanceWrapper.restaurantMenuDeepLinking
        featuredProductId = menuSaveInstanceWrapper.featuredProductId
        reorder = menuSaveInstanceWrapper.reorder
        channelName = menuSaveInstanceWrapper.channelName
        categoryId = menuSaveInstanceWrapper.categoryId
        searchValue = menuSaveInstanceWrapper.searchValue
        shopId = menuSaveInstanceWrapper.shopId
        businessType = menuSaveInstanceWrapper.businessType
        // Tracks whether the current business type equals the restaurant value.
        trackingSortingMenuFlag(businessType == BusinessType.RESTAURANT.value)
        loadRenders()
    }

    fun invokeUpdateFavorite() {
        lastServiceCalled = "mTaskGetMyUpdateFavorite"
        safeShop {
            shopDetailContextWrapper.trackUpdateFavorite(it.id, !it.isFavorite)
            // Requests the opposite of the shop's current favorite state, and tracks the same
            // value on the line above.
            taskScheduler.add(getFavoriteTask().execute(UpdateFavoriteTask.RequestValues(it.id, !it.isFavorite), this))
            processUpdateFavorites(it)
            // Marks the current state so that favorite changes are known to have happened.
            getCurrentState().setChangeFavorites(true)
        }
    }

    fun isEnableOneClickToAdd(): Boolean {
        return enableOneClickToAdd
    }

    fun isSectionsTabDefault() = getFlagABImagesOnSections() && shopDetailFwfManager.isEnabled(ShopDetailFlags.AND_GROCERIES_PX_SHOPDETAILS_DEFAULTSECTION) && businessType.equalsIgnoreCase(
        VerticalType.GROCERIES.name
    )

    override fun loadMenuForStandard() {
        view?.apply {
            showMenu(menuItemListHelper.productsUiModels, false)
        }
    }

    override fun menuPPRetrieveDidFail(error: ConnectionError) {
        view?.showErrorDialog()
    }

    override fun menuPPRetrieveDidSuccess(menuByRestaurantIDResult: PizzaPizzaMenuResult) {
        processPPMenu(menuByRestaurantIDResult)
    }

    fun menuRetrieveDidFail() {
        view?.showErrorDialog()
        view?.onMenuLoaded(false)
    }

    fun menuRetrieveDidSuccess(menuByRestaurantIDResult: GetMenuByRestaurantIDResult) {
        // The menu is processed before the view is told it has loaded.
        processMenu(menuByRestaurantIDResult)
        view?.onMenuLoaded(true)
        view?.hideProgressBar()
    }

    override fun navigationSectionSearchClick() {
        shopDetailContextWrapper.menuSectionSearch()
    }

    /**
     * The first call only loads the menu flags, and later calls build the menu. The flag is set
     * after the branch, so the first call never reaches onActivityCreated directly.
     */
    fun notifyShopLoaded(shop: Shop) {
        setCurrentShop(shop)
        if (ready) {
            onActivityCreated(shop)
        } else {
            getMenuFlags(shop)
        }
        ready = true
    }

    @Deprecated("support legacy code with set data on current shop")
    fun onActivityCreated(shop: Shop) {
        val nullSafeShop = shop
        // Guards against building the menu twice; once set, repeated shop notifications do nothing
        // here.
        if (!menuLoaded) {
            menuLoaded = true
            restaurantMenuDeepLinking = menuSaveInstanceWrapper.isRestaurantMenuDeepLinking
            val minimumFromValidateCoordinates = Session.newMinimumFromValidateCoordinates
            // Zero means no override from coordinate validation. Any other value replaces the
            // minimum delivery amount on the shop object that was passed in.
            if (minimumFromValidateCoordinates != 0.0) nullSafeShop.minDeliveryAmount = minimumFromValidateCoordinates.toDouble()
            restaurantMenuLayout = RestaurantMenuLayout.fromString(shop.menuType.layout)
            // menuSections is lateinit and must be assigned before this runs, or the read throws.
            // The menu is fetched only when no sections are held yet.
            if (menuSections.isEmpty()) {
                // The menu is fetched once the units are loaded, also when loading them fails
                getMeasurementUnitsRepository().getUnitsMap(
                    { measurementUnits ->
                        this.measurementUnits = measurementUnits
                        fetchMenu(
                            shopId = nullSafeShop.id,
                            shopName = nullSafeShop.name,
                            isRestaurant = ShopUtils.isRestaurant(nullSafeShop)
                        )
                    },
                    { e, _, _ ->
                        getReportHandlerInterface().logThrowableHandler(e)
                        // On failure, measurementUnits keeps its earlier value, which is null if
                        // it was never loaded.
                        fetchMenu(
                            shopId = nullSafeShop.id,
                            shopName = nullSafeShop.name,
                            isRestaurant = ShopUtils.isRestaurant(nullSafeShop)
                        )
                    }
                )
            }
        }
    }

    fun onActivityResult() {
        try {
            // Clears the clicked flag before publishing the session. Any exception is printed and
            // swallowed, so the flag may be reset even when sending fails.
            itemClicked = false
            val session = getSession()
            RxBus.getInstance().send(session)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onBannerClicked(banner: BannerUiModel) {
        // The banner index starts at zero, while the stored position starts at one. For example,
        // index 0 is stored as position 1.
        val bannerPosition = banner.index + 1
        bannerPromoGTMHandler?.sendBannerClickedEvent(banner)
        setCurrentBannerIndex(bannerPosition)
    }

    fun onBannerLoaded(item: BannerUiModel) {
        bannerPromoGTMHandler?.sendBannerLoadedEvent(item)
    }

    override fun onBrandedSectionsSuccess(result: GetMenuSectionsServiceResult?) {
        setBrandedSectionResult(result)
    }

    fun onCategoryClicked(category: BaseCategoryUiModel) {
        val categoryData = CategoryData(category.id, category.name, category.requiresAgeCheck)
            .apply {
                menuId = category.menuId
                shopId = category.shopId
                // Categories opened from here always enable the second layer.
                secondLayerEnable = true
            }
        view?.onCategoryClicked(categoryData)
    }

    override fun onClickBrandedBanner(brandedBanner: BrandedBanner, position: Int) {
        // Nothing is tracked or opened when shopId is null.
        shopId?.let { shopId ->
            getBrandedBannerTracking().sendBannerClick(
                shopId,
                position,
                "shop_menu",
                brandedBanner
            )
            // Uses the same "shop_menu" origin as the click tracking above.
            view.gotoBrandedBannerDetail(
                shopId,
                brandedBanner.bannerId,
                reorder,
                "shop_menu"
            )
        }
    }

    override fun onDataManagerFail() {
        view?.onMenuLoaded(false)
        view?.hideProgressBar()
    }

    override fun onDestroy() {
        // Pairs with the subscription made in init.
        unsubscribeRxBus()
    }

    override fun onGetProductByIdFailed() {
        view?.hideProgressBar()
    }

    override fun onGetProductByIdSuccess(result: MenuProduct) {
        showProduct(ProductClickData(result))
    }

    fun onMenuClicked() {
        val navigationSections = menuItemListHelper.sectionNavigations
        // Ten or more sections open the options activity, and fewer open the bottom sheet. For
        // example, 10 sections open the activity and 9 open the sheet.
        if (navigationSections.size >= MAX_NAV_ITEMS_TO_OPEN_BOTTOM_SHEET) {
            view.showMenuOptionsActivity(navigationSections)
        } else {
            view.showBottomSheetMenu(navigationSections)
        }
        trackMenuSectionClicked()
    }

    companion object {
        private const val MAX_NAV_ITEMS_TO_OPEN_BOTTOM_SHEET = 10
    }
}
