/*
 * Shows the options of a menu product as list rows with a name and a tick, and styles each row by
 * its item's selected flag. It also holds two counters for choice limits: maxSelectedOptions,
 * which is 0 when no limit is given, and selectedItemCount, which callers change through
 * addSelectedItems and removeSelectedItems. Both are exposed by getters, and no method here checks
 * one against the other. deselectItem changes the shared items list but does not redraw any row.
 */
package com.renretix.listadapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.renretix.R;
import com.renretix.listadapters.items.MenuProductOptionItem;

import java.util.ArrayList;

public class MenuProductOptionAdapter extends ArrayAdapter<MenuProductOptionItem> {

    ArrayList<MenuProductOptionItem> items;
    private final Context context;
    private boolean isSingleChoice = false;
    private int maxSelectedOptions;
    private int selectedItemCount;

    public MenuProductOptionAdapter(Context context, ArrayList<MenuProductOptionItem> items, boolean isSingleChoice, Integer maxOptions, int selectedItemCount) {
        super(context, R.layout.product_detail_option_item, items);
        this.items = items;
        this.context = context;
        this.isSingleChoice = isSingleChoice;
        // A null maxOptions is stored as 0.
        this.maxSelectedOptions = maxOptions != null ? maxOptions : 0;
        this.selectedItemCount = selectedItemCount;
    }

    static class ViewHolder {
        TextView name;
        ImageView tick;
    }

    private void applyStyleText(TextView textView, @StyleRes int style){
        // The single-argument setTextAppearance exists only from API 23 (M); older devices fall
        // back to the two-argument form that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(style);
        } else {
            textView.setTextAppearance(textView.getContext(), style);
        }
    }

    public void addSelectedItems() {
        // No bounds are checked here, so the count moves by exactly one per call in either
        // direction.
        this.selectedItemCount++;
    }

    public void removeSelectedItems() {
        this.selectedItemCount--;
    }

    /**
     * Changes the item in the same list this ArrayAdapter displays; the position must be in range,
     * and the row changes on screen only after the adapter is notified or redrawn.
     */
    public void deselectItem(int position) {
        items.get(position).setSelected(false);
    }

    public ArrayList<MenuProductOptionItem> getItems() {
        // Returns the live list that backs the adapter, so edits by the caller change what is
        // displayed.
        return items;
    }

    public int getMaxSelectedOptions() {
        return maxSelectedOptions;
    }

    public int getSelectedItemCount() {
        return selectedItemCount;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MenuProductOptionItem menuProductOptionItem = getItem(position);
        ViewHolder viewHolder;
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.product_detail_option_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.textViewMenuProductOption);
            viewHolder.tick = (ImageView) view.findViewById(R.id.imageViewMenuProductOption);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.name.setText(menuProductOptionItem.getName());

        // Both branches set the style and the tick visibility, so a recycled row never keeps the
        // previous item's look. INVISIBLE keeps the tick's space in the layout, unlike GONE.
        if(menuProductOptionItem.isSelected()) {
            applyStyleText(viewHolder.name, R.style.LatoLeft14PxSelected);
            viewHolder.tick.setVisibility(View.VISIBLE);
            viewHolder.tick.setImageResource(R.drawable.image_icon_tick_on);
        } else {
            applyStyleText(viewHolder.name, R.style.LatoLeft14PxRegular);
            viewHolder.tick.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
