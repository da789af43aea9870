/*
 * A header view for the shop detail screen that shows the shop name, delivery and discount tags, a
 * maximum quantity notice, rating, stamps, an info line and a closed-shop banner. Both
 * constructors inject dependencies through the context's UI component and inflate the layout into
 * this view. Callers then push data through the setters, each of which sets text and visibility on
 * child views from the synthetic layout import. The delivery tag check reads the name view's line
 * count, so the name should be set and laid out before that check.
 */
package com.renretix.shopdetail.navigationsection

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.renretix.R
import com.renretix.baseui.components.views.ratingview.RatingView
import com.renretix.extensions.animateHeightVisible
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.setVisible
import com.renretix.models.extensions.space
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.models.utils.BusinessType
import com.renretix.utils.DoubleHelper

import kotlinx.android.synthetic.main.custom_view_new_header_info.view.*

class CustomViewNewHeaderInfo : RelativeLayout {
    constructor(context: Context?) : super(context) {
        this.context.getUiComponent().inject(this)
        View.inflate(context, R.layout.custom_view_new_header_info, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context.getUiComponent().inject(this)
        View.inflate(context, R.layout.custom_view_new_header_info, this)
    }

    // Tags change only when the name takes one line or the business type value is "RESTAURANT";
    // otherwise the tag views keep their state. A true tagStyle shows the delivery_by_peya view, a
    // false one shows delivery_by_partner, so one of the two is visible, and the joker flow hides
    // the whole tag.
    fun setDeliveryByTag(tagStyle : Boolean,businessType: BusinessType, isJokerFlow: Boolean) {
        if (textViewRestoName.lineCount == 1 || businessType.value == "RESTAURANT") {
            tagDeliveryBy.visibility = if (!isJokerFlow) View.VISIBLE else View.GONE
            delivery_by_partner.visibility = if (!tagStyle) View.VISIBLE else View.GONE
            delivery_by_peya.visibility = if (!tagStyle) View.GONE else View.VISIBLE
        }
    }

    // This only ever shows the discount tag: with discounts disabled or in the joker flow it
    // returns without touching the tag.
    fun setDiscountTag(shop: Shop, isJokerFlow: Boolean) {
        if (shop.isDiscountEnabled && !isJokerFlow) {
            discount_tag.setVisible()
            discount_tag.text = context.getString(R.string.discount_string, shop.discount.toString())
        }
    }

    // The text is set even for zero or negative quantities, but then the view is hidden. For
    // example, 5 shows and animates the notice, while 0 hides it with no animation.
    fun setMaxQuantityInfo(quantity: Int) {
        textViewMaxQuantity.setVisible(quantity > 0)
        textViewMaxQuantity.text = resources.getString(
            R.string.max_unity_shop,
            quantity.toString()
        )
        if (quantity > 0) textViewMaxQuantity.animateHeightVisible()
    }

    fun setShopRating(shop: Shop) {
        generalScore.setRating(shop.generalScore)
        generalScore.setRatingLabelSize(RatingView.RatingSize.BIG)
        generalScore.setRatingBackground(shop.generalScore)
        val validReviewsCountText = resources.getQuantityText(
            R.plurals.profile_review_resto_comment,
            shop.validReviewsCount
        )
        // With 3 reviews this shows "3" and the plural label; with 0 it shows the no-review string
        // followed by the plural label for zero.
        textReviewCount.text = if (shop.validReviewsCount > 0)
            "${shop.validReviewsCount} $validReviewsCountText"
        else "${resources.getString(R.string.profile_no_review)} $validReviewsCountText"
    }

    // A redeemable stamp shows its average credit rounded to two decimals, prefixed by a space and
    // the currency symbol. Otherwise it shows how many stamps the user has against how many are
    // needed.
    private fun getStampsText(stamp: Stamp, currencySymbol: String): String {
        return if (stamp.canRedeem()) {
            val availableCredit = DoubleHelper.getDoubleWithTwoDecimals(stamp.average)
            resources.getString(R.string.stamps_free_flow_availableCreditLabel, String.space() + currencySymbol + availableCredit)
        } else {
            resources.getString(R.string.stamps_profile, stamp.has.toString(), stamp.needed.toString())
        }
    }

    fun setStampsVisible(visible: Boolean) {
        stampsContainer.setVisible(visible)
    }

    fun setStamps(stamp: Stamp, currencySymbol: String) {
        availableStampsTextView.text = getStampsText(stamp, currencySymbol)
        // The container is shown for an ACTIVE stamp; in any other state it is shown only if the
        // stamp can be redeemed.
        stampsContainer.setVisible(if (stamp.isState(Stamp.State.ACTIVE)) true else stamp.canRedeem())
    }

    fun setShopInfo(info: SpannableStringBuilder) {
        // An empty builder hides the info line.
        textViewRestoInfo.setVisible(info.isNotEmpty())
        textViewRestoInfo.text = info
    }

    fun setShopName(name: String) {
        textViewRestoName.text = name
    }

    fun setClosedBanner(
        isOpen: Boolean,
        isClosed: Boolean,
        isClosedForDemand: Boolean,
        openLater: Boolean,
        openLaterText: String?
    ) {
        // The banner is hidden for an open shop, but the text below is still chosen from the other
        // flags. openLater takes priority over closedForDemand, which takes priority over
        // isClosed.
        shopStatus.setVisible(!isOpen)
        if (openLater) {
            // The tint is set only in this branch; the other branches leave the background tint as
            // it is.
            DrawableCompat.setTint(
                DrawableCompat.wrap(shopStatus.background),
                ContextCompat.getColor(context, R.color.limon_lighter_1)
            )
            shopStatus.text = context.getString(R.string.closed_by_now) + " " + openLaterText
        } else {
            when {
                isClosedForDemand -> {
                    shopStatus.text = context.getString(R.string.no_delivery_momentarily)
                }
                isClosed -> {
                    shopStatus.text = context.getString(R.string.default_shop_closed_text)
                }
                else -> {
                    shopStatus.text = context.getString(R.string.profile_closed_restaurant)
                }
            }
        }
    }

    // This exposes the child view to callers that need to work on it directly.
    fun getTextViewMaxQuantity(): TextView {
        return textViewMaxQuantity
    }

    fun getTextViewForTransition(): TextView {
        return textViewRestoName
    }
}
