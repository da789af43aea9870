@file:Suppress("unused")

package kotlinx.android.synthetic.main.home_cards_layout.view

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.renretix.R

/*
 * Accessors for the views of layout home_cards_layout, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.clCardsWidget: ConstraintLayout
    get() = findViewById(R.id.clCardsWidget)

val View.manageCardsContainer: LinearLayout
    get() = findViewById(R.id.manageCardsContainer)

val View.homeCardsViewPager: ViewPager
    get() = findViewById(R.id.homeCardsViewPager)
