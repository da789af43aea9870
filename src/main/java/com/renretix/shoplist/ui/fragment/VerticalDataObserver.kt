package com.renretix.shoplist.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.models.models.filter.shops.Vertical

/**
 * Shows the onboarding's verticals in a grid of two columns; choosing one closes the onboarding, as
 * its close button does.
 */
internal class VerticalDataObserver(private val fragment: OnboardingLauncherFragment) : Observer<List<Vertical>> {

    override fun onChanged(verticals: List<Vertical>) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.recyclerViewVerticals) ?: return
        fragment.onboardingAdapter.setData(verticals, R.layout.item_onboarding_vertical_shoplist) {
            fragment.onboardingViewModel.closeActivity()
            fragment.finishActivity()
        }
        list.layoutManager = GridLayoutManager(list.context, COLUMNS)
        list.adapter = fragment.onboardingAdapter
    }

    private companion object {
        const val COLUMNS = 2
    }
}
