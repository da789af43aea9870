/*
 * Declares the typed holder for the info_card layout: it exposes each view of that layout as a
 * final field plus one bindable partner model, and offers static inflate and bind factories that
 * route through ViewDataBinding to a concrete subclass such as InfoCardBindingImpl. Callers
 * inflate or bind first, then pass a PartnerInfoUiModel to setPartner, and getPartner returns
 * whatever was last stored, or null before any set. The deprecated overloads take an explicit
 * binding component, while the others use DataBindingUtil's default component.
 */
package com.renretix.orderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.components.views.imageview.RoundedImageView;
import com.renretix.orderui.R;
import com.renretix.orderui.view.uimodels.PartnerInfoUiModel;

public abstract class InfoCardBinding extends ViewDataBinding {
    /**
     * Root RelativeLayout of the card; InfoCardBindingImpl passes it in from slot 0 of its mapped
     * views array.
     */
    @NonNull
    public final RelativeLayout containerInfoCard;

    @NonNull
    public final RelativeLayout contentInfoCard;

    @NonNull
    public final RoundedImageView imageViewClosedAlpha;

    @NonNull
    public final ImageView imageViewExpress;

    @NonNull
    public final RoundedImageView imageViewLogo;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final TextView textViewMinimum;

    @NonNull
    public final AppCompatTextView textViewName;

    @NonNull
    public final TextView textViewSeparator;

    @NonNull
    public final TextView textViewSeparatorMinimum;

    @NonNull
    public final TextView textViewShipping;

    @NonNull
    public final AppCompatTextView textViewTime;

    @Bindable
    protected PartnerInfoUiModel mPartner;

    /**
     * _localFieldCount tells the base class how many observable fields this binding tracks;
     * InfoCardBindingImpl passes 0, so it registers no field listeners.
     */
    protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout containerInfoCard, RelativeLayout contentInfoCard,
            RoundedImageView imageViewClosedAlpha, ImageView imageViewExpress,
            RoundedImageView imageViewLogo, LinearLayout layoutTitle, TextView textViewMinimum,
            AppCompatTextView textViewName, TextView textViewSeparator,
            TextView textViewSeparatorMinimum, TextView textViewShipping,
            AppCompatTextView textViewTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerInfoCard = containerInfoCard;
        this.contentInfoCard = contentInfoCard;
        this.imageViewClosedAlpha = imageViewClosedAlpha;
        this.imageViewExpress = imageViewExpress;
        this.imageViewLogo = imageViewLogo;
        this.layoutTitle = layoutTitle;
        this.textViewMinimum = textViewMinimum;
        this.textViewName = textViewName;
        this.textViewSeparator = textViewSeparator;
        this.textViewSeparatorMinimum = textViewSeparatorMinimum;
        this.textViewShipping = textViewShipping;
        this.textViewTime = textViewTime;
    }

    /**
     * Abstract so the concrete subclass decides what storing the model does; InfoCardBindingImpl
     * only records the reference.
     */
    public abstract void setPartner(@Nullable PartnerInfoUiModel partner);

    @Nullable
    public PartnerInfoUiModel getPartner() {
        return mPartner;
    }

    @Deprecated
    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the caller must add the
        // returned root view to a parent itself.
        return ViewDataBinding.<InfoCardBinding>inflateInternal(inflater, R.layout.info_card, root, attachToRoot, component);
    }

    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated card has no parent layout params until it is added
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<InfoCardBinding>inflateInternal(inflater, R.layout.info_card, null, false, component);
    }

    @Deprecated
    public static InfoCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or builds the binding for an already inflated view whose tag identifies info_card;
        // the cast assumes the mapper returned an InfoCardBinding.
        return (InfoCardBinding)bind(component, view, R.layout.info_card);
    }

    public static InfoCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
