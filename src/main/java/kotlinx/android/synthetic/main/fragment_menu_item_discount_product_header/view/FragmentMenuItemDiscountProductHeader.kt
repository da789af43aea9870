@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_menu_item_discount_product_header.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R

/*
 * Accessors for the views of layout fragment_menu_item_discount_product_header, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.textViewDiscountTitle: TextView
    get() = findViewById(R.id.textViewDiscountTitle)

val View.recyclerDiscountProducts: RecyclerView
    get() = findViewById(R.id.recyclerDiscountProducts)
