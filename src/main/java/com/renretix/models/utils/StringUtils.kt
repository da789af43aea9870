package com.renretix.models.utils

object StringUtils {
    /**
     * True for null, "" and text of blanks only.
     */
    @JvmStatic
    fun isNullOrEmptyString(value: String?): Boolean = value.isNullOrBlank()

    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
