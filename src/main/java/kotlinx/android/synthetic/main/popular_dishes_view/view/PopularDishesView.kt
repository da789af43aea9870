@file:Suppress("unused")

package kotlinx.android.synthetic.main.popular_dishes_view.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import com.renretix.R

/*
 * Accessors for the views of layout popular_dishes_view, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.productImage: ImageView
    get() = findViewById(R.id.productImage)

val View.productName: TextView
    get() = findViewById(R.id.productName)

val View.productDescription: TextView
    get() = findViewById(R.id.productDescription)

val View.product_discount_tag: TextView
    get() = findViewById(R.id.product_discount_tag)

val View.textViewPrice: TextView
    get() = findViewById(R.id.textViewPrice)

val View.textViewPriceDiscount: TextView
    get() = findViewById(R.id.textViewPriceDiscount)

val View.product_root_container: LinearLayout?
    get() = findViewById(R.id.product_root_container)
