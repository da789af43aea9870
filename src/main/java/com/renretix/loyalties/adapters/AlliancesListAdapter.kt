/*
 * Shows program subscriptions as data-bound rows, each with a banner image.
 * setAdapterAlliancesList replaces the whole list and redraws it. onCreateViewHolder inflates a
 * row and hands it the adapter's single view model, and onBindViewHolder passes the item, its
 * position and its banner URL to ViewHolder.bind. Every row shares that one
 * AccountAlliancesViewModel, so bind gives it the row's item before the binding is executed.
 */
package com.renretix.loyalties.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.databinding.AccountAllianceItemBinding
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.utils.imageloader.ImageLoader

class AlliancesListAdapter(val viewModel: AccountAlliancesViewModel) : RecyclerView.Adapter<AlliancesListAdapter.ViewHolder>() {

    private var alliancesList: MutableList<ProgramSubscriptionResult> = mutableListOf()

    override fun getItemCount(): Int {
        return alliancesList.size
    }

    fun setAdapterAlliancesList(alliancesList: List<ProgramSubscriptionResult>) {
        // The list is cast, not copied, so the adapter holds the caller's own list object and
        // later changes to it show up here.
        this.alliancesList = alliancesList as MutableList<ProgramSubscriptionResult>
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows whose program or banner URL is null are bound with an empty URL.
        val accountAlliance = alliancesList[position]
        holder.bind(accountAlliance, position, accountAlliance.program?.urlBanner ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = DataBindingUtil.inflate<AccountAllianceItemBinding>(inflater, R.layout.account_alliance_item, parent, false)

        return ViewHolder(binding, viewModel)
    }

    class ViewHolder(private val binding: AccountAllianceItemBinding, val viewModel: AccountAlliancesViewModel)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(accountAlliance: ProgramSubscriptionResult, position: Int, url: String) {
            // The view model is given this row's item before executePendingBindings runs, so the
            // binding reads it after that update.
            viewModel.bind(accountAlliance)
            binding.apply {
                this.viewModel = this@ViewHolder.viewModel
                // binding variable ids for the position and the view model
                setVariable(80, position)
                setVariable(134, this@ViewHolder.viewModel)
                // Applies the variables now instead of on the next frame, so a recycled row
                // doesn't briefly show the item it held before.
                executePendingBindings()
            }
            // The banner is loaded from the URL passed by onBindViewHolder, empty when there is none.
            ImageLoader(itemView.context).load(url).into(itemView.findViewById<ImageView>(R.id.account_alliance_image))
        }
    }

}
