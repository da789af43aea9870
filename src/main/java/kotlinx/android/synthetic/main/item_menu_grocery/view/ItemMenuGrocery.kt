@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_menu_grocery.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R

/*
 * Accessors for the views of layout item_menu_grocery, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.sectionLayoutHeader: RelativeLayout
    get() = findViewById(R.id.sectionLayoutHeader)

val View.imageViewSection: ImageView
    get() = findViewById(R.id.imageViewSection)

val View.tvGroceryItemSectionName: TextView
    get() = findViewById(R.id.tvGroceryItemSectionName)

val View.textVoucherProductDescription: TextView
    get() = findViewById(R.id.textVoucherProductDescription)

val View.tvGroceryItemViewMore: TextView
    get() = findViewById(R.id.tvGroceryItemViewMore)

val View.ageRestrictedMessage: LinearLayout
    get() = findViewById(R.id.ageRestrictedMessage)

val View.validateAgeButton: Button
    get() = findViewById(R.id.validateAgeButton)

val View.rvGroceryItemList: RecyclerView
    get() = findViewById(R.id.rvGroceryItemList)
