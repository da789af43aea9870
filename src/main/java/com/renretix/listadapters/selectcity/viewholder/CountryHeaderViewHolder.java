/*
 * Binds a country header row in the city list. Given a CountryHeaderViewModel, it shows only the
 * country name and hides the city row and the section index. A tap on the name then reports that
 * country through the SelectCityCallback passed in at construction.
 */
package com.renretix.listadapters.selectcity.viewholder;

import android.view.View;

import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.listadapters.selectcity.SelectCityCallback;
import com.renretix.listadapters.selectcity.viewmodel.CityViewModel;
import com.renretix.listadapters.selectcity.viewmodel.CountryHeaderViewModel;

public class CountryHeaderViewHolder extends CityViewHolder {

    private SelectCityCallback callback;

    public CountryHeaderViewHolder(View itemView, FontsUtil fontsUtil, SelectCityCallback callback) {
        super(itemView, fontsUtil);
        this.callback = callback;
    }

    @Override
    public void bind(CityViewModel cityViewModel) {
        // Any other model type is ignored, which leaves the views and listener from a previous
        // bind on a recycled holder as they were.
        if (cityViewModel instanceof CountryHeaderViewModel) {
            final CountryHeaderViewModel countryHeaderViewModel = (CountryHeaderViewModel) cityViewModel;
            countryName.setText(countryHeaderViewModel.getCountry().getName());
            countryName.setVisibility(View.VISIBLE);
            cityLayout.setVisibility(View.GONE);
            sectionName.setVisibility(View.GONE);
            countryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onHeaderClick(countryHeaderViewModel.getCountry());
                }
            });
        }
    }
}
