/*
 * Abstract base for rows of the city-selection list. The constructor stores the shared FontsUtil
 * and binds the four annotated views from the row layout, so every subclass gets the same row
 * views and decides in bind which of them to show.
 */
package com.renretix.listadapters.selectcity.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.listadapters.selectcity.viewmodel.CityViewModel;

public abstract class CityViewHolder extends RecyclerView.ViewHolder {
    protected FontsUtil fontsUtil;
    @BindView(R.id.city_relative_container)
    RelativeLayout cityLayout;
    @BindView(R.id.city_row_text_view)
    TextView cityName;
    @BindView(R.id.index_text_view)
    TextView sectionName;
    @BindView(R.id.country_name)
    TextView countryName;

    public CityViewHolder(View itemView, FontsUtil fontsUtil) {
        super(itemView);
        this.fontsUtil = fontsUtil;

        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(CityViewModel cityViewModel);
}
