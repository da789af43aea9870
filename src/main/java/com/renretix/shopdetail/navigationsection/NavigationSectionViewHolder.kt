/*
 * Binds one navigation section to the card's tab button, showing its title and selected state and
 * forwarding taps to the adapter's callback.
 */
package com.renretix.shopdetail.navigationsection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.views.PeyaButton

class NavigationSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * If this stays null, taps on the button do nothing.
     */
    var onClickSection: ((NavigationSection) -> Unit)? = null

    fun bind(navigationSection: NavigationSection) {
        // A null title clears the view, so no earlier text, checked state or listener
        // stays in place.
        val button = itemView.findViewById<PeyaButton>(R.id.tab_button)
        navigationSection.title ?: run {
            button.text = ""
            button.isChecked = false
            button.setOnClickListener(null)
            return
        }
        button.text = navigationSection.title
        // The checked state follows selected, so a rebind after updateNavigationSectionList moves
        // the highlight.
        button.isChecked = navigationSection.selected
        button.setOnClickListener {
            onClickSection?.invoke(navigationSection)
        }
    }
}
