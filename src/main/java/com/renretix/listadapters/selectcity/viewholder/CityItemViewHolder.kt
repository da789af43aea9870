/*
 * Fills a city list row from a CityItemViewModel, showing the city label and sending taps to the
 * shared callback.
 */
package com.renretix.listadapters.selectcity.viewholder

import android.view.View
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.listadapters.selectcity.SelectCityCallback
import com.renretix.listadapters.selectcity.viewmodel.CityItemViewModel
import com.renretix.listadapters.selectcity.viewmodel.CityViewModel

class CityItemViewHolder(
    itemView: View,
    fontsUtil: FontsUtil,
    private val callback: SelectCityCallback
) : CityViewHolder(itemView, fontsUtil) {

    public override fun bind(viewModel: CityViewModel) {
        // Any other kind of CityViewModel leaves the row as it was.
        if (viewModel is CityItemViewModel) {
            viewModel.city.run {
                // Uses addressName when it is non-null and falls back to name otherwise.
                cityName.text = addressName ?: name
                cityName.visibility = View.VISIBLE
                cityLayout.visibility = View.VISIBLE
                sectionName.visibility = View.GONE
                // The listener is replaced on each bind, so a reused row reports the city it
                // currently shows; inside run, this is that city.
                cityLayout.setOnClickListener {
                    callback.onCityClick(this)
                }
            }
        }
    }
}
