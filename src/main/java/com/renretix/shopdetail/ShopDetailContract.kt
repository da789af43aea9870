/*
 * Pairs a presenter and a view for the shop detail screen. The presenter receives lifecycle,
 * activity-result, permission and click events, and exposes the shop id and session deep link. The
 * view lists the rendering, navigation and dialog operations a presenter can drive. Presenter is
 * generic over BaseView through PresenterContract, and View extends BaseView.
 */
package com.renretix.shopdetail

import android.os.Bundle
import androidx.annotation.StringRes
import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.deprecated.view.BaseView
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType
import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.models.models.deeplinks.DeepLink
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.viewmodel.MenuFragmentNavArg
import com.renretix.shopdetail.viewmodel.RestaurantHeaderUiModel
import com.renretix.shopdetail.viewmodel.SearchData
import com.renretix.shopdetail.wrappers.ShopDetailActivityResultWrapper
import com.renretix.shopdetail.wrappers.ShopDetailSavedInstanceWrapper

interface ShopDetailContract {

    interface Presenter<T : BaseView> : PresenterContract<T> {

        fun goBack()
        fun trackCartServiceDialog()
        fun trackCartDeletingDialog()
        fun onFinishCartDeletingDialog()
        /**
         * Takes the saved-instance wrapper, and onSaveInstanceState takes the same wrapper type
         * and returns the Bundle to keep, so restore and save work on matching state.
         */
        fun init(instanceWrapper: ShopDetailSavedInstanceWrapper)
        fun onSaveInstanceState(outState: ShopDetailSavedInstanceWrapper): Bundle
        /**
         * View.superActivityResult takes the same wrapper type.
         */
        fun onActivityResult(instanceWrapper: ShopDetailActivityResultWrapper)
        fun onTransitionEnd()
        /**
         * Takes a permission request code and its grant results and answers with a Boolean.
         */
        fun requestPermissions(requestCode: Int, grantResults: IntArray): Boolean
        fun onStart()
        fun showReviewsClicked()
        fun addMessageShowToTracking(
            messageType: ShownMessageType,
            shownMessageOrigin: ShownMessageOrigin
        )

        fun trackMenuOptionsClosed()
        fun onSeeMyOrderClicked()
        /**
         * The shop id is non-null, while the session deep link may be null.
         */
        val shopId: Long
        val sessionDeepLink: DeepLink?
        fun onResume()
        fun onHomeSelected()
        fun onMenuLoadFinish(isSuccess: Boolean)
    }

    interface View : BaseView {
        fun backPressed()
        fun showShopDemand(showShopDemand: Boolean)
        /**
         * Every argument except isReOrder is nullable, so implementations must handle a missing
         * shop id, banner id or origin.
         */
        fun onGetShopSuccess(shopId: Long?, bannerId: String?, origin: String?, isReOrder: Boolean)
        fun showDiscountItem(shop: Shop)
        fun superActivityResult(instanceWrapper: ShopDetailActivityResultWrapper)
        fun hideRatingViews()
        fun startCartService()
        fun errorStartCart()
        fun onNotDeliver()
        fun showNoteFreeDelivery(description: String)
        fun setShowSortingHeader(showSortingHeader: Boolean)
        fun drawProfile(shop: Shop)
        fun showMenu(shop: Shop)
        fun setFavorite(isFavorite: Boolean)
        fun refreshFragmentShop()
        fun gotoShopList()
        fun gotoShopListLeftToRight()
        fun showPromotionPizzaPizzaItem(shopId: Long)
        fun initMenu(navArg: MenuFragmentNavArg)
        fun showInformation(shopId: Long)
        fun showShopClosedOrDeletedItem()
        /**
         * The pre-order flag and the open-hours strings arrive together for a shop that opens
         * later.
         */
        fun showShopOpensLaterItem(acceptsPreOrder: Boolean, openHours: Array<String>)
        fun showShopNoDeliveryItem()
        fun showShopClosedItem(@StringRes message: Int)
        fun showMaxSkuWarning(max: Int, businessType: String)
        fun showTooltipOnlinePayment()
        fun showProductNotAdded()
        fun showCartDialog(type: BusinessType)
        fun onSearchTap(hidePrices: Boolean, asSearchData: SearchData)
        fun menuFragmentSearchClicked()
        fun showButtonSeeOrderAnimator(seeOrderInformation: ShopDetailHelper.ButtonSeeOrderInformation)
        fun updateShopInfoFromCart()
        fun finishWithCancelResult(restaurantDetailMenu: Boolean)
        fun validateCheckoutNotEmpty(): Boolean
        fun hidePrices(hide: Boolean)
        fun applyFeatureFreeDeliveryCountdown(enable: Boolean, currencySymbol: String?, shop: Shop?)
        fun setDeliveryByTracking(tag: String)
        fun showZeroShippingCost(textToShow: String)
        fun showErrorDialog()
        fun onShopDetailFetchSuccess()
        fun navigateToCart(shop: Shop, isReOrder: Boolean, fromShopDetail: Boolean)
        /**
         * The three ratings arrive as separate Doubles, and the unified-rating flag also goes to
         * showReviews and showShopInfo.
         */
        fun showRatingViews(speedRating: Double, foodRating: Double, serviceRating: Double, unifiedRatingEnabled: Boolean)
        fun showReviews(shop: Shop, unifiedRatingEnabled: Boolean)
        fun showShopInfo(shop: Shop, unifiedRatingEnabled: Boolean)
        fun showShopMenuLayout()
        @Deprecated(message = "old implementation, refactor required and migrate to detail module")
        fun initExtendedHeader(
            restaurantHeaderUiModel: RestaurantHeaderUiModel,
            newHeaderEnabled: Boolean
        )
        /**
         * Takes the detail module's HeaderRendererUiModel instead of the RestaurantHeaderUiModel
         * that the deprecated initExtendedHeader takes.
         */
        fun initNewHeader(headerRendererUIModel: HeaderRendererUiModel)
        /**
         * These re-declare BaseView's progress dialog calls as members of this View.
         */
        override fun showProgressDialog()
        override fun cancelProgressDialog()
    }
}
