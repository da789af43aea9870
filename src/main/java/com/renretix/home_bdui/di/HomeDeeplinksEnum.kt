package com.renretix.home_bdui.di

/** The home's deep-link feed settings: where its trade components are fetched and the key of their page. */
enum class HomeDeeplinksEnum(val type: String) {
    TRADE_COMPONENT_ENPOINT("home/trade"),
    TRADE_COMPONENT_PAGEKEY("trade")
}
