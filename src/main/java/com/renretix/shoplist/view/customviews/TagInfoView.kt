/*
 * Shows a row of partner tags (discount, delivery by partner or textDeliveryByPeya, and new
 * partner) from a TagsUiModel, toggling each text view from its field. The inflated tag layout is
 * added as the only child during construction. setTag can be called again at any time, since every
 * call sets the visibility of each tag. The second setTag builds the model from plain values.
 */
package com.renretix.shoplist.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.shoplist.R
import com.renretix.shoplist.databinding.LayoutInfoTagsBinding
import com.renretix.shoplist.view.uimodels.infocard.TagsUiModel
import com.renretix.shoplist.view.utils.resource.ResourceProvider

import org.koin.core.inject

class TagInfoView : FrameLayout, PeyaKoinComponent {
    /**
     * Resolved lazily through Koin, so it is first looked up when a false delivery tag needs its
     * icon.
     */
    private val resourceProvider: ResourceProvider by inject()
    /**
     * Inflated without a parent; initComponent attaches it, which is why both constructors call
     * it.
     */
    private val tagViewBinding = LayoutInfoTagsBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context) {
        initComponent()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initComponent()
    }

    private fun bindDeliveryTag(binding: LayoutInfoTagsBinding, tag: TagsUiModel) {
        // There are three cases. Null hides both delivery texts, true shows only the partner text,
        // and false shows only textDeliveryByPeya, along with its text and icon.
        when (tag.withDeliveryByPartner) {
            null -> {
                binding.textDeliveryByPartner.isVisible = false
                binding.textDeliveryByPeya.isVisible = false
            }

            else -> {
                val isDeliveryByPartnerPNP = tag.withDeliveryByPartner.toNotNullable()
                binding.textDeliveryByPartner.isVisible = isDeliveryByPartnerPNP
                binding.textDeliveryByPeya.isVisible = !isDeliveryByPartnerPNP
                if (!isDeliveryByPartnerPNP) {
                    // An empty description falls back to the default string resource; a non-empty
                    // one is shown as given.
                    binding.textDeliveryByPeya.text = tag.deliveryDescription.ifEmpty {
                        context.getString(R.string.text_tag_delivery_by_peya)
                    }
                    binding.deliveryIcon = ContextCompat.getDrawable(
                        context,
                        resourceProvider.getDeliveryIcon(),
                    )
                }
            }
        }
    }

    private fun initComponent() {
        addView(tagViewBinding.root)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setTag(tag: TagsUiModel) {
        // An empty discount hides the view; any other value is shown as is.
        tagViewBinding.textPartnerDiscount.isVisible = tag.discount.isNotEmpty()
        tagViewBinding.textPartnerDiscount.text = tag.discount
        bindDeliveryTag(tagViewBinding, tag)
        tagViewBinding.textNewPartner.isVisible = tag.isVisibleNewPartnerTag()
    }

    /**
     * With the defaults, a call with no arguments still shows textDeliveryByPeya with the fallback
     * text, because withDeliveryByPartner defaults to false. Passing null hides both delivery
     * texts.
     */
    fun setTag(
        discount: String = String.empty(),
        withDeliveryByPartner: Boolean? = false,
        isNewPartner: Boolean = false,
        deliveryDescription: String = String.empty(),
    ) {
        TagsUiModel(
            discount = discount,
            withDeliveryByPartner = withDeliveryByPartner,
            isNewPartner = isNewPartner,
            deliveryDescription,
        ).also {
            setTag(it)
        }
    }
}
