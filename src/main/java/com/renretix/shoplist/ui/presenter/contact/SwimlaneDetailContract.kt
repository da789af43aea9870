/*
 * The presenter starts from init with an optional swimlane code, vertical and tracking swimlane,
 * and pagingInvoked asks it for the next page. It answers through the View: loadItems carries the
 * tracking swimlane, updateItems does not, and separate calls show paging, error or empty cells.
 */
package com.renretix.shoplist.ui.presenter.contact

import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.deprecated.view.BaseView
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.shoplist.ui.vo.PartnersViewModel

/**
 * Contract between a swimlane's detail list (all the partners of one swimlane, page by page) and
 * its presenter.
 */
interface SwimlaneDetailContract {

    interface View : BaseView {
        fun loadItems(items: List<@JvmSuppressWildcards PagedViewModel>, trackingSwimlane: TrackingSwimlane?)

        fun updateItems(items: List<@JvmSuppressWildcards PagedViewModel>)

        fun showPagingCell()

        fun showErrorCell()

        fun hideErrorView()

        /**
         * Hands over the Retriable so the empty view can start the request again.
         */
        fun loadEmptyResultView(retriable: Retriable)

        fun onError(errorDialogConfiguration: ErrorDialogConfiguration, retriable: Retriable)

        fun showPreOrderDialog(shop: Shop, vertical: Vertical?)

        fun gotoRestaurantDetail(shop: Shop)
    }

    interface Presenter : PresenterContract<View> {
        fun init(code: String?, vertical: Vertical?, trackingSwimlane: TrackingSwimlane?)

        fun pagingInvoked()

        /**
         * Carries the shop id with its new favourite state.
         */
        fun updateFavoriteByUser(shopId: Long, isFavourite: Boolean)

        fun onFinishPreOrderDialog(shop: Shop)

        /**
         * Takes the tapped partner with its position; touchedZone may be null.
         */
        fun gotoRestaurantDetail(partner: PartnersViewModel, position: Int, touchedZone: String?)
    }
}
