/*
 * Footer for paged component lists. Paging's LoadStateAdapter decides from the load state whether
 * the row is shown, and this adapter only switches between the spinner and the retry button.
 */
package com.renretix.shoplist.alchemist.core.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renretix.shoplist.databinding.AlchemistPagingComponentBinding

/** The footer of a paged component list: a spinner while the next page loads, a retry button when it failed. */
class PagingStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<PagingStateAdapter.PagingStateViewHolder>() {

    class PagingStateViewHolder(val binding: AlchemistPagingComponentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): PagingStateViewHolder {
        val binding = AlchemistPagingComponentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The listener is set once at creation, because the retry lambda does not depend on the
         * bound state.
         */
        binding.buttonRetryPaging.setOnClickListener { retry() }
        return PagingStateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PagingStateViewHolder, loadState: LoadState) {
        // Each bind sets both flags, so a reused row never keeps the other state's view; in
        // NotLoading both are hidden.
        holder.binding.progressPaging.isVisible = loadState is LoadState.Loading
        holder.binding.buttonRetryPaging.isVisible = loadState is LoadState.Error
    }
}
