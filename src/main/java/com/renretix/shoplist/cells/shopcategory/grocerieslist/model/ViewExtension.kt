/*
 * Two data-binding adapters: one loads an optional URL into an ImageView with a placeholder, and
 * one rebuilds a LinearLayout's children from a list of icon models. Each model becomes either a
 * text count row or an image row whose binding gets a URL and a fixed card placeholder.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.model

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.databinding.ItemPaymentMethodCountBinding
import com.renretix.databinding.ItemPaymentMethodIconBinding

@BindingAdapter("networkImage", "placeHolder")
fun ImageView.imageUrl(networkImage: String?, @DrawableRes placeHolder: Int) {
    // A null URL skips loading entirely, so neither the placeholder nor a new image is set.
    networkImage?.let { url ->
        load(url) {
            placeholder(placeHolder)
        }
    }
}

@BindingAdapter("icons")
fun LinearLayout.setIcon(icons: List<IconUiModel>?) {
    val iconList = icons ?: emptyList()
    // The icons of an earlier bind are cleared first, so a null or empty list leaves no icon.
    this.removeAllViews()
    if (iconList.isNotEmpty()) {
        val layoutInflater = LayoutInflater.from(context)

        iconList.forEach {
            // For example, a list of two image models and one text model yields three children in
            // list order.
            val layout = if (it.onlyText) {
                // Inflating without a parent drops the root's XML layout params, so the addView
                // below applies the LinearLayout's defaults.
                val binding = ItemPaymentMethodCountBinding.inflate(layoutInflater)
                binding.count = it.text
                binding.container
            } else {
                val binding = ItemPaymentMethodIconBinding.inflate(layoutInflater)
                binding.networkImage = it.imageUrl
                binding.placeHolder = R.drawable.ic_credit_card_red
                binding.container
            }
            this.addView(layout)
        }
    }
}
