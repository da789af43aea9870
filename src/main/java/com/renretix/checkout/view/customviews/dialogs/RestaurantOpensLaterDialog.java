/*
 * Offers a single-choice list when the restaurant opens later. Picking the first option only
 * closes the dialog. Picking the second closes it and triggers the activity's back navigation.
 * onCreateView builds the two items from string resources, and onOptionSelected identifies the
 * chosen item by comparing its name with those same strings.
 */
package com.renretix.checkout.view.customviews.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.entities.RestoOpensLaterItem;
import com.renretix.checkout.view.adapter.RestoOpensLaterAdapter;

import java.util.ArrayList;

public class RestaurantOpensLaterDialog extends BaseDialogFragment {

    /**
     * Set only when the second option is picked, just before back navigation.
     */
    private boolean anotherScheduleRequested = false;

    /**
     * Selection is exclusive. For example, tapping position 1 first clears items 0 and 1, then
     * marks item 1, then redraws through notifyDataSetChanged, and only then runs the second
     * branch below.
     */
    private void onOptionSelected(AdapterView<?> adapter, View view, int position, long id) {
        RestoOpensLaterAdapter sga = (RestoOpensLaterAdapter) adapter.getAdapter();
        RestoOpensLaterItem item = sga.getItem(position);
        for (int i = 0; i < sga.getCount(); i++) {
            sga.getItem(i).setSelected(false);
        }
        sga.getItem(position).setSelected(true);
        sga.notifyDataSetChanged();
        // Matching on display text works because the items carry exactly these resource strings.
        // An item that matched neither would only change the selection.
        if (item.getName().equals(getString(R.string.checkout_preorder_resto_opens_later_opt_1))) {
            this.dismiss();
        } else if (item.getName().equals(getString(R.string.checkout_preorder_resto_opens_later_opt_2))) {
            // The dialog is dismissed before onBackPressed, so the back press acts on the screen
            // underneath.
            this.dismiss();
            anotherScheduleRequested = true;
            getActivity().onBackPressed();
        }
    }

    private void onCancelClicked(View view) {
        this.dismiss();
    }

    public static RestaurantOpensLaterDialog newInstance() {
        return new RestaurantOpensLaterDialog();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) { // NOSONAR
        View view = inflater.inflate(R.layout.dialog_resto_opens_later_option_picker, container, false);
        // Cancelable, so back or an outside touch closes the dialog without a choice, just like
        // the cancel button.
        this.setCancelable(true);

        ListView theList = view.findViewById(R.id.listView_RestoOpensLater_ItemsSingle);
        theList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        TextView headerTextView = view.findViewById(R.id.textView_RestoOpensLater_HeaderSingle);
        headerTextView.setText(getString(R.string.multiple_results_title));

        // Both items start unselected, and this order fixes option 1 at position 0 and option 2 at
        // position 1.
        ArrayList<RestoOpensLaterItem> items = new ArrayList<>();
        items.add(new RestoOpensLaterItem(false, getString(R.string.checkout_preorder_resto_opens_later_opt_1)));
        items.add(new RestoOpensLaterItem(false, getString(R.string.checkout_preorder_resto_opens_later_opt_2)));

        RestoOpensLaterAdapter restoOpensLaterAdapter = new RestoOpensLaterAdapter(getContext(), items);
        theList.setAdapter(restoOpensLaterAdapter);
        theList.setOnItemClickListener((parent, itemView, position, id) ->
                onOptionSelected(parent, itemView, position, id));

        PeyaButton buttonCancelar = view.findViewById(R.id.buttonCancelarRestoOpensLater);
        buttonCancelar.setOnClickListener(v -> onCancelClicked(v));

        // Only applied when a dialog window exists: it sets a transparent background and removes
        // the title bar.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }
}
