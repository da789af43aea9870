/*
 * Handles the mycoupons deep link in its web, app and hostless forms. It finds a coupon code in
 * the link, then opens MyCouponsActivity for a logged-in user or passes the code to
 * AuthResultReceiverActivity otherwise.
 */
package com.renretix.vouchers.delivery.deeplinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.vouchers.delivery.mycoupons.MyCouponsActivity

@WebDeepLink("/mycoupons")
@AppDeepLink("/mycoupons")
@NoHostDeepLink("//mycoupons")
class VouchersDeepLinkHandler : BaseDeeplinkHandler(false) {

    private fun getCouponCode(url: Uri?): String? {
        // A null uri becomes the text "null", which holds no code, so the fallback returns null.
        return queryParams[COUPON_CODE_PARAM] ?: parseCodeFromPathParam(url.toString())
    }

    // Falls back to reading the code from the raw url when it is not a regular query parameter
    private fun parseCodeFromPathParam(url: String): String? {
        var couponCode: String? = null
        val start = url.lastIndexOf(COUPON_CODE_WITH_EQUALS)
        if (start != NOT_FOUND) {
            // For "x/couponCode=ABC&y=1", the last match yields "ABC&y=1", and cutting at "&"
            // leaves "ABC".
            couponCode = url.substring(start + COUPON_CODE_WITH_EQUALS.length)
            val end = couponCode.indexOf("&")
            if (end != NOT_FOUND) {
                couponCode = couponCode.substring(0, end)
            }
        }
        // Caches the found code in queryParams, so the next lookup and getQueryParams see it.
        couponCode?.run { queryParams[COUPON_CODE_PARAM] = this }
        return couponCode
    }

    @VisibleForTesting
    internal fun getQueryParams(): Map<String, String> = queryParams

    public override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        val couponCode = getCouponCode(uri)
        if (userIsLogged()) {
            source.startActivity(Intent(source, MyCouponsActivity::class.java).apply {
                putExtra(COUPON_CODE_PARAM, couponCode)
            })
        } else {
            // A missing code is sent as an empty string, not null.
            AuthResultReceiverActivity.retrieveAuthentication(source, couponCode ?: "")
        }
    }

    companion object {
        @VisibleForTesting
        internal const val COUPON_CODE_PARAM = "couponCode"
        @VisibleForTesting
        internal const val COUPON_CODE_WITH_EQUALS = "$COUPON_CODE_PARAM="
        private const val NOT_FOUND = -1
    }
}
