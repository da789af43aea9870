/*
 * Serves shop-list components as a paged flow. Each fetchPagingComponent call builds a new Pager
 * whose ShopListPagingSource gets the remote and local sources. It also gets a request that merges
 * the stored location data with that call's filters. The country and point are read once, lazily,
 * and shared by every later pager from the same instance. remove and clean call only the local
 * data source.
 */
package com.renretix.shoplist.services.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.businesslogic.repositories.ShopListRepository
import com.renretix.shoplist.services.datasource.shoplist.ShopListLocalDataSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListPagingSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListRemoteDataSource
import com.renretix.shoplist.services.dtos.shoplist.component.PagerRequest

import kotlinx.coroutines.flow.Flow

internal class ShopListRepositoryImpl(
    private val shopListLocalDataSource: ShopListLocalDataSource,
    private val shopListRemoteDataSource: ShopListRemoteDataSource,
    private val locationDataRepository: LocationDataRepository
) : ShopListRepository {

    companion object {
        private const val NETWORK_PAGE_SIZE = 40
        private const val NETWORK_INITIAL_PAGE_SIZE = 50
        private const val PREFETCH_DISTANCE = 4
    }

    /**
     * Because the value is lazy, country and coordinates are read when the first paging source is
     * created and never refreshed for this instance.
     */
    private val pagerRequest: PagerRequest by lazy {
        baseRequest()
    }

    private fun baseRequest(): PagerRequest {
        val coordinates = locationDataRepository.getCurrentCoordinates()
        return PagerRequest(
            countryId = locationDataRepository.getCountryId(),
            point = "${coordinates.lat},${coordinates.lng}"
        )
    }

    override fun fetchPagingComponent(
        businessType: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Flow<PagingData<Component>> {
        // The first load asks for 50 items and later loads ask for 40 each. The next page is
        // requested once the reader is within 4 items of the loaded end. With placeholders off,
        // the list only holds loaded items.
        return Pager(
            PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                prefetchDistance = PREFETCH_DISTANCE,
                enablePlaceholders = false,
                initialLoadSize = NETWORK_INITIAL_PAGE_SIZE,
            )
        ) {
            // Pager calls this factory whenever it needs a fresh source, such as after
            // invalidation. copy gives each source its own request and leaves the shared base
            // unchanged.
            ShopListPagingSource(
                shopListRemoteDataSource = shopListRemoteDataSource,
                shopListLocalDataSource = shopListLocalDataSource,
                request = pagerRequest.copy(
                    businessType = businessType,
                    categoryId = categoryId,
                    commandId = commandId,
                    searchQuery = searchQuery
                )
            )
        }.flow
    }

    override suspend fun remove(component: Component) {
        shopListLocalDataSource.remove(component)
    }

    override suspend fun clean() {
        shopListLocalDataSource.clean()
    }
}
