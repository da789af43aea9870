/*
 * Builds a chain of seven restaurant-for-channel managers by passing each one to the next one's
 * constructor as its successor argument. Every manager also gets its own ConnectionManagerImpl,
 * made from the retrofit builder and error handler this provider holds, plus the one PagingManager
 * passed in by the caller. createChannelConnectionManagerChain is the only public entry point;
 * each private factory just wraps one constructor. The caller gets back the head of the chain, the
 * online payment manager, and reaches the other six through the successor links.
 */
package com.renretix.services.core.connection

import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.services.restaurantmanager.SearchRestaurantsInterface
import com.renretix.services.restaurantmanager.paging.PagingManager
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForChannelsConnectionBase
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForCommonChannelConnectionManager
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForDiscountChannelConnectionManager
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForFavoriteChannelConnectionManager
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForMinRatingChannelConnectionManager
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForOnlinePaymentChannelConnectionManager
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForOnlyNewChannelConnectionManager
import com.renretix.services.restaurantmanager.restaurantsforchannelconnection.RestaurantsForStampsChannelConnectionManager
import retrofit2.Retrofit

/**
 * Every ConnectionManagerImpl this provider creates shares the same retrofit builder and
 * errorHandler instances.
 */
class ChannelConnectionProvider(val retrofit: Retrofit.Builder, val errorHandler: ConnectionErrorHandler) {

    /**
     * A new instance is made on each call, so no two managers in a chain share a connection
     * manager.
     */
    private fun createSearchRestaurantConnectionManager(): ConnectionManager<SearchRestaurantsResult, SearchRestaurantsInterface> {
        return ConnectionManagerImpl(retrofit, errorHandler)
    }

    /**
     * The chain builder calls this with a null successor, which makes the common manager the last
     * link.
     */
    private fun getChannelConnectionManager(succesor: RestaurantsForChannelsConnectionBase?, pagingManager: PagingManager): RestaurantsForCommonChannelConnectionManager {
        return RestaurantsForCommonChannelConnectionManager(succesor, createSearchRestaurantConnectionManager(), pagingManager)
    }

    private fun getDiscountChannelConnectionManager(succesor: RestaurantsForChannelsConnectionBase?, pagingManager: PagingManager): RestaurantsForDiscountChannelConnectionManager {
        return RestaurantsForDiscountChannelConnectionManager(succesor, createSearchRestaurantConnectionManager(), pagingManager)
    }

    private fun getFavoriteChannelConnectionManager(succesor: RestaurantsForChannelsConnectionBase?, pagingManager: PagingManager): RestaurantsForFavoriteChannelConnectionManager {
        return RestaurantsForFavoriteChannelConnectionManager(succesor, createSearchRestaurantConnectionManager(), pagingManager)
    }

    private fun getMinRatingChannelConnectionManager(succesor: RestaurantsForChannelsConnectionBase?, pagingManager: PagingManager): RestaurantsForMinRatingChannelConnectionManager {
        return RestaurantsForMinRatingChannelConnectionManager(succesor, createSearchRestaurantConnectionManager(), pagingManager)
    }

    private fun getOnlinePaymentChannelConnectionManager(succesor: RestaurantsForChannelsConnectionBase?, pagingManager: PagingManager): RestaurantsForOnlinePaymentChannelConnectionManager {
        return RestaurantsForOnlinePaymentChannelConnectionManager(succesor, createSearchRestaurantConnectionManager(), pagingManager)
    }

    private fun getOnlyNewsChannelConnectionManager(succesor: RestaurantsForChannelsConnectionBase?, pagingManager: PagingManager): RestaurantsForOnlyNewChannelConnectionManager {
        return RestaurantsForOnlyNewChannelConnectionManager(succesor, createSearchRestaurantConnectionManager(), pagingManager)
    }

    private fun getStampsChannelConnectionManager(succesor: RestaurantsForChannelsConnectionBase?, pagingManager: PagingManager): RestaurantsForStampsChannelConnectionManager {
        return RestaurantsForStampsChannelConnectionManager(succesor, createSearchRestaurantConnectionManager(), pagingManager)
    }

    /**
     * From head to tail the chain runs OnlinePayment, OnlyNew, Favorite, Discount, MinRating,
     * Stamps, then Common, whose successor is null. Each call builds a whole new chain with seven
     * new ConnectionManagerImpl instances, all sharing the given pagingManager.
     */
    fun createChannelConnectionManagerChain(pagingManager: PagingManager): RestaurantsForChannelsConnectionBase {
        // Kotlin evaluates arguments before the call, so the innermost factory (Common) is built
        // first and the outermost (OnlinePayment) last.
        return getOnlinePaymentChannelConnectionManager(
                getOnlyNewsChannelConnectionManager(
                        getFavoriteChannelConnectionManager(
                                getDiscountChannelConnectionManager(
                                        getMinRatingChannelConnectionManager(
                                                getStampsChannelConnectionManager(
                                                        getChannelConnectionManager(null, pagingManager), pagingManager
                                                ), pagingManager
                                        ), pagingManager
                                ), pagingManager
                        ), pagingManager
                ), pagingManager
        )
    }

}
