package com.renretix.detail.views.component.campaigntags

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.detail.databinding.CampaignTagLayoutBinding
import com.renretix.models.models.shopping.product.CampaignTag

/**
 * The campaign tag of a product card: its text on the campaign's colours. Hidden when the product
 * has no tag.
 */
class CampaignTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CampaignTagLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindComponent(tag: CampaignTag?) {
        if (tag == null) {
            setGone()
            return
        }
        binding.campaignTagText.apply {
            text = tag.text.text
            tag.text.color.asColor()?.let { setTextColor(it) }
            tag.backgroundColor.asColor()?.let { setBackgroundColor(it) }
            if (tag.text.size > 0) textSize = tag.text.size.toFloat()
        }
        setVisible()
    }

    /** A colour the service names as #RRGGBB (or #AARRGGBB); null when it names none. */
    private fun String.asColor(): Int? = runCatching { Color.parseColor(this) }.getOrNull()
}
