package com.renretix.useraccount.v1.domain.actions

import com.renretix.commons.properties.AppProperties
import com.renretix.useraccount.v1.domain.model.Country
import com.renretix.useraccount.v1.domain.model.CountryRepository
import io.reactivex.Single

/**
 * Use case that gets a list of [Country] for the current country.
 *
 * @property countryRepository The repository where the call will be executed.
 * @property appProperties An instance of [AppProperties].
 */
class GetCountriesConfiguration(private val countryRepository: CountryRepository, private val appProperties: AppProperties) {
    companion object {
        /**
         * Placeholder in FILE_NAME that buildFlagUrl swaps for the country code.
         */
        private const val COUNTRY_CODE = "{COUNTRY_CODE}"
        private const val FILE_NAME = "flag-${COUNTRY_CODE}.png"
        private const val IMAGES_BASE_URL = "https://images.cdn.example/image/"
        private const val IMAGES_PATH_PROD = "renretix/flags/"
        private const val IMAGES_PATH_STG = "renretix-staging/flags/"
    }

    /**
     * E.g. code "uy" gives IMAGES_BASE_URL + "renretix/flags/flag-uy.png"; demo builds use the
     * staging path.
     */
    private fun buildFlagUrl(countryCode: String): String {
        val basePath = if (appProperties.isDemoFlavor) {
            IMAGES_BASE_URL + IMAGES_PATH_STG
        } else {
            IMAGES_BASE_URL + IMAGES_PATH_PROD
        }
        return basePath + FILE_NAME.replace(COUNTRY_CODE, countryCode)
    }

    /**
     * Gets all the possible values of a [Country].
     *
     * @return A [Single] with a list of [Country] to choose from.
     */
    operator fun invoke(): Single<List<Country>> {
        return countryRepository.getCountriesConfiguration().map {
            // Countries are updated in place; one with a null code keeps whatever flagUrl it
            // already had.
            it.forEach { country ->
                country.code?.let { code ->
                    country.flagUrl = buildFlagUrl(code)
                }
            }
            it
        }
    }
}
