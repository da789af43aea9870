/*
 * Assigns the checkout cell holder's view fields from a row view when constructed, and nulls them
 * all in unbind so the holder keeps no views once released. Each lookup also checks the found
 * view's class against the field's type and names the field in the error when they differ.
 */
package com.renretix.presenters.checkout.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import com.renretix.baseui.views.PeyaButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;

/**
 * Binds the holder's views by id. Each one is required: a layout without it fails at bind time.
 */
public class CheckOutCommonViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; it doubles as the marker that the bindings are cleared.
     */
    private CheckOutCommonViewHolder target;

    @UiThread
    public CheckOutCommonViewHolder_ViewBinding(CheckOutCommonViewHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.checkout_cell_title, "field 'titleView'", TextView.class);
        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.checkout_cell_subtitle, "field 'subTitleView'", TextView.class);
        target.cellView = Utils.findRequiredViewAsType(source, R.id.checkout_cell_view, "field 'cellView'", MaterialCardView.class);
        target.cellDivider = Utils.findRequiredViewAsType(source, R.id.checkout_actionable_divider, "field 'cellDivider'", View.class);
        target.optionView = Utils.findRequiredViewAsType(source, R.id.optionActionRowCheckout, "field 'optionView'", PeyaButton.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.subtitleContainer = Utils.findRequiredViewAsType(source, R.id.subtitleContainer, "field 'subtitleContainer'", LinearLayout.class);
    }

    /**
     * A subclass overriding unbind must call this one, as CallSuper requires, or the holder's
     * fields stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        CheckOutCommonViewHolder target = this.target;
        // A second unbind throws instead of passing silently, so a double release shows up at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.subTitleView = null;
        target.cellView = null;
        target.cellDivider = null;
        target.optionView = null;
        target.logo = null;
        target.subtitleContainer = null;
    }
}
