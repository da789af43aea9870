package com.renretix.models.models.campaign

import com.google.gson.Gson
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.shopping.Shop

data class PickUpPointCampaign(
    val pickupPointShops: List<Long>
) {
    companion object {
        /**
         * Parses the campaign from the flag variation. Returns null when the flag is disabled
         * but carries a variation.
         */
        @JvmStatic
        fun getPickUpPointShops(result: FwfResult) : PickUpPointCampaign? {
            // A disabled flag with a variation gives null. An enabled flag, or one with no
            // variation, is parsed, and Gson gives null for a null or empty string.
            return if(result.isEnabled.not()
                && !result.variation.isNullOrEmpty()) {
                null
            } else {
                Gson().fromJson(result.variation, PickUpPointCampaign::class.java)
            }
        }

        /**
         * @return true if the shop is a pickUp point. return false if the shop is not.
         */
        @JvmStatic
        fun isPickUpPoint(shop : Shop?, fwfPickupPoint : FwfResult) : Boolean {
            val pickupPointShops = getPickUpPointShops(fwfPickupPoint)?.pickupPointShops
            if (pickupPointShops.isNullOrEmpty()) return false
            // A null shop has a null id, which never equals a list entry, so the result is false.
            return pickupPointShops.any { it == shop?.id }
        }
    }
}
