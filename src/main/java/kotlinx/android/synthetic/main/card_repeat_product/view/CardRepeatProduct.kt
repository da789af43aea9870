@file:Suppress("unused")

package kotlinx.android.synthetic.main.card_repeat_product.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renretix.R
import com.renretix.activities.customviews.customviewpricewithdiscount.CustomViewPriceWithDiscount

/*
 * Accessors for the views of layout card_repeat_product, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.imageViewLogo: ImageView
    get() = findViewById(R.id.imageViewLogo)

val View.textViewName: TextView
    get() = findViewById(R.id.textViewName)

val View.customViewPrice: CustomViewPriceWithDiscount
    get() = findViewById(R.id.customViewPrice)
