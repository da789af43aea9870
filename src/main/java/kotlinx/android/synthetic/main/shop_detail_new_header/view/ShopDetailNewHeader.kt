/*
 * Gives code that holds any view of the shop detail header typed handles to its collapsing area,
 * header image, joker and search rows, navigation section and toolbar. No getter has a backing
 * field, so every read searches the receiver and its subtree again and returns the first view with
 * that id.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.shop_detail_new_header.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renretix.R
import com.renretix.shopdetail.navigationsection.CustomViewNavigationSection
import com.renretix.shopdetail.navigationsection.CustomViewNewHeaderInfo
import com.renretix.shopdetail.navigationsection.CustomViewShopSearchBar

/*
 * Accessors for the views of layout shop_detail_new_header, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.collapsingLayout: CollapsingToolbarLayout
    get() = findViewById(R.id.collapsingLayout)

/**
 * R.id values are shared across the whole app, so this finds collapsingContent under any receiver
 * that holds that id, including views inflated from shop_shelves_header.
 */
val View.collapsingContent: ConstraintLayout
    get() = findViewById(R.id.collapsingContent)

val View.imageViewNewShopHeader: ImageView
    get() = findViewById(R.id.imageViewNewShopHeader)

val View.viewBottomGradientBack: View
    get() = findViewById(R.id.viewBottomGradientBack)

/**
 * Typed as CustomViewNewHeaderInfo; the shelves header reads a different class,
 * CustomViewHeaderInfo, under a different id.
 */
val View.newHeaderInfo: CustomViewNewHeaderInfo
    get() = findViewById(R.id.newHeaderInfo)

val View.jokerContainer: LinearLayout
    get() = findViewById(R.id.jokerContainer)

val View.linearLayoutBottomContent: LinearLayout
    get() = findViewById(R.id.linearLayoutBottomContent)

val View.searchNavigationContainer: LinearLayout
    get() = findViewById(R.id.searchNavigationContainer)

val View.newShopSearchBar: CustomViewShopSearchBar
    get() = findViewById(R.id.newShopSearchBar)

val View.textViewActionCancel: TextView
    get() = findViewById(R.id.textViewActionCancel)

val View.newNavigationSection: CustomViewNavigationSection
    get() = findViewById(R.id.newNavigationSection)

/**
 * The shelves header package declares the same name, so the import decides which file's accessor a
 * caller gets; both read R.id.toolbar.
 */
val View.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)
