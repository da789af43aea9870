/*
 * Connects the app-wide RxBus event stream to a ShopListRxEventsCallback. subscribe starts
 * listening and stores the callback, and every event then goes through the subscribe consumer,
 * which checks the event's runtime type and forwards the matching fields to one callback method.
 * Product, repeat-order and order-in-progress clicks share one if-else chain, while cuisine and
 * partner clicks are checked separately for each event. unSubscribe disposes the stored
 * subscription, and the two fields are the only state these methods share.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines.CuisineItemViewHolder
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct.ClickAnyProductEvent
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct.ClickFPEvent
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.orderstatus.BaseOrderInProgressViewHolder
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.partners.LastPartnersViewHolder
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.partners.PartnersViewHolder
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.repeatorder.RepeatOrderPageViewHolder
import com.renretix.services.core.RxBus
import com.renretix.shoplist.ui.presenter.callbacks.ShopListRxEventsCallback
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShopListRxEventsManager {

    /**
     * Holds the latest RxBus subscription so unSubscribe can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * This is null until subscribe runs, and every forwarding call uses a safe call, so events
     * that arrive while it is null are dropped.
     */
    private var callback: ShopListRxEventsCallback? = null

    private fun controlCuisinesEvents(event: Any) {
        if (event is CuisineItemViewHolder.CuisineViewAllClick) {
            callback?.onCuisineViewAllClicked(event.openOrigin)
        } else if (event is CuisineItemViewHolder.CuisineItemClick) {
            callback?.onCuisineItemClicked(event.category, event.position, event.swimlane)
        }
    }

    private fun controlPartnersEvents(event: Any) {
        if (event is PartnersViewHolder.PartnerViewAllClick) {
            callback?.onPartnerViewAllClicked(event.code, event.trackingSwimlane)
        } else if (event is PartnersViewHolder.PartnerItemClick) {
            callback?.onPartnerItemClicked(event.shop.id, event.position, event.swimlane)
        } else if (event is LastPartnersViewHolder.PartnerItemClick) {
            callback?.onPartnerItemClicked(event.shop.id, event.position, event.swimlane)
        }
    }

    /**
     * This is a getter, so each read builds a new Consumer. Events of any other type pass through
     * without a callback call.
     */
    private val subscribe: Consumer<Any>
        get() = Consumer { eventObject ->
            if (eventObject is ClickFPEvent) {
                notifyClickedFeatureProduct(eventObject)
            } else if (eventObject is ClickAnyProductEvent) {
                notifyClickedAnyProduct(eventObject)
            } else if (eventObject is RepeatOrderPageViewHolder.ClickRepeatOrderEvent) {
                notifyClickedRepeatOrder(eventObject)
            } else if (eventObject is BaseOrderInProgressViewHolder.ClickOrderInProgressEvent) {
                notifyClickedOrderInProgress(eventObject)
            }
            // These checks run for every event, even after a match above, and each one ignores
            // events that are not of its own types.
            controlCuisinesEvents(eventObject)
            controlPartnersEvents(eventObject)
        }

    private fun notifyClickedAnyProduct(clickEvent: ClickAnyProductEvent) {
        callback?.onAnyProductClicked(
            clickEvent.featuredProduct,
            clickEvent.touchedZone,
            clickEvent.count,
            clickEvent.position,
            clickEvent.discountTrack,
            clickEvent.trackingSwimlane
        )
    }

    /**
     * Passes the same six fields as notifyClickedAnyProduct, but to onFeaturedProductClicked
     * instead.
     */
    private fun notifyClickedFeatureProduct(clickEvent: ClickFPEvent) {
        callback?.onFeaturedProductClicked(
            clickEvent.featuredProduct,
            clickEvent.touchedZone,
            clickEvent.count,
            clickEvent.position,
            clickEvent.discountTrack,
            clickEvent.trackingSwimlane
        )
    }

    private fun notifyClickedOrderInProgress(clickEvent: BaseOrderInProgressViewHolder.ClickOrderInProgressEvent) {
        callback?.onOrderInProgressClicked(clickEvent.orderInProgress, clickEvent.state)
    }

    private fun notifyClickedRepeatOrder(clickEvent: RepeatOrderPageViewHolder.ClickRepeatOrderEvent) {
        callback?.onRepeatOrderClicked(clickEvent.orderClicked, clickEvent.position)
    }

    fun subscribe(callback: ShopListRxEventsCallback) {
        // The subscription starts before the callback is stored, so an event delivered in between
        // finds the old callback or null.
        disposable = RxBus.getInstance().toObserverable().subscribe(subscribe)
        this.callback = callback
    }

    fun unSubscribe(){
        disposable?.dispose()
    }
}
