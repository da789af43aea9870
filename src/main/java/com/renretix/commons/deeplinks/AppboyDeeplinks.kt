package com.renretix.commons.deeplinks

/**
 * The schemes of the deep links that Appboy's push and in-app messages may open inside the app (the app's own
 * scheme, as the DeepLinkModuleLoaders register it).
 */
fun getAppboySupportedDeeplinks(): List<String> = listOf("deliveryapp")
