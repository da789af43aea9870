/*
 * Renders each DeliveryTypeItem as a list row holding a radio button whose checked state, text
 * colour and typeface all follow the item's selected flag. Rows are inflated once and then reused
 * through a ViewHolder kept in the view's tag. The radio button ignores taps and focus, so the
 * owning list changes the selection by updating the items and calling notifyDataSetChanged.
 */
package com.renretix.checkout.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.entities.DeliveryTypeItem;

import java.util.ArrayList;

public class DeliveryTypeAdapter extends ArrayAdapter<DeliveryTypeItem> {
    private final Context context;
    private final ArrayList<DeliveryTypeItem> values;
    Typeface regular;
    Typeface medium;
    private int selectedColor;
    private int normalColor;

    static class ViewHolder {
        AppCompatRadioButton radioButton;
    }

    public DeliveryTypeAdapter(Context context, ArrayList<DeliveryTypeItem> values,
                               Typeface regular, Typeface medium) {
        super(context, R.layout.cart_delivery_time_row, values);
        this.context = context;
        this.values = values;
        this.regular = regular;
        this.medium = medium;
        // Both colours are resolved once here so getView does not look them up for every row it
        // binds.
        selectedColor = ContextCompat.getColor(context, R.color.deep_purple);
        normalColor = ContextCompat.getColor(context, R.color.night_blue);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;
        DeliveryTypeItem item = getItem(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.cart_delivery_time_row, parent, false);
            // cache view fields into the holder
            viewHolder = new ViewHolder();
            viewHolder.radioButton = rowView.findViewById(R.id.textViewDeliveryOption);
            // Storing the holder as the tag lets a recycled convertView skip findViewById in the
            // else branch.
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // With the button unclickable and unfocusable, taps go to the list row and its item click
        // listener instead of being taken by the button itself.
        viewHolder.radioButton.setFocusable(false);
        viewHolder.radioButton.setClickable(false);
        viewHolder.radioButton.setFocusableInTouchMode(false);
        viewHolder.radioButton.setText(item.getName());
        // Both branches set colour, typeface and checked state because a recycled row may still
        // carry the previous item's styling.
        if (item.isSelected()) {
            viewHolder.radioButton.setTextColor(selectedColor);
            viewHolder.radioButton.setTypeface(medium);
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setTextColor(normalColor);
            viewHolder.radioButton.setTypeface(regular);
            viewHolder.radioButton.setChecked(false);
        }
        return rowView;
    }
}
