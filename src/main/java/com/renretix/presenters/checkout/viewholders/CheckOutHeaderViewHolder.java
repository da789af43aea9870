/*
 * Binds the checkout header, in either of two data-binding layouts, to a header model and sends
 * taps on its voucher, edit and Plus subscription views to that model. The constructor binds
 * optional views, attaches click listeners only to the views the layout contains, and starts the
 * tips total cell. The listeners read checkOutHeaderModel when tapped, so bind must run before a
 * tap has a model to call. About 600 ms after construction, it may show a welcome tooltip under
 * the Plus discount label for a newly subscribed Plus user.
 */
package com.renretix.presenters.checkout.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.components.tooltip.Tooltip;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.databinding.CheckoutHeaderPanamaBinding;
import com.renretix.databinding.CheckoutHeaderVariantBinding;
import com.renretix.plus.PlusState;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;
import com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@Deprecated
public class CheckOutHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by bind and replaced on every rebind; every click handler goes through it.
     */
    private CheckOutHeaderModel checkOutHeaderModel;

    /**
     * Each view is optional because the two header layouts do not hold the same views. Code
     * touching these views checks for null first, except the two voucher button methods at the
     * end.
     */
    @BindView(R.id.linearLayoutActionAdd) @Nullable LinearLayout linearLayoutActionAdd;
    @BindView(R.id.txt_add_coupon) @Nullable PeyaButton addVoucherButton;
    @BindView(R.id.textViewPlusSubscription) @Nullable TextView textViewActionPlus;
    @BindView(R.id.discountPlusTextView) @Nullable TextView plusDiscountLabel;
    @BindView(R.id.bannerPlusSubscription) @Nullable RelativeLayout bannerActionPlus;
    @BindView(R.id.bannerPlusReBrandSubscription) @Nullable
    ConstraintLayout bannerActionPlusReBrand;
    @BindView(R.id.banner_button_plus) @Nullable PeyaButton bannerButtonPlus;
    @BindView(R.id.textViewActionEdit) @Nullable TextView textViewActionEdit;
    @BindView(R.id.tips_total_amount_cell) @Nullable TipsCheckoutTotalAmountView tipsTotalAmountCell;

    /**
     * Kept so bind can pick the layout type and the tooltip can get its context and resources.
     */
    private ViewDataBinding binding;

    /**
     * Holds the tooltip timer and is disposed once the tooltip is dismissed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public CheckOutHeaderViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        ButterKnife.bind(this, binding.getRoot());
        setActionTextPlusClick();
        setActionBannerPlusClick();
        setBannerButtonPlusClick();
        setActionTextVoucherClick();
        initTipsTotalAmountCell();
        // Waits 600 ms before trying the tooltip, and the callback runs on the main thread.
        compositeDisposable.add(Completable.timer(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(()-> setPlusDiscountTooltip()));
    }

    private void handleBannerPlusClick(View v) {
        checkOutHeaderModel.onBannerPlusClick();
    }

    private void handleBannerPlusReBrandClick(View v) {
        checkOutHeaderModel.onBannerPlusClick();
    }
    private void handleActionTextPlusClick(View v) {
        checkOutHeaderModel.onActionTextPlusClick();
    }

    private void handleActionTextVoucherClick(View v) {
        checkOutHeaderModel.onActionTextVoucherClick();
    }

    private void initTipsTotalAmountCell() {
        if(tipsTotalAmountCell != null) {
            tipsTotalAmountCell.init();
        }
    }

    /**
     * The edit link triggers the same model action as the add voucher button.
     */
    private void handleActionTextEditClick(View v) {
        checkOutHeaderModel.onActionTextVoucherClick();
    }

    private void handleBannerButtonPlusClick(View v) {
        checkOutHeaderModel.onBannerPlusClick();
    }
    /**
     * Both banner variants lead to the same model action, whichever one the layout has.
     */
    private void setActionBannerPlusClick() {
        if(bannerActionPlus != null) {
            bannerActionPlus.setOnClickListener((v) -> {
                handleBannerPlusClick(v);
            });
        }

        if(bannerActionPlusReBrand != null) {
            bannerActionPlusReBrand.setOnClickListener((v) -> {
                handleBannerPlusReBrandClick(v);
            });
        }
    }

    private void setActionTextPlusClick() {
        if(textViewActionPlus != null) {
            textViewActionPlus.setOnClickListener((v) -> {
                handleActionTextPlusClick(v);
            });
        }
    }
    private void setActionTextVoucherClick() {
        // Listeners are set only when both the add view and the edit view exist; a layout with
        // only one of them gets neither listener.
        if(addVoucherButton !=null && textViewActionEdit != null) {
            addVoucherButton.setOnClickListener((v) -> {
                handleActionTextVoucherClick(v);
            });
            textViewActionEdit.setOnClickListener((v) -> {
                handleActionTextEditClick(v);
            });
        }
    }
    private void setBannerButtonPlusClick() {
        if(bannerButtonPlus != null) {
            bannerButtonPlus.setOnClickListener((v) -> {
                handleBannerButtonPlusClick(v);
            });
        }
    }

    /**
     * Clears the new-subscriber flag so the tooltip shows once, and disposes the timer
     * subscription. It returns Unit because the tooltip's dismiss callback is a Kotlin function.
     */
    private Unit tooltipListener(Boolean dismiss) {
        PlusState.setNewSubscribedPlusUser(false);
        compositeDisposable.dispose();
        return Unit.INSTANCE;
    }

    private void setPlusDiscountTooltip() {
        // Shows nothing unless the user is flagged as newly subscribed and the label, binding and
        // context are all present.
        if (PlusState.isNewSubscribedPlusUser() && plusDiscountLabel != null && binding != null && binding.getRoot().getContext() != null) {
            new Tooltip(binding.getRoot().getContext())
                    .anchor(plusDiscountLabel, Tooltip.Position.BOTTOM)
                    .content(binding.getRoot().getResources().getString(R.string.plus_welcome_message))
                    .animate(Tooltip.Animation.FADE, 300)
                    .wrapContent(true)
                    .dismissOnTouch(true)
                    .onDismiss((Boolean dismiss) -> tooltipListener(dismiss))
                    .show();
        }
    }

    public void bind(@NonNull CheckOutHeaderModel headerModel) {
        checkOutHeaderModel = headerModel;
        // Only the two known layouts receive the model; any other binding type keeps its previous
        // header data.
        if(binding instanceof CheckoutHeaderVariantBinding) {
            ((CheckoutHeaderVariantBinding) binding).setHeader(headerModel);
        } else if (binding instanceof CheckoutHeaderPanamaBinding){
            ((CheckoutHeaderPanamaBinding) binding).setHeader(headerModel);
        }

    }

    /**
     * Needs a layout that contains the add voucher button, since the button is not null-checked
     * here.
     */
    public void disableVoucherButton() {
        addVoucherButton.setEnabled(false);
        addVoucherButton.setText(R.string.str_disabled_button_add_reserve_dialog);
    }

    public void updateVoucherButtonColor() {
        addVoucherButton.setButtonType(PeyaButton.ButtonType.PRIMARY);
    }


}
