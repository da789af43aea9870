/*
 * Names the property keys attached to location tracking events; each constant holds its literal
 * key string in attrName, which callers pass to the event builder instead of writing the string
 * inline. LocationTrackingImpl reads constants such as KEY_TYPE and KEY_SEARCH_ID this way, so
 * changing an attrName changes the key sent with every event that uses that constant.
 */
package com.renretix.location_core.businesslogic.tracking

/**
 * The constant name is used only inside the code; attrName is the text that is sent, so two
 * constants with different names but equal attrName write the same property.
 */
enum class LocationTrackingAttributes(val attrName: String) {
    KEY_LOCATION_ADDRESS("locationAddress"),
    KEY_LOCATION_LAT("locationLat"),
    KEY_LOCATION_LON("locationLon"),
    KEY_LOCATION_CITY("locationCity"),
    KEY_LOCATION_AREA("locationArea"),
    KEY_LOCATION_AREA_NAME("locationAreaName"),
    KEY_LOCATION_COUNTRY("locationCountry"),
    KEY_LOCATION_METHOD("locationMethod"),
    KEY_LOCATION_AREA_ADDRESS("locationAreaAddress"),

    KEY_SUCCEEDED("succeeded"),
    KEY_ADDRESS_ERROR("addressError"),
    KEY_ADDRESS_IS_ADDRESS_SUBMISSION("isAddressSubmission"),
    KEY_ADDRESS_VALIDATED("addressValidated"),
    KEY_ADDRESS_PREFERENCES("preferences"),
    KEY_ADDRESS_GPS("gps"),
    KEY_ADDRESS_ID("addressId"),
    KEY_GEO_CODING_RESULTS("geoCodingResults"),
    KEY_OUR_RESULT("ourResults"),
    KEY_ZIP("zip"),
    KEY_ZIP_FOUND("zipFound"),
    KEY_MY_ADDRESSES_QUANTITY("myAddressesQuantity"),
    KEY_ADDRESSES_QUANTITY("addressesQuantity"),
    KEY_ADDRESS_ERROR_QTY_TOTAL("errorsQuantityTotal"),
    KEY_ADDRESS_ERROR_QTY_ZIP("errorsQuantityZIP"),
    KEY_ADDRESS_ERROR_QTY_STREET("errorsQuantityStreet"),
    KEY_ADDRESS_ERROR_QTY_NUMBER("errorsQuantityNumber"),
    KEY_ADDRESS_ERROR_QTY_POINT("errorsQuantityReferencePoint"),
    KEY_ADDRESS_ERROR_QTY_NOTES("errorsQuantityReferenceDetails"),
    KEY_ADDRESS_ERROR_QTY_AREA("errorsQuantityArea"),
    KEY_ADDRESS_ERROR_QTY_PHONE("errorsQuantityTelephone"),
    KEY_ADDRESS_ERROR_QTY_BR_PHONE("errorsQuantityBrTelephone"),
    KEY_ADDRESS_MATCHED("addressMatched"),
    KEY_ADDRESS_POSITION("addressPosition"),
    KEY_ADDRESS_REMAINING_QTY("remainingAddressesQuantity"),
    KEY_ADDRESS_DELETED_QTY("deletedAddressesQuantity"),
    KEY_DELIVERY_NOTES_STATE("deliveryNotesState"),
    KEY_DELIVERY_NOTES_OUTCOME("deliveryNotesOutCome"),

    KEY_MAP_SHOWN("mapShown"),
    KEY_MAP_CLICK("mapClick"),
    KEY_MAP_TYPE("mapType"),
    KEY_MAP_ACTION("mapAction"),
    KEY_OPTION_CLICK("optionClick"),
    KEY_ZOOM("zoom"),
    KEY_REVERSE("reverseGeocoding"),
    KEY_PIN_CHANGES("pinChanges"),
    KEY_NUMBER_EDITED("numberEdited"),
    KEY_SHOP_ID("shopId"),
    KEY_SHOP_NAME("shopName"),
    KEY_SCREEN_NAME("screenName"),
    KEY_SCREEN_TYPE("screenType"),
    KEY_FORM_TYPE("formType"),
    KEY_ORIGIN("origin"),
    KEY_TYPE("type"),
    KEY_ACTION("action"),
    KEY_SEARCH_ID("searchId"),

    /**
     * LocationTrackingImpl sends KEY_DB_SEARCH_ID with the fixed text (not set), while
     * KEY_SEARCH_ID carries its local counter.
     */
    KEY_DB_SEARCH_ID("dbSearchId"),
    KEY_DB_SEARCH_GUID("dbSearchGuid"),
    /**
     * For the address submitted started event, this key is filled with the text change.
     */
    KEY_SEARCH_BAR_TYPE("searchBarType"),
    KEY_SEARCH_SUCCESS("searchSuccess"),

    KEY_SEARCH_ADDRESS_NOTIFICATION("addressNotification"),
    /**
     * KEY_SEARCH_ADDRESSES_QTY has the same string, myAddressesQuantity, as
     * KEY_MY_ADDRESSES_QUANTITY, so either constant fills the same key on an event.
     */
    KEY_SEARCH_ADDRESSES_QTY("myAddressesQuantity"),
    KEY_SEARCH_ADDRESS_ORIGIN("addressOrigin"),
    KEY_LOCATION_ACTIVATION_RESULT("locationActivationResult"),

    KEY_SHOP_DELIVERS_TO_LOCATION("shopDeliversToLocation"),
    KEY_SHOP_DELIVERY_FEE("shopDeliveryFee"),
    KEY_SHOP_DELIVERY_FEE_IS_PERCENTAGE("shopDeliveryFeeIsPercentage"),
    KEY_SHOP_MINIMUM_ORDER_VALUE("shopMinimumOrderValue"),
    KEY_SHOP_DELIVERY_TIME_ID("deliveryTimeId"),
    KEY_SHOP_DELIVERY_ZONE_ID("deliveryZoneId")

}
