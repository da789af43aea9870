package com.renretix.checkout.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.entities.RestoOpensLaterItem;

import java.util.ArrayList;

/**
 * Backs the single-choice list of the "the shop opens later" dialog, in the rows of the delivery
 * type's list: the chosen option checked and coloured.
 */
public class RestoOpensLaterAdapter extends ArrayAdapter<RestoOpensLaterItem> {
    private final int selectedColor;
    private final int normalColor;

    public RestoOpensLaterAdapter(Context context, ArrayList<RestoOpensLaterItem> values) {
        super(context, R.layout.cart_delivery_time_row, values);
        selectedColor = ContextCompat.getColor(context, R.color.deep_purple);
        normalColor = ContextCompat.getColor(context, R.color.night_blue);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.cart_delivery_time_row, parent, false);
        AppCompatRadioButton radioButton = rowView.findViewById(R.id.textViewDeliveryOption);
        RestoOpensLaterItem item = getItem(position);
        // Taps go to the ListView row, whose item click listener picks the option.
        radioButton.setFocusable(false);
        radioButton.setClickable(false);
        radioButton.setText(item.getName());
        radioButton.setChecked(item.isSelected());
        radioButton.setTextColor(item.isSelected() ? selectedColor : normalColor);
        return rowView;
    }
}
