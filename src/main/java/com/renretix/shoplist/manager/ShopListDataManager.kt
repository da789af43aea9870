/*
 * Keeps an in-memory, process-wide cache of the last loaded shops and business categories. It also
 * keeps the last country code searched and the selected category id. setData fills the cache: it
 * replaces the categories, gives shops a fallback category, then replaces the shops. Readers use
 * shops, categories, filter and the selection checks, and each getter copies its set into a new
 * list.
 */
package com.renretix.shoplist.manager

import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.shopping.Shop

/**
 * Singleton holding the last loaded shops and business categories.
 *
 */
@Deprecated("move to home module")
@Suppress("WRONG_ORDER_IN_CLASS_LIKE_STRUCTURES")
object ShopListDataManager {

    private const val NO_SET_CATEGORY = 0L
    private const val UNSELECTED_CATEGORY = -1L

    private val lastShops = LinkedHashSet<Shop>() // to avoid duplicate elements
    private val lastCategories = LinkedHashSet<BusinessCategory>() // to avoid duplicate elements
    private var lastCountryCodeSearch: String? = null
    private var lastCategorySelected: Long = UNSELECTED_CATEGORY

    val shops: List<Shop>
        get() = lastShops.toList()

    val categories: List<BusinessCategory>
        get() = lastCategories.toList()

    @JvmStatic
    fun getSelectedCategories(): BusinessCategory? {
        // Yields null while nothing is selected (-1) or when the selected id is not among the
        // loaded categories.
        return categories.firstOrNull { it.id == lastCategorySelected }
    }

    @JvmStatic
    fun countryHasChange(countryCode: String?): Boolean {
        // Returns true when no country was recorded (null or empty) or the code differs: last "uy"
        // with "uy" gives false, and with "ar" or after resetLastCountryCode gives true.
        return lastCountryCodeSearch.isNullOrEmpty() || lastCountryCodeSearch != countryCode
    }

    private fun isBusinessCategoryInList(shop: Shop, list: List<BusinessCategory>) = list.none { it.id == shop.businessCategoryId }

    @JvmStatic
    fun resetLastCountryCode() {
        lastCountryCodeSearch = null
    }

    fun setDefaultBusinessCategory(businessCategories: List<BusinessCategory>?, shops: List<Shop>, businessType: String?) {
        if (businessCategories.isNullOrEmpty()) {
            return
        }
        val default = businessCategories.firstOrNull { it.isDefault && it.businessType == businessType }
        shops.forEach {

            val defaultId = default?.id ?: NO_SET_CATEGORY

            // Mutates the caller's shop: a null id, or one matching no category in the list, is
            // replaced, so id 7 against categories 1 and 2 becomes the default's id or 0.
            if (it.businessCategoryId == null || isBusinessCategoryInList(it, businessCategories)) {
                it.businessCategoryId = defaultId
            }
        }
    }

    // clean data
    private fun cleanCache() {
        lastCategories.clear()
        lastShops.clear()
    }

    // clean selected category
    fun cleanSelectedCategory() {
        setCategorySelected(UNSELECTED_CATEGORY)
    }

    // clean all data
    fun clean() {
        cleanCache()
        cleanSelectedCategory()
    }

    fun filter(predicate: (Shop) -> Boolean) = lastShops.filter(predicate)

    private fun setCategories(value: List<BusinessCategory>) {
        lastCategories.clear()
        lastCategories.addAll(value)
    }

    @JvmStatic
    fun setLastCountryCodeSearch(countryCode: String?) {
        lastCountryCodeSearch = countryCode
    }

    private fun setShops(value: List<Shop>) {
        lastShops.clear()
        lastShops.addAll(value)
    }

    fun setCategorySelected(id: Long) {
        lastCategorySelected = id
    }

    /**
     * Any id counts as selected while -1 is stored, so isSelected(5) and isSelected(null) are both
     * true then; otherwise only the stored id matches.
     */
    fun isSelected(id: Long?) = (id != null && id == lastCategorySelected) || lastCategorySelected == UNSELECTED_CATEGORY

    @JvmStatic
    fun setData(categories: List<BusinessCategory>, shops: List<Shop>, businessType: String?) {
        setCategories(categories)
        // Runs before setShops so the stored shops already carry the fallback ids; with an empty
        // category list the shops are stored unchanged.
        setDefaultBusinessCategory(categories, shops, businessType)
        setShops(shops)
    }
}
