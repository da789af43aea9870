/*
 * Looks up each view of the launcher layout by id in the activity's window, searching on every
 * call. The lookups find views only after setContentView has installed this layout.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.launcher_activity

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.renretix.R
import com.renretix.home.ui.component.HeaderLocationToolbar
import com.renretix.shoplist.component.HomeNavigationView
import com.renretix.shoplist.view.customviews.ShopListAppBar

/*
 * Accessors for the views of layout launcher_activity, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Activity: each reads its view by id.
 */

val Activity.drawer_layout: DrawerLayout
    get() = findViewById(R.id.drawer_layout)

/**
 * The return type is non-null, so an id missing from the content throws NullPointerException, and
 * a view of another class throws ClassCastException.
 */
val Activity.coordinator: CoordinatorLayout
    get() = findViewById(R.id.coordinator)

val Activity.appbar: AppBarLayout
    get() = findViewById(R.id.appbar)

val Activity.header_location_toolbar: HeaderLocationToolbar
    get() = findViewById(R.id.header_location_toolbar)

val Activity.launcher_collapsing_toolbar: ShopListAppBar
    get() = findViewById(R.id.launcher_collapsing_toolbar)

val Activity.transparent_view: View
    get() = findViewById(R.id.transparent_view)

val Activity.bottom_sheet_banner_container: FrameLayout
    get() = findViewById(R.id.bottom_sheet_banner_container)

val Activity.bottom_sheet_recycler: RecyclerView
    get() = findViewById(R.id.bottom_sheet_recycler)

/**
 * Found through the same window lookup as the other views, so this id must lie inside the
 * activity's installed view hierarchy.
 */
val Activity.navigation_header_view: HomeNavigationView
    get() = findViewById(R.id.navigation_header_view)
