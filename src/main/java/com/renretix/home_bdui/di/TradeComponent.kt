package com.renretix.home_bdui.di

/** A trade component the home shows: its text, picture and the link it opens. */
class TradeComponent(val model: HomeOnboardingTradeComponentModel) {
    val title: String get() = model.title.orEmpty()
    val image: String? get() = model.image
    val deeplink: String? get() = model.deeplink
}
