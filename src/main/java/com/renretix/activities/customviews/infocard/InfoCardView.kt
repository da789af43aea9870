/*
 * Fills a shop info card from either an InfoCardUiModel or a Shop, using injected helpers and
 * cached shop-list flag results. The init block inflates the layout binding, reads two
 * configuration switches once and wires touch listeners. Each loadView sets the card's state first
 * (shopId, favorite, and origin for the ui-model path), then the header (logo or food picture,
 * title, favorite icon, rating, VIP), the footer (delivery time and shipping text), the
 * closed-status banner and the tags. Touch listeners call mutable lambdas that default to no-ops,
 * so callers can register them in any order. loadView must run before a favorite tap; otherwise
 * the tap reports shopId 0.
 */
package com.renretix.activities.customviews.infocard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.databinding.InfoCardViewBinding
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.extensions.favoritesClicked
import com.renretix.model.utils.URUGUAY_CODE
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.utils.ShopShippingCostUtil
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shoplist.businesslogic.entities.ShopListFlags
import com.renretix.shoplist.extensions.isDeliveryByPartnerVariation
import com.renretix.shoplist.extensions.isDeliveryByPeyaVariation
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel
import com.renretix.utils.DoubleHelper
import com.renretix.utils.ShopUtils
import java.util.Locale

/**
 * A RelativeLayout that also implements PeyaKoinComponent, which lets the inject() delegates below
 * resolve its helpers lazily on first use.
 */
@Deprecated(message = "Non-scalable implementation")
class InfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PeyaKoinComponent {
    /**
     * Seeded by loadView and flipped on each favorite click; it is not re-read from the model
     * between binds, so it tracks local toggles until the next loadView.
     */
    private var favorite = false
    /**
     * Stays 0 until a loadView call sets it.
     */
    private var shopId = 0L

    private val shopUtils: ShopUtils by inject()
    private val configurationRepository: ConfigurationRepository by inject()
    private val utilsShopShippingCost: ShopShippingCostUtil by inject()
    private val resourceHelper: ResourceHelper by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val shopListCacheDataSource: ShopListFwfCacheDataSource by inject()

    /**
     * Each callback starts as a no-op, so touches before registration do nothing; the public
     * setters near the end replace them.
     */
    private var onFavouriteTouched: ((Long, Boolean) -> Unit) = { _, _ -> }
    private var onLogoTouched: (() -> Unit) = {}
    private var onTitleTouched: (() -> Unit) = {}
    private var onRatingTouched: (() -> Unit) = {}

    /**
     * Only the InfoCardUiModel loadView overwrites this, so a Shop bind keeps the previous origin
     * or this default.
     */
    private var origin: String = "shop_list"
    private val infoCardViewBinding: InfoCardViewBinding

    /**
     * Both switches are read once in init and default to true, so later configuration changes do
     * not affect a card that already exists.
     */
    private val goldVipWhitelabel: Boolean
    private val ratingWhitelabel: Boolean

    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated hierarchy becomes a child of this layout.
        infoCardViewBinding = InfoCardViewBinding.inflate(layoutInflater, this, true)
        goldVipWhitelabel = configurationRepository.enabled(BR_GOLD_VIP_WHITELABEL, true)
        ratingWhitelabel = configurationRepository.enabled(BR_RATING_WHITELABEL, true)
        // Runs once; the listeners go through the lambda fields, so later setter calls take effect
        // without registering listeners again.
        setTouchListeners()
    }

    /**
     * Inflates one tag row, tints its icon and text with the channel's iconColor, and appends it
     * to contentLayout. A stamp channel is added only when a stamp exists with needed above zero;
     * its text gets has and needed, e.g. 3 and 10, and its icon falls back to ic_stamps. Other
     * channels show their name and icon without a fallback. Color.parseColor throws
     * IllegalArgumentException for an unparsable color.
     */
    private fun addChannelsTag(channel: Channel, stamp: Stamp?) {
        val contentLayout = inflate(context, R.layout.restaurant_infocard_content_item, null)
        val img = contentLayout.findViewById<ImageView>(R.id.content_infocard_image_tags)
        val text = contentLayout.findViewById<TextView>(R.id.content_infocard_text_tags)

        val iconCard = channel.iconCard
        // The icon URL is the provider's s3Image base with iconCard appended directly, with no
        // separator added.
        val s3SmallURL = imageUrlProvider.s3Image + iconCard

        img.setColorFilter(Color.parseColor(channel.iconColor))
        text.setTextColor(Color.parseColor(channel.iconColor))

        if (channel.isStampChannel) {
            // Returning here drops the inflated row, so a stamp channel without progress shows
            // nothing.
            if (stamp == null) return
            if (stamp.needed <= 0) return

            text.text = context.getString(
                R.string.stamps_results_hasStampsTag,
                stamp.has.toString(),
                stamp.needed.toString()
            )
            img.load(s3SmallURL) { error(R.drawable.ic_stamps) }
            addContentView(contentLayout)
        } else {
            text.text = channel.name
            img.load(s3SmallURL)
            addContentView(contentLayout)
        }
    }

    /**
     * Appends to contentLayout; only the ui-model loadView clears that layout first, so repeated
     * Shop binds do not remove earlier tags.
     */
    private fun addContentView(view: View) {
        infoCardViewBinding.contentLayout.apply {
            addView(view)
        }
    }

    /**
     * Returns "<n>% OFF" for a positive discount and an empty string otherwise. The number is
     * formatted under Locale.US with the pattern DoubleHelper chooses for that value; if the
     * pattern renders 15.0 as "15", the result is "15% OFF".
     */
    private fun addDiscountTag(discount: Double, @StringRes tag: Int): String {
        return if (discount > 0) {
            val formattedDiscount = String.format(
                Locale.US,
                DoubleHelper.getDecimalFormatString(discount),
                discount
            )
            String.format("%s OFF", formattedDiscount.trim() + "%")
        } else {
            String.empty()
        }
    }

    private fun addFoodCategories(categories: List<String>) {
        infoCardViewBinding.textOfCategories.setCuisines(categories)
    }

    /**
     * Shows logo chips when the selected country matches URUGUAY_CODE and a text row for any other
     * country.
     */
    private fun addPaymentMethods(
        paymentMethods: ArrayList<PaymentMethod>,
        onlinePaymentsChannel: Channel?
    ) {
        val selectedCountry = locationDataRepository.getSelectedCountry()
        if (selectedCountry?.isThis(URUGUAY_CODE).toNotNullable()) {
            addPaymentMethodsUruguay(paymentMethods)
        } else {
            addPaymentMethodsOtherCountries(paymentMethods, onlinePaymentsChannel)
        }
    }

    /**
     * Decision table: online methods present with a channel and the cash-payment flag off gives an
     * "accepts" row; online supported with the flag on adds nothing; no online support with the
     * flag on gives a "no accepts" row; no online support with the flag off adds nothing.
     */
    private fun addPaymentMethodsOtherCountries(
        paymentMethods: ArrayList<PaymentMethod>,
        onlinePaymentsChannel: Channel?
    ) {
        val hasOnlinePaymentMethod = paymentMethods.any { it.isOnline }
        val contentLayout = inflate(context, R.layout.restaurant_infocard_credit_card_item, null)
        val img = contentLayout.findViewById<ImageView>(R.id.content_infocard_image_tags)
        val text = contentLayout.findViewById<TextView>(R.id.content_infocard_text_tags)

        // The channel comes from loadChannels' online-payment branch, so it is non-null there, and
        // the result depends on the payment methods.
        val supportsOnlinePayments = hasOnlinePaymentMethod && onlinePaymentsChannel != null

        when {
            supportsOnlinePayments -> {
                if (mustShowCashPayment().not()) {
                    text.setText(R.string.online_payment_method_information_accepts)
                    img.setImageResource(R.drawable.ic_credit_card)
                    addContentView(contentLayout)
                }
            }
            mustShowCashPayment() -> {
                text.setText(R.string.online_payment_method_information_no_accepts)
                img.setImageResource(R.drawable.ic_credit_info)
                addContentView(contentLayout)
            }
        }
    }

    /**
     * Builds one horizontal strip holding a logo per online payment method that has options, using
     * the first option's image. The strip is two_standard_size tall with a 3dp bottom margin. Each
     * logo is wrap-width and match-height, has an 8dp end margin and is capped at 40dp wide.
     */
    private fun addPaymentMethodsUruguay(paymentMethods: ArrayList<PaymentMethod>) {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.marginEnd = resourceHelper.getDimensionPixelSize(R.dimen.dimen_8dp)

        val layoutIconsContainer = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resourceHelper.getDimensionPixelSize(R.dimen.two_standard_size)
        )
        layoutIconsContainer.setMargins(
            0,
            0,
            0,
            resourceHelper.getDimensionPixelSize(R.dimen.dimen_3dp)
        )

        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams = layoutIconsContainer
        linearLayout.orientation = LinearLayout.HORIZONTAL

        for (paymentMethod: PaymentMethod in paymentMethods) {
            if (paymentMethod.isOnline && !paymentMethod.options.isNullOrEmpty()) {
                val imageView = ImageView(context)
                // The same LayoutParams instance is assigned to every logo in the strip.
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.adjustViewBounds = true
                imageView.maxWidth =
                    resourceHelper.getDimensionPixelSize(R.dimen.dimen_40dp)

                // A null image becomes an empty path, and the provider builds the URL from that.
                val image = paymentMethod.options[0].image ?: ""
                imageView.load(imageUrlProvider.getS3OnlinePaymentMethodsResult(image))

                linearLayout.addView(imageView)
            }
        }

        // With no qualifying method the strip is not attached, so no empty row is added.
        if (linearLayout.childCount > 0) {
            addContentView(linearLayout)
        }
    }

    /**
     * Returns a tri-state for the shop tags: false means delivered with logistics, true means
     * delivery by partner, null means no delivery tag. With the tag flag enabled, the peya
     * variation gives false for isWithLogistics and null otherwise, and the partner variation
     * gives true only when isWithLogistics is false. Any other variation gives null. With the flag
     * missing or disabled, the result is false for isWithLogistics and null otherwise.
     */
    private fun isDeliveryByPartner(infoCardUiModel: InfoCardUiModel): Boolean? {
        val isDeliveryByPartnerVariation =
            shopListCacheDataSource.findResult(ShopListFlags.OX_SHOP_LIST_TAG_DELIVERY.flagName)

        return if (isDeliveryByPartnerVariation?.isEnabled == true) {
            when {
                isDeliveryByPartnerVariation.isDeliveryByPeyaVariation() ->
                    if (infoCardUiModel.isWithLogistics) false else null
                isDeliveryByPartnerVariation.isDeliveryByPartnerVariation() && !infoCardUiModel.isWithLogistics -> true
                else -> null
            }
        } else {
            if (infoCardUiModel.isWithLogistics) false else null
        }
    }

    private fun Channel.isDeliveryByPeya(): Boolean {
        // A channel counts as delivery-by-peya only when its keyName equals "tracking".
        return this.keyName == "tracking"
    }

    private fun Channel.isOtherChannels(): Boolean {
        // Excludes the online-payment, express and tracking channels. Discount channels are caught
        // earlier in loadChannels' when block, so they never reach the generic tag.
        return !this.isOnlinePaymentChannel && !this.isExpressChannel && !isDeliveryByPeya()
    }

    /**
     * Walks the card-visible channels and then passes three values to shopTagsContainer.setTag:
     * the discount text, the delivery tri-state and isNewPartner. Discount and online-payment
     * channels are handled whether or not the shop lists them. The tracking and generic branches
     * need the channel id in restaurantChannelIds. With several discount channels, the last one
     * sets discountTag.
     */
    private fun loadChannels(infoCardUiModel: InfoCardUiModel, isNewPartner: Boolean) {
        val content = infoCardUiModel.content

        var discountTag = String.empty()
        val deliveryByPeyaTag = shopListCacheDataSource
            .isEnableFlag(ShopListFlags.OX_SHOP_LIST_DELIVERY_BY_PEYA.flagName)

        // The delivery tag is computed only when the delivery-by-peya flag is on; otherwise it
        // starts as null.
        var isWithLogicsNewTag = if (deliveryByPeyaTag) {
            isDeliveryByPartner(infoCardUiModel)
        } else {
            null
        }

        content.channels.filter {
            it.cardVisible
        }.forEach { channel: Channel ->
            val restaurantHasChannel = content.restaurantChannelIds.contains(channel.id)
            // Branch order matters: the first match wins. With the flag off, a shop that has the
            // tracking channel gets false (the logistics tag) instead of a generic tag row.
            when {
                channel.isDiscountChannel -> {
                    discountTag = addDiscountTag(content.discount.toDouble(), content.discountTag)
                }
                channel.isOnlinePaymentChannel -> {
                    addPaymentMethods(content.paymentMethods, channel)
                }
                restaurantHasChannel && channel.isDeliveryByPeya() && !deliveryByPeyaTag -> {
                    isWithLogicsNewTag = false
                }
                restaurantHasChannel && channel.isOtherChannels() -> {
                    addChannelsTag(channel, content.stamps)
                }
            }
        }
        infoCardViewBinding.shopTagsContainer.setTag(
            discountTag,
            isWithLogicsNewTag,
            isNewPartner
        )
    }

    /**
     * When logged in, exactly one favorite image is visible, the plain one or the variation. When
     * logged out, neither is visible and the icons are left as they were.
     */
    private fun loadFavorite(isLogged: Boolean, isFavorite: Boolean, isVariation: Boolean = false) {
        if (isLogged) {
            setFavoriteIcon(isFavorite)
        }
        infoCardViewBinding.imageFavorite.isVisible = isLogged && !isVariation
        infoCardViewBinding.imageFavoriteVariation.isVisible = isLogged && isVariation
    }

    /**
     * The food picture replaces the logo and enlarges the closed overlay to 80dp so it covers the
     * bigger image; loadLogo reverses both at 50dp.
     */
    private fun loadFoodPicture(imageUrl: String) {
        val sizePx = resources.getDimensionPixelSize(R.dimen.dimen_80dp)
        infoCardViewBinding.imageViewClosedAlpha.layoutParams.apply {
            width = sizePx
            height = sizePx
        }

        infoCardViewBinding.imageViewLogoVariation.setVisible()
        infoCardViewBinding.imageViewLogo.setGone()

        infoCardViewBinding.imageViewLogoVariation.load(imageUrl)
    }

    private fun loadLogo(imageUrl: String) {
        val sizePx = resources.getDimensionPixelSize(R.dimen.dimen_50dp)
        infoCardViewBinding.imageViewClosedAlpha.layoutParams.apply {
            width = sizePx
            height = sizePx
        }

        infoCardViewBinding.imageViewLogoVariation.setGone()
        infoCardViewBinding.imageViewLogo.setVisible()

        infoCardViewBinding.imageViewLogo.load(imageUrl)
    }

    /**
     * loadFavorite first runs with the plain icon. The food-picture path calls it again with
     * isVariation true so the variation icon is shown instead. A missing infoCardData falls back
     * to the logo, like the non-food case.
     */
    private fun loadLogoAndFavorite(infoCardUiModel: InfoCardUiModel) {
        val header = infoCardUiModel.header
        loadFavorite(header.isLogged, header.isFavorite)
        header.infoCardData?.let { infoCardData ->

            if (infoCardUiModel.mustShowFoodPicture()) {
                val imageUrl = imageUrlProvider.getDHFoodPicture(
                    path = infoCardData.image,
                    isCustomTextRequired = infoCardData.type == BR_DATA_VALUE
                )
                loadFoodPicture(imageUrl = imageUrl)
                loadFavorite(header.isLogged, header.isFavorite, true)
            } else {
                loadLogo(header.imageUrl)
            }
        } ?: loadLogo(header.imageUrl)
    }

    /**
     * True only for a restaurant that is not a chain and whose cached flag result has variation
     * "Variation1"; a missing result gives false.
     */
    private fun InfoCardUiModel.mustShowFoodPicture(): Boolean {

        return if (header.businessType == BusinessType.RESTAURANT && !isChain) {
            val isFoodPictureTestActive = shopListCacheDataSource
                .findResult(ShopListFlags.AND_SHOPLIST_SHOWFOODPICTURE.flagName)

            isFoodPictureTestActive?.variation == "Variation1"
        } else {
            false
        }
    }

    /**
     * Both branches end with the rating shown only for restaurants when the rating switch is on,
     * which repeats what loadRating set just before.
     */
    private fun loadNew(businessType: BusinessType, isNew: Boolean) {
        if (isNew) {
            resolveLoadNewAbtest(businessType)
        } else {
            infoCardViewBinding.ratingView.isVisible =
                businessType === BusinessType.RESTAURANT && ratingWhitelabel
        }
    }

    /**
     * The score is set even when the view ends up hidden, so it is already current if bind later
     * makes the rating visible.
     */
    private fun loadRating(businessType: BusinessType, score: Double) {
        infoCardViewBinding.ratingView.setRating(score)
        infoCardViewBinding.ratingView.isVisible =
            businessType === BusinessType.RESTAURANT && ratingWhitelabel
    }

    /**
     * Chooses the shipping text. A positive cost with a positive max shows the variant label. A
     * cost of exactly 0.0 shows free delivery. Anything else shows the label plus a formatted
     * price: for cost 25.5 and currency "$", "<label> $25.5" if the pattern renders 25.5 that way,
     * or "<label> 25.5%" when isPercentage. The Shop path leaves maxShippingCost at 0.0, so it
     * never takes the first branch.
     */
    private fun loadShipping(
        shippingCost: Double,
        restaurantCurrency: String,
        isPercentage: Boolean,
        maxShippingCost: Double = 0.0
    ) {
        val deliveryTime = infoCardViewBinding.timeContainer
        val textViewSeparator = deliveryTime.textViewSeparator
        val textViewShipping = deliveryTime.textViewShipping
        if (shippingCost > 0 && maxShippingCost > 0.0) {
            textViewShipping.setDefaultShippingStyle(R.string.home_infocard_delivery_variant)
        } else if (shippingCost == 0.0) {
            setFreeDeliveryText()
        } else {
            val decimalFormatString =
                DoubleHelper.getDecimalFormatString(shippingCost)
            val shippingPrice = String.format(Locale.US, decimalFormatString, shippingCost)

            val shippingText = if (isPercentage) {
                context.getString(R.string.home_infocard_delivery_without_not_free) + " " + shippingPrice + PERCENTAGE_ENDING_STRING
            } else {
                context.getString(R.string.home_infocard_delivery_without_not_free) + " " + restaurantCurrency + shippingPrice
            }
            textViewShipping.setDefaultShippingStyle(shippingText)
        }
        // The separator and shipping text are made visible in every branch.
        textViewSeparator.visibility = View.VISIBLE
        textViewShipping.visibility = View.VISIBLE
    }

    /**
     * Shows the variant label with default styling, without looking at any amount.
     */
    private fun loadShippingVariable() {
        val deliveryTime = infoCardViewBinding.timeContainer
        val separator = deliveryTime.textViewSeparator
        val shipping = deliveryTime.textViewShipping
        separator.visibility = View.VISIBLE
        shipping.setDefaultShippingStyle(R.string.home_infocard_delivery_variant)
        shipping.visibility = View.VISIBLE
    }

    /**
     * Resets the closed overlay, then shows the status banner only when closed. Closed-for-demand
     * takes precedence over willOpenLater. Only the generic closed case shows the overlay. Closing
     * also hides the VIP label, so loadVip must run before this, as both loadView methods do.
     */
    private fun loadStatus(
        isOpen: Boolean,
        willOpenLater: Boolean,
        isClosedForDemand: Boolean,
        nextHourOpen: Array<String>,
        businessType: BusinessType
    ) {
        val imageClosed = infoCardViewBinding.imageViewClosedAlpha
        val textViewStatus = infoCardViewBinding.textViewStatus
        val textViewVip = infoCardViewBinding.textViewVip

        imageClosed.visibility = View.GONE

        textViewStatus.visibility = if (isOpen) View.GONE else View.VISIBLE
        if (isOpen.not()) {
            textViewVip.visibility = View.GONE
            when {
                isClosedForDemand -> {
                    textViewStatus.setText(R.string.no_delivery_momentarily)
                    textViewStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.limon_darker_3
                        )
                    )
                }
                willOpenLater -> {
                    val openMessage = context.getString(R.string.closed_by_now)
                    // Time part of the next opening, split into hours and minutes
                    val nextHour = nextHourOpen[1].split(":").dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()
                    textViewStatus.text = openMessage + " " + nextHour[0] + ":" + nextHour[1]
                    textViewStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.limon_lighter_1
                        )
                    )
                }
                else -> {
                    textViewStatus.setText(ShopDetailUtils.getTextClosed(businessType))
                    textViewStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.atomic_tangerine
                        )
                    )
                    imageClosed.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * With an express channel, shows its icon (falling back to ic_express) and tints both the icon
     * and the time text with its iconColor. Without one, hides the icon and uses night_blue.
     */
    private fun loadTime(channelExpress: Channel?, time: String) {
        val textViewTime = infoCardViewBinding.timeContainer.textViewTime
        val imageViewExpress = infoCardViewBinding.timeContainer.imageViewExpress
        textViewTime.text = time
        if (channelExpress != null) {
            val iconCard = channelExpress.iconCard
            val s3SmallURL = imageUrlProvider.s3Image + iconCard

            imageViewExpress.load(s3SmallURL) { error(R.drawable.ic_express) }
            imageViewExpress.setColorFilter(Color.parseColor(channelExpress.iconColor))
            imageViewExpress.visibility = View.VISIBLE
            textViewTime.setTextColor(Color.parseColor(channelExpress.iconColor))
        } else {
            imageViewExpress.visibility = View.GONE
            textViewTime.setTextColor(ContextCompat.getColor(context, R.color.night_blue))
        }

        // Replaces the plain text set above with the formatted delivery time.
        textViewTime.setDeliveryTime(time)
    }

    private fun loadTitle(title: String) {
        val nameView = infoCardViewBinding.textViewName
        nameView.text = title
    }

    private fun loadVip(isVip: Boolean) {
        val textViewVip = infoCardViewBinding.textViewVip
        // The text is set in every case, but the label shows only when the shop is VIP and the
        // goldVip switch is on.
        textViewVip.visibility = if (isVip && goldVipWhitelabel) View.VISIBLE else View.GONE
        textViewVip.text = context.getString(R.string.resto_sponsoring)
    }

    private fun mustShowCashPayment(): Boolean {
        // Missing or disabled flag results count as false.
        return shopListCacheDataSource.findResult(ShopListFlags.AND_SHOPLIST_SHOWCASHPAYMENT.flagName)?.isEnabled ?: false
    }

    /**
     * Order: flip the local state, report it through favoritesClicked with shopId and origin, pass
     * the new value to the registered callback, then redraw both icons.
     */
    private fun onFavoriteClick() {
        favorite = !favorite
        favoritesClicked(shopId, favorite, origin)
        onFavouriteTouched.invoke(shopId, favorite)
        setFavoriteIcon(favorite)
    }

    private fun resolveLoadNewAbtest(businessType: BusinessType) {
        infoCardViewBinding.ratingView.isVisible =
            businessType === BusinessType.RESTAURANT && ratingWhitelabel
    }

    /**
     * The highlighted free-shipping style uses blue bold text; the default style uses night_blue
     * regular.
     */
    private fun TextView.setAbStyleFreeShipping(@StringRes text: Int) {
        this.text = context.getString(text)
        setTextColor(ContextCompat.getColor(context, R.color.blue))
        typeface = ResourcesCompat.getFont(context, R.font.lato_bold)
    }

    private fun TextView.setDefaultShippingStyle(@StringRes text: Int) {
        val shippingText = context.getString(text)
        setDefaultShippingStyle(shippingText)
    }

    /**
     * Text containing "horas" is shown as given and also gets an accessibility description. Any
     * other text is compacted: "Entre 30 y 45'" loses the quote, turns "y" into "-", drops spaces
     * and "Entre", and becomes "30-45 min". Every "y" character is replaced, not only the
     * separator word.
     */
    private fun AppCompatTextView.setDeliveryTime(time: String) {
        if (time.contains("horas")) {
            text = time
            contentDescription = context.getString(R.string.delivery_time_hours, time)
        } else {
            // Compacts a minutes range text into the "<from>-<to> min" form
            val modifiedTime = time.replace("'", "")
                .replace("y", "-")
                .replace(" ", "")
                .replace("Entre", "") + " min"
            text = modifiedTime
        }
    }

    /**
     * Both images are always updated, so whichever one is visible matches the state after a
     * toggle.
     */
    private fun setFavoriteIcon(isFavorite: Boolean) {
        infoCardViewBinding.imageFavorite.setImageResource(
            when {
                isFavorite -> R.drawable.ic_favorite_yes
                else -> R.drawable.ic_favorite_no
            }
        )

        infoCardViewBinding.imageFavoriteVariation.setImageResource(
            when {
                !isFavorite -> R.drawable.ic_favorite_no
                else -> R.drawable.ic_favorite_yes
            }
        )
    }

    private fun setFreeDeliveryText() {
        val shippingTextView = infoCardViewBinding.timeContainer.textViewShipping

        // The free-delivery label is highlighted only when the HIGHLIGHT_FREE_SHIPPING flag is
        // enabled.
        val isABHighlightFreeShiping =
            shopListCacheDataSource.isEnableFlag(ShopListFlags.HIGHLIGHT_FREE_SHIPPING.flagName)

        if (isABHighlightFreeShiping) {
            shippingTextView.setAbStyleFreeShipping(R.string.home_infocard_delivery_without_fee)
        } else {
            shippingTextView.setDefaultShippingStyle(R.string.home_infocard_delivery_without_fee)
        }
    }

    /**
     * Each listener returns false, so the touch is not consumed and the view's normal handling
     * still runs. The callbacks run on every touch event of a gesture, not once per tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListeners() {
        infoCardViewBinding.imageViewLogo.setOnTouchListener { _, _ ->
            onLogoTouched.invoke()
            false
        }

        infoCardViewBinding.ratingView.setOnTouchListener { _, _ ->
            onRatingTouched.invoke()
            false
        }

        infoCardViewBinding.textViewName.setOnTouchListener { _, _ ->
            onTitleTouched.invoke()
            false
        }

        infoCardViewBinding.imageFavorite.setOnClickListener {
            onFavoriteClick()
        }

        infoCardViewBinding.imageFavoriteVariation.setOnClickListener {
            onFavoriteClick()
        }
    }

    /**
     * Always uses the built-in ic_express drawable tinted night_blue; only its visibility depends
     * on the flag.
     */
    private fun showExpressIcon(isExpress: Boolean) {
        val expressImage = infoCardViewBinding.timeContainer.imageViewExpress
        expressImage.isVisible = isExpress
        expressImage.setImageResource(R.drawable.ic_express)
        expressImage.setColorFilter(ContextCompat.getColor(expressImage.context, R.color.night_blue))
    }

    /**
     * Replaces any earlier click listener on the card container.
     */
    fun addOnClickListener(onClick: () -> Unit) {
        infoCardViewBinding.containerInfoCard.setOnClickListener {
            onClick()
        }
    }

    /**
     * Binds through the Shop loadView, then sets each listed section's visibility from
     * basicDetail, overriding what loadView chose. With basicDetail false, each listed view is
     * made visible.
     */
    @JvmOverloads
    fun bind(shop: Shop, currencySymbol: String, isLogged: Boolean, basicDetail: Boolean = false) {
        loadView(shop, currencySymbol, isLogged)
        infoCardViewBinding.contentLayout.isVisible = !basicDetail
        infoCardViewBinding.shopTagsContainer.isVisible = !basicDetail
        infoCardViewBinding.ratingView.isVisible = !basicDetail
        infoCardViewBinding.contentLayout.isVisible = !basicDetail
        infoCardViewBinding.textViewStatus.isVisible = !basicDetail
        infoCardViewBinding.textViewVip.isVisible = !basicDetail
        infoCardViewBinding.imageFavorite.isVisible = !basicDetail
    }

    /**
     * Returns the pixel size as a Float, the type setCardMode needs for radius and elevation.
     */
    fun Context.getDimensionPixelSize(@DimenRes dimen: Int): Float =
        resources.getDimensionPixelSize(dimen).toFloat()

    /**
     * Hides the whole shipping-info container; the loaders only toggle the separator and shipping
     * text inside it.
     */
    fun hideFooter() {
        infoCardViewBinding.timeContainer.infoCardShippingInfoContainer.setGone()
    }

    /**
     * Sets the state used by favorite clicks first, then loads each section in order. VIP runs
     * before status so a closed shop hides it. The shipping text comes from loadShippingVariable
     * or loadShipping, depending on validateShowShippingCost.
     */
    fun loadView(infoCardUiModel: InfoCardUiModel) {
        val header = infoCardUiModel.header
        val footer = infoCardUiModel.footer
        val content = infoCardUiModel.content

        shopId = infoCardUiModel.shopId
        favorite = header.isFavorite
        origin = infoCardUiModel.origin

        val businessType = header.businessType
        loadLogoAndFavorite(infoCardUiModel)
        loadTitle(header.name)
        addFoodCategories(content.foodCategories)
        loadRating(businessType, header.ratingAvg)
        loadVip(header.isGoldenVip)
        loadNew(businessType, header.isNew)
        loadTime(footer.channelExpress, footer.deliveryTime)

        if (utilsShopShippingCost.validateShowShippingCost(
                isCorrespondent = infoCardUiModel.variableShippingFee,
                id = shopId
            )
        ) {
            loadShippingVariable()
        } else {
            loadShipping(
                footer.shippingAmount,
                footer.currency,
                footer.isShippingAmountPercentage,
                footer.maxShippingAmount
            )
        }

        loadStatus(
            infoCardUiModel.isOpen,
            infoCardUiModel.willOpenLater,
            infoCardUiModel.isClosedForDemand,
            header.nextHourOpen,
            businessType
        )

        // Clearing before loadChannels keeps rebinds from stacking tags, and the visibility check
        // afterwards hides the area when no channel added a row.
        val contentLayout = infoCardViewBinding.contentLayout
        contentLayout.removeAllViews()
        loadChannels(infoCardUiModel, header.isNew)
        contentLayout.visibility = if (contentLayout.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the favorite callback, which receives the shop id and the favorite state after the
     * toggle.
     */
    fun onFavouriteTouched(onTouch: (Long, Boolean) -> Unit) {
        this.onFavouriteTouched = onTouch
    }

    fun onLogoTouched(onTouch: () -> Unit) {
        this.onLogoTouched = onTouch
    }

    fun onRatingTouched(onTouch: () -> Unit) {
        this.onRatingTouched = onTouch
    }

    fun onTitleTouched(onTouch: () -> Unit) {
        this.onTitleTouched = onTouch
    }

    /**
     * Enabled uses the card_corner_radius and elevation_low dimensions; disabled sets both to 0.
     */
    fun setCardMode(enable: Boolean) {
        val root = infoCardViewBinding.infoCardRootContainer
        val (radius, elevation) = if (enable) {
            root.context.getDimensionPixelSize(R.dimen.card_corner_radius) to
                root.context.getDimensionPixelSize(R.dimen.elevation_low)
        } else {
            0F to 0F
        }
        root.radius = radius
        root.cardElevation = elevation
    }

    /**
     * Default shipping style: night_blue regular text, which also resets a previous highlighted
     * free-shipping style.
     */
    private fun TextView.setDefaultShippingStyle(text: String) {
        setText(text)
        setTextColor(ContextCompat.getColor(context, R.color.night_blue))
        typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
    }

    /**
     * Overload for the Shop path: the express icon comes from a flag, and the time text always
     * uses night_blue.
     */
    private fun loadTime(isExpress: Boolean, time: String) {
        showExpressIcon(isExpress)
        val textViewTime = infoCardViewBinding.timeContainer.textViewTime
        textViewTime.setTextColor(ContextCompat.getColor(context, R.color.night_blue))
        textViewTime.setDeliveryTime(time)
    }

    /**
     * Shop variant. It does not update origin, does not clear contentLayout and does not add
     * channel tags. generalScore and isRestaurantShippingAmountIsPerecentage must be non-null,
     * because !! throws otherwise.
     */
    fun loadView(shop: Shop, currencySymbol: String, isLogged: Boolean) {
        shopId = shop.id.toNotNullable()
        favorite = shop.isFavorite
        val businessType = shop.businessType

        loadLogo(shopUtils.getLogoImageUrl(shop.logo))
        loadTitle(shop.name)
        loadFavorite(isLogged, favorite)
        loadRating(shop.businessType, shop.generalScore!!)
        loadVip(shop.isGoldVip)
        loadNew(businessType, shop.isNew)
        loadTime(shop.isExpress, shop.deliveryTime)

        if (utilsShopShippingCost.validateShowShippingCost(
                isCorrespondent = shop.variableShippingFee,
                id = shop.id
            )
        ) {
            loadShippingVariable()
        } else {
            loadShipping(
                shop.shippingAmount.toNotNullable(),
                currencySymbol,
                shop.isRestaurantShippingAmountIsPerecentage!!
            )
        }

        loadStatus(
            shop.isOpen,
            shop.willOpenLater(),
            shop.isClosedForDemand,
            shop.nextHour.split(TIME_INDICATOR).toTypedArray(),
            businessType
        )

        val discountTag =
            addDiscountTag(shop.discount.toDouble(), shopUtils.getDiscountTag(shop = shop))

        // Unlike the channel path, the delivery argument here is never null: it is true exactly
        // when the shop is not withLogistics.
        infoCardViewBinding.shopTagsContainer.setTag(
            discountTag,
            !shop.isWithLogistics,
            shop.isNew
        )
    }

    /**
     * Configuration keys for the two switches, the percentage suffix, the date-time separator in
     * nextHour, and the infoCardData type that requests custom text.
     */
    companion object {
        private const val BR_GOLD_VIP_WHITELABEL = "goldVip"
        private const val BR_RATING_WHITELABEL = "rating"
        private const val PERCENTAGE_ENDING_STRING = "%"
        private const val TIME_INDICATOR = "T"
        private const val BR_DATA_VALUE = "CUSTOM"
    }
}
