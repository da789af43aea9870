/*
 * Turns shop-list data into category tiles and a shop counter for the list screen.
 * getCategoriesAndShop first keeps only shops whose category ShopListDataManager reports as
 * selected and overwrites data.totalShops with that count. It then builds the category section
 * through getCuisinesCategories and the shop container through getShopUiModel, and hands all three
 * to one callback. If no shop matches, only the clear callback runs. ShopListDataManager holds the
 * shared state: the selection is read here, and the shop model build passes it categories for a
 * default.
 */
package com.renretix.shoplist.converter

import com.renretix.R
import com.renretix.home.ui.component.cuisines.CuisineItemType
import com.renretix.home.ui.component.cuisines.CuisineItemUiModel
import com.renretix.home.ui.component.cuisines.CuisinesUiModel
import com.renretix.models.extensions.isNull
import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.shopping.Shop
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsUiModel
import com.renretix.shoplist.cells.shopcounter.ShopCounterUiModel
import com.renretix.shoplist.manager.ShopListDataManager
import com.renretix.shoplist.ui.vo.ShopListDataVo

@Deprecated("move to home module")
class BusinessCategoriesConverter(private val imageUrlProvider: ImageUrlProvider) {
    companion object {
        const val EXPRESS_ID = "express"
    }

    /**
     * One category takes its own title, none takes the vertical name and its number, and several
     * take the selected category's name, or the vertical name when nothing is selected; the count
     * is always totalShops.
     */
    private fun getShopCounterUiModel(categoryUiModel: List<CuisineItemUiModel>, size: Int, totalShops: Int, verticalName: Pair<String, Int>) =
        when {
            size == 1 -> ShopCounterUiModel(title = categoryUiModel.first().title, count = totalShops)
            size == 0 -> ShopCounterUiModel(verticalName.first, verticalName.second, totalShops)
            else -> {
                val selectedBusinessCategory = ShopListDataManager.getSelectedCategories()
                if (selectedBusinessCategory.isNull()) {
                    ShopCounterUiModel(verticalName.first, verticalName.second, totalShops)
                } else {
                    ShopCounterUiModel(
                        selectedBusinessCategory!!.name,
                        count = totalShops
                    )
                }
            }
        }

    /**
     * Keeps only the shops whose business category is selected; calls [clean] when none is left.
     */
    private fun filterShopByCategory(shops: List<Shop>, filter: (List<Shop>) -> Unit, clean: () -> Unit) {
        val filterList = shops.filter { shop -> ShopListDataManager.isSelected(shop.businessCategoryId) }
        if (filterList.isNotEmpty()) filter(filterList)
        else clean()
    }

    @Suppress("LongParameterList")
    @SuppressWarnings("LongParameterList")
    internal fun getCuisinesCategories(
        data: ShopListDataVo,
        showCategoryPills: Boolean,
        onResult: (List<Any>, ShopCounterUiModel) -> Unit,
        threshold: Int = 3,
    ) {
        val cuisines = mutableListOf<Any>()
        // Categories without any shop in data.shops are dropped, so size counts only categories
        // that have shops; null categories give an empty list.
        val filteredCategories = data.businessCategories?.filter { businessCategory ->
            data.shops.any { it.businessCategoryId == businessCategory.id }
        } ?: emptyList()
        val size = filteredCategories.size
        // Pills win over size; otherwise exactly three categories give BIG, e.g. size 3 gives BIG
        // and size 4 gives DEFAULT.
        val itemType = when {
            showCategoryPills -> CuisineItemType.PILL
            size == 3 -> CuisineItemType.BIG
            else -> CuisineItemType.DEFAULT
        }
        val cuisineUiModels = filteredCategories
            .asUiModel(itemType, imageUrlProvider)
            .sortedBy { it.index }
        val verticalName = VerticalTextManager.getVerticalName(data.vertical, data.totalShops)
        // With the default threshold 3, four categories add the section and three do not, so a BIG
        // section is only added when the threshold is below 3.
        if (size > threshold) {
            cuisines.add(
                CuisinesUiModel(titleResId = R.string.text_title_categories, items = cuisineUiModels, viewType = itemType).apply {
                    showIn = "shop_list"
                }
            )
        }
        // onResult runs even when cuisines is empty, so the counter is always delivered.
        onResult(cuisines, getShopCounterUiModel(cuisineUiModels, size, data.totalShops, verticalName))
    }

    fun getCategoriesAndShop(data: ShopListDataVo, showCategoryPills: Boolean, onResult: (List<Any>, GroceriesShopsUiModel, ShopCounterUiModel) -> Unit, clear: () -> Unit) {
        val businessType = data.vertical?.businessType
        val businessCategories = data.businessCategories ?: emptyList()
        filterShopByCategory(data.shops, { shops ->
            data.totalShops = shops.size
            // Categories here are still matched against data.shops, the list before the selection
            // filter.
            getCuisinesCategories(data, showCategoryPills, { cuisineUiModel, shopCounterUiModel ->
                val shopUiModel = getShopUiModel(businessCategories, shops, businessType)
                shopUiModel.enablePaymentMethods = data.enablePaymentMethodInfoCard
                onResult(cuisineUiModel, shopUiModel, shopCounterUiModel)
            }, data.cuisineLimit)
        }, { clear() })
    }

    /**
     * Reads the same inputs from ShopListDataEntity, then copies the payment-method card flag onto
     * the result.
     */
    fun getShopUiModel(dataModel: ShopListDataEntity): GroceriesShopsUiModel {
        val businessCategories = dataModel.businessCategories
        val shopList = dataModel.shopList
        val businessType = dataModel.vertical?.businessType
        val result = getShopUiModel(businessCategories, shopList, businessType)
        result.enablePaymentMethods = dataModel.enablePaymentMethodInfoCard
        return result
    }

    internal fun getShopUiModel(
        businessCategories: List<BusinessCategory>?,
        shops: List<Shop>,
        businessType: String?,
    ): GroceriesShopsUiModel {

        // Hands categories, shops and business type to ShopListDataManager for its default
        // category before wrapping the shops.
        ShopListDataManager.setDefaultBusinessCategory(businessCategories, shops, businessType)
        return GroceriesShopsUiModel(shops)
    }
}
