package com.renretix.shoplist.ui.fragment

import com.renretix.models.enums.OpenOrigin
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.models.models.filter.shops.Vertical

/**
 * Shows the onboarding's verticals in a grid of two columns; choosing one opens that vertical and
 * closes the onboarding; the close button closes it too.
 */
internal class VerticalDataObserver(internal val fragment: OnboardingLauncherFragment) : Observer<List<Vertical>> {

    override fun onChanged(verticals: List<Vertical>) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.recyclerViewVerticals) ?: return
        fragment.onboardingAdapter.setData(verticals, R.layout.item_onboarding_vertical_shoplist) { vertical ->
            fragment.onboardingViewModel.closeActivity(true)
            fragment.onboardingViewModel.saveClickVertical(vertical)
            fragment.activity?.let { fragment.navigationUtils.gotoVertical(it, vertical, OpenOrigin.ONBOARDING_LAUNCHER) }
            fragment.finishActivity()
        }
        list.layoutManager = GridLayoutManager(list.context, COLUMNS)
        list.adapter = fragment.onboardingAdapter
    }

    private companion object {
        const val COLUMNS = 2
    }
}
