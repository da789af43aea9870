/*
 * Draws one best-seller product row. The renderer first passes in callbacks and a lifecycle owner.
 * Then bind feeds the model to data binding and to setView, which wires the quick-add control,
 * clicks, image, campaign tag, alternating background and price visibility. The width set in
 * setView replaces the full-width params set in init.
 */
package com.renretix.detail.views.component.bestsellercarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.components.mvvm.BaseMVVMComponent
import com.renretix.baseui.extensions.getScreenWidth
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaToast
import com.renretix.detail.R
import com.renretix.detail.businesslogic.extensions.asGroceriesOneClickProductUiModel
import com.renretix.detail.databinding.BestSellerCarouselItemBinding
import com.renretix.detail.views.extensions.setDiscountStyle
import com.renretix.detail.views.extensions.withCrossOut

class BestSellerCarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMVVMComponent<DefaultBestSellerUiModel, BestSellerCarouselItemBinding>(
    context,
    attrs,
    defStyleAttr
) {

    private var onShowSkuMessage: (String, PeyaToast.ToastType) -> Unit = { _, _ -> }
    private var onAction: (DefaultBestSellerUiModel) -> Unit = {}
    /**
     * Width divisor, so each row takes the screen width less one quarter of it.
     */
    private val ITEMS_PER_SCREEN = 4

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        defaultConfiguration()
    }

    private fun setView(item: DefaultBestSellerUiModel) {
        // The first lambda runs the item action, and the second shows or hides the overlay
        // according to the Boolean it receives.
        binding.oneClickToAddView.bindComponent(item.asGroceriesOneClickProductUiModel(),
            { onAction(item) },
            {
                binding.overlay.setVisible(it)
            })
        binding.containerBestseller.setOnClickListener {
            onAction(item)
        }
        // This is null when originalData or its tag list is null, or when the list is empty.
        binding.campaignTag.bindComponent(item.originalData?.campaignTags?.firstOrNull())
        binding.imageProduct.load(item.image) {
            placeholder(resources.getDrawable(R.drawable.no_photo_placeholder))
            error(resources.getDrawable(R.drawable.no_photo_placeholder))
        }

        // Odd positions lose their background and even ones get the bottom stroke line, so
        // position 3 has none and position 4 has one.
        if (item.position.rem(2) != 0) {
            binding.containerBestseller.background = null
        } else {
            binding.containerBestseller.background =
                resources.getDrawable(R.drawable.item_bottom_stroke_line)
        }

        // Discount styling is applied even when the prices are then hidden.
        binding.textProductPrice.setDiscountStyle(item.hasDiscount)
        binding.textOldPrice.withCrossOut(item.hasDiscount)
        if (item.hidePrice) {
            binding.textViewSeePrice.setVisible()
            binding.textProductPrice.setGone()
            binding.textOldPrice.setGone()
        } else {
            binding.textViewSeePrice.setGone()
            binding.textProductPrice.setVisible()
            binding.textOldPrice.setVisible()
        }

        // For a screen width of 1080 this gives 1080 minus 270, which is 810.
        this.layoutParams.width = getScreenWidth()
            .minus((getScreenWidth().div(ITEMS_PER_SCREEN)))

    }

    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        // The lambda reads onShowSkuMessage only when it fires, so a handler set later through
        // setOnShowSkuMessage still takes effect.
        binding.oneClickToAddView.initComponent(lifecycleOwner, { text, type ->
            onShowSkuMessage(
                text,
                type
            )
        })
    }

    fun setOnAction(onAction: (DefaultBestSellerUiModel) -> Unit) {
        this.onAction = onAction
    }

    fun setOnShowSkuMessage(onShowSkuMessage: (String, PeyaToast.ToastType) -> Unit) {
        this.onShowSkuMessage = onShowSkuMessage
    }

    override fun inflateLayout(from: LayoutInflater): BestSellerCarouselItemBinding {
        return BestSellerCarouselItemBinding.inflate(from, this, true)
    }

    /**
     * super.bind runs first, then the model goes to the layout's item variable before setView
     * applies the listeners and visibility.
     */
    override fun bind(model: DefaultBestSellerUiModel) {
        super.bind(model)
        binding.item = model
        setView(model)
    }
}
