/*
 * Lets the user choose between delivery and pickup in a single-choice list dialog and tells the
 * target fragment which was picked. newInstance stores whether delivery is the current type.
 * onCreateView builds two rows, delivery then pickup, with exactly one selected, and shows them
 * through DeliveryTypeAdapter. A row tap moves the selection, calls deliverySelectedByUser or
 * pickUpSelectedByUser on DeliveryTypeDialogCallback and dismisses the dialog.
 */
package com.renretix.checkout.view.customviews.dialogs;

import android.graphics.Color;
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
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.entities.DeliveryTypeItem;
import com.renretix.checkout.view.adapter.DeliveryTypeAdapter;
import com.renretix.checkout.view.extensions.DeliveryTypeDialogCallback;
import com.renretix.di.java.PeyaKoinJavaComponent;

import java.util.ArrayList;

public class DeliveryTypeDialog extends BaseDialogFragment {
    private static final String IS_DELIVERY_TYPE_KEY = "selected_delivery_type_key";
    private boolean isDeliveryType;
    private DeliveryTypeDialogCallback deliveryTypeDialogCallbackCallback;

    private FontsUtil fontsUtil = PeyaKoinJavaComponent.get(FontsUtil.class);

    /**
     * Every row is cleared before the tapped one is marked, so only one stays selected. The choice
     * is decided by the row's name: only cart_delivery or cart_delivery_2 counts as delivery and
     * any other name, including cart_pickup, counts as pickup. For example, tapping the second row
     * built in onCreateView calls pickUpSelectedByUser.
     */
    private void onDeliveryTypeItemClicked(AdapterView<?> parent, View view, int position, long id) {
        DeliveryTypeAdapter adapter = (DeliveryTypeAdapter) parent.getAdapter();
        DeliveryTypeItem item = adapter.getItem(position);
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).setSelected(false);
        }
        adapter.getItem(position).setSelected(true);
        adapter.notifyDataSetChanged();
        boolean hasDelivery = item.getName().equals(getString(R.string.cart_delivery)) ||
                item.getName().equals(getString(R.string.cart_delivery_2));
        if (hasDelivery) {
            // The callback comes from the target fragment in onCreate and is used here without a
            // null check, so a target fragment implementing DeliveryTypeDialogCallback is
            // required.
            deliveryTypeDialogCallbackCallback.deliverySelectedByUser();
        } else {
            deliveryTypeDialogCallbackCallback.pickUpSelectedByUser();
        }
        dismiss();
    }

    private void onCancelClicked(View btn) {
        dismiss();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param isDeliverySelected Whether delivery is the selected type.
     * @return The instance of the dialog
     */
    public static DeliveryTypeDialog newInstance(boolean isDeliverySelected) {
        Bundle args = new Bundle();
        args.putBoolean(IS_DELIVERY_TYPE_KEY, isDeliverySelected);
        DeliveryTypeDialog fragment = new DeliveryTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the argument is missing, so delivery is preselected.
        isDeliveryType = getArguments().getBoolean(IS_DELIVERY_TYPE_KEY, true);
        deliveryTypeDialogCallbackCallback = (DeliveryTypeDialogCallback) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.dialog_element_picker_single_checkout, container, false);
        ListView listView = myView.findViewById(R.id.listView_ElementPicker_ItemsSingle);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        TextView title = myView.findViewById(R.id.textView_ElementPicker_HeaderSingle);
        title.setText(getString(R.string.cart_delivery_dialog_title));

        ArrayList<DeliveryTypeItem> values = new ArrayList<>();

        // The two flags are negations of each other, so exactly one row starts checked.
        values.add(new DeliveryTypeItem(isDeliveryType, getString(R.string.cart_delivery)));
        values.add(new DeliveryTypeItem(!isDeliveryType, getString(R.string.cart_pickup)));

        DeliveryTypeAdapter adapter = new DeliveryTypeAdapter(getContext(), values, fontsUtil.getRegular(), fontsUtil.getBold());
        listView.setAdapter(adapter);
        // Row taps go to onDeliveryTypeItemClicked, because the adapter's radio buttons do not
        // take clicks themselves.
        listView.setOnItemClickListener(this::onDeliveryTypeItemClicked);
        PeyaButton cancelButton = myView.findViewById(R.id.buttonCancelarElementPickerSingle);
        cancelButton.setOnClickListener(this::onCancelClicked);
        // Same window setup as the other dialogs: transparent background and no title, requested
        // before the content view is set.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return myView;
    }
}
