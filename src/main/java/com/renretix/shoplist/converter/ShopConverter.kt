/*
 * Turns a list of Shop objects into InfoCardUiModel cards, each made of a header, a content part
 * and a footer. convert first stores the ids of the special channels in instance fields. It then
 * walks the shops, optionally skipping some, and builds one card per remaining shop. Content
 * building changes the shop in place: it adds channel ids, sets the express flag and sorts payment
 * methods. The footer then reads those added ids, so the build order inside convertShopToViewModel
 * matters.
 */
package com.renretix.shoplist.converter

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.view.uimodels.infocard.ContentUiModel
import com.renretix.shoplist.view.uimodels.infocard.FooterUiModel
import com.renretix.shoplist.view.uimodels.infocard.HeaderUiModel
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel
import com.renretix.utils.ShopUtils

@Suppress("MagicNumber")
@Deprecated("")
class ShopConverter(
    val shopUtils: ShopUtils,
    session: Session
) {

    /**
     * These ids stay 0 until extractChannelsIds finds a matching channel, and a later convert call
     * whose list lacks that kind keeps the earlier id.
     */
    private var stampsChannelId = 0
    private var onlineChannelId = 0
    private var favoritesChannelId = 0
    private var discountChannelId = 0
    private var expressChannelId = 0

    /**
     * Read once at construction, so every convert call on this instance uses the same stamps
     * setting.
     */
    private val stampsEnabled: Boolean = session.stampsEnabled()

    /**
     * Each insertion is guarded by contains, so running this again on the same shop adds no
     * duplicate ids. The express channel is only read here, to set the shop's flag.
     */
    private fun addChannelsToRestaurant(shop: Shop) {
        if (shop.channels == null) {
            shop.initChannels()
        }

        // A single online payment method is enough; later online methods find the id already
        // present.
        for (paymentMethod in shop.paymentMethods) {
            val isOnline = paymentMethod.isOnline
            if (isOnline && !shop.channels.contains(onlineChannelId)) {
                shop.channels.add(onlineChannelId)
            }
        }

        // Favorite channel for local list
        if (shop.isFavorite) {
            if (!shop.channels.contains(favoritesChannelId)) {
                shop.channels.add(favoritesChannelId)
            }
        }

        // Stamps channel, abandoned stamps only with a positive average
        if (stampsEnabled && shop.stamps != null && !shop.channels.contains(stampsChannelId)) {
            // For example, state "ABANDONED" with average 0 adds nothing, while any other state
            // adds the channel whatever its average.
            if ("ABANDONED" != shop.stamps.state) {
                shop.channels.add(stampsChannelId)
            } else {
                if ("ABANDONED" == shop.stamps.state && shop.stamps.average > 0) {
                    shop.channels.add(stampsChannelId)
                }
            }
        }

        // Express channel for local list
        if (shop.channels.contains(expressChannelId)) {
            shop.isExpress = true
        }

        // Discount channel for local list
        if (shop.discount > 0) {
            if (!shop.channels.contains(discountChannelId)) {
                // Inserted at index 0, so the discount channel gets the lowest sort key in
                // sortingChannels and heads the shop's own channels.
                shop.channels.add(0, discountChannelId)
            }
        }
    }

    private fun buildContentViewModel(
        shop: Shop,
        categoryList: List<Channel>
    ): ContentUiModel {
        // Must run before channels are read, because sortingChannels orders by the list this call
        // has just extended.
        addChannelsToRestaurant(shop)
        val paymentMethods = shop.paymentMethods
        val channels = shop.channels

        // Sorts the shop's own list in place, so the Shop passed in is left reordered.
        paymentMethods.sort()

        val (channelsIdsOrderedList, channelsList) = sortingChannels(channels, categoryList)

        return ContentUiModel(
            paymentMethods,
            channelsList,
            shop.discount,
            shop.stamps,
            channelsIdsOrderedList,
            shopUtils.getDiscountTag(shop)
        )
    }

    private fun buildFooterViewModel(
        shop: Shop,
        channels: List<Channel>?,
        currency: String
    ): FooterUiModel {
        // Picks the first channel whose keyName is "express" and which the shop carries; the
        // result is null when there is none or when channels is null.
        val safeChannelList = (channels ?: listOf()).firstOrNull { channel ->
            channel.keyName == "express" && shop.channels.contains(channel.id)
        }

        // The !! throws NullPointerException when the percentage flag is null.
        return FooterUiModel(
            currency,
            shop.shippingAmount.toNotNullable(),
            shop.isRestaurantShippingAmountIsPerecentage!!,
            safeChannelList,
            shop.deliveryTime,
            shop.maxShippingAmount
        )
    }

    private fun buildHeaderViewModel(
        shop: Shop,
        loggedIn: Boolean
    ): HeaderUiModel {
        // nextHour is split on "T"; a value without "T" gives a one-element array.
        return HeaderUiModel(
            shop.name,
            shopUtils.getLogoImageUrl(shop.logo),
            shop.infoCard,
            shop.nextHour.split("T").toTypedArray(),
            shop.opened,
            shop.validReviewsCount,
            shop.generalScore.toNotNullable(),
            shop.id.toNotNullable(),
            shop.isGoldVip,
            shop.isNew,
            shop.isFavorite,
            loggedIn,
            shop.businessType
        )
    }

    private fun convertShopToViewModel(
        shop: Shop,
        channels: List<Channel>,
        loggedIn: Boolean,
        currency: String,
        origin: String,
        position: Int,
        chainView: Boolean
    ): InfoCardUiModel {
        // Content is built before the footer so the footer sees the channel ids added by
        // addChannelsToRestaurant.
        val headerViewModel = buildHeaderViewModel(shop, loggedIn)

        val contentViewModel = buildContentViewModel(shop, channels)

        val footerViewModel = buildFooterViewModel(shop, channels, currency)

        return InfoCardUiModel(
            shop.isOpen,
            shop.willOpenLater(),
            shop.isClosed,
            shop.isClosedForDemand,
            origin,
            headerViewModel,
            contentViewModel,
            footerViewModel,
            position,
            shop.variableShippingFee,
            shop.id,
            shop.isWithLogistics,
            chainView
        )
    }

    /**
     * A null list leaves all ids unchanged. When several channels match one kind, the last one
     * wins, and one channel can set several ids.
     */
    private fun extractChannelsIds(channels: List<Channel>?) {
        channels?.forEach { channel ->
            if (channel.isStampChannel) {
                stampsChannelId = channel.id
            }

            if (channel.isFavoriteChannel) {
                favoritesChannelId = channel.id
            }

            if (channel.isDiscountChannel) {
                discountChannelId = channel.id
            }

            if (channel.isOnlinePaymentChannel) {
                onlineChannelId = channel.id
            }

            if (channel.isExpressChannel) {
                expressChannelId = channel.id
            }
        }
    }

    /**
     * Returns true when the shop carries any channel hidden from the organic list. For example,
     * channel 7 with isOrganicVisible false and shop channels [7, 3] gives true. convert calls
     * this before the shop's derived channels are added, so those are only seen on a repeated
     * conversion.
     */
    private fun removeFromOrganicList(shop: Shop, channels: List<Channel>?): Boolean {
        val safeList = channels ?: listOf()
        return safeList.any { channel ->
            !channel.isOrganicVisible &&
                shop.channels.contains(channel.id)
        }
    }

    private fun sortingChannels(
        channelsIds: ArrayList<Int>,
        channels: List<Channel>
    ): Pair<ArrayList<Int>, List<Channel>> {
        // Visible channels, ordered by their position among the shop's channel ids
        val channelsOrdered = channels
            .filter {
                it.cardVisible
            }.sortedBy {
                // indexOf gives -1 for visible channels the shop lacks, so they sort ahead of its
                // own channels. For example, shop ids [5, 2] and visible channels 2, 5, 9 get keys
                // 1, 0, -1, giving the order 9, 5, 2.
                channelsIds.indexOf(it.id)
            }
        // The id list is returned as given, already extended by addChannelsToRestaurant.
        return Pair(channelsIds, channelsOrdered)
    }

    @JvmOverloads
    fun convert(
        targets: List<Shop>,
        isLoggedIn: Boolean,
        currencySymbol: String,
        origin: String,
        channels: List<Channel>,
        shouldRemoveOrganicList: Boolean = false,
        isChain: Boolean = false
    ): ArrayList<InfoCardUiModel> {
        extractChannelsIds(channels)

        val shopViewModelsList = ArrayList<InfoCardUiModel>()
        // The position is the index in targets, so skipped shops leave gaps: dropping the shop at
        // index 1 yields positions 0 and 2.
        targets.forEachIndexed { index, shop ->
            if (!shouldRemoveOrganicList || !removeFromOrganicList(shop, channels)) {
                shopViewModelsList.add(
                    convertShopToViewModel(
                        shop,
                        channels,
                        isLoggedIn,
                        currencySymbol,
                        origin,
                        index,
                        isChain
                    )
                )
            }
        }

        return shopViewModelsList
    }

    companion object {
        private const val POSITION_DEFAULT = 4 // Default position for any channel
        private const val POSITION_OTHER_CHANNEL = 2 // Position for other channels
        private const val POSITION_DISCOUNT_CHANNEL = 1 // Discount channel position
        private const val POSITION_ONLINE_PAYMENT_CHANNEL = 3 // Online payment channel position
        private const val LIMIT_OF_CATEGORIES = 3
    }
}
