/*
 * Lists a swimlane's shops page by page. init resets paging, marks a page as in progress and
 * requests the first page. Each requestPage rebuilds the query from the current location and
 * vertical and sends the swimlane code as an extra parameter. Each request carries its own
 * PageCallback, which knows whether it was the first page. Every callback clears pageInProgress,
 * the shared flag that lets pagingInvoked ask for one page at a time.
 */
package com.renretix.shoplist.ui.presenter

import com.renretix.baseui.deprecated.presenter.BasePresenter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home.filter.UserRestaurantFilterPreference
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.restaurantmanager.paging.PagingManager
import com.renretix.shoplist.ui.presenter.contact.SwimlaneDetailContract
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask
import com.renretix.shoplist.ui.vo.PartnersViewModel
import com.renretix.shoplist.wrappers.ShopListContextWrapper
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.inject

/**
 * A swimlane's detail list: the shops of the swimlane's code around the user's point, page by page.
 * The first page fills the list (or shows the empty or error view), later pages are added after it
 * (or show the error cell, from which paging is asked again). A tap opens the shop, through the
 * pre-order dialog when the shop only takes pre-orders.
 */
class SwimlaneDetailPresenter(
    session: Session,
    taskScheduler: TaskScheduler,
    private val queryParameters: RestaurantsForFilterQueryParameters,
    private val connectionManagerProvider: ConnectionManagerProvider
) : BasePresenter(session, taskScheduler), SwimlaneDetailContract.Presenter, PeyaKoinComponent {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val contextWrapper: ShopListContextWrapper by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val updateFavoriteTask: UpdateFavoriteTask by inject()

    private var view: SwimlaneDetailContract.View? = null
    private val pagingManager = PagingManager()
    /**
     * Set by init and pagingInvoked, and cleared by every success or failure. It keeps a paging
     * call from overlapping a running request.
     */
    private val pageInProgress = AtomicBoolean(false)
    private var code: String? = null
    private var vertical: Vertical? = null
    private var trackingSwimlane: TrackingSwimlane? = null

    override fun start(view: SwimlaneDetailContract.View) {
        this.view = view
    }

    override fun dropView() {
        // Queued requests are cleared together with the view, before any of their callbacks can
        // reach it.
        taskScheduler.clear()
        view = null
    }

    override fun init(code: String?, vertical: Vertical?, trackingSwimlane: TrackingSwimlane?) {
        this.code = code
        this.vertical = vertical
        this.trackingSwimlane = trackingSwimlane
        pagingManager.resetPageNumber()
        // Set without a check, so a pagingInvoked during the first page is refused until its
        // answer arrives.
        pageInProgress.set(true)
        requestPage(firstPage = true)
    }

    /** Only one page at a time, and none past the last. */
    override fun pagingInvoked() {
        if (pagingManager.hasMorePages() && pageInProgress.compareAndSet(false, true)) {
            view?.showPagingCell()
            requestPage(firstPage = false)
        }
    }

    override fun updateFavoriteByUser(shopId: Long, isFavourite: Boolean) {
        // The null callback means the favourite's outcome is never reported to this presenter.
        taskScheduler.add(updateFavoriteTask.execute(UpdateFavoriteTask.RequestValues(shopId, isFavourite), null))
    }

    override fun onFinishPreOrderDialog(shop: Shop) {
        view?.gotoRestaurantDetail(shop)
    }

    override fun gotoRestaurantDetail(partner: PartnersViewModel, position: Int, touchedZone: String?) {
        val shop = partner.shop
        if (shop.isPreorderAvailable) view?.showPreOrderDialog(shop, vertical) else view?.gotoRestaurantDetail(shop)
    }

    private fun requestPage(firstPage: Boolean) {
        // The location is read again for every page, so a point that moved between pages changes
        // the query.
        queryParameters.createQueryParams(
            locationDataRepository.getCurrentPoint(),
            locationDataRepository.getCountryId(),
            null,
            contextWrapper.getIncludePaymentMethods(session),
            contextWrapper.gaDefaultTrackingId,
            contextWrapper.gaClientId
        )
        queryParameters.vertical = vertical
        taskScheduler.add(
            connectionManagerProvider.restaurantFilterConnectionManager.executeFilter(
                UserRestaurantFilterPreference(queryParameters, pagingManager),
                contextWrapper.gaDefaultTrackingId,
                contextWrapper.gaClientId,
                PageCallback(firstPage),
                code?.let { mapOf(SWIMLANE_PARAMETER to it) }.orEmpty()
            )
        )
    }

    private inner class PageCallback(private val firstPage: Boolean) : ConnectionCallback<SearchRestaurantsResult>, Retriable {

        override fun retry() {
            // A failed first page restarts init from page one. A failed later page goes through
            // pagingInvoked again, which rechecks the guard and the remaining pages.
            if (firstPage) init(code, vertical, trackingSwimlane) else pagingInvoked()
        }

        override fun serviceDidSuccess(result: SearchRestaurantsResult) {
            pageInProgress.set(false)
            val shops = result.shops
            // An empty first page doesn't advance the page number or set the total, so nothing is
            // counted for it.
            if (firstPage && shops.isEmpty()) {
                view?.loadEmptyResultView(this)
                return
            }
            // The page number and the server's total are updated before the items are shown, so
            // hasMorePages reflects this answer.
            pagingManager.incrementPageNumber()
            pagingManager.setTotalItems(result.numberOfRestaurantsInvolvedInQuery)
            val items = shops.map { PartnersViewModel(it, session.hasUserHash()) }
            view?.hideErrorView()
            if (firstPage) view?.loadItems(items, trackingSwimlane) else view?.updateItems(items)
        }

        override fun serviceDidFail(connectionError: ConnectionError) {
            pageInProgress.set(false)
            // Only the first page gets the error dialog with retry. Later pages show the error
            // cell, from which paging is asked again.
            if (firstPage) view?.onError(ErrorDialogConfiguration.NETWORK_ERROR, this) else view?.showErrorCell()
        }
    }

    private companion object {
        const val SWIMLANE_PARAMETER = "swimlane"
    }
}
