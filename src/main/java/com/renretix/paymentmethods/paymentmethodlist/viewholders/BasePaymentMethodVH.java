package com.renretix.paymentmethods.paymentmethodlist.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.utils.payment.CardUtils;

/**
 * Base for payment-method rows. T ties each holder to the view model type its bindView accepts.
 */
public abstract class BasePaymentMethodVH<T extends BasePaymentMethodListVM> extends RecyclerView.ViewHolder {

    private boolean isSelected;

    protected View itemView;

    public BasePaymentMethodVH(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Binding runs inside this constructor, so subclass fields filled here must not have
        // initializers, or those would overwrite the bound views after super() returns.
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindView(T viewModel, BasePaymentMethodListVM viewModels);

    /**
     * Overloaded bind that also receives the card location type.
     *
     * @param locationType, the location type which the ViewModel belongs to
     */
    public abstract void bindView(T viewModel, BasePaymentMethodListVM viewModels, CardUtils.CardLocationType locationType);

    /**
     * Sets the selected status to the view holder; subclasses call it and set the same status to
     * their views and to the corresponding viewmodel.
     *
     * @param isSelected the selected status
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
