package com.renretix.models.models.banner

import java.io.Serializable

/**
 * The product a menu banner opens.
 */
data class BannerProduct(val productId: Long = 0L) : Serializable
