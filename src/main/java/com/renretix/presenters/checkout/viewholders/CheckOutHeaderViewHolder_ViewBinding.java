/*
 * Connects the header holder's optional view fields to views in the given layout, and clears them
 * again on unbind. Each lookup uses an optional find, so a view missing from the layout leaves its
 * field null instead of failing. The description string passed with each lookup names the field it
 * fills.
 */
package com.renretix.presenters.checkout.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView;

public class CheckOutHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private CheckOutHeaderViewHolder target;

    @UiThread
    public CheckOutHeaderViewHolder_ViewBinding(CheckOutHeaderViewHolder target, View source) {
        this.target = target;

        target.linearLayoutActionAdd = Utils.findOptionalViewAsType(source, R.id.linearLayoutActionAdd, "field 'linearLayoutActionAdd'", LinearLayout.class);
        target.addVoucherButton = Utils.findOptionalViewAsType(source, R.id.txt_add_coupon, "field 'addVoucherButton'", PeyaButton.class);
        target.textViewActionPlus = Utils.findOptionalViewAsType(source, R.id.textViewPlusSubscription, "field 'textViewActionPlus'", TextView.class);
        target.plusDiscountLabel = Utils.findOptionalViewAsType(source, R.id.discountPlusTextView, "field 'plusDiscountLabel'", TextView.class);
        target.bannerActionPlus = Utils.findOptionalViewAsType(source, R.id.bannerPlusSubscription, "field 'bannerActionPlus'", RelativeLayout.class);
        target.bannerActionPlusReBrand = Utils.findOptionalViewAsType(source, R.id.bannerPlusReBrandSubscription, "field 'bannerActionPlusReBrand'", ConstraintLayout.class);
        target.bannerButtonPlus = Utils.findOptionalViewAsType(source, R.id.banner_button_plus, "field 'bannerButtonPlus'", PeyaButton.class);
        target.textViewActionEdit = Utils.findOptionalViewAsType(source, R.id.textViewActionEdit, "field 'textViewActionEdit'", TextView.class);
        target.tipsTotalAmountCell = Utils.findOptionalViewAsType(source, R.id.tips_total_amount_cell, "field 'tipsTotalAmountCell'", TipsCheckoutTotalAmountView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckOutHeaderViewHolder target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind call fails the check above.
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder no longer refers to the
        // layout's views.
        target.linearLayoutActionAdd = null;
        target.addVoucherButton = null;
        target.textViewActionPlus = null;
        target.plusDiscountLabel = null;
        target.bannerActionPlus = null;
        target.bannerActionPlusReBrand = null;
        target.bannerButtonPlus = null;
        target.textViewActionEdit = null;
        target.tipsTotalAmountCell = null;
    }
}
