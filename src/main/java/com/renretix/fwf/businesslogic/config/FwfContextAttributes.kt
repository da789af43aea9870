/*
 * Attribute keys for user targeting rules. Each constant holds the exact camelCase key in value,
 * and the constant names exist only on the Kotlin side. Changing a string changes which attribute
 * the rules receive.
 */
package com.renretix.fwf.businesslogic.config

/**
 * Names of the user attributes Fun With Flags evaluates targeting rules against.
 */
enum class FwfContextAttributes(val value: String) {
    ATTR_BUILD("build"),
    ATTR_BUSINESS_TYPE("businessType"),
    ATTR_CITY("city"),
    ATTR_COUNTRY("country"),
    ATTR_DEVICE("device"),
    /**
     * The device and deviceId keys are separate attributes, so rules can target either one.
     */
    ATTR_DEVICE_ID("deviceId"),
    ATTR_IS_NEW_USER("isNewUser"),
    ATTR_LOCATION_AREA_ADDRESS("locationAreaAddress"),
    ATTR_OS_VERSION("osVersion"),
    ATTR_PLATFORM("platform"),
    ATTR_SHOP_HAS_VOUCHER("shopHasVoucher"),
    ATTR_SHOP_ID("shopId"),
    ATTR_USER_FIRST_NAME("userFirstName"),
    ATTR_USER_HAS_ORDERS("userHasOrders"),
    ATTR_USER_HAS_VOUCHER("userHasVoucher"),
    ATTR_USER_LAST_NAME("userLastName"),
    ATTR_USER_NAME("userName"),
    ATTR_VERSION("version")
}
