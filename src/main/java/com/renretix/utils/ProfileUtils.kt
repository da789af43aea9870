package com.renretix.utils

/**
 * The web address of a shop's profile (its menu page) in the selected country and city.
 */
interface ProfileUtils {
    fun getProfileUrl(shopLink: String): String?
}
