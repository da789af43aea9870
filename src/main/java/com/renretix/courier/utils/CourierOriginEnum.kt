package com.renretix.courier.utils

/**
 * Origins of the courier form that the form is told about, as the query part added to its url.
 */
enum class CourierOriginEnum(val value: String) {
    VOUCHERS("&origin=vouchers")
}
