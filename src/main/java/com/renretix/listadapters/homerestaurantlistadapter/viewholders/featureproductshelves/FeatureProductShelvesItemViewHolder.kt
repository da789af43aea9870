/*
 * Binds one featured product into a card on a horizontal shelf, showing the shop, name, price, a
 * discount badge and an image, and reports taps through RxBus. bindView sets the order: it stores
 * the position and swimlane, wires the listeners and layout, writes the text and discount state,
 * then loads the image. onTouch sees each touch before the click listener and records which zone
 * was hit, and the click then posts a ClickFPEvent with that zone and the discount tracking string
 * from the last bind. Because holders are reused, the discount branch saves the inflated margins
 * once and restores them for cards without a discount.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproductshelves

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct.ClickFPEvent
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct.DiscountTrackEnum
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.repository.ResourceProvider
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.services.core.RxBus

import java.text.DecimalFormat

@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "remove after ab test from new layout"
)
/**
 * count is the number of products on the shelf; above MINIMUM_OFFSET it switches the card to the
 * fixed-width and margin rules below.
 */
class FeatureProductShelvesItemViewHolder(
    itemView: View,
    private val imageUrlProvider: ImageUrlProvider,
    private val count: Int,
    private val currencySymbol: String,
    private val vertical: Vertical?,
    private val featureProductNewLayout:Boolean
) : SwimlaneViewHolder<FeaturedProduct>(itemView), View.OnTouchListener {

    /**
     * Assigned only by bindView when the item is non-null; the click listener and every helper
     * read it, so they rely on an earlier bind.
     */
    private lateinit var featuredProduct: FeaturedProduct
    private var currentPosition = 0
    private lateinit var swimlane: TrackingSwimlane

    /**
     * Runs on every bind, so the listeners are replaced rather than stacked.
     */
    private fun initViewStates() {
        itemView.findViewById<LinearLayout>(R.id.featuredProductItem).setOnClickListener {
            RxBus.getInstance().send(
                ClickFPEvent(
                    featuredProduct,
                    count,
                    currentPosition,
                    touchedZone,
                    discountTrack
                ).apply {
                    this.trackingSwimlane = swimlane
                }
            )
        }
        itemView.findViewById<LinearLayout>(R.id.featuredProductItem).setOnTouchListener(this)

        // Only the new layout with more than three products gets the fixed design width, plus
        // equal start and bottom margins.
        if(featureProductNewLayout && count > MINIMUM_OFFSET){
            val widthDesign = itemView.context.resources.getDimension(R.dimen.dimen_164dp).toInt()

            val params = LinearLayout.LayoutParams(
                widthDesign,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(
                itemView.context.resources.getDimension(R.dimen.margin_one_standardization).toInt(),
                0,
                0,
                itemView.context.resources.getDimension(R.dimen.margin_one_standardization).toInt()
            )

            itemView.findViewById<LinearLayout>(R.id.featuredProductItem).layoutParams = params
        }

    }

    private var touchedZone: String? = null
    private var discountTrack: String? = null
    private var inflatedMargins: Rect? = null

    /**
     * Organic products and products that support slots both use the custom-photo URL; only
     * non-organic products without slots use the feature-product URL, all at 200 px wide.
     */
    private fun loadImage() {
        val urlBackground = featuredProduct.urlBackground
        val featureProduct: String? = if (featuredProduct.isOrganic) {
            imageUrlProvider.getCustomPhotosWithParams(
                urlBackground.toNotNullable(),
                IMAGE_WIDTH_PIXELS
            )
        } else if (!featuredProduct.supportsSlots) {
            imageUrlProvider.getFeatureProduct(
                urlBackground.toNotNullable(),
                IMAGE_WIDTH_PIXELS
            )
        } else {
            imageUrlProvider.getCustomPhotosWithParams(
                urlBackground.toNotNullable(),
                IMAGE_WIDTH_PIXELS
            )
        }

        // A null vertical or an unknown business type falls back to the restaurant placeholder.
        val placeholder = when (vertical?.businessType) {
            BusinessType.GROCERIES.value -> R.drawable.layout_2_3_market
            BusinessType.PHARMACY.value -> R.drawable.layout_2_3_pharma
            else ->  {
                R.drawable.layout_2_3_restaurants
            }
        }

        itemView.findViewById<ImageView>(R.id.productImage).load(featureProduct) {
            placeholder(placeholder)
            error(R.drawable.no_photo_placeholder)
        }
        

    }

    private fun setData() {
        itemView.findViewById<TextView>(R.id.productShop).text = featuredProduct.restauranteName
        itemView.findViewById<TextView>(R.id.productName).text = featuredProduct.title
        // "#.##" rounds to at most two decimals and drops trailing zeros, so 12.50 shows as "12.5"
        // and 3.456 as "3.46"; the symbol is prefixed with no space, giving "$12.5".
        val format = DecimalFormat("#.##")
        val price = currencySymbol +  format.format(featuredProduct.price)
        itemView.findViewById<TextView>(R.id.productPrice).text = price
        setDiscount()
    }

    private fun setDiscount() {
        // An empty promotion counts as no discount, the same as null.
        val discount = !featuredProduct.promotion.isNullOrEmpty()
        setTrackingDiscount(discount)
        if(featureProductNewLayout){
            itemView.findViewById<TextView>(R.id.productShop).visibility = View.GONE
        }
        if (discount) {
            itemView.findViewById<TextView>(R.id.productPrice).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.discount_color
                )
            )
            itemView.findViewById<TextView>(R.id.textDiscount).text = textDiscount
            itemView.findViewById<FrameLayout>(R.id.layoutDiscount).visibility = View.VISIBLE

            // The original margins are captured on the first discounted bind, before they are
            // overwritten, so a later bind without a discount can put them back.
            if(count>MINIMUM_OFFSET){
                val params =  itemView.findViewById<LinearLayout>(R.id.featuredProductItem).layoutParams as ViewGroup.MarginLayoutParams
                if (inflatedMargins == null) {
                    inflatedMargins = Rect(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
                }

                params.setMargins(0,
                    0,
                    0,
                    itemView.context.resources.getDimension(R.dimen.margin_two_standardization).toInt()
                )
            }
        } else {
            itemView.findViewById<TextView>(R.id.productPrice).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.primary
                )
            )
            // If no discounted bind has happened yet, the margins were never changed and there is
            // nothing to restore.
            if (count > MINIMUM_OFFSET) {
                inflatedMargins?.let {
                    (itemView.findViewById<LinearLayout>(R.id.featuredProductItem).layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(it.left, it.top, it.right, it.bottom)
                }
            }
            // INVISIBLE keeps the badge's space so undiscounted cards stay the same height as
            // discounted ones.
            itemView.findViewById<FrameLayout>(R.id.layoutDiscount).visibility = View.INVISIBLE
        }
    }


    /**
     * Builds the tracking label sent with clicks; for example, isPromotion true with promotion
     * "20" gives the PERCENT prefix followed by "20".
     */
    private fun setTrackingDiscount(discount: Boolean) {
        discountTrack = if (discount) {
            if (featuredProduct.isPromotion) {
                DiscountTrackEnum.PERCENT.disc + featuredProduct.promotion
            } else {
                DiscountTrackEnum.FREE_TEXT.disc + featuredProduct.promotion
            }
        } else {
            DiscountTrackEnum.FALSE.disc
        }
    }

    /**
     * A percentage promotion is formatted through a string resource, while free text is shown as
     * it is, with null becoming an empty string.
     */
    private val textDiscount: String
        private get() = if (featuredProduct.isPromotion) {
            val resource = ResourceProvider.getResource()
            resource.getString(R.string.featured_product_discount, featuredProduct.promotion)
        } else featuredProduct.promotion
            ?: ""

    /**
     * Touch coordinates are in the card's own space and are compared with the children's hit
     * rects. The image is checked first, so where it overlaps the name it wins. Returning false
     * lets the touch carry on, so the click listener still fires and sends the zone recorded here.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val xRelative = event.x.toInt()
        val yRelative = event.y.toInt()
        val rectImage = Rect()
        val rectName = Rect()
        itemView.findViewById<ImageView>(R.id.productImage).getHitRect(rectImage)
        itemView.findViewById<TextView>(R.id.productName).getHitRect(rectName)

        touchedZone = when {
            rectImage.contains(xRelative, yRelative) -> IMAGE
            rectName.contains(xRelative, yRelative) -> NAME
            else -> INFO_CARD
        }

        return false
    }

    /**
     * With a null item only the position and swimlane change, and the views keep whatever the last
     * bound product left in them.
     */
    override fun bindView(embeddable: FeaturedProduct?, position: Int, swimlane: TrackingSwimlane) {
        currentPosition = position
        this.swimlane = swimlane
        if (embeddable != null) {
            featuredProduct = embeddable
            initViewStates()
            setData()
            loadImage()
        }
    }

    companion object {
        /**
         * Width in pixels requested from both image URL builders.
         */
        private const val IMAGE_WIDTH_PIXELS = 200
        /**
         * Touch-zone labels stored in touchedZone and sent with ClickFPEvent.
         */
        private const val IMAGE = "image"
        private const val NAME = "name"
        private const val INFO_CARD = "infocard"
        /**
         * Shelves with more than this many products use the adjusted card width and margins.
         */
        private const val MINIMUM_OFFSET =3
    }
}
