package com.renretix.detail.businesslogic.extensions

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.renretix.baseui.extensions.load
import com.renretix.detail.databinding.NutritionIconLayoutBinding
import com.renretix.detail.entities.ui.NutritionFactsUiModel
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Obtains back label url as NutritionFactsUiModel
 * @param title the title for the ui model
 */
fun MenuProduct.asNutritionFactsUIModel(title: String): NutritionFactsUiModel {
    return NutritionFactsUiModel(getFirstNutritionBackLabelUrl(), title)
}

/**
 * Gets the first backLabel url, or an empty string when there is none
 * @return String
 */
fun MenuProduct.getFirstNutritionBackLabelUrl(): String {
    // Only the first back label is used; with no labels or a null url the result is an empty
    // string, never null.
    return infoLabels()?.backLabels?.firstOrNull()?.url ?: String.empty()
}

/**
 * Gets the frontLabels urls
 * @return List<String>
 */
fun MenuProduct.getNutritionFrontLabelUrls(): List<String> {
    // Missing labels give an empty list, which the "icons" adapter turns into a hidden layout.
    return infoLabels()?.frontLabels?.map { it.image } ?: emptyList()
}

@BindingAdapter("networkImage", "placeHolder")
fun ImageView.imageUrl(networkImage: String?, @DrawableRes placeHolder: Int) {
    // A null url starts no load, so the placeholder is not applied either and the view keeps its
    // current image.
    networkImage?.let {
        load(it) { placeholder(placeHolder) }
    }
}

@BindingAdapter("icons")
fun LinearLayout.setIcons(urls: List<String>) {
    // An empty list only hides the layout; old icon views stay attached until a non-empty list
    // arrives.
    visibility = if (urls.isNotEmpty()) View.VISIBLE else View.GONE
    if (urls.isNotEmpty()) {
        // Cleared before inflating so a rebind replaces the icons instead of appending to them;
        // one icon is added per url, in list order.
        removeAllViews()
        val inflater = LayoutInflater.from(this.context)
        urls.forEach { value ->
            val binding = NutritionIconLayoutBinding.inflate(inflater).apply {
                networkImage = value
            }
            addView(binding.container)
        }
    }
}
