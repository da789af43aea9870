/*
 * Requests channel shop lists and online payment method ids from ChannelsRepository and forwards
 * the outcomes to the single optional channelsListener. Both calls report back through success and
 * failure lambdas, and nothing is delivered when no listener is set.
 */
package com.renretix.customercomms.channels

import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters
import com.renretix.models.models.shopping.Shop
import com.renretix.servicecore.repositories.ChannelsRepository

class ChannelManager(private val channelsRepository: ChannelsRepository) {

    interface ChannelsListener {
        fun onChannelsItemsSuccess(items: List<Shop>?, filters: RestaurantAvailableSearchFilters?, totalItems: Int?)
        fun onChannelsItemsFailure(connectionError: ConnectionError)
        fun onOnlinePaymentMethodIdsSuccess(onlinePaymentMethodsIds: String)
    }

    var channelsListener: ChannelsListener? = null

    fun getChannelsItems(parameters: MutableMap<String, String>) {
        // Success forwards the shops, the available search filters and
        // numberOfRestaurantsInvolvedInQuery as totalItems; failure passes on only the
        // ConnectionError.
        channelsRepository.getChannelsItems(parameters, { channelsItemsResponse ->
            channelsListener?.onChannelsItemsSuccess(
                    channelsItemsResponse.shops,
                    channelsItemsResponse.restaurantAvailableSearchFilters,
                    channelsItemsResponse.numberOfRestaurantsInvolvedInQuery
            )
        }, { _, connectionError, _ ->
            channelsListener?.onChannelsItemsFailure(connectionError)
        })
    }

    fun getOnlinePaymentMethodIds(countryId: String) {
        // Failures here also go to onChannelsItemsFailure, so that callback serves both requests.
        channelsRepository.getOnlinePaymentMethodsId(countryId, { onlinePaymentMethodsIdsResponse ->
            channelsListener?.onOnlinePaymentMethodIdsSuccess(onlinePaymentMethodsIdsResponse)
        }, { _, connectionError, _ ->
            channelsListener?.onChannelsItemsFailure(connectionError)
        })
    }
}
