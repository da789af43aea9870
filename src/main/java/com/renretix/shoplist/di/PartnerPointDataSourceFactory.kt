/*
 * Koin definition that wraps the ShopDataRepository resolved from the calling scope in a
 * PartnerPointDataSourceImpl; the parameters are ignored, and a missing ShopDataRepository
 * definition makes scope.get throw.
 */
package com.renretix.shoplist.di

import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.shoplist.services.datasource.pickup.PartnerPointDataSource
import com.renretix.shoplist.services.datasource.pickup.impl.PartnerPointDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PartnerPointDataSourceFactory : Function2<Scope, DefinitionParameters, PartnerPointDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartnerPointDataSource =
        PartnerPointDataSourceImpl(
            scope.get<ShopDataRepository>(),
        )
}
