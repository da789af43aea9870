/*
 * Loads pages of products for a shop detail shelf and returns them through callbacks as a
 * next-page key plus a list of UI models. executeSearch picks a fetch path from the shelf type,
 * and fetchSection then picks a plain section listing, a section search or a menu-wide search from
 * the query and a feature flag. Every network success goes through domainModelMap, which works out
 * the next key and converts the products once modelManager supplies a units map. A key of -1 ends
 * paging, and every network error is reduced to a no-argument failure callback.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.extensions.asMenuProductNetworkModelCollection
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.manager.interfaces.ModelManager
import com.renretix.detail.entities.flags.ShelveDetailFlags
import com.renretix.detail.entities.network.request.GetProductsFromMenuBySearchRequest
import com.renretix.detail.entities.network.request.GetProductsFromSectionBySearchRequest
import com.renretix.detail.entities.network.request.GetProductsFromSectionRequest
import com.renretix.detail.entities.network.request.GetSecondLayerProductsRequest
import com.renretix.detail.entities.network.response.GetProductsFromSectionResult
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.vo.ShopDetailShelveVo
import com.renretix.detail.entities.vo.TypeOfDetailShelve
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.shop.repository.ShopDataRepository

/**
 * Holds the data sources for section, second-layer and shop data, plus the model and feature-flag
 * managers that the mapping and filtering steps read.
 */
class ShopDetailExtendedRepository(private val secondLayerDataSource: SecondLayerRepository,
                                            internal val shopDetailDataSource: ShopDetailRepository,
                                            private val shopDataRepository: ShopDataRepository,
                                            private val modelManager: ModelManager,
                                            internal val genericFwfManager: GenericFwfManager) {

    /**
     * Runs inside launchTask. An empty query gives a plain section listing. With a query, the
     * search covers the whole menu when the flag is on or sectionId is not positive; otherwise it
     * is limited to the section. For example, query "milk" with sectionId 0 takes the menu path
     * whatever the flag says.
     */
    internal fun fetchSection(shelve: ShopDetailShelveVo, offset: Int, limit: Int, callBackSuccess: (Int, List<ProductUiModel>) -> Unit, callBackFailed: () -> Unit) {
        launchTask {
            // The throwable, connection error and visibility flag are all dropped, so callers only
            // learn that the fetch failed.
            val errorListener: (error: Throwable, connectionError: ConnectionError, showVisibleError: Boolean) -> Unit = { _, _, _ -> callBackFailed() }
            val successResponseListener: (response: GetProductsFromSectionResult) -> Unit =
                { productsResult -> domainModelMap(shelve, productsResult.menuProducts, productsResult.total, offset, limit, callBackSuccess) }

            if (shelve.query.isEmpty()) {
                val requestModel = shelve.asSectionRequestModel(offset, limit)
                shopDetailDataSource.getProductsFromSection(requestModel, successResponseListener, errorListener)
            } else {
                // The flag is read on each call, so a change takes effect on the next page
                // request.
                val cumProdSectionListFlag = genericFwfManager.getFlagValue(ShelveDetailFlags.AND_SECTIONDETAILS_EXTENDSEARCH.flagName)
                if (cumProdSectionListFlag || shelve.sectionId <= 0) {
                    fetchMenuProduct(shelve, offset, limit, callBackSuccess, callBackFailed)
                } else {
                    val requestModel = shelve.asSearchSectionRequestModel(offset, limit)
                    shopDetailDataSource.getProductsFromSectionBySearch(requestModel, successResponseListener, errorListener)
                }
            }
        }
    }

    /**
     * An empty query returns the end key and an empty list at once, with no network call. When
     * executeSearch calls this directly, it runs outside launchTask.
     */
    internal fun fetchMenuProduct(shelve: ShopDetailShelveVo, offset: Int, limit: Int, callBackSuccess: (Int, List<ProductUiModel>) -> Unit, callBackFailed: () -> Unit) {
        if (shelve.query.isEmpty()) {
            callBackSuccess(KEY_END_OF_PAGE, listOf())
        } else {
            val requestModel = shelve.asMenuProductSearch(offset, limit)
            shopDetailDataSource.getProductsFromMenuBySearch(
                request = requestModel,
                successResponseListener = { productsResult ->
                    domainModelMap(shelve, productsResult.menuProducts, productsResult.total, offset, limit, callBackSuccess)
                },
                errorListener = { _, _, _ -> callBackFailed() }
            )
        }
    }

    /**
     * The limit is sent as max. Unlike the plain section request, this one also carries menuId,
     * query and tolerant.
     */
    internal fun ShopDetailShelveVo.asSearchSectionRequestModel(offset: Int, limit: Int): GetProductsFromSectionBySearchRequest {
        return GetProductsFromSectionBySearchRequest(
                sectionId = sectionId,
                menuId = menuId,
                shopId = shopId,
                query = query,
                offset = offset,
                max = limit,
                tolerant = tolerant,
                sortingData = sortingData)
    }

    /**
     * Carries no query, menuId or tolerant, so it lists the section's products in the given sort
     * order.
     */
    internal fun ShopDetailShelveVo.asSectionRequestModel(offset: Int, limit: Int): GetProductsFromSectionRequest {
        return GetProductsFromSectionRequest(
                sectionId = sectionId,
                shopId = shopId,
                sortingData = sortingData,
                offset = offset,
                max = limit
        )
    }

    /**
     * The response holds sections rather than products, so it is flattened into menu products
     * first. After that, category pages share the same paging and mapping as the other paths.
     */
    private fun fetchProductCategory(shelve: ShopDetailShelveVo, offset: Int, limit: Int, callBackSuccess: (Int, List<ProductUiModel>) -> Unit, callBackFailed: () -> Unit) {
        val requestModel = shelve.asSecondLayerRequestModel(offset, limit)
        secondLayerDataSource.getSecondLayerProducts(
            request = requestModel,
            successResponseListener = { productsResult ->
                domainModelMap(shelve, productsResult.sections.asMenuProductNetworkModelCollection(), productsResult.total, offset, limit, callBackSuccess)
            },
            errorListener = { _, _, _ -> callBackFailed() }
        )
    }

    internal fun domainModelMap(
        shelveVo: ShopDetailShelveVo,
        productsResult: List<MenuProduct>,
        totalItems: Int,
        offset: Int,
        limit: Int,
        callBackSuccess: (Int, List<ProductUiModel>) -> Unit
    ) {
        // The next page key is -1 (end of paging) when offset plus limit reaches the total;
        // otherwise it advances by one page. With limit 20, total 15 it is -1; with offset 40,
        // limit 20, total 100 it is 60. Offset plus limit is compared with the total.
        val newOffset = if (offset + limit >= totalItems) {
            KEY_END_OF_PAGE
        } else {
            offset + limit
        }
        // The next key is computed before the units lookup, but callBackSuccess runs only inside
        // the units callback, so no page is delivered until the units map arrives.
        modelManager.getUnitsMap({ units ->
            val products = modelManager.asProductDomainModelCollection(
                    shelveVo.shopId,
                    shelveVo.showMoreProducts,
                    shelveVo.hidePrice,
                    productsResult,
                    shelveVo.simpleMenuSection,
                    shelveVo.discount,
                    units,
                    shelveVo.query,
                    shelveVo.isAdultUser())

            // Hands the callback the key computed above together with the products converted using
            // the shelf's shop, price, discount, query and adult settings.
            callBackSuccess.invoke(newOffset, products)
        }, false)
    }

    /**
     * Wraps the caller's success callback in an age filter and then sends the request to the fetch
     * path for the shelf type. Errors pass straight through.
     */
    fun executeSearch(request: ShopDetailShelveVo, offset: Int, limit: Int, success: (Int, List<ProductUiModel>) -> Unit, error: () -> Unit) {
        val callBackMapSuccess: (Int, List<ProductUiModel>) -> Unit = { key, productList ->
            launchTask {
                val ageValidationFeature: Boolean = genericFwfManager.getFlagValue(ShelveDetailFlags.SEARCH_AGE_VALIDATION.flagName)

                // When the SEARCH_AGE_VALIDATION flag is on, the list passes through unfiltered.
                // When it is off, products that need an age check are kept only for adult users.
                // For example, a non-adult shelf drops every product whose requireAgeCheck is
                // true.
                if (ageValidationFeature) {
                    success.invoke(key, productList)
                } else {
                    // Always false for a product with no age check, so the filter below decides
                    // such products through its first term.
                    val adultCanViewAllProducts: (ProductUiModel) -> Boolean = { it.requireAgeCheck && request.isAdultUser() }

                    val filteredList: List<ProductUiModel> =
                            productList.filter { product ->
                                product.requireAgeCheck.not() || adultCanViewAllProducts(product)
                            }

                    success.invoke(key, filteredList)
                }
            }
        }

        // Shelf types other than these three get the end key and an empty list at once, calling
        // success directly without the age-filter wrapper.
        when (request.typeOfDetailShelve) {
            TypeOfDetailShelve.SEARCH -> fetchMenuProduct(request, offset, limit, callBackMapSuccess, error)
            TypeOfDetailShelve.SECTION -> fetchSection(request, offset, limit, callBackMapSuccess, error)
            TypeOfDetailShelve.CATEGORY -> fetchProductCategory(request, offset, limit, callBackMapSuccess, error)
            else -> success(KEY_END_OF_PAGE, listOf())
        }
    }

    private fun ShopDetailShelveVo.asMenuProductSearch(offset: Int, limit: Int): GetProductsFromMenuBySearchRequest {
        return GetProductsFromMenuBySearchRequest(
                menuId = menuId,
                shopId = shopId,
                query = query,
                offset = offset,
                max = limit,
                tolerant = tolerant,
                sortingData = sortingData)
    }

    /**
     * Builds a request with no query or sorting data; categoryId is converted with toInt for the
     * request.
     */
    private fun ShopDetailShelveVo.asSecondLayerRequestModel(offset: Int, limit: Int): GetSecondLayerProductsRequest {
        return GetSecondLayerProductsRequest(
                menuId = menuId,
                categoryId = categoryId.toInt(),
                shopId = shopId,
                offset = offset,
                max = limit)
    }

    /**
     * Delegates directly to the shop data repository.
     */
    suspend fun getShop(): Shop? = shopDataRepository.getShop()

    companion object {
        // Sentinel page key that tells callers there are no further pages to request.
        private const val KEY_END_OF_PAGE = -1
    }
}
