/*
 * Lays out one FilterPaymentMethodButton per payment method in a flex container, under a title
 * that names the online or delivery payment group. init stores the list and hides the view when
 * the list is null or empty; otherwise it sets the title and builds the buttons. The buttons write
 * their selection straight into the shared PaymentMethodForRefine objects, so
 * getSelectedPaymentMethods and restoreDefaults work on the models and not on the views.
 */
package com.renretix.shoplist.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clickdelivery.android.domiciliosbogota.R;
import com.google.android.flexbox.FlexboxLayout;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.utils.ui.ResourceHelper;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.filter.shops.PaymentMethodForRefine;
import com.renretix.payment.utils.SpreedlyUtils;
import com.renretix.peyadagger.daggercomponents.UiComponent;

import java.util.ArrayList;
import java.util.List;

public class FilterPaymentsView extends LinearLayout {

    /**
     * In dp; converted to pixels and used as the right and bottom margin of each button.
     */
    private static final int BUTTON_SEPARATION = 15;

    @BindView(R.id.fbFilterButtonsContainer)
    FlexboxLayout fbFilterButtonsContainer;

    @BindView(com.renretix.R.id.tvFiltersPaymentModeTitle)
    TextView tvFiltersPaymentModeTitle;

    private List<PaymentMethodForRefine> paymentMethodsForRefine;
    private boolean isOnlinePayments;
    private ResourceHelper resourceHelper = PeyaKoinJavaComponent.get(ResourceHelper.class);
    int restrictedButtonCount = 0; //Spreedly payment types count

    public FilterPaymentsView(Context context) {
        super(context);
        initView();
    }

    public FilterPaymentsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterPaymentsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Methods flagged by requiresPaymentMethodFiltering share a cap of one button, so the first
     * flagged method is added and later ones are skipped; unflagged methods are always added.
     * Example on a new view: flagged, plain, flagged gives two buttons.
     */
    private void addButtonsFilter(PaymentMethodForRefine pm, LinearLayout.LayoutParams layoutParams) {
        if (SpreedlyUtils.requiresPaymentMethodFiltering(pm.getPaymentMethodId())) {
            if (restrictedButtonCount < 1) {
                fbFilterButtonsContainer.addView(createButton(pm), layoutParams);
                restrictedButtonCount++;
            }
        } else {
            fbFilterButtonsContainer.addView(createButton(pm), layoutParams);
        }
    }

    private FilterPaymentMethodButton createButton(PaymentMethodForRefine paymentMethodForRefine) {
        FilterPaymentMethodButton filterPaymentMethodButton = new FilterPaymentMethodButton(getContext());
        filterPaymentMethodButton.init(paymentMethodForRefine, isOnlinePayments);

        return filterPaymentMethodButton;
    }

    /**
     * Binding follows inflate so both ids resolve in the inflated layout.
     */
    private void initView() {
        getUiComponent().inject(this);
        LinearLayout.inflate(getContext(), com.renretix.R.layout.filter_channels_view, this);
        ButterKnife.bind(this);
        tvFiltersPaymentModeTitle.setVisibility(VISIBLE);
    }

    private void loadButtons() {
        // One LayoutParams object is shared by every button added in this pass.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        layoutParams.setMargins(0, 0, resourceHelper.convertDpsToPixels(BUTTON_SEPARATION), resourceHelper.convertDpsToPixels(BUTTON_SEPARATION));

        if (paymentMethodsForRefine != null && !paymentMethodsForRefine.isEmpty()) {
            for (PaymentMethodForRefine pm : paymentMethodsForRefine) {
                addButtonsFilter(pm, layoutParams);
            }
        }
    }

    /**
     * Reads the selection flags from the models, which the buttons update when clicked. It
     * iterates the stored list directly, so init must first have run with a list.
     */
    public List<PaymentMethodForRefine> getSelectedPaymentMethods() {
        List<PaymentMethodForRefine> selectedPayments = new ArrayList<>();
        for (PaymentMethodForRefine pm : paymentMethodsForRefine) {
            if (pm.isSelected()) {
                selectedPayments.add(pm);
            }
        }
        return selectedPayments;
    }

    protected UiComponent getUiComponent() {
        return ((RenreTix) getContext().getApplicationContext()).getDaggerWrapper().getUiComponent();
    }

    public void init(List<PaymentMethodForRefine> paymentMethodsForRefine, boolean isOnlinePayments) {
        this.paymentMethodsForRefine = paymentMethodsForRefine;
        this.isOnlinePayments = isOnlinePayments;
        // With null or empty input the view is hidden, no buttons are built and the title text is
        // left unchanged.
        if (paymentMethodsForRefine == null || paymentMethodsForRefine.size() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);

            if (isOnlinePayments) {
                tvFiltersPaymentModeTitle.setText(getContext().getString(com.renretix.R.string.checkout_online_payment_selected));
            } else {
                tvFiltersPaymentModeTitle.setText(getContext().getString(com.renretix.R.string.dialog_payment_chooser_delivery));
            }

            loadButtons();
        }
    }

    /**
     * Clears the selection in the models only. Buttons already on screen keep their painted state
     * until they are repainted through setSelected or init.
     */
    public void restoreDefaults() {
        List<PaymentMethodForRefine> selectedPayments = getSelectedPaymentMethods();

        for (PaymentMethodForRefine pm : selectedPayments) {
            pm.setSelected(false);
        }
    }
}
