/*
 * Turns a JSON tracking payload into a map of event properties: it drops the user id, stamps the
 * local time, then picks a path by the event value. Checkout-loaded events are renamed to a
 * begin-checkout event, transaction events are renamed and have their nested ecommerce object
 * expanded into transaction fields and an items list, and all others pass through with only the
 * first two changes. Flat fields are read back through Gson as string-to-string maps.
 */
package com.renretix.courier.businesslogic.tracking

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renretix.commons.util.extensions.getTrackingTime
import com.renretix.courier.services.dtos.ActionField
import com.renretix.courier.services.dtos.Ecommerce
import com.renretix.courier.services.dtos.Product
import com.renretix.models.extensions.empty
import org.json.JSONObject
import java.util.Date

class MWebTrackingHandler {
    fun getTrackingDataMap(trackingData: String): Map<String, Any> {
        // Malformed input throws JSONException here, and getString below throws if the event key
        // is missing; CourierWebFormInterfaceImpl catches both.
        val trackingJson = JSONObject(trackingData)
        trackingJson.remove(PARAM_USER_ID)
        trackingJson.put(PARAM_LOCAL_TIME_STAMP, Date().getTrackingTime())

        return when {
            trackingJson.getString(PARAM_EVENT) == EVENT_CHECKOUT_LOADED -> {
                getBeginCheckoutEvent(trackingJson)
            }
            trackingJson.getString(PARAM_EVENT) == EVENT_TRANSACTION -> {
                getEcommercePurchaseEvent(trackingJson)
            }
            else -> getMapWithStringValues(trackingJson.toString())
        }
    }

    private fun getBeginCheckoutEvent(mainJsonObject: JSONObject): Map<String, Any> {
        mainJsonObject.remove(PARAM_EVENT)
        mainJsonObject.put(PARAM_EVENT, EVENT_BEGIN_CHECKOUT)

        val currentAnyMap = mutableMapOf<String, Any>()
        currentAnyMap.putAll(getMapWithStringValues(mainJsonObject.toString()))

        return currentAnyMap
    }

    private fun getEcommercePurchaseEvent(mainJsonObject: JSONObject): Map<String, Any> {
        mainJsonObject.remove(PARAM_EVENT)
        mainJsonObject.put(PARAM_EVENT, EVENT_ECOMMERCE_PURCHASE)
        // Detaching the ecommerce object keeps it out of the flat string map built at the end; if
        // it is absent, the event is only renamed.
        val ecommerceJsonString = mainJsonObject.remove(PARAM_ECOMMERCE)?.toString()

        return if (ecommerceJsonString != null) {
            val ecommerce = Gson().fromJson(ecommerceJsonString, Ecommerce::class.java)
            val currentAnyMap = mutableMapOf<String, Any>()

            // Transaction fields go in first, so any top-level payload key with the same name,
            // such as value or coupon, overwrites them when the flat map is added below.
            setUpGeneralTransactionParams(currentAnyMap, ecommerce.purchase?.actionField)
            setUpProducts(currentAnyMap, ecommerce.purchase?.products, ecommerce.currencyCode)
            currentAnyMap.putAll(getMapWithStringValues(mainJsonObject.toString()))

            currentAnyMap
        } else {
            getMapWithStringValues(mainJsonObject.toString())
        }
    }

    private fun getMapWithStringValues(jsonData: String) : Map<String, String> {
        // Every value is read as a String: Gson gives numbers and booleans in text form, while a
        // nested object or array fails, so the ecommerce object must be removed beforehand.
        return Gson().fromJson(jsonData, object : TypeToken<MutableMap<String, String>>() {}.type)
    }

    private fun setUpGeneralTransactionParams(currentAnyMap : MutableMap<String, Any>, actionField: ActionField?) {
        // With no action field, toString on the null id yields the text "null"; the numeric fields
        // fall back to 0.0 and the coupon to String.empty().
        currentAnyMap[PARAM_TRANSACTION_ID] = actionField?.id.toString()
        currentAnyMap[PARAM_TAX] = actionField?.tax ?: ZERO
        currentAnyMap[PARAM_SHIPPING] = actionField?.shipping ?: ZERO
        currentAnyMap[PARAM_VALUE] = actionField?.revenue ?: ZERO
        currentAnyMap[PARAM_COUPON] = actionField?.coupon ?: String.empty()
    }

    private fun setUpProducts(currentAnyMap: MutableMap<String, Any>, products: List<Product>?, currencyCode: String?) {
        // Each product becomes one map; a null or empty product list still stores an empty items
        // list.
        val productsList = mutableListOf<Map<String, Any?>>()
        products?.forEach { product ->
            val productParamsMap = mutableMapOf<String, Any?>()
            productParamsMap[PARAM_ITEM_ID] = product.id.toString()
            productParamsMap[PARAM_ITEM_NAME] = product.name
            productParamsMap[PARAM_ITEM_CATEGORY] = product.category
            // Variant is always the fixed placeholder, and every item repeats the ecommerce-level
            // currency code.
            productParamsMap[PARAM_ITEM_VARIANT] = NOT_SET
            productParamsMap[PARAM_ITEM_BRAND] = product.brand
            productParamsMap[PARAM_PRICE] = product.price
            productParamsMap[PARAM_CURRENCY] = currencyCode
            productParamsMap[PARAM_QUANTITY] = product.quantity
            productsList.add(productParamsMap)
        }

        currentAnyMap[PARAM_ITEMS] = productsList
    }

    companion object {
        private const val TAG = "MWebTrackingHandler"

        private const val NOT_SET = "(not set)"

        const val PARAM_EVENT = "event"
        private const val PARAM_USER_ID = "userId"
        private const val PARAM_LOCAL_TIME_STAMP = "localTimestamp"
        private const val EVENT_BEGIN_CHECKOUT = "BEGIN_CHECKOUT"
        private const val EVENT_CHECKOUT_LOADED = "checkout.loaded"
        private const val EVENT_TRANSACTION = "transaction"
        private const val EVENT_ECOMMERCE_PURCHASE = "ecommerce_purchase"
        private const val PARAM_ECOMMERCE = "ecommerce"
        private const val PARAM_ITEMS = "items"
        private const val PARAM_TRANSACTION_ID = "transaction_id"

        private const val PARAM_QUANTITY = "quantity"
        private const val PARAM_CURRENCY = "currency"
        private const val PARAM_PRICE = "price"
        private const val PARAM_ITEM_BRAND = "item_brand"
        private const val PARAM_ITEM_VARIANT = "item_variant"
        private const val PARAM_ITEM_CATEGORY = "item_category"
        private const val PARAM_ITEM_NAME = "item_name"
        private const val PARAM_ITEM_ID = "item_id"
        private const val PARAM_COUPON = "coupon"
        private const val PARAM_VALUE = "value"
        private const val PARAM_SHIPPING = "shipping"
        private const val PARAM_TAX = "tax"
        private const val ZERO: Double = 0.0
    }
}
