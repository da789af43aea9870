/*
 * Shows a list of buttons in a RecyclerView: the layout is inflated when the view is built, and
 * init then picks a grid or vertical list depending on how many buttons there are.
 */
package com.renretix.wallet.delivery.movements

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import kotlinx.android.synthetic.main.home_buttons_layout.view.*

class HomeButtonsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), PeyaKoinComponent {
    init {
        inflate(context, R.layout.home_buttons_layout, this)
    }

    fun init(buttons: List<ButtonType>) {
        // An empty list leaves the view untouched, so flButtons keeps whatever visibility the
        // layout gave it.
        if (buttons.isNotEmpty()) {
            flButtons.setVisible()

            // Exactly two buttons sit side by side in a two-column grid; any other count, such as
            // one or three, is stacked vertically.
            val layoutManager = when (buttons.size) {
                2 -> GridLayoutManager(context, 2)
                else -> LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }

            val homeButtonsAdapter = HomeButtonsAdapter(buttons)
            rvHomeButtons.layoutManager = layoutManager
            rvHomeButtons.adapter = homeButtonsAdapter
        }
    }
}
