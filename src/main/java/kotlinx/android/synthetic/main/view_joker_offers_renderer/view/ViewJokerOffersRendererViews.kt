@file:Suppress("unused")

package kotlinx.android.synthetic.main.view_joker_offers_renderer.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R

/*
 * Accessors for the views of layout view_joker_offers_renderer, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.recyclerViewOffers: RecyclerView
    get() = findViewById(R.id.recyclerViewOffers)
