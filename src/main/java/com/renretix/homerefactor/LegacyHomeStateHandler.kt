package com.renretix.homerefactor

import android.app.Activity
import com.google.common.base.Strings
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.notNull
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLink
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.shoplist.navigation.controller.ShopListNavController
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager

/**
 * Decides which screen a pending deep link in the session should open, and reports whether it
 * started any navigation.
 */
class LegacyHomeStateHandler : PeyaKoinComponent {

    /**
     * Each dependency is fetched from Koin on first use. NONE mode does no locking, so first
     * access is expected to come from one thread.
     */
    private val session: Session by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val navigation: NavigationCommandI by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val initialDataManager: InitialDataManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val shopListNavController: ShopListNavController by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * Returns true only when a slug resolves to a channel and navigation has started.
     */
    private fun resolveChannel(context: Activity): Boolean {
        val channelSlugName: String? = when {
            // The deep link's slug wins; the stored channel slug is used only when the deep link
            // has none.
            session.deepLink.channelSlugName.notNull() -> session.deepLink.channelSlugName
            session.channelFromMyData.channelSlugName.notNull() -> session.channelFromMyData.channelSlugName
            else -> null
        }
        // With no slug, or no channel found for it, false is returned. The deep link is left for the channel screen,
        // which reads its campaign and clears it when it closes.
        channelSlugName?.let { slug ->
            initialDataManager.getDeepLinkChannel(slug)?.let { channel ->
                session.channelFromMyData.setHasToGoToChannelActivity(false)
                navigation.goToChannelDetails(
                    context,
                    channel,
                    emptyList(),
                    emptyList(),
                    null,
                )
                return true
            }
        }
        return false
    }

    /**
     * Handles only links without a channel slug. It returns true whether or not a vertical is
     * found, because the shop list is the fallback.
     */
    private fun resolveVerticalDeeplink(context: Activity): Boolean {
        val deepLink: DeepLink = session.deepLink
        if (Strings.isNullOrEmpty(deepLink.channelSlugName)) {
            val filtersVertical = initialDataManager.getVertical(deepLink.businessType)

            filtersVertical?.let {
                // Clearing and navigation run inside the callback, so when they happen is up to
                // the controller, after this method has already returned true.
                shopListNavController.isNewShopListOn(
                    context,
                    deepLink.businessType
                ) {
                    session.deepLink.clear()
                    navigation.gotoVertical(
                        context,
                        filtersVertical,
                        OpenOrigin.DEEPLINK
                    )
                }
            } ?: run {
                session.deepLink.clear()
                navigation.gotoShopList(context)
            }
            return true
        }
        return false
    }

    /**
     * Callers get false when nothing matched, and the deep link then stays in the session.
     */
    fun resolveDeeplink(context: Activity): Boolean {
        val deepLink: DeepLink? = session.deepLink
        // If channels is null, the size check compares null with 0 and passes. For example, a link
        // with a URL and a type but no channel list still goes to the channel branch.
        if (session.channelFromMyData.hasToGoToChannelActivity() || (deepLink?.completeUrl.notNull() && deepLink?.type.notNull() && deepLink?.channels?.size != 0)) {
            // The result is returned as is. A false result here never falls through to the type
            // dispatch below.
            return resolveChannel(context)
        } else if (deepLink != null && deepLink.type != null) {
            when (deepLink.type) {
                DeepLinkType.DEEPLINK_FOOD,
                DeepLinkType.DEEPLINK_CATEGORY_FOOD,
                DeepLinkType.DEEPLINK_FILTER_RESULTS,
                -> if (resolveVerticalDeeplink(context)) return true

                DeepLinkType.DEEPLINK_RESTAURANT_MENU -> {
                    session.deepLink.clear()
                    navigation.gotoShopDetail(context, deepLink.restaurantName)
                    return true
                }

                DeepLinkType.DEEPLINK_CHAIN -> {
                    session.deepLink.clear()
                    navigation.gotoChain(context, deepLink.chainName, deepLink.completeUrl)
                    return true
                }

                // The news feed and deferred branches leave the deep link uncleared, unlike the
                // menu and chain branches.
                DeepLinkType.DEEPLINK_NEWS_FEED -> {
                    navigation.gotoNewsfeed(context, true)
                    return true
                }

                DeepLinkType.DEEPLINK_DEFERRED -> {
                    navigation.goToDeeplinkActivity(context, deepLink.completeUrl)
                    return true
                }

                else -> return false
            }
        }
        return false
    }
}
