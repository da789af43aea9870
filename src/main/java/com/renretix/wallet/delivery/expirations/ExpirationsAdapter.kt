/*
 * Adapts the shared PagingAdapter to expirations. The base class receives the initial list, the
 * loader callback and the request-state LiveData. This class only overrides the two view-holder
 * factories, one for the loading row and one for item rows.
 */
package com.renretix.wallet.delivery.expirations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.renretix.wallet.R
import com.renretix.wallet.delivery.commons.PagingAdapter
import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.infrastructure.services.RequestState

class ExpirationsAdapter(
    expirations: List<Expiration> = listOf(),
    loader: () -> Unit,
    movementsRequestState: LiveData<RequestState>
) : PagingAdapter<Expiration, PagingAdapter.PagingViewHolder<Expiration>>(expirations, loader, movementsRequestState) {

    /**
     * The loading row is a plain PagingViewHolder over its own layout. Inflating with attachToRoot
     * false applies the parent's layout params but leaves adding the view to the parent's owner.
     */
    override fun createLoadingViewHolder(parent: ViewGroup): PagingAdapter.PagingViewHolder<Expiration> =
        PagingAdapter.PagingViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.loading_movement_row,
                parent,
                false
            )
        )

    /**
     * viewType is ignored, so every item row becomes an ExpirationRowViewHolder over the
     * expiration_row layout.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExpirationRowViewHolder =
        ExpirationRowViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.expiration_row,
                parent,
                false
            )
        )

}
