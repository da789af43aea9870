package com.renretix.models.shop.dto

/**
 * How far a shop is: the text shown to the user and the value in metres.
 */
data class Distance(val text: String, val value: Int)
