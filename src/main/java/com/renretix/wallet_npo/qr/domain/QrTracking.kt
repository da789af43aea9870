/*
 * Builds and sends analytics events for the QR scanner through TrackingManager, with each event
 * built and sent inside a launchTask block. The init, invalid and success events share a set of
 * location and screen properties read from LocationDataRepository when the block runs. The success
 * event also adds order, currency and login fields. The modal loaded and closed events use
 * getEvent and always tag modalType with MODAL_TYPE. The class holds no state beyond its two
 * repositories, so its methods can be called in any order.
 */
package com.renretix.wallet_npo.qr.domain

import com.renretix.commons.util.functions.launchTask
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.tracking.TrackingManager

class QrTracking(
    private val locationDataRepository: LocationDataRepository,
    private val userDataRepository: UserDataRepository,
) {

    /**
     * Recomputed on every read, falling back from home address to entered street to NOT_SET, so
     * the property is never null; with no home address but a street entered, the street's toString
     * is sent.
     */
    private val address: String
        get() = locationDataRepository.homeAddress?.toString()
            ?: locationDataRepository.enteredStreet?.toString()
            ?: NOT_SET

    /**
     * Uses NOT_SET when no country is selected, or when the selected country has no currency code.
     */
    private val currencyIsoCode: String
        get() = locationDataRepository.selectedCountry?.currencyIsoCode ?: NOT_SET

    /**
     * Only the address gets a NOT_SET fallback; latitude, longitude, city and country are passed
     * through exactly as the repository returns them.
     */
    private fun trackQrInitialize(origin: String) {
        launchTask {
            TrackingManager.createEvent(QR_INIT)
                .addProperty(LOCATION_ADDRESS, address)
                .addProperty(LOCATION_LAT, locationDataRepository.latitude)
                .addProperty(LOCATION_LON, locationDataRepository.longitude)
                .addProperty(LOCATION_CITY, locationDataRepository.cityName)
                .addProperty(LOCATION_COUNTRY, locationDataRepository.countryName)
                .addProperty(SCREEN_TYPE, origin)
                .addProperty(SCREEN_NAME, SCREEN_NAME_QR)
                .send()
        }
    }

    /**
     * The caller's action and clickLocation strings are sent unchanged, next to the fixed
     * modalType.
     */
    fun sendClosedQrModal(action: String, clickLocation: String) {
        launchTask {
            TrackingManager.getEvent(MODAL_CLOSED_EVENT)
                .addProperties(MODAL_TYPE_PROPERTY to MODAL_TYPE)
                .addProperties(ACTION to action)
                .addProperties(CLICK_LOCATION to clickLocation)
                .send()
        }
    }

    fun sendLoadedQrModal() {
        launchTask {
            TrackingManager.getEvent(MODAL_LOADED_EVENT)
                .addProperties(MODAL_TYPE_PROPERTY to MODAL_TYPE)
                .send()
        }
    }

    /**
     * The public entry point for the initiated event; it only forwards origin to the private
     * builder.
     */
    fun trackQrInit(origin: String) {
        trackQrInitialize(origin = origin)
    }

    /**
     * Sends the same location and screen properties as the init event, plus errorMessage, so the
     * two property lists need to change together.
     */
    fun trackQrInvalid(origin: String, errorMessage: String) {
        launchTask {
            TrackingManager.createEvent(QR_INVALID)
                .addProperty(LOCATION_ADDRESS, address)
                .addProperty(LOCATION_LAT, locationDataRepository.latitude)
                .addProperty(LOCATION_LON, locationDataRepository.longitude)
                .addProperty(LOCATION_CITY, locationDataRepository.cityName)
                .addProperty(LOCATION_COUNTRY, locationDataRepository.countryName)
                .addProperty(SCREEN_TYPE, origin)
                .addProperty(SCREEN_NAME, SCREEN_NAME_QR)
                .addProperty(ERROR_MESSAGE, errorMessage)
                .send()
        }
    }

    /**
     * The vendor id, payment description and amount are read through safe calls, so an order with
     * no vendor or payment sends null for those properties instead of throwing; login state and
     * user id are read when the task runs.
     */
    fun trackQrSuccess(order: OrderResponse, origin: String) {
        launchTask {
            TrackingManager.createEvent(QR_SUCCESS)
                .addProperty(SHOP_ID, order.vendor?.id)
                .addProperty(ORDER_PAYMENT_METHOD, order.payment?.description)
                .addProperty(SCREEN_TYPE, origin)
                .addProperty(SCREEN_NAME, SCREEN_NAME_QR)
                .addProperty(BUSINESS_TYPE, order.business)
                .addProperty(LOCATION_ADDRESS, address)
                .addProperty(LOCATION_LAT, locationDataRepository.latitude)
                .addProperty(LOCATION_LON, locationDataRepository.longitude)
                .addProperty(LOCATION_CITY, locationDataRepository.cityName)
                .addProperty(LOCATION_COUNTRY, locationDataRepository.countryName)
                .addProperty(CART_VALUE, order.payment?.amount)
                .addProperty(CURRENCY_CODE, currencyIsoCode)
                .addProperty(USER_LOGGED_IN, userDataRepository.getUserData().isLogged)
                .addProperty(USER_ID, userDataRepository.getUserId())
                .send()
        }
    }

    companion object {
        private const val BUSINESS_TYPE = "businessType"
        /**
         * The placeholder used by address and currencyIsoCode when no value is available.
         */
        private const val NOT_SET = "(not set)"
        private const val USER_LOGGED_IN = "userLoggedIn"
        private const val USER_ID = "userId"
        private const val ORDER_PAYMENT_METHOD = "orderPaymentMethod"
        private const val CART_VALUE = "cartValue"
        private const val SHOP_ID = "shopId"
        private const val ERROR_MESSAGE = "errorMessage"
        private const val LOCATION_COUNTRY = "locationCountry"
        private const val LOCATION_CITY = "locationCity"
        private const val LOCATION_LON = "locationLon"
        private const val LOCATION_LAT = "locationLat"
        private const val LOCATION_ADDRESS = "locationAddress"
        private const val SCREEN_TYPE = "screenType"
        private const val SCREEN_NAME_QR = "QR"
        private const val QR_SUCCESS = "wallet_qr_scanner_success"
        private const val QR_INIT = "wallet_qr_scanner_initiated"
        private const val QR_INVALID = "wallet_qr_scanner_invalid"
        private const val CURRENCY_CODE = "currencyCode"
        private const val SCREEN_NAME = "screenName"
        private const val MODAL_CLOSED_EVENT = "modal_closed"
        private const val MODAL_LOADED_EVENT = "modal_loaded"
        private const val ACTION = "action"
        private const val CLICK_LOCATION = "clickLocation"
        private const val MODAL_TYPE_PROPERTY = "modalType"
        /**
         * These two constants are public, unlike the other keys, so code outside this class can
         * refer to them.
         */
        const val MODAL_TYPE = "qr_code_survey"
        const val RELOADED_QR = "reloadedQR"
    }
}
