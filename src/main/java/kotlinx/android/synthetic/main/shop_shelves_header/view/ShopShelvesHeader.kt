/*
 * Gives code that holds any view of the shelves header typed handles to its collapsing area,
 * image, gradients, info, search and navigation views and toolbar. No getter caches its result:
 * every read searches the receiver and its descendants anew and returns the first view with the
 * id.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.shop_shelves_header.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renretix.R
import com.renretix.shopdetail.navigationsection.CustomViewHeaderInfo
import com.renretix.shopdetail.navigationsection.CustomViewNavigationSection
import com.renretix.shopdetail.navigationsection.CustomViewShopSearchBar

/*
 * Accessors for the views of layout shop_shelves_header, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.collapsingLayout: CollapsingToolbarLayout
    get() = findViewById(R.id.collapsingLayout)

val View.collapsingContent: ConstraintLayout
    get() = findViewById(R.id.collapsingContent)

val View.imageViewHeader: ImageView
    get() = findViewById(R.id.imageViewHeader)

/**
 * Of the two gradient views read here, only viewBottomGradientBack also has an accessor for the
 * new shop header.
 */
val View.viewGradientBack: View
    get() = findViewById(R.id.viewGradientBack)

val View.viewBottomGradientBack: View
    get() = findViewById(R.id.viewBottomGradientBack)

/**
 * Typed as CustomViewHeaderInfo and read by customViewHeaderInfo, unlike the new header's
 * newHeaderInfo.
 */
val View.customViewHeaderInfo: CustomViewHeaderInfo
    get() = findViewById(R.id.customViewHeaderInfo)

val View.jokerContainer: LinearLayout
    get() = findViewById(R.id.jokerContainer)

val View.linearLayoutBottomContent: LinearLayout
    get() = findViewById(R.id.linearLayoutBottomContent)

val View.customViewShopSearchBar: CustomViewShopSearchBar
    get() = findViewById(R.id.customViewShopSearchBar)

val View.textViewActionCancel: TextView
    get() = findViewById(R.id.textViewActionCancel)

val View.customViewNavigationSection: CustomViewNavigationSection
    get() = findViewById(R.id.customViewNavigationSection)

/**
 * A receiver that holds neither layout but has some view with id toolbar still gets that view
 * here.
 */
val View.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)
