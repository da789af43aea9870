/*
 * Builds a shop profile URL by appending an encoded '/restaurantes/<city>/<shop>-menu' path to the
 * selected country's URL. It returns null when either the country URL or the city name is missing
 * or empty.
 */
package com.renretix.utils

import com.renretix.models.location.repositories.LocationDataRepository
import java.net.URLEncoder

class ProfileUtilsImpl(private val locationDataRepository: LocationDataRepository) : ProfileUtils {

    override fun getProfileUrl(shopLink: String): String? {
        val countryUrl = locationDataRepository.selectedCountry?.url.orEmpty()
        if (countryUrl.isEmpty()) return null

        val cityName = locationDataRepository.cityName.orEmpty()
        if (cityName.isEmpty()) return null

        return countryUrl + buildDeepLink(cityName, shopLink)
    }

    private fun buildDeepLink(cityName: String, shopLink: String): String = "/restaurantes/${encode(cityName)}/${encode(shopLink)}-menu"

    /**
     * URLEncoder form-encodes its input, so 'San Jose' becomes 'San+Jose' and a '/' inside
     * shopLink becomes '%2F'.
     */
    private fun encode(string: String): String = URLEncoder.encode(string, "utf-8")
}
