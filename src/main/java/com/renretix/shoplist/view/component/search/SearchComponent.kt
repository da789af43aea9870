/*
 * Wires the search bar into the component list through an event round trip. SearchBarView shows
 * the placeholder, and a click reaches SearchViewModel.onClick, which sends a search Flow event on
 * the bus. The component's own observer then answers that event by starting TabbedSearchActivity.
 * So the view model both sends the click and, through its events, drives the navigation.
 */
package com.renretix.shoplist.view.component.search

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.component.BaseComponent
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.CompatView
import com.renretix.shoplist.alchemist.core.component.view.UIView
import com.renretix.shoplist.alchemist.core.lifecycle.componentViewModel
import com.renretix.shoplist.view.activities.TabbedSearchActivity
import com.renretix.shoplist.view.event.FlowType
import com.renretix.shoplist.view.event.ShopListEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** The shop list's search bar: it shows the server's placeholder and, clicked, opens the search. */
@ExperimentalCoroutinesApi
class SearchComponent(container: ViewGroup, attachToRoot: Boolean = false) : BaseComponent<Component>(container, attachToRoot) {

    private val viewModel: SearchViewModel by componentViewModel()

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> = SearchBarView(container).apply {
        setOnClick { viewModel.onClick() }
    }

    init {
        // Only a Flow event whose type is SEARCH opens the search screen; other events pass
        // through unanswered.
        viewModel.events.viewObserve { event ->
            if (event is ShopListEvent.Flow && event.flow.flow == FlowType.SEARCH) {
                TabbedSearchActivity.start(view.root.context)
            }
        }
    }
}

@SuppressLint("ViewConstructor")
internal class SearchBarView(container: ViewGroup) : CompatView<Component, TextView>(
    container,
    factory = { TextView(it) },
    bind = { setBackgroundResource(R.drawable.bg_search_bar_shoplist) }
) {
    override fun renderer(model: Component) {
        // The hint is empty when the content is not a Search or has no placeholder.
        customView.hint = (model.content as? Search)?.placeholder.orEmpty()
        customView.setOnClickListener { click(model) }
    }
}
