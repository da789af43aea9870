/*
 * Shows a partner's name, logo, minimum order, delivery time and shipping cost on a card. init
 * fills every row from a Partner through a PartnerInfoUiModel and keeps that model.
 * forceFreeDelivery reuses the stored model to redraw only the shipping text.
 * updateDeliveryTimeFromService replaces the time with the cart's delivery time, which CartManager
 * returns through a callback. Each size change installs a rectangular outline that matches the
 * view's bounds.
 */
package com.renretix.orderui.view.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.contract.CartInfo
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.space
import com.renretix.models.utils.ShopShippingCostUtil
import com.renretix.orderui.R
import com.renretix.orderui.businesslogic.entities.Partner
import com.renretix.orderui.databinding.InfoCardBinding
import com.renretix.orderui.view.uimodels.PartnerInfoUiModel

class PartnerInfoCard : RelativeLayout, PeyaKoinComponent {
    private val binding: InfoCardBinding
    private val cartManager: CartManager by inject()
    /**
     * Set only by init, so it stays null before init runs and forceFreeDelivery does nothing until
     * then.
     */
    private var partnerInfoUiModel: PartnerInfoUiModel? = null
    private val shopShippingCostUtil: ShopShippingCostUtil by inject()

    constructor(context: Context) : super(context) {
        // Each constructor inflates the same layout and attaches it to this view, so binding is
        // ready whichever constructor the inflater picks.
        this.binding = InfoCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.binding = InfoCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.binding = InfoCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(partner: Partner) {
        val uiModel: PartnerInfoUiModel = PartnerInfoUiModel(partner)
        partnerInfoUiModel = uiModel
        binding.textViewName.setText(partner.name)
        binding.imageViewLogo.load(uiModel.getLogoImageUrl())
        minDeliveryView(uiModel)
        loadTime(partner.isExpress, partner.deliveryTime)
        // When the shared util approves showing the shipping cost for a variable fee, the row
        // shows a fixed "variable" text instead of an amount computed from the model.
        if (shopShippingCostUtil.validateShowShippingCost(
                partner.isVariableShippingFee,
                partner.partnerId
            )
        ) {
            loadShippingVariable()
        } else {
            loadShipping(uiModel)
        }
        // Clears the inner container's background after the rows are filled.
        binding.contentInfoCard.background = null
    }

    fun updateDeliveryTimeFromService(isExpress: Boolean) {
        showExpressIcon(isExpress)
        // Inside the callback, a null cartInfo makes columnMin null, so the time text is cleared
        // rather than left unchanged.
        cartManager.getCartProductInfo { cartInfo: CartInfo? ->
            val columnMin = cartInfo?.deliveryTime()
            binding.textViewTime.text = columnMin
        }
    }

    private fun showExpressIcon(isExpress: Boolean) {
        if (isExpress) {
            binding.imageViewExpress.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.night_blue_70
                )
            )
            binding.imageViewExpress.setVisible()
        } else {
            binding.imageViewExpress.setGone()
        }
    }

    /**
     * Stores the flag on the model and then rebuilds the shipping text from it. This also replaces
     * the variable-fee text that init may have set.
     */
    fun forceFreeDelivery(force: Boolean) {
        val uiModel = partnerInfoUiModel
        if (null != uiModel) {
            uiModel.forceFreeDelivery = force
            loadShipping(uiModel)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadShipping(uiModel: PartnerInfoUiModel) {
        binding.textViewShipping.setVisible()
        binding.textViewSeparator.setVisible()
        if (uiModel.withDeliveryFree()) {
            binding.textViewShipping.text =
                (context.getString(R.string.home_infocard_delivery_without_fee))
        } else {
            val textFree = context.getString(R.string.home_infocard_delivery_without_not_free)
            val shippingAmount = uiModel.getShippingAmount()
            // A percentage fee shows the bare number with a trailing sign, for example "<not-free
            // text> 10 %". Otherwise the model formats the amount with its currency.
            if (uiModel.getShippingIsPercentage()) {
                binding.textViewShipping.text =
                    textFree + " " + uiModel.getShippingFee(shippingAmount) + " %"
            } else {
                binding.textViewShipping.text =
                    textFree + " " + uiModel.getShippingWithCurrency(shippingAmount)
            }
        }
    }

    private fun loadShippingVariable() {
        binding.textViewShipping.setVisible()
        binding.textViewSeparator.setVisible()
        binding.textViewShipping.text =
            (context.getString(R.string.home_infocard_delivery_variant))
    }

    private fun loadTime(isExpress: Boolean, deliveryTimeText: String) {
        showExpressIcon(isExpress)
        // Hour-based times are shown unchanged and get a spoken description. Other texts are
        // reshaped: apostrophes are removed and each "y" becomes "-", so "Entre 20' y 30'" becomes
        // "Entre 20 - 30". The text then loses String.space() occurrences and "Entre", and " min"
        // is appended.
        if (!deliveryTimeText.contains("horas")) {
            val regex = deliveryTimeText.replace("'", String.empty())
                .replace("y", "-")
                .replace(String.space(), String.empty())
                .replace("Entre", String.empty())
            binding.textViewTime.text = "$regex min"
        } else {
            binding.textViewTime.text = deliveryTimeText
            binding.textViewTime.contentDescription =
                context.getString(R.string.delivery_time_hours, deliveryTimeText)
        }
    }

    private fun minDeliveryView(uiModel: PartnerInfoUiModel) {
        val minimum = uiModel.loadMinimum()
        // A missing or empty minimum uses INVISIBLE rather than GONE, so the text and its
        // separator keep their space in the layout.
        if (minimum == null || minimum.isEmpty()) {
            binding.textViewMinimum.setInvisible()
            binding.textViewSeparatorMinimum.setInvisible()
        } else {
            val textFree = minimum + " " + context.getString(R.string.minimum)
            binding.textViewMinimum.text = textFree
            binding.textViewMinimum.setVisible()
            binding.textViewSeparatorMinimum.setVisible()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new provider is built for the new size, because CustomOutline holds fixed dimensions
        // and does not read them from the view.
        outlineProvider = CustomOutline(w, h)
    }

    @JvmOverloads
    fun hideShippingCost(visibility: Int = View.GONE) {
        binding.textViewShipping.visibility = visibility
        binding.textViewSeparator.visibility = visibility
    }

    /**
     * Reports a plain rectangle from the origin to the stored width and height, with no corner
     * radius.
     */
    class CustomOutline(var width: Int, var height: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline) {
            outline.setRect(0, 0, width, height)
        }
    }
}
