/*
 * Shows DeliveryDate options in a dialog list and reports the one the user taps. newInstance
 * stores the title, the dates and the schedule text of the current choice in the arguments.
 * onCreate reads them and takes the target fragment as listener, then onCreateView wraps each date
 * in a DeliveryItem flagged as selected when its getScheduleToShow text equals that choice.
 * DeliveryAdapter calls onItemClicked with a row position that indexes the same items list, so
 * rows and items keep the same order.
 */
package com.renretix.checkout.view.customviews.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.entities.DeliveryItem;
import com.renretix.checkout.view.adapter.DeliveryAdapter;
import com.renretix.checkout.view.extensions.OnRestaurantListItemClicked;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.shopping.DeliveryDate;

import java.util.ArrayList;

public class DeliveryTimeDialog extends BaseDialogFragment implements OnRestaurantListItemClicked {
    private static final String PARAM_ITEMS = "param_items";
    private static final String PARAM_SELECTED = "param_selected";
    private static final String PARAM_TITLE = "param_title";
    private DeliveryTimeInterface deliveryTimeDialogCallback;
    private ArrayList<DeliveryDate> items;
    private String selected;
    private String title;

    /**
     * Fonts come from the dependency container when the fragment is constructed; the regular and
     * bold faces go to the adapter.
     */
    private FontsUtil fontsUtil = PeyaKoinJavaComponent.get(FontsUtil.class);

    /**
     * Interface to receive callbacks from this dialog fragment.
     */
    public interface DeliveryTimeInterface {
        /**
         * Callback for when a delivery time was selected.
         *
         * @param item The DeliveryDate that was selected by the user.
         */
        void onDeliveryTimeSelected(DeliveryDate item);
    }

    private void onCancelClicked(View btn) {
        dismiss();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param title title to show in the dialog
     * @param items delivery dates to show in the dialog
     * @param selected selected item to be checked in the beginning
     * @return The instance of the dialog
     */
    public static DeliveryTimeDialog newInstance(String title, ArrayList<DeliveryDate> items, String selected) {
        Bundle args = new Bundle();
        DeliveryTimeDialog fragment = new DeliveryTimeDialog();
        args.putString(PARAM_TITLE, title);
        // Dates are stored as a parcelable list so they come back with the arguments when the
        // fragment is recreated.
        args.putParcelableArrayList(PARAM_ITEMS, items);
        args.putString(PARAM_SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = getArguments().getParcelableArrayList(PARAM_ITEMS);
        selected = getArguments().getString(PARAM_SELECTED);
        title = getArguments().getString(PARAM_TITLE);
        // Null when no target fragment is set; onItemClicked then falls back to the hosting
        // activity.
        deliveryTimeDialogCallback = (DeliveryTimeInterface) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.dialog_time_selector, container, false);

        RecyclerView rvList = myView.findViewById(R.id.listView_ElementPicker_ItemsSingle);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        TextView title_view = myView.findViewById(R.id.textView_ElementPicker_HeaderSingle);
        title_view.setText(title);

        // Stays 0 when no date matches, so the list starts at the top. When several dates match,
        // each is flagged selected and the last match sets the scroll position.
        int selectedInt = 0;
        ArrayList<DeliveryItem> itemlist = new ArrayList<>();
        for(int i = 0; i < items.size(); i++){
            // equals is called on selected, so a null selected with a non-empty list throws
            // NullPointerException here.
            if(!selected.equals(items.get(i).getScheduleToShow())){
                itemlist.add(new DeliveryItem(false, items.get(i)));
            } else {
                itemlist.add(new DeliveryItem(true, items.get(i)));
                selectedInt = i;
            }
        }

        // Passing this as the listener routes row taps to onItemClicked.
        DeliveryAdapter adapter = new DeliveryAdapter(getContext(), itemlist, fontsUtil.getRegular(), fontsUtil.getBold(), this);
        rvList.setAdapter(adapter);

        rvList.scrollToPosition(selectedInt);

        PeyaButton cancelButton = myView.findViewById(R.id.buttonCancelarElementPickerSingle);
        cancelButton.setOnClickListener(this::onCancelClicked);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return myView;
    }

    @Override
    public void onItemClicked(View v, int position, String title) {
        try {
            DeliveryTimeInterface listener = deliveryTimeDialogCallback != null ? deliveryTimeDialogCallback
                    : (DeliveryTimeInterface) getActivity();
            if (listener != null) {
                listener.onDeliveryTimeSelected(items.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismiss();
        }
    }
}
