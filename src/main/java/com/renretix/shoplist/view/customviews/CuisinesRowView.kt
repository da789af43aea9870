/*
 * Horizontal row that shows cuisine names as inflated items, with dots between them. Each
 * setCuisines call clears the old items first, then adds one item per name.
 */
package com.renretix.shoplist.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.renretix.shoplist.databinding.LayoutTextCusinesBinding

class CuisinesRowView : LinearLayout {

    constructor(context: Context) : super(context) {
        initComponent()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initComponent()
    }

    /**
     * GONE on an empty list frees the row's space, and removing the old items first stops repeated
     * calls from stacking them.
     */
    private fun cleanView(tags: List<String>) {
        visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        removeAllViews()
    }

    private fun initComponent() {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setCuisines(cuisines: List<String>) {
        cleanView(cuisines)
        cuisines.forEachIndexed { index, cuisine ->
            val itemBinding =
                LayoutTextCusinesBinding.inflate(LayoutInflater.from(context), this, false)
            itemBinding.textCuisineName.text = cuisine
            // No separator after the last cuisine
            itemBinding.textDotSeparator.isVisible = index != cuisines.lastIndex
            addView(itemBinding.root)
        }
    }
}
