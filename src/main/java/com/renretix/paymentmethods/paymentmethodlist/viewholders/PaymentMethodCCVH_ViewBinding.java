/*
 * Connects PaymentMethodCCVH's view fields to the row layout and later releases them, for
 * ButterKnife. The constructor looks up each view by id; the radio button is required, and the
 * other fields stay null when absent. The delete button, when present, gets a debounced click
 * listener that calls deleteCreditCardClicked. unbind nulls every field and detaches that
 * listener, and a second call throws.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renretix.checkout.R;

public class PaymentMethodCCVH_ViewBinding implements Unbinder {
    private PaymentMethodCCVH target;

    /**
     * Kept so unbind can detach the delete click listener.
     */
    private View btnDeleteCreditCardView;

    @UiThread
    public PaymentMethodCCVH_ViewBinding(final PaymentMethodCCVH target, View source) {
        this.target = target;
        // The required lookup fails binding when the radio button is missing, unlike the optional
        // lookups below.
        target.cardRadioButton = Utils.findRequiredViewAsType(source, R.id.rbDeliverySelected, "field 'cardRadioButton'", RadioButton.class);
        target.ivCreditCard = Utils.findOptionalViewAsType(source, com.renretix.R.id.ivCreditCard, "field 'ivCreditCard'", ImageView.class);
        target.tvCreditCardItemSecret = Utils.findOptionalViewAsType(source, com.renretix.R.id.tvCreditCardItemSecret, "field 'tvCreditCardItemSecret'", TextView.class);
        target.tvCreditCardItemLastNumbers = Utils.findOptionalViewAsType(source, com.renretix.R.id.tvCreditCardItemLastNumbers, "field 'tvCreditCardItemLastNumbers'", TextView.class);
        target.tvCreditCardItemExpiration = Utils.findOptionalViewAsType(source, com.renretix.R.id.tvCreditCardItemExpiration, "field 'tvCreditCardItemExpiration'", TextView.class);
        target.tvExpirationLabel = Utils.findOptionalViewAsType(source, com.renretix.R.id.tvCreditCardExpirationLabel, "field 'tvExpirationLabel'", TextView.class);
        View view;
        // A plain lookup, so the view may be null; the listener is attached only when the button
        // exists.
        view = source.findViewById(com.renretix.R.id.btnDeleteCreditCard);
        target.btnDeleteCreditCard = Utils.castView(view, com.renretix.R.id.btnDeleteCreditCard, "field 'btnDeleteCreditCard'", ImageView.class);
        if (view != null) {
            btnDeleteCreditCardView = view;
            // The debouncing listener drops clicks that arrive in quick succession.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.deleteCreditCardClicked();
                }
            });
        }
        target.ivPromoIcon = Utils.findOptionalViewAsType(source, com.renretix.R.id.iv_promo_icon, "field 'ivPromoIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentMethodCCVH target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardRadioButton = null;
        target.ivCreditCard = null;
        target.tvCreditCardItemSecret = null;
        target.tvCreditCardItemLastNumbers = null;
        target.tvCreditCardItemExpiration = null;
        target.tvExpirationLabel = null;
        target.btnDeleteCreditCard = null;
        target.ivPromoIcon = null;

        if (btnDeleteCreditCardView != null) {
            btnDeleteCreditCardView.setOnClickListener(null);
            btnDeleteCreditCardView = null;
        }
    }
}
