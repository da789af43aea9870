/*
 * Inflates search_bar_layout and shows the hint of the content as the button's text.
 */
package com.renretix.home_bdui.view.customviews.search_bar

import android.view.ViewGroup
import com.renretix.core.backendframework.ui.view.ContentView
import com.renretix.home_bdui.R
import com.renretix.home_bdui.databinding.SearchBarLayoutBinding
import com.renretix.home_bdui.services.dtos.SearchBarContent

internal class SearchButtonView(container: ViewGroup, attachToRoot: Boolean = true) :
    ContentView<SearchBarContent, SearchBarLayoutBinding>(
        container,
        R.layout.search_bar_layout,
        attachToRoot = attachToRoot
    ) {
    override fun safeContent(content: SearchBarContent) {
        viewDataBinding.searchButtonText.apply {
            text = content.hint
        }
    }
}
