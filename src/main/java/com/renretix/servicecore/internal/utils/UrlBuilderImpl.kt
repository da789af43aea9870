/*
 * Returns base URLs for each service, choosing a staging host when the app runs the demo flavor
 * and the live host otherwise; the two help-center variants also check a night flavor. Versioned
 * endpoints go through addVersion, and each result is computed anew on every call.
 */
package com.renretix.servicecore.internal.utils

import com.renretix.commons.properties.AppProperties

internal class UrlBuilderImpl(private val appProperties: AppProperties) : UrlBuilder {

    override fun termsAndPolicies(): String = if (appProperties.isDemoFlavor) "https://stg.static-assets.example/terms/" else "https://live.static-assets.example/terms/"

    override fun mobileServices(version: Int?): String {
        // Delegates to the private no-argument overload for the flavor's host, then appends the
        // version segment.
        return addVersion(mobileServices(), version)
    }

    override fun apiGateway(version: Int?): String =
        addVersion(gateway(), version)

    override fun dhImages(): String =
        if (appProperties.isDemoFlavor) "https://images.parent-group.example/image/food-app-staging/" else "https://images.parent-group.example/image/food-app/"

    override fun dhImagesNoCache(): String =
        if (appProperties.isDemoFlavor) "https://images.parent-group.example/image-nocache/food-app-staging/" else "https://images.parent-group.example/image-nocache/food-app/"


    /**
     * The trailing question mark lets query parameters follow directly.
     */
    override fun webPay(): String =
        if (appProperties.isDemoFlavor) "https://www.staging.food-app.example/checkout?" else "https://www.food-app-cl.example/checkout?"

    override fun orderStatus(): String =
        if (appProperties.isDemoFlavor) "https://order-status-service.dev.app-services.example/" else "https://order-status-service.app-services.example/"

    override fun alan(): String = if (appProperties.isDemoFlavor)
        "https://stg.helpcenter.food-app.example/"
    else
        "https://helpcenter.food-app.example/"

    /**
     * Yields the same two URLs as alan.
     */
    override fun alanGlobal(): String =
        if (appProperties.isDemoFlavor) "https://stg.helpcenter.food-app.example/" else "https://helpcenter.food-app.example/"

    override fun alanDH(): String = if (appProperties.isDemoFlavor)
        "https://helpcenter-stg.parent-group.example/chat"
    else
        "https://helpcenter-us.parent-group.example/chat"

    /**
     * The only URL that does not depend on the flavor.
     */
    override fun s3Images(): String = "https://img.static-assets.example/"

    /**
     * The demo flavor points at the provider's developer sandbox, and other flavors at its live
     * API.
     */
    override fun decidirv2(): String = if (appProperties.isDemoFlavor)
        "https://developers.decidir.com/api/v2/"
    else
        "https://live.decidir.com/api/v2/"

    /**
     * predesign chooses between two host families, each resolved by the three-way flavor check
     * below.
     */
    override fun alanDomicilios(predesign: Boolean): String =
        if (predesign) alanDomiciliosPredesign() else alanDomicilios()

    private fun alanDomicilios(): String {
        // Demo is tested first, so an app flagged both demo and night gets the staging URL;
        // neither flag gives production.
        val provideStatic: () -> String = {
            if (appProperties.isDemoFlavor)
                "https://static.demo.helpdesk.example/brand-two/helpcenter/staging/"
            else if (appProperties.isNightFlavor)
                "https://static.helpdesk.example/brand-two/helpcenter/pre-production/"
            else
                "https://static.helpdesk.example/brand-two/helpcenter/production/"
        }
        return provideStatic()
    }

    private fun alanDomiciliosPredesign(): String {
        val provideStatic: () -> String = {
            if (appProperties.isDemoFlavor)
                "https://dev.helpcenter.brand-two.example/helpcenter/staging/"
            else if (appProperties.isNightFlavor)
                "https://stg.helpcenter.brand-two.example/helpcenter/pre-production/"
            else
                "https://helpcenter.brand-two.example/helpcenter/production/"
        }
        return provideStatic()
    }

    private fun mobileServices(): String =
        if (appProperties.isDemoFlavor) "https://stg-mobile-api.food-app.example/mobile/" else "https://mobile-api.food-app.example/mobile/"

    private fun gateway(): String =
        if (appProperties.isDemoFlavor) "https://stg-client-api-gateway.food-app.example/" else "https://client-api-gateway.food-app.example/"

    /**
     * Example: a base ending in mobile/ with version 4 becomes .../mobile/v4/. A null version
     * returns the base unchanged. This works because every base here ends with a slash.
     */
    private fun addVersion(url: String, version: Int?): String =
        if (version != null) "${url}v${version}/" else url
}
