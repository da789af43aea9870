/*
 * Builds a cold flow that emits exactly one categories Result per collection. Each Result comes
 * from the remote source and uses the current point and country id read from the location
 * repository. flowOn runs that work on the IO dispatcher.
 */
package com.renretix.shoplist.services.repositories

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.utils.wrappers.Result
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.businesslogic.repositories.ShopListCategoriesRepository
import com.renretix.shoplist.services.datasource.shoplist.ShopListCategoriesRemoteDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ShopListCategoriesRepositoryImpl(
    private val locationDataRepository: LocationDataRepository,
    private val remoteDataSource: ShopListCategoriesRemoteDataSource
) : ShopListCategoriesRepository {

    override fun fetchCategoriesComponents(businessType: String, hash: String?): Flow<Result<Component>> {
        // Nothing runs until the flow is collected, and each new collection repeats the location
        // reads and the remote call.
        return flow {
            emit(
                remoteDataSource.fetchCategoriesComponents(
                    businessType = businessType,
                    point = locationDataRepository.getCurrentPoint().toNotNullable(),
                    countryId = locationDataRepository.getCountryId(),
                    hash = hash
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
