/*
 * Row holder for the country-selection list. The constructor binds the name and flag views, and
 * bindView fills them from a Country and makes a tap on the row pass that Country to the callback.
 */
package com.renretix.listadapters.selectcountry;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.models.models.location.Country;
import com.renretix.uimodels.CountryUIEnum;

public class CountryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.countryName)
    TextView countryName;
    @BindView(R.id.imageViewCountryFlag)
    ImageView countryFlag;

    private FontsUtil fontsUtil;
    private Country currentCountry;
    private Context context;

    public CountryViewHolder(View itemView, Country currentCountry, FontsUtil fontsUtil) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.currentCountry = currentCountry;
        this.fontsUtil = fontsUtil;
        context = itemView.getContext();
    }

    public void bindView(final Country country, final SelectCountryCallback callback) {
        // The flag drawable is looked up by CountryUIEnum from the country code, not from the
        // name.
        countryFlag.setImageResource(CountryUIEnum.getResource(country.getCode()));
        countryName.setText(country.getName());
        // The listener is replaced on every bind, so a recycled row reports the country it shows
        // now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onSelectCountryClick(country);
            }
        });
    }
}
