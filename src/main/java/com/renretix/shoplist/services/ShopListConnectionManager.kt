/*
 * Builds the query map for ShopListInterface's getShopList, either from a request model or from a
 * filter preference, and passes the resulting Observable to the injected connection manager, which
 * runs it and reports to the callback. Each call asks the connection manager for a fresh service
 * through createRequest.
 */
package com.renretix.shoplist.services

import com.renretix.models.results.ShopListResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import com.renretix.shoplist.ui.presenter.datamodel.ShopListRequestDataModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Asks the legacy home page of ShopListInterface: from a request model (the launcher's first page
 * and the next pages of the list or the swimlanes) or from a filter preference (a filtered list).
 */
class ShopListConnectionManager(
    private val connectionManager: ConnectionManager<ShopListResult, ShopListInterface>
) {

    /**
     * The returned Disposable is how the caller cancels the request.
     */
    fun invoke(requestDataModel: ShopListRequestDataModel, callback: ConnectionCallback<ShopListResult>): Disposable =
        connectionManager.executeService(getObservable(requestDataModel), callback)

    /**
     * Gives the Observable without running it through the connection manager, so the caller
     * decides how and when to subscribe.
     */
    fun getObservable(requestDataModel: ShopListRequestDataModel): Observable<ShopListResult> =
        service().getShopList(requestDataModel.toQueryMap())

    fun filter(
        filterPreference: BaseFilterPreference,
        gaTrackingId: String?,
        gaClientId: String?,
        callback: ConnectionCallback<ShopListResult>
    ): Disposable {
        val parameters = filterPreference.createQueryMap()
        // Tracking values are added only when non-null, so a null leaves the key out. Unlike
        // toQueryMap, an empty string is still sent.
        gaTrackingId?.let { parameters["gaTrackingId"] = it }
        gaClientId?.let { parameters["gaClientId"] = it }
        return connectionManager.executeService(service().getShopList(parameters), callback)
    }

    private fun service() = connectionManager.createRequest(ShopListInterface::class.java)

    /**
     * The map keeps insertion order, so the query parameters follow this order.
     */
    private fun ShopListRequestDataModel.toQueryMap(): Map<String, String> {
        val values = linkedMapOf(
            "point" to point,
            "country" to country?.toString(),
            "area" to area?.toString(),
            "businessType" to vertical,
            "includePaymentMethods" to includePaymentMethods,
            "gaTrackingId" to gaTrackingId,
            "gaClientId" to gaClientId,
            "offset" to offsetList.toString(),
            "max" to pageSizeList.toString(),
            "offsetSwimlanes" to offsetSwimlanes.toString(),
            "maxSwimlanes" to pageSizeSwimlanes.toString(),
            "minPrice" to minimumPrice?.toString(),
            "maxPrice" to maximumPrice?.toString()
        )
        // Null and empty values are dropped, so optional fields appear only when set. For example,
        // country = null is left out, while minPrice = 0 sends "0". After this filter no value is
        // null, so the !! holds.
        return values.filterValues { !it.isNullOrEmpty() }.mapValues { it.value!! }
    }
}
