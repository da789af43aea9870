/*
 * Fetches one page of shop list components, with the business type lower-cased and the
 * repository's payment methods attached. The environment type, fixed at construction, picks either
 * the mock service or ShopListService. Both paths return a Result, so callers get the same shape
 * whichever source answered.
 */
package com.renretix.shoplist.services.client.impl

import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.services.client.EnvironmentType
import com.renretix.shoplist.services.client.ShopListApiClient
import com.renretix.shoplist.services.client.service.ShopListMockService
import com.renretix.shoplist.services.client.service.ShopListService
import com.renretix.shoplist.services.core.MockServiceClient
import com.renretix.shoplist.services.core.ServiceClient
import com.renretix.shoplist.services.core.extensions.call
import com.renretix.shoplist.services.core.result.Result
import java.util.Locale

/**
 * The shop list's components of a business type where the user is, page by page; in the MOCK
 * environment they come from the mock server instead of the app's services.
 */
internal class ShopListApiClientImpl(
    private val mockServiceClient: MockServiceClient,
    private val serviceClient: ServiceClient,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val environmentType: EnvironmentType
) : ShopListApiClient {

    /**
     * The first page is the paged call with a null nextPage.
     */
    override suspend fun getShopListComponent(
        businessType: String,
        countryId: Long,
        point: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<NetworkComponent> =
        getShopListComponentByPage(businessType, countryId, point, null, categoryId, commandId, searchQuery)

    override suspend fun getShopListComponentByPage(
        businessType: String,
        countryId: Long,
        point: String,
        nextPage: String?,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<NetworkComponent> {
        val type = businessType.lowercase(Locale.ROOT)
        // A null from the repository becomes an empty string, so both services always receive a
        // value.
        val includePaymentMethods = paymentMethodsRepository.includePaymentMethods.orEmpty()
        return if (environmentType == EnvironmentType.MOCK) {
            try {
                // The mock service returns the component directly, so its failures arrive as
                // exceptions and are caught below.
                Result.Success(
                    mockServiceClient.create(ShopListMockService::class).fetchComponents(
                        type, point, countryId, nextPage, categoryId, commandId, searchQuery, includePaymentMethods
                    )
                )
            } catch (e: Exception) {
                // processException turns the exception into the error that Result.Failed carries.
                Result.Failed(serviceClient.processException(e))
            }
        } else {
            // serviceClient.call already gives a Result, so this branch needs no try/catch of its
            // own.
            serviceClient.call<ShopListService, NetworkComponent>(ShopListService::getComponentAsync) {
                // Arguments follow getComponentAsync's order, with nextPage after searchQuery,
                // while the mock's fetchComponents takes it fourth.
                getComponentAsync(type, point, countryId, categoryId, commandId, searchQuery, nextPage, includePaymentMethods)
            }
        }
    }
}
