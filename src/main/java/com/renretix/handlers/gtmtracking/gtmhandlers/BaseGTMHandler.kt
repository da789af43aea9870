package com.renretix.handlers.gtmtracking.gtmhandlers

import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.handlers.gtmtracking.GtmPusher
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.Shop

/**
 * The base of the GTM trackers: pushes their events, and the values several of them report.
 */
open class BaseGTMHandler : GtmPusher() {

    companion object {
        private const val NOT_SET = "(not set)"

        /**
         * The ids of the shop's payment methods, comma separated.
         */
        @JvmStatic
        fun getPaymentMethods(shop: Shop?): String {
            val ids = shop?.paymentMethods?.mapNotNull { it.id }.orEmpty()
            return if (ids.isEmpty()) NOT_SET else ids.joinToString(",")
        }

        /**
         * The street the user entered for their location, with its number, or "(not set)".
         */
        @JvmStatic
        fun getEnteredAddress(): String {
            val street = PeyaKoinJavaComponent.get(LocationDataRepository::class.java).enteredStreet ?: return NOT_SET
            return listOfNotNull(street.name, street.number).joinToString(" ").ifEmpty { NOT_SET }
        }
    }
}
