package com.renretix.useraccount.v2.domain.flag

import com.renretix.useraccount.v2.domain.service.BuildInfoProvider

/**
 * Builds the url of a country's flag image from its code, e.g. "uy" gives
 * IMAGES_BASE_URL + "renretix/flags/flag-uy.png"; non-production builds use the staging path.
 */
class FlagUrlBuilder(private val buildInfoProvider: BuildInfoProvider) {

    fun build(countryCode: String): String {
        val path = if (buildInfoProvider.isProd) IMAGES_PATH_PROD else IMAGES_PATH_STG
        return IMAGES_BASE_URL + path + FILE_NAME.replace(COUNTRY_CODE, countryCode)
    }

    companion object {
        private const val COUNTRY_CODE = "{COUNTRY_CODE}"
        private const val FILE_NAME = "flag-${COUNTRY_CODE}.png"
        private const val IMAGES_BASE_URL = "https://images.cdn.example/image/"
        private const val IMAGES_PATH_PROD = "renretix/flags/"
        private const val IMAGES_PATH_STG = "renretix-staging/flags/"
    }
}
