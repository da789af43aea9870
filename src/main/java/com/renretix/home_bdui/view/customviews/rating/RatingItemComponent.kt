/*
 * Shows a rating as text. The component only supplies RatingItemView, which inflates
 * rating_layout_item and writes the RatingContent's value into its TextView.
 */
package com.renretix.home_bdui.view.customviews.rating

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.view.ContentView
import com.renretix.home_bdui.R
import com.renretix.home_bdui.databinding.RatingLayoutItemBinding
import com.renretix.home_bdui.services.dtos.RatingContent
import java.util.Locale

/** A shop's rating in a swimlane card's row, with one decimal; no rating shows nothing. */
class RatingItemComponent(container: ViewGroup, attachToRoot: Boolean = true) :
    UiComponent<Component>(container, attachToRoot) {

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        RatingItemView(container, attachToRoot)
}

class RatingItemView(container: ViewGroup, attachToRoot: Boolean = true) :
    ContentView<RatingContent, RatingLayoutItemBinding>(container, R.layout.rating_layout_item, attachToRoot = attachToRoot) {

    override fun safeContent(content: RatingContent) {
        // Locale.US fixes the decimal point, so a value of 4.56 shows as "4.6" in any device
        // language. A null value leaves the text empty instead of "null".
        viewDataBinding.ratingValue.text = content.value?.let { String.format(Locale.US, "%.1f", it) }.orEmpty()
    }
}
