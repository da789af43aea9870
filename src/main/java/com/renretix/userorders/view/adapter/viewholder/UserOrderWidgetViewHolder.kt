package com.renretix.userorders.view.adapter.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.orderstatus.view.customviews.challenges.ChallengeEntryPointContentView
import com.renretix.userorders.view.fragments.BaseOrdersFragment

/**
 * A row of the orders list that is no order: the entry to the user's challenges.
 */
class UserOrderWidgetViewHolder(view: ChallengeEntryPointContentView) : RecyclerView.ViewHolder(view) {

    /** The entry shows the same content on every row. */
    fun bind() {
    }

    companion object {
        fun create(parent: ViewGroup, fragment: BaseOrdersFragment): UserOrderWidgetViewHolder =
            UserOrderWidgetViewHolder(ChallengeEntryPointContentView(parent.context))
    }
}
