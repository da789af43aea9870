/*
 * Renders one grocery shop from a ShopUiModel as an info card with logo, name, category, open or
 * closed status, payment methods, delivery time and delivery cost. bind hands the model to
 * setData, which runs one setter per section in a fixed order. Each setter hides or clears its
 * views before showing anything, so a reused card carries no state from an earlier shop. Payment
 * rendering depends on the selected country: Uruguay gets images of online methods, and other
 * countries get only a cash-only row. Clicks go through the lambda given to the four-argument
 * setOnClick, which must be set before the card is tapped.
 */
package com.renretix.shoplist.cells.shopcategory.shopcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.renretix.R
import com.renretix.baseui.components.adapters.FrameLayoutDataBinding
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.databinding.InfoCardViewBinding
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.URUGUAY_CODE
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shoplist.cells.shopcategory.grocerieslist.model.ShopUiModel
import com.renretix.utils.DoubleHelper
import com.renretix.utils.ShopUtils
import java.util.Locale
import org.koin.core.inject

class InfoCardGroceriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayoutDataBinding<ShopUiModel, ShopUiModel, InfoCardViewBinding>(
    context,
    attrs,
    defStyleAttr
), PeyaKoinComponent {

    /**
     * Koin resolves these dependencies lazily through the inject delegate, on first use.
     */
    private val shopUtils: ShopUtils by inject()
    private val resourceHelper: ResourceHelper by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    /**
     * lateinit, so a tap before setOnClick(View, Long?, Int, String) has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClick: (View, Long?, Int, String) -> Unit

    init {
        // Spans the parent's width and wraps its content height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.defaultConfiguration()
    }

    override fun inflateLayout(): InfoCardViewBinding {
        // Attaches the inflated layout directly to this view.
        return InfoCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bind(model: ShopUiModel) {
        setData(model)
    }

    fun setOnClick(onClick: (View, Long?, Int, String) -> Unit) {
        this.onClick = onClick
    }

    override fun setOnClick(onClickAction: (ShopUiModel) -> Unit) {
    }

    /**
     * contentLayout is emptied and hidden by setPaymentMethods before each bind, and becomes
     * visible only when a view is added here.
     */
    private fun addContentView(customView: View) {
        with(binding.contentLayout) {
            addView(customView)
            setVisible()
        }
    }

    /**
     * Adds a row only when no method is online. If any method is online, nothing is added and
     * contentLayout stays gone.
     */
    private fun addPaymentMethodsOtherCountries(paymentMethods: List<PaymentMethod>) {
        val hasOnlineMethod = paymentMethods.any { it.isOnline }
        if (!hasOnlineMethod) {
            val width = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            val creditCardInfo = FrameLayout.inflate(context, R.layout.restaurant_infocard_credit_card_item, null)

            // Drops the item layout's own padding so the row lines up with the other card content.
            creditCardInfo.setPadding(ZERO, ZERO, ZERO, ZERO)
            val text: TextView = creditCardInfo.findViewById(R.id.content_infocard_text_tags)
            val icon: ImageView = creditCardInfo.findViewById(R.id.content_infocard_image_tags)
            text.setText(R.string.text_only_cash_variation)
            icon.setImageResource(R.drawable.ic_cash)
            // Forces the cash icon to a 16dp square.
            icon.layoutParams.width = width
            icon.layoutParams.height = width
            addContentView(creditCardInfo)
        }
    }

    /**
     * Builds one horizontal row with one image per online method that has options, using the image
     * of the first option. If no method qualifies, it falls back to the cash-only logic.
     */
    private fun addPaymentMethodsUruguay(paymentMethods: List<PaymentMethod>) {
        val imageLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // The 8dp end margin spaces adjacent payment logos.
            marginEnd = resourceHelper.getDimensionPixelSize(R.dimen.dimen_8dp)
        }

        val layoutContainerParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resourceHelper.getDimensionPixelSize(com.renretix.shoplist.R.dimen.two_standard_size)
            ).apply {
                setMargins(ZERO, ZERO, ZERO, ZERO)
            }

        val viewGroup = LinearLayout(context).apply {
            layoutParams = layoutContainerParams
            orientation = LinearLayout.HORIZONTAL
        }

        paymentMethods.forEach { paymentMethod ->
            if (paymentMethod.isOnline && !paymentMethod.options.isNullOrEmpty()) {
                val credit = ImageView(context).apply {
                    layoutParams = imageLayoutParams
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds = true
                    // Caps each logo at 40dp wide while it keeps its aspect ratio.
                    maxWidth = resourceHelper.getDimensionPixelSize(com.renretix.shoplist.R.dimen.dimen_40dp)
                }
                // A missing image name is passed to the URL provider as an empty string.
                credit.load(imageUrlProvider.getS3OnlinePaymentMethodsResult(paymentMethod.options[0].image ?: String.empty()))

                viewGroup.addView(credit)
            }
        }

        // For example, two online methods with options give two images and the row is added. A
        // list of cash-only methods leaves childCount at 0, so the cash-only row is shown instead.
        if (viewGroup.childCount > ZERO) {
            addContentView(viewGroup)
        } else {
            addPaymentMethodsOtherCountries(paymentMethods)
        }
    }

    // Texts given in hours are kept; minute ranges are stripped down and put into the minutes format
    private fun getTextDeliveryTime(text: String) =
        if (text.contains("horas")) {
            text
        } else {
            // Trace for "Entre 20 y 30": "y" becomes "-", spaces are removed ("Entre20-30"), then
            // "Entre" is dropped, giving "20-30". Every "y" character is replaced, not just the
            // whole word.
            context.getString(
                R.string.delivery_time_minutes,
                text.replace(SINGLE_QUOTE, String.empty())
                    .replace("y", "-")
                    .replace(" ", String.empty())
                    .replace("Entre", String.empty())
            )
        }

    /**
     * Hides the favorite, rating and tag views, which the grocery card never uses.
     */
    private fun hideFoodViews() {
        binding.imageFavorite.setGone()
        binding.imageFavoriteVariation.setGone()
        binding.ratingView.setGone()
        binding.shopTagsContainer.setGone()
    }

    private fun setCategory(category: String?) {
        category?.let {
            binding.textCategory.apply {
                // Lowercases the text and then capitalizes the first character, so "FRUIT SHOP"
                // becomes "Fruit shop".
                this.text = it.lowercase(Locale.getDefault()).replaceFirstChar { char -> char.titlecase(
                    Locale.getDefault()) }
                setVisible()
            }
        }
    }

    private fun setData(shop: ShopUiModel) {
        // setLogo runs before setStatus because setLogo sizes imageViewClosedAlpha, which
        // setStatus may then show.
        hideFoodViews()
        setHeight()
        setListener(shop)
        setTitle(shop.name)
        setLogo(shop.image)
        setStatus(shop)
        setCategory(shop.category)
        setPaymentMethods(shop.paymentMethods)
        setDeliveryTime(shop.deliveryTime)
        setDeliveryCost(shop.shippingAmount.toNotNullable(), shop.isRestaurantShippingAmountIsPerecentage.toNotNullable())
    }

    private fun setDeliveryCost(deliveryCost: Double, hasShippingPercentage: Boolean) {
        binding.timeContainer.imageViewExpress.setGone()
        // The zero check comes first, so a cost of 0.0 shows the free-delivery text even when the
        // percentage flag is set.
        binding.timeContainer.textViewShipping.text = when {
            deliveryCost == 0.0 -> {
                context.getString(com.renretix.shoplist.R.string.home_infocard_delivery_without_fee)
            }

            hasShippingPercentage -> {
                // DoubleHelper picks the format pattern from the value. Locale.US makes the
                // decimal separator a dot in every device locale.
                context.getString(
                    R.string.delivery_percentage,
                    String.format(
                        Locale.US,
                        DoubleHelper.getDecimalFormatString(deliveryCost),
                        deliveryCost
                    )
                )
            }

            else -> {
                // Prefixes the formatted amount with the currency from the location repository.
                context.getString(
                    R.string.delivery_price,
                    locationDataRepository.currency,
                    String.format(Locale.US, DoubleHelper.getDecimalFormatString(deliveryCost), deliveryCost)
                )
            }
        }
    }

    private fun setDeliveryTime(deliveryTime: String) {
        binding.timeContainer.textViewTime.text = getTextDeliveryTime(deliveryTime)

        context?.let {
            // The same color is applied to the time, separator and shipping texts so the row reads
            // as one unit.
            val color = ContextCompat.getColor(it, com.renretix.shoplist.R.color.night_blue_2)
            binding.timeContainer.textViewTime.setTextColor(color)
            binding.timeContainer.textViewShipping.setTextColor(color)
            binding.timeContainer.textViewSeparator.setTextColor(color)
        }
    }

    private fun setHeight() {
        binding.contentInfoCard.minimumHeight = resourceHelper.getDimensionPixelSize(R.dimen.dimen_50dp)
    }

    private fun setListener(shop: ShopUiModel) {
        binding.containerInfoCard.setOnClickListener {
            // The listener captures the shop from this bind, and each later bind replaces it. The
            // card always reports 0 and an empty string as the last two arguments.
            onClick.invoke(this, shop.id, ZERO, String.empty())
        }
    }

    private fun setLogo(logoName: String) {
        // Hides the variation logo and sizes both the logo and the closed overlay to 56dp, so the
        // overlay covers the logo exactly.
        binding.imageViewLogoVariation.setGone()

        val logoSize = resources.getDimensionPixelSize(com.renretix.shoplist.R.dimen.dimen_56dp)
        binding.imageViewClosedAlpha.layoutParams.apply {
            width = logoSize
            height = logoSize
        }

        binding.imageViewLogo.layoutParams.apply {
            width = logoSize
            height = logoSize
        }

        // The placeholder shows until the image loads or if it fails.
        binding.imageViewLogo.load(shopUtils.getLogoImageUrl(logoName)) {
            placeholder(com.renretix.shoplist.R.drawable.rounded_background_small)
        }
    }

    private fun setPaymentMethods(paymentMethods: List<PaymentMethod>) {
        binding.contentLayout.apply {
            // Clears rows added for an earlier shop and hides the container. addContentView shows
            // it again only if something is added.
            removeAllViews()
            setGone()
        }

        // Uses the Uruguay layout only when a selected country exists and matches URUGUAY_CODE.
        if (locationDataRepository.selectedCountry?.isThis(URUGUAY_CODE).toNotNullable()) {
            addPaymentMethodsUruguay(paymentMethods)
        } else {
            addPaymentMethodsOtherCountries(paymentMethods)
        }
    }

    private fun setStatus(shop: ShopUiModel) {
        // Resets every status view so that at most one of them is shown below.
        binding.imageViewClosedAlpha.setGone()
        binding.textViewStatus.setGone()
        binding.textViewVip.setGone()
        binding.tagNew.setGone()
        val closeStatus = shop.status
        // Priority is closed, then gold VIP, then new. A closed VIP shop shows only its closed
        // status.
        when {
            closeStatus.isClose -> {
                binding.textViewStatus.apply {
                    setVisible()
                    if (closeStatus.isClosedForDemand) {
                        setStatusText(
                            resources.getString(com.renretix.shoplist.R.string.no_delivery_momentarily),
                            R.color.limon_lighter_1
                        )
                    } else if (closeStatus.openLater) {
                        // Requires a "T" followed by hours and minutes separated by ":". Otherwise
                        // the index access throws. For example, if the part after "T" is
                        // "18:30:00", hour "18" and minute "30" fill the text.
                        val time = closeStatus.nextHour.split(TIME_DELIMITER)[1].split(MINUTES_DELIMITER)
                        val closeText = context.getString(R.string.opens_later, time[ZERO], time[1])
                        setStatusText(closeText, R.color.limon_lighter_1)
                    } else {
                        // The dimming overlay over the logo appears only for a plain closed shop,
                        // not for demand closures or shops that open later.
                        binding.imageViewClosedAlpha.setVisible()
                        setStatusText(
                            context.getString(R.string.default_shop_closed_text),
                            R.color.atomic_tangerine
                        )
                    }
                }
            }
            shop.isGoldVip -> {
                binding.textViewVip.setVisible()
            }
            shop.isNew -> {
                binding.tagNew.apply {
                    text = resources.getText(com.renretix.shoplist.R.string.restaurant_item_new).toString()
                    setVisible()
                }
            }
        }
    }

    private fun setStatusText(value: String, @ColorRes color: Int) {
        // Uppercases the first letter of the status text. The background color marks the kind of
        // closure.
        binding.textViewStatus.text = value.capitalize()
        binding.textViewStatus.setBackgroundColor(
            ContextCompat.getColor(
                context, color
            )
        )
    }

    private fun setTitle(shopName: String) {
        binding.textViewName.apply {
            text = shopName
            // Limits long shop names to one line.
            maxLines = 1
        }
    }

    companion object {
        /**
         * Serves as the padding value, the child-count threshold, a split index and the click
         * argument.
         */
        private const val ZERO: Int = 0

        /**
         * Used to split the status nextHour value into time, then hours and minutes.
         */
        const val TIME_DELIMITER = "T"
        const val MINUTES_DELIMITER = ":"
        /**
         * Removed from delivery-time text before it is formatted as minutes.
         */
        const val SINGLE_QUOTE = "'"
    }
}
