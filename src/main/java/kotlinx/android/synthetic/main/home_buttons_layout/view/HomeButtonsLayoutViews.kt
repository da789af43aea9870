@file:Suppress("unused")

package kotlinx.android.synthetic.main.home_buttons_layout.view

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R

/*
 * Accessors for the views of layout home_buttons_layout, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.flButtons: FrameLayout
    get() = findViewById(R.id.flButtons)

val View.rvHomeButtons: RecyclerView
    get() = findViewById(R.id.rvHomeButtons)
