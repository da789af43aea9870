/*
 * Renders one product row of a menu list from a ProductListUiModel: name, description, image,
 * promotional tags, prices and a one-click add button with a quantity badge. bind(model) runs a
 * fixed sequence of steps, and several depend on earlier ones: the before-price tag is loaded into
 * the model before the discount tag reads it, both tags are set before their shared container
 * reads their visibility, and price hiding runs after the prices are written. The one-click
 * listener changes the model, redraws the loading icon and then calls the callback stored by
 * addOnOneClickAction. setImage rebuilds the constraints of the add button's container so it sits
 * on the image when there is one, or below the description when there isn't.
 */
package com.renretix.detail.views.cell.productlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.baseui.utils.image.NoPhotoType
import com.renretix.baseui.utils.subsidized.SubsidizedProductStyleHelper
import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.detail.R
import com.renretix.detail.businesslogic.extensions.asSubsidized
import com.renretix.detail.databinding.ItemMenuPicturesRightBinding
import com.renretix.detail.entities.tracking.attr.ClickLocation
import com.renretix.detail.entities.ui.ProductListUiModel
import com.renretix.detail.views.extensions.ConstraintLayoutExtensions
import com.renretix.detail.views.extensions.Constraints
import com.renretix.detail.views.extensions.setDiscountText
import com.renretix.detail.views.extensions.setStyle
import com.renretix.detail.views.extensions.withCrossOut
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopping.product.getBeforePriceCampaign
import com.renretix.models.models.shopping.product.hasFreeShippingFee
import com.renretix.models.models.utils.BusinessType

import org.koin.core.inject

/**
 * Koin supplies the three helper fields, and the base class owns the binding, which this view
 * fills on each bind.
 */
class ProductListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDataBindingComponent<ProductListUiModel, ProductListUiModel, ItemMenuPicturesRightBinding>(
    context,
    attrs,
    defStyleAttr
),
    PeyaKoinComponent {

    /**
     * Koin's inject() is a lazy delegate, so each helper is resolved on first use, not during
     * construction.
     */
    private val imageHelper: ImageHelper by inject()
    private val tagsHelper: TagsHelper by inject()
    private val subsidizedProductStyleHelper: SubsidizedProductStyleHelper by inject()

    /**
     * Starts as a no-op, so a tap on the add button before addOnOneClickAction is called only
     * updates the model and the icon.
     */
    private var onOneClickAdd: (ProductListUiModel) -> Unit = { }

    init {
        // Full width and height that wraps its content, so the row fits a vertical list without
        // the parent giving layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    /**
     * The row listener captures this model, so binding a new model replaces the previous listener
     * instead of adding one.
     */
    fun bind(model: ProductListUiModel, action: (ProductListUiModel) -> Unit) {
        binding.clickableContainer.setOnClickListener { action(model) }
        bind(model)
    }

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * view.
     */
    override fun inflateLayout(from: LayoutInflater): ItemMenuPicturesRightBinding = ItemMenuPicturesRightBinding.inflate(
        from,
        this,
        true
    )

    override fun bind(model: ProductListUiModel) {
        super.bind(model)

        // Must come first: it can store the before-price tag on the model, and applyDiscountTag
        // reads that tag later.
        checkBeforePrice(model)

        applyMostRequested(binding, model)
        setProductName(binding, model)
        setDescription(binding.tvMenuProductDescription, model.description)
        setImage(model.image, model.businessType)

        applyDeliveryFeeFreeTag(binding, model)
        applyDiscountTag(binding, model)
        // Runs after both tag methods because it reads the visibility they just set.
        applyTagsContainer(binding)

        applyOnClickToAdd(binding, model)
        applyLoading(binding, model.loading)

        // Last of the view steps, so price hiding inside it overrides the visibility set for the
        // prices.
        setPrice(binding, model)

        // Pushes the binding variables set above (loading, counter, listener, showOnClickToAdd) to
        // the views.
        binding.notifyChange()
    }

    /**
     * Does nothing when the product has no before-price campaign for this business type; otherwise
     * the helper's pair result is stored on the model.
     */
    private fun checkBeforePrice(model: ProductListUiModel) {
        val priceCampaign = model.menuProduct.getBeforePriceCampaign(model.businessType)
        priceCampaign?.let {
            val price = model.menuProduct.price
            tagsHelper.getBeforePriceTag(priceCampaign, price).run {
                model.loadBeforePriceTag(first, second)
            }
        }
    }

    private fun applyTagsContainer(binding: ItemMenuPicturesRightBinding) {
        binding.tagsContainer.setVisible(binding.tagStart.isVisible || binding.tagEnd.isVisible)
    }

    private fun applyDiscountTag(
        binding: ItemMenuPicturesRightBinding,
        model: ProductListUiModel
    ) {
        // The NCR discount tag wins; the before-price tag is shown only when there is no discount
        // tag, the model flags a before price and that tag is non-empty; with neither, the tag is
        // removed from the layout.
        binding.tagEnd.run {
            when {
                model.ncrDiscountTag.isNotEmpty() -> {
                    setDiscountText(model.ncrDiscountTag)
                    setVisible()
                }

                model.hasNcrBeforePrice && model.ncrBeforePriceTag.isNotEmpty() -> {
                    setDiscountText(model.ncrBeforePriceTag)
                    setVisible()
                }

                else -> setGone()
            }
        }
    }

    private fun applyDeliveryFeeFreeTag(
        binding: ItemMenuPicturesRightBinding,
        model: ProductListUiModel
    ) {
        binding.tagStart.apply {
            // Shown only for groceries whose product has a free shipping fee; the text is set
            // every time, even when the tag stays hidden.
            setVisible(model.businessType == BusinessType.GROCERIES && model.menuProduct.hasFreeShippingFee())
            text = binding.tagStart.context.getString(R.string.delivery_fee_free_card)
        }
    }

    private fun applyMostRequested(binding: ItemMenuPicturesRightBinding, model: ProductListUiModel) {
        binding.textViewMostPopular.isVisible = model.isMostRequested
    }

    private fun applyLoading(binding: ItemMenuPicturesRightBinding, loading: Boolean) {
        binding.loading = loading

        val iconId = if (loading) {
            R.drawable.ic_one_click_to_add_place_holder
        } else R.drawable.ic_one_click_to_add
        // The placeholder icon marks a pending add, so a row rebound with loading still true keeps
        // that icon.
        binding.buttonOneClickToAdd.setImageDrawable(ContextCompat.getDrawable(context, iconId))
    }

    private fun applyOnClickToAdd(binding: ItemMenuPicturesRightBinding, model: ProductListUiModel) {
        binding.showOnClickToAdd = model.enableOnClick
        // With one-click disabled the listener is null and showOnClickToAdd is false.
        binding.onOneClickToAdd = if (model.enableOnClick) {
            View.OnClickListener {
                // The one-click add always starts at a quantity of 1 and is recorded as coming
                // from the add button.
                model.menuProduct.count = 1
                model.clickLocation = ClickLocation.ADD_BUTTON
                model.loading = true
                // Redraws the icon at once, before the callback runs, instead of waiting for the
                // next bind.
                applyLoading(binding, model.loading)
                onOneClickAdd(model)
            }
        } else {
            null
        }
        binding.counter = model.productQuantity
        // Badge appears only when one-click is enabled and the quantity is non-zero.
        binding.textBadge.setVisible(model.productQuantity != 0 && model.enableOnClick)
    }

    private fun setPrice(binding: ItemMenuPicturesRightBinding, model: ProductListUiModel) {
        binding.tvMenuProductPriceFrom.setVisible(model.isPriceFrom)
        applyPrice(binding, model)
        applySubsidized(binding, model)
        applyHidePrice(binding, model)
    }

    private fun applyPrice(binding: ItemMenuPicturesRightBinding, model: ProductListUiModel) {
        // Currency is prepended with no separator, e.g. currency "$" followed by the formatted
        // price.
        val price = "${model.currency}${model.price.withHundredths()}"
        binding.tvMenuProductMainPrice.text = price
        // The main price turns blue when the model says a discount must be shown.
        setDiscountStyle(binding.tvMenuProductMainPrice, model.mustShowDiscount())

        // The old price is shown crossed out only when the model has one; otherwise it is removed
        // from the layout.
        if (model.withOldPrice()) {
            val oldPrice = "${model.currency}${model.oldPrice.withHundredths()}"
            binding.tvMenuProductAltPrice.text = oldPrice
            binding.tvMenuProductAltPrice.withCrossOut(true)
            binding.tvMenuProductAltPrice.setVisible()
        } else {
            binding.tvMenuProductAltPrice.setGone()
        }
    }

    private fun applySubsidized(binding: ItemMenuPicturesRightBinding, model: ProductListUiModel) {
        // Runs after applyPrice, so the subsidized style can restyle both price views that
        // applyPrice has just filled.
        val subsidizedModel = model.asSubsidized()
        subsidizedProductStyleHelper.setSubsidizedStyle(
            subsidizedModel,
            binding.tvMenuProductMainPrice,
            binding.tvMenuProductAltPrice
        )
    }

    private fun applyHidePrice(binding: ItemMenuPicturesRightBinding, model: ProductListUiModel) {
        // Prices are hidden only when the model allows hiding and the product itself hides its
        // price.
        val hidePrice = model.hidePrices && model.menuProduct.isHidesPrice
        binding.run {
            if (hidePrice) {
                // Hiding overrides applyPrice: both prices are removed and the "see price" text is
                // shown in their place.
                tvMenuProductAltPrice.visibility = GONE
                tvMenuProductMainPrice.visibility = GONE
                textViewSeePrice.visibility = VISIBLE
            } else {
                textViewSeePrice.visibility = GONE
            }
        }

        val unitSingular = model.measurementUnit?.singular.orEmpty()
        val pricePerUnit = model.pricePerMeasurementUnit.toNotNullable()

        // Price per unit needs a non-blank singular unit, visible prices and a positive amount;
        // e.g. a null measurementUnit gives "" and hides the line, and an amount of 0 hides it as
        // well.
        val shouldShowPricePerUnit = unitSingular.isNotBlank() && !hidePrice && pricePerUnit > 0

        val isVisible: Boolean = shouldShowPricePerUnit

        binding.tvPricePerUnit.visibility = if (isVisible) VISIBLE else GONE

        if (shouldShowPricePerUnit) {
            binding.tvPricePerUnit.text = context.getString(
                R.string.template_price_per_unit,
                unitSingular,
                model.currency,
                pricePerUnit
            )
        }
    }

    private fun setProductName(
        binding: ItemMenuPicturesRightBinding,
        model: ProductListUiModel
    ) {
        // Same test as the quantity badge for positive quantities; the leading spaces move the
        // name along while the badge is shown.
        val shouldLeaveSpace = (model.enableOnClick && model.productQuantity > 0)
        binding.tvMenuProductName.text = if (shouldLeaveSpace) {
            "        ${model.name}"
        } else model.name
    }

    private fun setDiscountStyle(textView: TextView, hasDiscount: Boolean) {
        if (hasDiscount) {
            textView.setStyle(R.style.LatoLeft16PxBoldBlue)
        } else {
            textView.setStyle(R.style.LatoLeft16PxBold)
        }
    }

    private fun setDescription(textView: TextView, description: String) {
        if (description.isEmpty()) {
            // Height 0 instead of GONE keeps the view in the layout, so the add button's
            // constraint to the bottom of the description still resolves when there is no image.
            textView.layoutParams.height = 0
        } else {
            textView.text = description
            textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun setImage(imageUrl: String?, businessType: BusinessType?) {
        // A missing business type falls back to RESTAURANT when choosing the placeholder.
        val validBusinessType: BusinessType = businessType
            ?: BusinessType.RESTAURANT
        val image = imageHelper.getImageResourceWithDefaultPlaceHolder(
            imageUrl.orEmpty(),
            validBusinessType.value
        )

        // Image and its card are shown together, only when the helper reports a valid URL.
        binding.ivMenuProductImage.isVisible = image.isValidUrl
        binding.cardImage.isVisible = image.isValidUrl

        if (image.isValidUrl) {
            binding.ivMenuProductImage.load(image.url) {
                placeholder(image.placeholder)
                // A failed load shows the TYPE_45 no-photo image instead of the placeholder.
                error(imageHelper.getNoPhoto(NoPhotoType.TYPE_45))
            }
            // Copies the current constraints, drops the add button's TOP and START links and pins
            // it to the bottom-end corner of the image card.
            val extensions = ConstraintLayoutExtensions()
            extensions.clone(binding.clickableContainer)
            extensions.clear(R.id.one_click_container, Constraints.TOP)
            extensions.clear(R.id.one_click_container, Constraints.START)
            extensions.connectWithMargin(
                R.id.one_click_container,
                ConstraintLayout.LayoutParams.END,
                R.id.card_image,
                ConstraintLayout.LayoutParams.END
            )
            extensions.connectWithMargin(
                R.id.one_click_container,
                ConstraintLayout.LayoutParams.BOTTOM,
                R.id.card_image,
                ConstraintLayout.LayoutParams.BOTTOM
            )
            extensions.applyTo(binding.clickableContainer)
        } else {
            // Without an image the add button is pinned to the parent's bottom-end corner and
            // placed below the description.
            val extensions = ConstraintLayoutExtensions()
            extensions.clone(binding.clickableContainer)
            val dimen = context.resources.getDimensionPixelSize(R.dimen.dimen_4dp)
            extensions.clear(R.id.one_click_container, Constraints.TOP)
            extensions.clear(R.id.one_click_container, Constraints.START)
            extensions.connectWithMargin(
                R.id.one_click_container,
                ConstraintLayout.LayoutParams.END,
                ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.END
            )
            extensions.connectWithMargin(
                R.id.one_click_container,
                ConstraintLayout.LayoutParams.BOTTOM,
                ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.BOTTOM
            )
            // Set only after the END and BOTTOM connections, so only the TOP connection gets the
            // 4dp margin.
            extensions.margin = dimen
            extensions.connectWithMargin(
                R.id.one_click_container,
                ConstraintLayout.LayoutParams.TOP,
                R.id.tvMenuProductDescription,
                ConstraintLayout.LayoutParams.BOTTOM
            )
            extensions.applyTo(binding.clickableContainer)
        }
    }

    /**
     * Connects the given sides, using the current margin of the extensions when one is set.
     */
    private fun ConstraintLayoutExtensions.connectWithMargin(
        startId: Int,
        startSide: Int,
        endId: Int,
        endSide: Int
    ) {
        // Read into a local so the null check and the connect call use the same value.
        val currentMargin = margin
        if (currentMargin != null) {
            connect(startId, startSide, endId, endSide, currentMargin.toInt())
        } else {
            connect(startId, startSide, endId, endSide)
        }
    }

    /**
     * Replaces any earlier callback; only the last one registered runs on a one-click add.
     */
    fun addOnOneClickAction(action: (ProductListUiModel) -> Unit) {
        onOneClickAdd = action
    }
}
