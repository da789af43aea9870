/*
 * Fetches a shop over the network through the API client and turns the raw result into a Response
 * of Shop. Both find overloads build a request, copying the optional point, then pass the client's
 * response through the same mapping. That mapping converts a successful body to a Shop entity and
 * rewraps failures and errors unchanged.
 */
package com.renretix.detail.services.datasource.impl

import com.renretix.detail.businesslogic.extensions.toShopEntity
import com.renretix.detail.services.apiclient.ShopApiClient
import com.renretix.detail.services.datasource.ShopRemoteDataSource
import com.renretix.detail.services.dto.Point
import com.renretix.detail.services.dto.RestaurantByIdRequest
import com.renretix.detail.services.dto.RestaurantByLinkRequest
import com.renretix.detail.services.dto.result.GetShopResult
import com.renretix.models.errors.ServiceError
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response

internal class ShopRemoteDataSourceImpl(
    private val shopApiClient: ShopApiClient,
) : ShopRemoteDataSource {

    /**
     * Builds a new Point carrying only lat and lng from the caller's point; a null point stays
     * null.
     */
    private fun asPointRequest(requestPoint: Point?): Point? {
        return requestPoint?.let {
            Point(
                lat = requestPoint.lat,
                lng = requestPoint.lng
            )
        }
    }

    /**
     * Maps the result envelope to the Shop envelope. A Success whose body has no shop, or whose
     * shop converts to null, becomes a Failed with ServiceError(1220, 1220) instead of a Success.
     */
    private fun handleGetShopResponse(response: Response<GetShopResult>): Response<Shop> {
        return when (response) {
            is Response.Success -> {
                val shop: Shop? = response.output.shop?.toShopEntity()
                return shop?.let {
                    Response.Success(shop)
                } ?: Response.Failed(
                    ServiceError(1220, 1220)
                )
            }
            is Response.Failed -> Response.Failed(response.error)
            is Response.Error -> Response.Error(response.error)
        }
    }

    /**
     * For example, id 42 with a null point and payments "all" sends a request with point null and
     * includePaymentMethods "all".
     */
    override suspend fun find(id: Long, point: Point?, payments: String?): Response<Shop> {
        return shopApiClient.getRestaurantById(
            request = RestaurantByIdRequest(
                id = id,
                point = asPointRequest(point),
                includePaymentMethods = payments
            )
        ).let { response -> handleGetShopResponse(response = response) }
    }

    /**
     * Same flow as the id lookup, with the link in place of the id.
     */
    override suspend fun find(link: String, point: Point?, payments: String?): Response<Shop> {
        return shopApiClient.getRestaurantByLink(
            request = RestaurantByLinkRequest(
                link = link,
                point = asPointRequest(point),
                includePaymentMethods = payments
            )
        ).let { response -> handleGetShopResponse(response = response) }
    }
}
