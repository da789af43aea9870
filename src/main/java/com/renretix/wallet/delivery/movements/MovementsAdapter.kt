/*
 * Supplies the movement list's two row kinds on top of PagingAdapter: a loading row and a movement
 * row, each inflated from its own layout.
 */
package com.renretix.wallet.delivery.movements

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import com.renretix.wallet.R
import com.renretix.wallet.delivery.commons.PagingAdapter
import com.renretix.wallet.domain.entities.Movement
import com.renretix.wallet.infrastructure.services.RequestState

/**
 * The list starts empty by default; the loader and request state are handed to PagingAdapter
 * unchanged.
 */
class MovementsAdapter(
    movements: List<Movement> = emptyList(),
    loader:() -> Unit,
    movementsRequestState: LiveData<RequestState>
) :
    PagingAdapter<Movement, PagingAdapter.PagingViewHolder<Movement>>(
        movements, loader, movementsRequestState
    ) {

    /**
     * Passing false to inflate leaves the row unattached, since a view holder's view must be added
     * by the RecyclerView, not by the inflater.
     */
    override fun createLoadingViewHolder(parent: ViewGroup): PagingAdapter.PagingViewHolder<Movement> {
        return PagingAdapter.PagingViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.loading_movement_row, parent, false
            )
        )
    }

    override fun createItemViewHolder(
        parent: ViewGroup, viewType: Int
    ): MovementRowViewHolder {
        return MovementRowViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.movement_row, parent, false)
        )
    }
}
