package com.renretix.utils

import android.content.Context
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.shopping.Shop
import java.net.URLEncoder

/**
 * Keeps the app's pages the user is viewing (a shop's profile, a food category) for the device's search
 * index: each page with its title and web address, from when its view starts until it ends.
 */
class IndexingUtils(private val context: Context) {

    /**
     * A page being viewed: its title and its address.
     */
    data class IndexedPage(val title: String, val url: String)

    private val viewing = linkedMapOf<String, IndexedPage>()

    val activePages: List<IndexedPage>
        get() = viewing.values.toList()

    fun indexingProfileStart(shop: Shop?, restaurantName: String?, countryCode: String?, cityName: String?) {
        val page = profilePage(shop, restaurantName, cityName) ?: return
        viewing[page.url] = page.copy(url = page.url + countryPart(countryCode))
    }

    fun indexingProfileEnd(shop: Shop?, restaurantName: String?, cityName: String?) {
        val page = profilePage(shop, restaurantName, cityName) ?: return
        viewing.remove(page.url)
    }

    fun indexingCategory(category: FoodCategoryViewModel, countryCode: String?) {
        val url = "$BASE/comidas/${encode(category.name)}" + countryPart(countryCode)
        viewing[url] = IndexedPage(category.name, url)
    }

    private fun profilePage(shop: Shop?, restaurantName: String?, cityName: String?): IndexedPage? {
        val name = restaurantName ?: shop?.name ?: return null
        val link = shop?.restaurantLink ?: name
        val url = "$BASE/restaurantes/${encode(cityName.orEmpty())}/${encode(link)}-menu"
        return IndexedPage(name, url)
    }

    private fun countryPart(countryCode: String?) = if (countryCode.isNullOrEmpty()) "" else "?country=${encode(countryCode)}"

    private fun encode(text: String) = URLEncoder.encode(text, "utf-8")

    companion object {
        private const val BASE = "deliveryapp://deliveryapp.example"
    }
}
