@file:Suppress("unused")

package kotlinx.android.synthetic.main.featured_product_render.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.home.R

/*
 * Accessors for the views of layout featured_product_render, in place of those the kotlinx.android.synthetic
 * compiler plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.clickableViewContainer: LinearLayout
    get() = findViewById(R.id.clickableViewContainer)

val View.imageViewProductImage: ImageView
    get() = findViewById(R.id.imageViewProductImage)

val View.textViewDiscountTag: TextView
    get() = findViewById(R.id.textViewDiscountTag)

val View.textViewProductName: TextView
    get() = findViewById(R.id.textViewProductName)

val View.textViewPrice: TextView
    get() = findViewById(R.id.textViewPrice)

val View.textViewOldPrice: TextView
    get() = findViewById(R.id.textViewOldPrice)

val View.textShopInfoName: TextView
    get() = findViewById(R.id.textShopInfoName)

val View.textShopInfoTime: TextView
    get() = findViewById(R.id.textShopInfoTime)
