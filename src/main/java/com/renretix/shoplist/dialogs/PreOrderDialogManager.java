/*
 * Shows a two-button pre-order advice dialog for a shop and reports a tap on continue back to a
 * listener. Each loadDialog overload stores the shop, the listener and some of vertical,
 * businessType and isPickupPoint in fields, then buildDialog reads those fields to choose a
 * tracking modal type, title, body, image and buttons before showing the fragment. The fields
 * outlive a call, so an overload that does not set a value keeps whatever an earlier call stored.
 * The button lambdas read shop, listener and modalType only when tapped, so a later loadDialog on
 * the same instance changes what an earlier dialog reports.
 */
package com.renretix.shoplist.dialogs;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;

import com.renretix.baseui.dialogs.CustomDialogButton;
import com.renretix.baseui.dialogs.CustomDialogButtonOrientation;
import com.renretix.baseui.dialogs.CustomDialogConfiguration;
import com.renretix.baseui.dialogs.CustomDialogFragment;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.repository.verticaltext.VerticalTextManager;
import com.renretix.shoplist.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PreOrderDialogManager {
    /**
     * Resolved from the Koin component when the manager is created; it supplies the title and the
     * non-pickup-point body text.
     */
    private final VerticalTextManager verticalTextManager = PeyaKoinJavaComponent.get(VerticalTextManager.class);
    private Context context;
    private Shop shop;
    private String businessType;
    private Vertical vertical;
    private PreOrderDialogListener listener;
    private CustomDialogFragment dialogFragment;
    private String modalType;
    /**
     * Read by getModalType before loadBodyText clears it, so both see the same value within one
     * buildDialog.
     */
    public boolean isPickupPoint;

    @Inject
    public PreOrderDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Example: after a call with a vertical, this call still takes its body text from that
     * vertical, while businessType becomes the restaurant value.
     */
    public void loadDialog(FragmentManager fragmentManager, Shop shop, PreOrderDialogListener preOrderDialogListener) {
        this.shop = shop;
        this.businessType = BusinessType.RESTAURANT.getValue();
        this.listener = preOrderDialogListener;
        buildDialog(fragmentManager);
    }

    public void loadDialog(FragmentManager fragmentManager, Shop shop, String businessType, PreOrderDialogListener preOrderDialogListener) {
        this.shop = shop;
        this.vertical = null;
        this.businessType = businessType;
        this.listener = preOrderDialogListener;
        buildDialog(fragmentManager);
    }

    /**
     * loadBodyText prefers a non-null vertical over businessType. The overloads that take a
     * businessType clear vertical; the others keep one set here.
     */
    public void loadDialog(FragmentManager fragmentManager, Shop shop, Vertical vertical, PreOrderDialogListener preOrderDialogListener) {
        this.shop = shop;
        this.vertical = vertical;
        this.listener = preOrderDialogListener;
        buildDialog(fragmentManager);
    }

    public void loadDialog(FragmentManager fragmentManager, Shop shop, String businessType, PreOrderDialogListener preOrderDialogListener, boolean isPickupPoint) {
        this.shop = shop;
        this.vertical = null;
        this.businessType = businessType;
        this.listener = preOrderDialogListener;
        this.isPickupPoint = isPickupPoint;
        buildDialog(fragmentManager);
    }

    public void loadDialog(FragmentManager fragmentManager, Shop shop, Vertical vertical, PreOrderDialogListener preOrderDialogListener, boolean isPickupPoint) {
        this.shop = shop;
        this.vertical = vertical;
        this.listener = preOrderDialogListener;
        this.isPickupPoint = isPickupPoint;
        buildDialog(fragmentManager);
    }

    /**
     * Sets neither vertical nor businessType, so unless the pickup-point flag is set, the body
     * text comes from values left by an earlier call, or null ones on a fresh instance.
     */
    public void loadDialog(FragmentManager fragmentManager, Shop shop, boolean isPickupPoint, PreOrderDialogListener preOrderDialogListener) {
        this.shop = shop;
        this.isPickupPoint = isPickupPoint;
        this.listener = preOrderDialogListener;
        buildDialog(fragmentManager);
    }

    private void buildDialog(FragmentManager fragmentManager) {
        // modalType is computed before the configuration is built because loadBodyText clears
        // isPickupPoint. Example: a shop with a status other than closed or 2, a delivery type
        // other than pick-up and the flag set is tracked as pickup_point.
        modalType = getModalType();
        ModalsGTMHandler.getInstance().modalLoadedEvent(modalType);

        // The builder calls run in order: title, then body (which clears the flag), then image,
        // then buttons.
        dialogFragment = CustomDialogFragment.Companion.newInstance(
                new CustomDialogConfiguration()
                        .setTitle(loadTitleText())
                        .setMessage(loadBodyText())
                        .setImageResource(loadImageResource())
                        .setPaddingAroundImage(true)
                        .setButtons(loadButtons())
                        .setOrientation(CustomDialogButtonOrientation.HORIZONTAL)
        );

        dialogFragment.show(fragmentManager, String.valueOf(78));
    }

    private void onContinueClicked() {
        // The close event is sent before the listener runs and carries the modal type from the
        // latest buildDialog.
        ModalsGTMHandler.getInstance().modalClosedEvent(modalType, "continue", "button");
        listener.onFinishPreOrderDialog(shop);
    }

    private void onCancelClicked() {
        // Cancel only tracks the close. The listener is not called, so the caller is not told when
        // the user declines.
        ModalsGTMHandler.getInstance().modalClosedEvent(modalType, "cancel", "button");
    }

    private String loadTitleText() {
        return verticalTextManager.getPreOrderShopSchedule(shop);
    }

    private String loadBodyText() {
        // The pickup-point flag is used once. It is reset here, so the next loadDialog call sees
        // false unless the caller passes it again.
        if (isPickupPoint) {
            isPickupPoint = false;
            return context.getString(R.string.results_preorder_advice_body_pickup_point);
        } else if (vertical != null) {
            return verticalTextManager.getPreOrder(shop, vertical);
        } else {
            return verticalTextManager.getPreOrder(shop, businessType);
        }
    }

    @DrawableRes
    private int loadImageResource() {
        // The temporary-closed image takes precedence when a shop both opens later and reports
        // isClosed. An open shop gets 0, which is not a drawable id.
        if(shop.willOpenLater() || shop.isClosedForDemand()){
            return com.renretix.R.drawable.ic_states_closed_temp;
        } else if (shop.isClosed()) {
            return com.renretix.R.drawable.ic_states_closed;
        }

        return 0;
    }

    /**
     * Cancel is added before continue, which sets their order in the horizontal button row.
     */
    private List<CustomDialogButton> loadButtons() {
        List<CustomDialogButton> buttons = new ArrayList<>();

        CustomDialogButton cancelButton = new CustomDialogButton(
                context.getString(R.string.results_preorder_advice_no),
                () -> this.onCancelClicked(),
                false
        );

        CustomDialogButton continueButton = new CustomDialogButton(
                context.getString(R.string.results_preorder_advice_continue),
                () -> this.onContinueClicked(),
                false
        );

        buttons.add(cancelButton);
        buttons.add(continueButton);

        return buttons;
    }

    /**
     * The checks run in order and the first match wins: closed status, then status 2 split by
     * whether pre-orders are accepted, then pick-up delivery, then the pickup-point flag, then a
     * delivery time containing horas, and otherwise an empty string. Example: a status-2 shop that
     * accepts pre-orders gives preorder_true even when isPickupPoint is set.
     */
    private String getModalType() {
        if(shop.getOpened() == Shop.ShopStatus.CLOSED.getStatus()) {
            return "closed";
        } else if(!shop.isAcceptsPreOrder() && shop.getOpened() == 2) {
            return "preorder_false";
        } else if(shop.isAcceptsPreOrder() && shop.getOpened() == 2) {
            return "preorder_true";
        } else if(shop.deliveryTypeEnum == Shop.DeliveryType.PICK_UP) {
            return "pickup";
        } else if(isPickupPoint) {
            return "pickup_point";
        } else if(shop.getDeliveryTime().contains("horas")) {
            return "anticipation";
        }

        return "";
    }

    /**
     * Called only from the continue button, with the shop stored on the manager when the button is
     * tapped.
     */
    public interface PreOrderDialogListener {
        void onFinishPreOrderDialog(Shop shop);
    }
}
