package com.renretix.models.models.banner

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renretix.models.fwf.FwfResult

/**
 * Represents the object needed to present a Launcher OverlayPromo.
 * It contains a single [banner] and a list of [banners].
 * When updating this class keep in mind that the object is used to parse a json
 * coming from the backend
 *
 */
data class LauncherBannerResponse(
    @SerializedName("banners")
    @Expose
    var banners: List<BannerPromo> = listOf(),
    @SerializedName("banner")
    @Expose
    var banner: BannerPromo? = null
) {

    companion object {

        /**
         * Gets a launcher promo from FWF result
         *
         * @param result - The FWF result
         * @return the promo or null
         */
        @JvmStatic
        fun getLauncherBanner(result: FwfResult): BannerPromo? {
            return try {
                // A null or empty variation makes Gson return null, so the access below throws and
                // the catch returns null.
                val jsonObject =
                    Gson().fromJson(result.variation, LauncherBannerResponse::class.java)
                // withFirstTime changes the banner in place, so the banner returned next carries
                // the flag. A null banner stays null.
                jsonObject.banner?.withFirstTime(true)
                jsonObject.banner
            } catch (exception: Exception) {
                System.err.println(exception.message)
                null
            } catch (exception: Throwable) {
                null
            }
        }

        /**
         * Gets a list of launcher promos from FWF result
         *
         * @param result - The FWF result
         * @return the promos, or an empty list if parsing fails
         */
        @JvmStatic
        fun getLauncherBanners(result: FwfResult): List<BannerPromo>? {
            // Failures yield this empty list, so callers get no banners rather than null.
            val emptylist = emptyList<BannerPromo>()

            return try {
                val jsonObject =
                    Gson().fromJson(result.variation, LauncherBannerResponse::class.java)
                // Every parsed banner is marked as first time, whatever the JSON sent.
                jsonObject.banners.forEach {
                    it.withFirstTime(true)
                }
                jsonObject.banners
            } catch (exception: Exception) {
                System.err.println(exception.message)
                emptylist
            } catch (exception: Throwable) {
                emptylist
            }
        }
    }
}
