/*
 * Reads a bundled JSON asset of URL models keyed first by environment and then by country code,
 * and exposes five URL properties from it. The asset is parsed once, on first use. Each property
 * read picks the staging or production map from the demo flavor, then the current country's model,
 * and falls back to the default country per field.
 */
package com.renretix.servicecore.internal.utils.generic

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.extensions.convertToString
import com.renretix.commons.util.gson.StaticGson
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.utils.generic.model.UrlModel
import java.io.IOException

internal class GenericUrlProviderImpl(
    private val context: Context,
    private val appProperties: AppProperties,
    private val locationDataRepository: LocationDataRepository
) : GenericUrlProvider {

    /**
     * Lazy caches whatever provideUrls returns, including null after an IOException, so a failed
     * read is not retried.
     */
    @get:JvmName("urlsByEnvironment")
    private val urls: Map<String, Map<String, UrlModel>>? by lazy { provideUrls() }

    /**
     * If the country's model lacks chatAlan, the default country's value is used. The result is
     * null when the environment key is absent.
     */
    override val chatAlan: String?
        get() = getUrls()?.let { it.getUrlModel()?.chatAlan ?: it.getDefaultUrlModel()?.chatAlan }

    override val generic: String?
        get() = getUrls()?.let { it.getUrlModel()?.generic ?: it.getDefaultUrlModel()?.generic }

    override val logistic: String?
        get() = getUrls()?.let { it.getUrlModel()?.logistic ?: it.getDefaultUrlModel()?.logistic }

    override val termsOTF: String?
        get() = getUrls()?.let { it.getUrlModel()?.termsOTF ?: it.getDefaultUrlModel()?.termsOTF }

    override val termsStamps: String?
        get() = getUrls()?.let { it.getUrlModel()?.termsStamps ?: it.getDefaultUrlModel()?.termsStamps }

    private fun getUrls(): Map<String, UrlModel>? = urls?.get(environment)

    private fun Map<String, UrlModel>.getUrlModel(): UrlModel? {
        // An unknown country already yields the default model, so the getters' second lookup then
        // repeats the same one.
        return get(locationDataRepository.getCountryCode()) ?: getDefaultUrlModel()
    }

    private fun Map<String, UrlModel>.getDefaultUrlModel(): UrlModel? = get(DEFAULT_COUNTRY_CODE)

    private val environment: String
        get() = if (appProperties.isDemoFlavor) {
            STAGING_ENVIRONMENT
        } else {
            PRODUCTION_ENVIRONMENT
        }

    private fun provideUrls(): Map<String, Map<String, UrlModel>>? {
        return try {
            val inputStream = context.assets.open(JSON_ASSET)
            val type = object : TypeToken<HashMap<String, HashMap<String, UrlModel>>>() {}.type
            // Only IOException is caught, so a Gson parse failure on malformed JSON propagates to
            // the first property read.
            StaticGson.gson.fromJson(inputStream.convertToString(), type)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val STAGING_ENVIRONMENT = "staging"
        private const val PRODUCTION_ENVIRONMENT = "production"
        private const val DEFAULT_COUNTRY_CODE = "uy"
        private const val JSON_ASSET = "generic_url/generic_url.json"
    }
}
