/*
 * A toggle view for one payment method in a filter list. init binds it to a
 * PaymentMethodForRefine, sets the label and a view tag, and copies the model's selection. A click
 * flips the local flag, repaints the background and text colour, and writes the new state back
 * into the model. setSelected(boolean) changes only the view and leaves the model untouched.
 */
package com.renretix.shoplist.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.utils.ui.ResourceHelper;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.filter.shops.PaymentMethodForRefine;
import com.renretix.peyadagger.daggercomponents.UiComponent;
import com.renretix.utils.StringFormatter;

public class FilterPaymentMethodButton extends LinearLayout {

    private static final String TAG_PREFIX_OFFLINE = "btnDeliveryPayment";
    private static final String TAG_PREFIX_ONLINE = "btnOnlinePayment";

    @BindView(R.id.tvFilterPaymentMethodName)
    AppCompatTextView tvFilterPaymentMethodName;

    @BindView(R.id.llFilterPaymentMethodButtonMain)
    LinearLayout llFilterPaymentMethodButtonMain;

    /**
     * The isSelected and setSelected overrides read and write this field without calling super.
     */
    private boolean isSelected;
    private PaymentMethodForRefine paymentMethodForRefine;
    private int selectedTextColor;
    private int notSelectedTextColor;
    private ResourceHelper resourceHelper = PeyaKoinJavaComponent.get(ResourceHelper.class);

    public FilterPaymentMethodButton(Context context) {
        super(context);
        initView();
    }

    public FilterPaymentMethodButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterPaymentMethodButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Injection runs first; ButterKnife.bind has to follow inflate so the bound ids exist among
     * the children. Both text colours are resolved once here.
     */
    private void initView() {
        getUiComponent().inject(this);
        LinearLayout.inflate(getContext(), R.layout.filter_payment_method_button, this);
        ButterKnife.bind(this);
        selectedTextColor = resourceHelper.getColor(R.color.white);
        notSelectedTextColor = resourceHelper.getColor(com.renretix.shoplist.R.color.deep_purple);
    }

    protected UiComponent getUiComponent() {
        return ((RenreTix) getContext().getApplicationContext()).getDaggerWrapper().getUiComponent();
    }

    /**
     * With a null model the label and tag stay unset and isSelected keeps its previous value
     * (false on a new view), but the colours are still painted.
     */
    public void init(PaymentMethodForRefine paymentMethodForRefine, boolean isOnlinePayments) {
        this.paymentMethodForRefine = paymentMethodForRefine;

        if (paymentMethodForRefine != null) {
            tvFilterPaymentMethodName.setText(paymentMethodForRefine.getDescriptionES());
            // The tag suffix comes from the displayed label with spaces removed and then passed
            // through capitalizeFirstOnly. The prefix marks whether the method is online or paid
            // on delivery.
            String paymentChannelTag = StringFormatter.capitalizeFirstOnly(StringFormatter.removeSpaces(tvFilterPaymentMethodName.getText().toString()));

            if (isOnlinePayments) {
                setTag(TAG_PREFIX_ONLINE + paymentChannelTag);
            } else {
                setTag(TAG_PREFIX_OFFLINE + paymentChannelTag);
            }

            this.isSelected = paymentMethodForRefine.isSelected();
        }

        this.setSelected();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @OnClick(R.id.llFilterPaymentMethodButtonMain)
    public void onLayoutClick() {
        // The new state is written into the shared model, which is where
        // FilterPaymentsView.getSelectedPaymentMethods reads it.
        isSelected = !isSelected;
        setSelected();
        paymentMethodForRefine.setSelected(isSelected);
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        setSelected();
    }

    /**
     * Repaints from the field alone: selected gets the selected background with white text,
     * otherwise the not-selected background with deep purple text.
     */
    private void setSelected() {
        if (isSelected) {
            llFilterPaymentMethodButtonMain.setBackgroundResource(R.drawable.bg_filter_button_selected);
            tvFilterPaymentMethodName.setTextColor(selectedTextColor);
        } else {
            llFilterPaymentMethodButtonMain.setBackgroundResource(R.drawable.bg_filter_button_not_selected);
            tvFilterPaymentMethodName.setTextColor(notSelectedTextColor);
        }
    }
}
