/*
 * Builds the header model for the shop detail screen and publishes it through a LiveData. A call
 * to initialize launches a coroutine that reads one feature flag and hands the renderer model to
 * one of three builders: PX local search, PX shelves or groceries. Each builder combines shop text
 * and image from HeaderUtils with a tab list from getTabItem, which reads a second flag. The two
 * PX builders also read favorite and login state from repositories that Koin resolves lazily.
 * Observers see nothing until that coroutine finishes, and each later call to initialize replaces
 * the published value.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.R
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.utils.HeaderUtils
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.entities.ui.header.HeaderInfoUiModel
import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.detail.entities.ui.header.ToolbarIconState
import com.renretix.detail.entities.ui.header.groceries.GroceriesHeaderModel
import com.renretix.detail.views.component.header.ToolbarAction
import com.renretix.detail.views.component.header.groceries.TabItem
import com.renretix.detail.views.component.header.groceries.TabTypes
import com.renretix.detail.views.component.header.px.extendedlayout.PxLocalSearchHeaderModel
import com.renretix.detail.views.component.header.px.shelves.PxHeaderModel
import com.renretix.detail.views.extensions.isMenuShelves
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.models.shop.repository.ShopDataRepository
import kotlinx.coroutines.launch

class HeaderViewModel(
    private val headerUtils: HeaderUtils,
    private val genericFwfManager: GenericFwfManager
) : ViewModel(), PeyaKoinComponent {

    /**
     * Only initialize writes this, from inside its coroutine, so it has no value until the first
     * build completes; the public property exposes it read-only.
     */
    private val _headerUiModel = MutableLiveData<BaseHeaderUiModel>()
    val headerUiModel: LiveData<BaseHeaderUiModel> get() = _headerUiModel

    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access must come from one thread. Here
     * that access happens inside the viewModelScope coroutine started by initialize.
     */
    private val userDataRepository: UserDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<UserDataRepository>() }
    private val shopDataRepository: ShopDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ShopDataRepository>() }

    /**
     * The first tab in the list is the one shown by default, so true yields sections then catalog
     * and false yields catalog then sections.
     */
    private fun getTabsDependingOnDefaultFlag(showSectionTabAsDefault: Boolean): List<TabItem> =
        if (showSectionTabAsDefault) {
            listOf(
                TabItem(R.string.sections, TabTypes.SECTIONS),
                TabItem(R.string.catalog, TabTypes.CATALOGS)
            )
        } else {
            listOf(
                TabItem(R.string.catalog, TabTypes.CATALOGS),
                TabItem(R.string.sections, TabTypes.SECTIONS)
            )
        }

    /**
     * The grid-view flag is checked first, so when it is on no tabs are
     * shown, whatever showTabs or the other arguments say. With the second layer enabled, the
     * order is fixed as catalog then categories, and showSectionTabAsDefault is ignored.
     */
    private suspend fun getTabItem(
        withSecondLayer: Boolean,
        showTabs: Boolean,
        showSectionTabAsDefault: Boolean
    ): List<TabItem> = if (genericFwfManager.getFlagValue(
            flag = ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName
        )
    ) {
        emptyList()
    } else if (!showTabs) {
        emptyList() // hide tabs
    } else if (withSecondLayer) {
        // The second layer replaces the sections tab with a categories tab.
        listOf(
            TabItem(R.string.catalog, TabTypes.CATALOGS),
            TabItem(R.string.categories, TabTypes.CATEGORIES)
        )
    } else {
        getTabsDependingOnDefaultFlag(showSectionTabAsDefault)
    }

    /**
     * Gathers the same fields as getPXUiModel and differs only in the model type it returns, so a
     * change to one builder usually needs the same change in the other.
     */
    private suspend fun getPXLocalSearchHeaderUiModel(
        headerRendererUiModel: HeaderRendererUiModel
    ): PxLocalSearchHeaderModel {

        // The shop info is flattened to a String with toString before it is used as the
        // description.
        val shopInfo = headerUtils.getShopInfo(
            isRestaurantDeepLinking = headerRendererUiModel.isRestaurantDeeplink,
            shop = headerRendererUiModel.shop,
            currencySymbol = headerRendererUiModel.currencySymbol,
            isShippingFee = headerRendererUiModel.isShippingFee
        ).toString()

        val headerImage = headerUtils.getImageResource(headerRendererUiModel.shop)
        val headerName = headerRendererUiModel.shop.name.orEmpty()
        val tabs = getTabItem(
            headerRendererUiModel.enableSecondLayer,
            headerRendererUiModel.showTabs,
            headerRendererUiModel.showSectionTabAsDefault
        )
        val maxShopQuantity = headerRendererUiModel.maxShopQuantity
        val shopClosed = headerRendererUiModel.shop.isClosed
        // The favorite state comes from the repository's current shop, not from
        // headerRendererUiModel.shop, so both must refer to the same shop.
        val isFavorite = shopDataRepository.getCurrent()?.isFavorite.toNotNullable()
        // The favorite control is enabled only for a logged-in user, whatever the shop data says.
        val isUserLogged = userDataRepository.getUserData().isLogged

        return PxLocalSearchHeaderModel(
            headerImage = headerImage,
            title = headerName,
            description = shopInfo,
            tabs = tabs,
            maxShopQuantity = maxShopQuantity,
            shopClosed = shopClosed,
            isFavoriteEnabled = isUserLogged,
            isFavorite = isFavorite
        )
    }

    /**
     * Builds the shelves variant that initialize picks when the flag is on and the shop is a
     * menu_shelves shop.
     */
    private suspend fun getPXUiModel(
        headerRendererUiModel: HeaderRendererUiModel
    ): PxHeaderModel {

        val shopInfo = headerUtils.getShopInfo(
            isRestaurantDeepLinking = headerRendererUiModel.isRestaurantDeeplink,
            shop = headerRendererUiModel.shop,
            currencySymbol = headerRendererUiModel.currencySymbol,
            isShippingFee = headerRendererUiModel.isShippingFee
        ).toString()

        val headerImage = headerUtils.getImageResource(headerRendererUiModel.shop)
        val headerName = headerRendererUiModel.shop.name.orEmpty()
        val tabs = getTabItem(
            headerRendererUiModel.enableSecondLayer,
            headerRendererUiModel.showTabs,
            headerRendererUiModel.showSectionTabAsDefault
        )
        val maxShopQuantity = headerRendererUiModel.maxShopQuantity
        val shopClosed = headerRendererUiModel.shop.isClosed
        val isFavorite = shopDataRepository.getCurrent()?.isFavorite.toNotNullable()
        val isUserLogged = userDataRepository.getUserData().isLogged

        return PxHeaderModel(
            headerImage = headerImage,
            title = headerName,
            description = shopInfo,
            tabs = tabs,
            maxShopQuantity = maxShopQuantity,
            shopClosed = shopClosed,
            isFavoriteEnabled = isUserLogged,
            isFavorite = isFavorite
        )
    }

    /**
     * Unlike the PX builders, this takes favorite state and the icon's enabled state from the
     * renderer model and does not read either repository.
     */
    private suspend fun getGroceriesUiModel(headerRendererUiModel: HeaderRendererUiModel): GroceriesHeaderModel {

        val tabs = getTabItem(
            withSecondLayer = headerRendererUiModel.enableSecondLayer,
            showTabs = headerRendererUiModel.showTabs,
            showSectionTabAsDefault = headerRendererUiModel.showSectionTabAsDefault
        )

        val headerImage = headerUtils.getImageResource(headerRendererUiModel.shop)
        val headerInfo = HeaderInfoUiModel(
            title = headerRendererUiModel.shop.name.orEmpty(),
            shopInfo = headerUtils.getShopInfo(
                isRestaurantDeepLinking = headerRendererUiModel.isRestaurantDeeplink,
                shop = headerRendererUiModel.shop,
                currencySymbol = headerRendererUiModel.currencySymbol,
                isShippingFee = headerRendererUiModel.isShippingFee
            ).toString(),
            subtitle = if (headerRendererUiModel.shop?.maxProductQuantity.toNotNullable() > 0) {
                // The subtitle appears only when the shop's maxProductQuantity is positive: 5
                // shows the maxShopQuantity subtitle, while 0 gives an empty subtitle.
                headerRendererUiModel.maxShopQuantity.subtitleText
            } else {
                String.empty()
            }
        )
        // The toolbar gets a single favorite button. A selected state draws the filled icon and an
        // unselected state draws the outline icon.
        val toolbarIcons: ArrayList<ToolbarIconState> = arrayListOf(
            ToolbarIconState(
                enabled = headerRendererUiModel.favoriteIconEnabled,
                selected = headerRendererUiModel.shop.isFavorite,
                toolbarAction = ToolbarAction.FAVORITE,
                drawableIdSelected = R.drawable.ic_fc_round_fav_icon_filled,
                drawableIdUnselected = R.drawable.ic_fc_round_fav_icon,
            )
        )
        return GroceriesHeaderModel(
            headerImage = headerImage,
            headerInfo = headerInfo,
            toolbarButtons = toolbarIcons
        ).apply {
            // Tabs, quantity limit and closed state are set after construction inside apply, not
            // passed to the constructor, and they are set before the model is returned and
            // published.
            this.tabs = tabs
            maxShopQuantity = headerRendererUiModel.maxShopQuantity
            shopClosed = headerRendererUiModel.shop.isClosed
        }
    }

    /**
     * Each call starts a new coroutine. Assigning value rather than calling postValue requires the
     * main thread, and viewModelScope provides it. Leaving this ViewModel cancels any build still
     * running.
     */
    fun initialize(model: HeaderRendererUiModel) {
        viewModelScope.launch {
            // This flag is read before any builder runs, and getTabItem then reads the grid-view
            // flag, so one initialize makes two flag lookups before anything is published.
            val isPXPartnerFlagEnabled = genericFwfManager.getFlagValue(
                flag = ShopDetailFlags.AND_GROCERIES_PX_SHOPDETAILS_HEADER.flagName
            )
            // With the flag enabled, menu_shelves shops get the PX shelves header and any other shop
            // gets the PX local search header. With the flag disabled, the groceries header is shown.
            _headerUiModel.value = if (isPXPartnerFlagEnabled)
                if (!model.shop.isMenuShelves())
                    getPXLocalSearchHeaderUiModel(model)
                else getPXUiModel(model)
            else getGroceriesUiModel(model) as BaseHeaderUiModel
        }
    }
}
