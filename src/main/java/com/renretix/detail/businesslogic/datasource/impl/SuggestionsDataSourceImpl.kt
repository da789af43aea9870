/*
 * Turns the callback-based best-sellers request into a suspending call, then filters the products
 * by the user's age status for the shop. The repository's success or error callback resumes the
 * coroutine exactly once. The age check runs only after the products have arrived.
 */
package com.renretix.detail.businesslogic.datasource.impl

import com.renretix.detail.businesslogic.datasource.SuggestionsDataSource
import com.renretix.detail.businesslogic.repository.BestSellersRepository
import com.renretix.detail.entities.network.request.GetBestSellersRequest
import com.renretix.models.agevalidation.AgeValidationDataSource
import com.renretix.models.models.location.AgeRestriction
import com.renretix.models.models.shopping.product.MenuProduct
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuggestionsDataSourceImpl(
    private val bestSellersRepository: BestSellersRepository,
    private val ageValidationDataSource: AgeValidationDataSource
) : SuggestionsDataSource {

    /**
     * Products that need an age check are left out unless the user is an adult for the shop's
     * restriction; a failed request gives no products.
     */
    override suspend fun fetchBestSellers(shopId: Long, ageRestriction: AgeRestriction?): List<MenuProduct> {
        // Asks for at most MAX_BEST_SELLERS products, passing the shop id as the partner id. The
        // error callback ignores all three of its arguments.
        val products = suspendCoroutine<List<MenuProduct>> { cont ->
            bestSellersRepository.getBestSellers(
                GetBestSellersRequest(partnerId = shopId, max = MAX_BEST_SELLERS),
                { cont.resume(it.menuProducts) },
                { _, _, _ -> cont.resume(emptyList()) }
            )
        }
        val adultUser = ageValidationDataSource.isAdultUser(ageRestriction)
        // For an adult user the list is kept whole. Otherwise items flagged as needing an age
        // check are dropped, so 20 products with 3 flagged give 17.
        return products.filter { adultUser || !it.isRequiresAgeCheck }
    }

    companion object {
        private const val MAX_BEST_SELLERS = 20
    }
}
