@file:Suppress("unused")

package kotlinx.android.synthetic.main.custom_view_shop_search_bar.view

import android.view.View
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.views.PeyaSearchView

/*
 * Accessors for the views of layout custom_view_shop_search_bar, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.search_extended_bar: PeyaSearchView
    get() = findViewById(R.id.search_extended_bar)

val View.textViewActionCancel: TextView
    get() = findViewById(R.id.textViewActionCancel)
