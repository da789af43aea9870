/*
 * Drives OneClickToAddRepositoryImp.productHasOptions through two fakes: a flag executor that
 * switches every requested flag on at once, and a remote source that counts the options for each
 * product and logs each request. The repository reaches the source through a ProductRepository, so
 * each answer passes from OptionsSource through ProductRepository into the repository's yes or no.
 * The asked log shows whether a repeated question reached the source or was answered from what the
 * repository kept.
 */
package com.renretix.detail

import com.renretix.detail.businesslogic.datasource.ProductRemoteDataSource
import com.renretix.detail.businesslogic.repository.ProductRepository
import com.renretix.detail.businesslogic.repository.impl.OneClickToAddRepositoryImp
import com.renretix.detail.entities.domain.Product
import com.renretix.detail.entities.domain.ProductOptions
import com.renretix.detail.entities.network.request.GetProductOptionsRequest
import com.renretix.detail.entities.network.request.GetProductRequest
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.results.GetProductOptionsByProductIDResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * One-click add of the groceries shelves: a product is added at once only when it has no options
 * (asked once per product and shop; a failed answer counts as none).
 */
class DetailOneClickAddRulesTest {

    /**
     * Answers every feature a caller registers with the same enabled value, synchronously, so the
     * flag is settled before getFeatures returns; every other overload throws, so a call to one of
     * them fails the test.
     */
    private class FlagExecutor(private val enabled: Boolean) : FwfExecutor {
        override fun getFeatures(forceRequest: Boolean?, onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) {
            val builder = MultiFwfBuilder()
            builder.onBuild(builder)
            // The builder holds only what onBuild registered, and each registered feature gets its
            // result here, before getFeatures returns.
            builder.features.forEach { (name, feature) -> feature.onResponse(FwfResult(name, enabled)) }
        }

        /**
         * A null forceRequest is passed on, so both overloads answer the same way.
         */
        override fun getFeatures(onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) = getFeatures(null, onBuild)
        override fun getFeature(feature: String, onResponse: (fwf: FwfResult) -> Unit) = error("not used")
        override fun getFeature(feature: String, defaultValue: Boolean, onResponse: (fwf: FwfResult) -> Unit) = error("not used")
        override fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, onResponse: (fwf: FwfResult) -> Unit) =
            error("not used")
        override fun getFeature(
            feature: String, defaultValue: Boolean, trackResponse: Boolean, forceRequest: Boolean?, onResponse: (fwf: FwfResult) -> Unit
        ) = error("not used")
        override fun getListFeatures(featureKey: List<FwfFeature>, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit) =
            error("not used")
        override fun getListFeatures(
            featureKey: List<FwfFeature>, forceRequest: Boolean?, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit
        ) = error("not used")
    }

    /** Answers each product with the number of options set for it; null options for the others. */
    private class OptionsSource(private val optionCounts: Map<Long, Int>) : ProductRemoteDataSource {
        val asked = mutableListOf<Long>()

        /**
         * The product id is logged before the answer is built, so every call is counted, whether
         * or not the product is in the map.
         */
        override suspend fun getOptions(request: GetProductOptionsRequest): ProductOptions {
            asked += request.productId
            // With a count, the result holds that many blank options, so 2 gives two options and 0
            // gives an empty list; a product missing from the map gets a null result, the case the
            // test treats as a failed request.
            val result = optionCounts[request.productId]?.let { count ->
                GetProductOptionsByProductIDResult().apply { repeat(count) { productOptions.add(MenuProductOption()) } }
            }
            return ProductOptions(request.productId, request.shopId, result)
        }

        override suspend fun getProduct(request: GetProductRequest): Product = error("not used")
    }

    @Test
    fun productsWithOptionsAreNotAddedAtOnceAndAnswersAreKeptPerProduct() = runBlocking {
        // Product 1 has two options and product 2 has none; product 3 is absent, so its answer
        // carries null.
        val source = OptionsSource(mapOf(1L to 2, 2L to 0))
        val repository = OneClickToAddRepositoryImp(FlagExecutor(enabled = true), ProductRepository(source))

        assertTrue(repository.productHasOptions(productId = 1L, shopId = 10L))
        assertFalse(repository.productHasOptions(productId = 2L, shopId = 10L))
        // No options answer (a failed request) counts as none.
        assertFalse(repository.productHasOptions(productId = 3L, shopId = 10L))
        // Product 1 in shop 10 is asked again, after two other products, and the answer must still
        // be true.
        assertTrue(repository.productHasOptions(productId = 1L, shopId = 10L))

        // Product 1 appears once although it was asked twice, so the repeated answer came from the
        // repository's own keeping and not from the source.
        assertEquals(listOf(1L, 2L, 3L), source.asked)
    }
}
