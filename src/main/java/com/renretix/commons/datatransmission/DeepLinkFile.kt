package com.renretix.commons.datatransmission

/**
 * The deep links the debug screen offers: the hosts (a country and the scheme its app answers to)
 * and the links grouped in categories.
 */
data class DeepLinkFile(
    val hosts: List<DeepLinkHost> = emptyList(),
    val categories: List<DeepLinkCategory> = emptyList()
)

/** A country and the scheme (with its colon) its links start with. */
data class DeepLinkHost(val name: String = "", val host: String = "")

data class DeepLinkCategory(val name: String = "", val items: List<DeepLinkItem> = emptyList())

/** A link without its scheme, as "//shoplist". */
data class DeepLinkItem(val name: String = "", val link: String = "")
