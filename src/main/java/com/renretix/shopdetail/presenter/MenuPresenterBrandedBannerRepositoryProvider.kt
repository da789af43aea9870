/*
 * Wraps a Koin lookup for BrandedBannerRepository in a no-argument function, so a caller can fetch
 * the dependency on demand rather than at construction.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterBrandedBannerRepositoryProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository {
    /**
     * Each call resolves again from the root scope of the component's Koin instance; a null
     * qualifier selects the unnamed definition, and Koin throws if none is registered.
     */
    override fun invoke(): com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
