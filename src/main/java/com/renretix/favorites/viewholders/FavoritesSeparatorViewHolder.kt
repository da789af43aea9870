package com.renretix.favorites.viewholders

import android.view.View
import com.renretix.baseui.deprecated.pager.PagedViewHolder
import com.renretix.favorites.viewmodels.FavoritesSeparatorViewModel

/** The separator row: a thin line, with nothing to bind. */
class FavoritesSeparatorViewHolder(itemView: View) : PagedViewHolder<FavoritesSeparatorViewModel>(itemView) {
    override fun bindView(data: FavoritesSeparatorViewModel) = Unit
}
