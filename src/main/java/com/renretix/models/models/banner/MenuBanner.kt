package com.renretix.models.models.banner

/**
 * The advertising banner of a shop's menu: its image and the product it opens (0: none).
 */
data class MenuBanner(val image: String?, val productId: Long)
