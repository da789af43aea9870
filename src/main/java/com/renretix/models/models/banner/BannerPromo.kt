/*
 * Holds the data for one marketing banner, filled in by Gson from backend JSON. getBanner turns an
 * FWF result's variation string into a promo, keeps it only when it has a non-empty image, and
 * marks it as first-time. The with* methods change this same instance and return it, so calls can
 * be chained. isWebViewLink decides how the deeplink is opened by checking the type field.
 */
package com.renretix.models.models.banner

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import com.renretix.models.fwf.FwfResult

/**
 * Represents a marketing banner promo
 *
 * @note When updating this class keep in mind that the object is used to parse a json
 * coming from the backend
 */
class BannerPromo {

    var index: Int = 0
    var image: String? = null
    var deeplink: String? = null
    var type: String = String.empty()
    var title: String? = String.empty()
    var shopId: Long? = null
    var sectionId: Long? = null
    var sectionName: String? = String.empty()
    var startDate: Long? = null
    var endDate: Long? = null
    var firstTime: Boolean = true
    var id: String? = null
    var origin: String = String.empty()

    /**
     * Only this field takes its JSON key from the annotation; every other field is matched by its
     * own property name.
     */
    @SerializedName("brand_campaign_id")
    var campaignId: String = String.empty()

    companion object {
        const val COMM_MKT_LINK_WEB_VIEW = "comm_mkt_link_webview"

        /**
         * Gets a promo from FWF result
         *
         * @param result - The FWF result
         * @return the promo or null if it has no image
         */
        @JvmStatic
        fun getBanner(result: FwfResult): BannerPromo? =
            try {
                // Gson can return null here, for example when the variation is empty, so the next
                // step uses safe calls.
                val promo = Gson().fromJson(result.variation, BannerPromo::class.java)
                // A null image skips the let block and the method returns null; an image of ""
                // reaches the else branch and also returns null.
                promo?.image?.let {
                    if (it.isNotEmpty()) {
                        promo.apply {
                            // The flag is forced to true even when the JSON set it to false.
                            firstTime = true
                        }
                    } else {
                        null
                    }
                }
            } catch (exception: Exception) {
                System.err.println(exception.message)
                // Parse failures are printed and turned into null, so callers see the same result
                // as a promo without an image.
                null
            } catch (exception: Throwable) {
                null
            }
    }

    fun isWebViewLink(): Boolean {
        // The match is exact and case-sensitive, so "COMM_MKT_LINK_WEBVIEW" does not count.
        return type == COMM_MKT_LINK_WEB_VIEW
    }

    fun withCampaignId(campaignId: String): BannerPromo {
        // Like every with* method, this changes the receiver rather than making a copy, so anyone
        // holding the same promo sees the new value.
        this.campaignId = campaignId
        return this
    }

    fun withDeeplink(deeplink: String?): BannerPromo {
        this.deeplink = deeplink
        return this
    }

    fun withEndDate(endDate: Long?): BannerPromo {
        this.endDate = endDate
        return this
    }

    fun withFirstTime(firstTime: Boolean): BannerPromo {
        this.firstTime = firstTime
        return this
    }

    fun withImage(image: String?): BannerPromo {
        this.image = image
        return this
    }

    fun withIndex(index: Int): BannerPromo {
        this.index = index
        return this
    }

    fun withOrigin(origin: String): BannerPromo {
        this.origin = origin
        return this
    }

    fun withSectionId(sectionId: Long?): BannerPromo {
        this.sectionId = sectionId
        return this
    }

    fun withSectionName(sectionName: String?): BannerPromo {
        this.sectionName = sectionName
        return this
    }

    fun withShopId(shopId: Long?): BannerPromo {
        this.shopId = shopId
        return this
    }

    fun withStartDate(startDate: Long?): BannerPromo {
        this.startDate = startDate
        return this
    }

    fun withTitle(title: String?): BannerPromo {
        this.title = title
        return this
    }

    fun withType(type: String): BannerPromo {
        this.type = type
        return this
    }
}
