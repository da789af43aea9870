package com.renretix.listadapters.newsfeed.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.renretix.models.tracking.NewsfeedDataTracking

/**
 * A row of the news feed: ButterKnife binds the subclass's views from the row; the feed hands it
 * its tracking data and binds its item, with or without the item's place in the list.
 */
abstract class NewsfeedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        ButterKnife.bind(this, itemView)
    }

    abstract fun setDataTracking(newsfeedDataTracking: NewsfeedDataTracking)

    abstract fun bindView(viewModel: Any, position: Int, loaded: Boolean)

    abstract fun bindView(viewModel: Any?)
}
