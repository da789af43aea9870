/*
 * Declares the View side of the shop menu screen's presenter contract. These are the calls through
 * which a presenter shows the shop, its menu, navigation sections, dialogs and tooltips, starts
 * navigation elsewhere, and reports loading progress. ShopMenuContract itself has no members and
 * only groups the interface. Implementers must define every method except startViewAllActivity and
 * clearQuickorders, which come with empty default bodies.
 */
package com.renretix.shopdetail

import java.util.ArrayList

import com.renretix.baseui.views.PeyaToast
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.utils.BusinessType
import com.renretix.presenters.Presenter
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.presenter.MenuItemListHelper
import com.renretix.shopdetail.viewmodel.CategoryData
import com.renretix.shopdetail.viewmodel.SearchData
import com.renretix.shopdetail.viewmodel.SectionMoreData

class ShopMenuContract {
    interface View : Presenter.View {
        fun initViewModel(flag: FwfResult?, menuItemListHelper: MenuItemListHelper)
        fun gotoShopList()
        fun onShareMenu()
        fun moveScrollToPosition(position: Int)
        fun setSectionListRequiresAgeCheck(requires: Boolean)
        fun showProgressBar()
        fun hideProgressBar()
        fun onShopLoaded(shop: Shop)
        fun onMenuLoaded(isSuccess: Boolean)
        fun showPizzaPizzaPromotions(shopId: Long, visible: Boolean)
        fun showWarningDialog(businessType: String)
        fun showWarningClosedForDemandDialog(shop: Shop)
        fun showWarningClosedOrDeleteShopDialog(businessType: String)
        fun showHeader()
        fun setHeaderView(view: android.view.View)
        /**
         * toastType defaults to TYPE_INFO only for Kotlin callers going through this interface.
         * Overriding implementations cannot declare a default of their own, and Java callers must
         * always pass it, since no overloads are generated.
         */
        fun showMessageTooltip(message: String, toastType: PeyaToast.ToastType = PeyaToast.ToastType.TYPE_INFO)
        fun showMenuErrorMessageTooltip()
        fun onCategoryClicked(data: CategoryData)
        /**
         * Unlike updateNavigationSection, this call also carries whether the menu button is shown.
         */
        fun loadNavigationSection(navigationSectionList: ArrayList<NavigationSection>, showMenuButton: Boolean)
        fun updateNavigationSection(navigationSectionList: ArrayList<NavigationSection>)
        fun showBottomSheetMenu(values: ArrayList<NavigationSection>)
        fun showMenuOptionsActivity(values: ArrayList<NavigationSection>)
        fun showMenu(menuItems: List<Any>, hasMoreItems: Boolean)
        fun setShowSortingHeader(showSortingHeader: Boolean)
        fun hidePrices(hide: Boolean)
        fun clearRenderAdapter()
        fun onSearchTap(searchData: SearchData)
        fun onShowMoreClicked(data: SectionMoreData)
        /**
         * filterText is the only parameter here with a default, which is null. reorder and
         * productClickedSection accept null but must still be passed explicitly.
         */
        fun navigateToProduct(
            menuProduct: MenuProduct,
            cartItemData: CartItemData,
            featuredProduct: Boolean,
            clickedPosition: Int,
            productClickedSection: ProductClickedSection?,
            reorder: Boolean?,
            filterText: String? = null,
        )

        fun showShopDemand(showShopDemand: Boolean)
        fun trackShelves()
        fun onFwfGetsResults()
        /**
         * The only query in this View; it is the one method the presenter reads a value back from.
         */
        fun menuVisible(): Boolean
        fun gotoBrandedBannerDetail(shopId: Long, bannerId: String, reorder: Boolean, origin: String)

        fun loadRenders(shopId: Long, type: BusinessType)

        /**
         * Opens a section's full list. The menu screen opens sections through onShowMoreClicked, so
         * by default this does nothing.
         */
        fun startViewAllActivity(shopId: Long?, bannerUrl: String?, legalNotice: String?, excludeProducts: Boolean) {}

        /**
         * The quick orders shown are stale (the cart changed); screens without quick orders do
         * nothing.
         */
        fun clearQuickorders() {}
    }
}
