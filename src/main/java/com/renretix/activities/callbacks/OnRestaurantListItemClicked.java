package com.renretix.activities.callbacks;

import android.view.View;

/**
 * A row of a legacy list was tapped: its view, its position and a tag of where the tap came from.
 */
public interface OnRestaurantListItemClicked {
    void onItemClicked(View v, int position, String title);
}
