@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_menu_section_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renretix.R

/*
 * Accessors for the views of layout item_menu_section_list, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.sectionCustomImg: ImageView
    get() = findViewById(R.id.sectionCustomImg)

val View.sectionListName: TextView
    get() = findViewById(R.id.sectionListName)

val View.sectionListQuantity: TextView
    get() = findViewById(R.id.sectionListQuantity)
