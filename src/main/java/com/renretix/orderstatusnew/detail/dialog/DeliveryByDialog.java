/*
 * Shows a modal with an optional title and a message taken from its fragment arguments, and
 * reports when it loads and closes through ModalsGTMHandler. newInstance packs the message, title,
 * shop id and a flag into a Bundle. onCreateView inflates the layout, binds the views with
 * ButterKnife, fills them through initUI and sends a loaded event. The close control sends a
 * closed event and then dismisses. The flag picks which of two tag constants goes with both
 * events.
 */
package com.renretix.orderstatusnew.detail.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renretix.R;
import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler;

@Deprecated
public class DeliveryByDialog extends BaseDialogFragment implements DialogInterface.OnDismissListener {
    /**
     * Bundle keys shared by newInstance and the getters below; a key changed in one place only
     * reads back as a default value.
     */
    private static final String FROM_RESTAURANT_DETAIL = "from_restaurant_detail";
    private static final String SHOP_ID = "shop_id";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String DELIVERY_TAG = "deliveryTag";
    private static final String DELIVERY_TEXT = "DeliveryText";

    /**
     * Set by ButterKnife.bind in onCreateView and null before that, so initUI must run after
     * binding.
     */
    @BindView(R.id.text_view_modal_message)
    TextView text_view_modal_message;

    @BindView(R.id.text_view_modal_title)
    TextView text_view_modal_title;

    /**
     * Expects a non-null title, since isEmpty is called on the stored value directly; an empty
     * title hides the view with GONE so it takes no space.
     */
    private void defineTitleVisibility() {
        if (!getTitleMessage().isEmpty()) {
            text_view_modal_title.setText(getTitleMessage());
        } else {
            text_view_modal_title.setVisibility(View.GONE);
        }
    }

    /**
     * Arguments are present when the dialog was built with newInstance; a missing key reads as
     * false.
     */
    private boolean getFromRestaurantDetail() {
        return getArguments().getBoolean(FROM_RESTAURANT_DETAIL);
    }

    private Long getShopId() {
        return getArguments().getLong(SHOP_ID);
    }

    private String getTextMessage() {
        return getArguments().getString(MESSAGE);
    }

    private String getTitleMessage() {
        return getArguments().getString(TITLE);
    }

    private void initUI() {
        defineTitleVisibility();
        text_view_modal_message.setText(getTextMessage());
    }

    /**
     * putLong takes a primitive, so shopId is unboxed here and a null shopId throws
     * NullPointerException.
     */
    public static DeliveryByDialog newInstance(final String text, final String title, final boolean fromRestaurantDetail, final Long shopId) {
        final Bundle bundle = new Bundle();
        bundle.putString(MESSAGE, text);
        bundle.putString(TITLE, title);
        bundle.putLong(SHOP_ID, shopId);
        bundle.putBoolean(FROM_RESTAURANT_DETAIL, fromRestaurantDetail);
        final DeliveryByDialog fragment = new DeliveryByDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    @OnClick(R.id.relativeCloseModalOrderStatus)
    public void onClickCloseButtonp() {
        // true sends deliveryTag and false sends DeliveryText, the same choice onCreateView makes
        // for the loaded event.
        if (getFromRestaurantDetail()) {
            ModalsGTMHandler.getInstance().modalClosedEvent(DELIVERY_TAG, "closed", "button");
        } else {
            ModalsGTMHandler.getInstance().modalClosedEvent(DELIVERY_TEXT, "closed", "button");
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.modal_layout_order_status, container, false);
        // Must come before initUI, because the two text views are null until bound.
        ButterKnife.bind(this, view);
        initUI();
        // Runs on every view creation, so a recreated view sends the loaded event again.
        final Long shopId = getShopId();
        if (getFromRestaurantDetail()) {
            ModalsGTMHandler.getInstance().modalLoadedEvent(DELIVERY_TAG, shopId);
        } else {
            ModalsGTMHandler.getInstance().modalLoadedEvent(DELIVERY_TEXT, shopId);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the title bar, gives the window the rounded white background and asks for a
        // frameless style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_white_background);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }
}
