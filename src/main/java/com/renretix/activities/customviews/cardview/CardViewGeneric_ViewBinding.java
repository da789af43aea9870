/*
 * Binds and releases CardViewGeneric's child views: the constructor looks each one up by id in a
 * source view and assigns it to the matching package-visible field, and unbind sets every field
 * back to null. Each lookup is required, so the inflated layout must contain every id with a view
 * of the stated type.
 */
package com.renretix.activities.customviews.cardview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clickdelivery.android.domiciliosbogota.R;
import com.renretix.detail.views.component.campaigntags.CampaignTagView;
import com.renretix.detail.views.component.oneclick.OneClickToAddView;

public class CardViewGeneric_ViewBinding implements Unbinder {
    /**
     * Card whose fields are bound; null once unbind has run, which marks the bindings as cleared.
     */
    private CardViewGeneric target;

    @UiThread
    public CardViewGeneric_ViewBinding(CardViewGeneric target) {
        // Uses the card as its own source, so ids are searched among the views inflated into it.
        this(target, target);
    }

    @UiThread
    public CardViewGeneric_ViewBinding(CardViewGeneric target, View source) {
        this.target = target;

        // findRequiredViewAsType searches source for the id and throws IllegalStateException,
        // quoting the given field description, if the view is absent or of another type; the first
        // failing lookup stops binding, so fields after it stay unset.
        target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
        // Ids come from several R classes; each must still match a view in the inflated layout.
        target.cardOverlay = Utils.findRequiredViewAsType(source, com.renretix.R.id.cardOverlay, "field 'cardOverlay'", CardView.class);
        target.oneClickToAddView = Utils.findRequiredViewAsType(source, com.renretix.R.id.oneClickToAddView, "field 'oneClickToAddView'", OneClickToAddView.class);
        target.layoutInformation = Utils.findRequiredViewAsType(source, com.renretix.R.id.layoutInformation, "field 'layoutInformation'", LinearLayout.class);
        target.shopName = Utils.findRequiredViewAsType(source, com.renretix.R.id.shopName, "field 'shopName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, com.renretix.R.id.time, "field 'time'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        target.textViewPriceDiscount = Utils.findRequiredViewAsType(source, R.id.textViewPriceDiscount, "field 'textViewPriceDiscount'", TextView.class);
        target.textViewProductDescription = Utils.findRequiredViewAsType(source, R.id.productDescription, "field 'textViewProductDescription'", TextView.class);
        target.priceFrom = Utils.findRequiredViewAsType(source, com.renretix.R.id.priceFrom, "field 'priceFrom'", TextView.class);
        target.textViewSeePrice = Utils.findRequiredViewAsType(source, com.renretix.R.id.textViewSeePrice, "field 'textViewSeePrice'", TextView.class);
        target.textViewPricePerUnit = Utils.findRequiredViewAsType(source, R.id.textViewPricePerUnit, "field 'textViewPricePerUnit'", TextView.class);
        target.productStar = Utils.findRequiredViewAsType(source, com.renretix.R.id.product_star, "field 'productStar'", ImageView.class);
        target.thunderIcon = Utils.findRequiredViewAsType(source, com.renretix.R.id.thunderIcon, "field 'thunderIcon'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, com.renretix.orderstatus.R.id.cardView, "field 'cardView'", LinearLayout.class);
        target.productInfoLayout = Utils.findRequiredViewAsType(source, com.renretix.R.id.productInfoLayout, "field 'productInfoLayout'", RelativeLayout.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, com.renretix.R.id.nameLayout, "field 'nameLayout'", RelativeLayout.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, com.renretix.R.id.priceLayout, "field 'priceLayout'", RelativeLayout.class);
        target.tagBottom = Utils.findRequiredViewAsType(source, com.renretix.R.id.tagBottom, "field 'tagBottom'", TextView.class);
        target.tagMiddle = Utils.findRequiredViewAsType(source, com.renretix.R.id.tagMiddle, "field 'tagMiddle'", TextView.class);
        target.tagTop = Utils.findRequiredViewAsType(source, com.renretix.R.id.tagTop, "field 'tagTop'", CampaignTagView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Bindings can be cleared only once; a second call throws because target was set to null
        // by the first.
        CardViewGeneric target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the check above rejects any later call.
        this.target = null;

        // Nulling the fields drops the card's references to its children; afterwards the card's
        // getters return null and its setters throw NullPointerException.
        target.productImage = null;
        target.cardOverlay = null;
        target.oneClickToAddView = null;
        target.layoutInformation = null;
        target.shopName = null;
        target.time = null;
        target.productName = null;
        target.textViewPrice = null;
        target.textViewPriceDiscount = null;
        target.textViewProductDescription = null;
        target.priceFrom = null;
        target.textViewSeePrice = null;
        target.textViewPricePerUnit = null;
        target.productStar = null;
        target.thunderIcon = null;
        target.cardView = null;
        target.productInfoLayout = null;
        target.nameLayout = null;
        target.priceLayout = null;
        target.tagBottom = null;
        target.tagMiddle = null;
        target.tagTop = null;
    }
}
