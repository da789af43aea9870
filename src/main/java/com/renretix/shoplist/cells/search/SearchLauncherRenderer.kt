/*
 * Binds search-launcher models into SearchLauncherView cells, which create builds from the
 * parent's context.
 */
package com.renretix.shoplist.cells.search

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.home.ui.component.search.SearchLauncherUiModel
import com.renretix.shoplist.component.SearchLauncherView
import javax.inject.Inject

class SearchLauncherRenderer @Inject constructor() : ViewRenderer<SearchLauncherUiModel, SearchLauncherView>(SearchLauncherUiModel::class) {

    private var searchBarClicked: () -> Unit = {}

    override fun bind(view: SearchLauncherView, model: SearchLauncherUiModel, position: Int) {
        with(view) {
            // The callback is read when a row is bound, so onSearchBarClicked must be called
            // before binding; until then the default lambda does nothing.
            setOnSearchBarClicked(searchBarClicked)
            // The view is refreshed from the model's alias and login state on every bind.
            update(model.userAlias, model.isLogged)
        }
    }

    fun onSearchBarClicked(onClick: () -> Unit) {
        this.searchBarClicked = onClick
    }

    override fun create(parent: ViewGroup): SearchLauncherView {
        return SearchLauncherView(parent.context)
    }


}
