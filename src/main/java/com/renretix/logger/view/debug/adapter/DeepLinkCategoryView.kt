/*
 * Builds a collapsible section for one deep-link category. The init block inflates the layout and
 * makes the header toggle the item list and swap its indicator icon. setData fills the title and
 * rebuilds one DeepLinkItemView row per item, and each row forwards its click to the optional
 * listener.
 */
package com.renretix.logger.view.debug.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.commons.datatransmission.DeepLinkCategory
import com.renretix.logger.R
import com.renretix.logger.commons.toggleVisibility
import com.renretix.logger.view.debug.adapter.callback.DeepLinkHostItemClickListener

@SuppressLint("ViewConstructor")
internal class DeepLinkCategoryView(context: Context, private val listener: DeepLinkHostItemClickListener?) : FrameLayout(context) {

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.logger_deeplink_viewer_category, this)

        // The views are looked up again on each tap, so nothing is cached between toggles.
        findViewById<LinearLayout>(R.id.categoryHeader).setOnClickListener {
            val itemsContainer = findViewById<LinearLayout>(R.id.itemsContainer)
            // The returned flag picks the icon: the remove icon when true, the add icon when
            // false.
            val isVisible = itemsContainer.toggleVisibility()

            findViewById<ImageView>(R.id.categoryIndicator).setImageResource(
                if (isVisible) R.drawable.logger_ic_remove_red else R.drawable.logger_ic_add_red
            )
        }
    }

    fun setData(category: DeepLinkCategory) {
        findViewById<TextView>(R.id.categoryTitle).text = category.name
        // Clearing first keeps repeated setData calls from stacking duplicate rows.
        findViewById<LinearLayout>(R.id.itemsContainer).removeAllViews()

        category.items.forEach { item ->
            val itemView = DeepLinkItemView(context).apply {
                deepLinkItem = item
                // With a null listener, taps on a row do nothing.
                setOnClickListener { listener?.onItemClick(item) }
            }

            findViewById<LinearLayout>(R.id.itemsContainer).addView(itemView)
        }
    }
}
