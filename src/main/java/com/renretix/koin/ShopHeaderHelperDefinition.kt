/*
 * Builds ShopHeaderHelper from three scope-resolved collaborators: the location repository, the
 * shipping-cost utility and the image URL provider.
 */
package com.renretix.koin

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.utils.ShopShippingCostUtil
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shopdetail.header.ShopHeaderHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopHeaderHelperDefinition : Function2<Scope, DefinitionParameters, ShopHeaderHelper> {
    /**
     * They are passed positionally in that order, and each must be registered or Koin throws while
     * resolving this helper.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopHeaderHelper =
        ShopHeaderHelper(scope.get<LocationDataRepository>(), scope.get<ShopShippingCostUtil>(), scope.get<ImageUrlProvider>())
}
