/*
 * Turns the row models into list rows. Each model's getViewType() picks the holder: card rows get
 * the card layout, and every other type gets the option layout with its own holder. Rows without a
 * holder of their own fall back to OptionVH, which reports taps through RowListener. Holders with
 * their own class report taps to PaymentMethodItemClickListener. Selection lives in the models:
 * checkOnly and OptionVH.setSelected write isSelected, and binding reads it back into the radio
 * button, so a redraw always shows the models' state.
 */
package com.renretix.paymentmethods.paymentmethodlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.paymentmethods.WalletWidgetInteractor;
import com.renretix.paymentmethods.paymentmethodlist.viewholders.BasePaymentMethodVH;
import com.renretix.paymentmethods.paymentmethodlist.viewholders.PaymentMethodCCVH;
import com.renretix.paymentmethods.paymentmethodlist.viewholders.PaymentMethodHighRiskViewHolder;
import com.renretix.paymentmethods.paymentmethodlist.viewholders.QRExperimentPaymentMethodVH;
import com.renretix.paymentmethods.paymentmethodlist.viewholders.QRPaymentMethodVH;
import com.renretix.paymentmethods.paymentmethodlist.viewholders.WebPayVH;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodDeliveryVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodHighRiskViewModel;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WalletBalanceWidgetVM;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the payment methods screen, each drawn by the holder of its view type. A tapped row
 * is told to the listener and becomes the only checked one.
 */
public class PaymentMethodsAdapter extends RecyclerView.Adapter<BasePaymentMethodVH> {

    /** What the screen does with a tap on a row that has no holder of its own (delivery, wallet). */
    public interface RowListener {
        /**
         * Fired after the delivery row has checked its own radio and model.
         */
        void onDeliveryPaymentClicked(PaymentMethodDeliveryVM viewModel);

        /**
         * Fired for the wallet row, whose view type 11 is not in the switch and so lands on
         * OptionVH.
         */
        void onWalletClicked(WalletBalanceWidgetVM viewModel);
    }

    /**
     * These are compared with the getViewType() of each row model, so a model must return the same
     * number for its holder to be built. Any unmatched type gets a plain OptionVH.
     */
    private static final int WEB_PAY = 7;
    private static final int QR_EXPERIMENT = 14;
    private static final int QR = 15;

    /**
     * The adapter's own list. Rows are drawn from it, and checkOnly walks it.
     */
    private final List<BasePaymentMethodListVM> items = new ArrayList<>();
    private final PaymentMethodItemClickListener listener;
    private final RowListener rowListener;
    private final ImageLoader imageLoader;
    private final WalletWidgetInteractor walletWidgetInteractor;

    public PaymentMethodsAdapter(PaymentMethodItemClickListener listener, RowListener rowListener, ImageLoader imageLoader,
                                 WalletWidgetInteractor walletWidgetInteractor) {
        this.listener = listener;
        this.rowListener = rowListener;
        this.imageLoader = imageLoader;
        this.walletWidgetInteractor = walletWidgetInteractor;
    }

    /**
     * Copies the references into the adapter's list, so later changes to the caller's list don't
     * reach the rows. The whole list is redrawn.
     */
    public void setItems(List<BasePaymentMethodListVM> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * The live list, not a copy. Changing it without a notify call leaves the rows stale.
     */
    public List<BasePaymentMethodListVM> getItems() {
        return items;
    }

    /** The tapped row stays checked; every other row is unchecked. */
    public void checkOnly(BasePaymentMethodListVM selected) {
        // Compares by identity, so only the very object passed in stays checked. Card rows also go
        // through setSelected, which marks their CreditCard as well; the wallet row has no card
        // and only gets its flag.
        for (BasePaymentMethodListVM item : items) {
            item.isSelected = item == selected;
            if (item instanceof PaymentMethodCCVM) {
                ((PaymentMethodCCVM) item).setSelected(item == selected);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Since the type comes from the model, one RecyclerView can reuse holders only among rows
        // of the same type.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public BasePaymentMethodVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Card rows are tested before the switch because their type comes from PaymentMethodCCVM
        // rather than from the constants above.
        if (viewType == PaymentMethodCCVM.VIEW_TYPE) {
            return new PaymentMethodCCVH(inflater.inflate(R.layout.payment_methods_card_row, parent, false), imageLoader,
                    listener, walletWidgetInteractor);
        }
        View row = inflater.inflate(R.layout.payment_methods_option_row, parent, false);
        switch (viewType) {
            case WEB_PAY:
                return new WebPayVH(parent.getContext(), row, listener, imageLoader);
            case QR:
                return new QRPaymentMethodVH(row, listener, walletWidgetInteractor);
            case QR_EXPERIMENT:
                return new QRExperimentPaymentMethodVH(row, listener);
            // The notice reuses the option layout, so its title and hidden radio are set once,
            // when the holder is made, rather than on each bind.
            case PaymentMethodHighRiskViewModel.VIEW_TYPE:
                ((TextView) row.findViewById(R.id.tvPaymentOptionTitle)).setText(R.string.payment_methods_high_risk);
                row.findViewById(R.id.rbPaymentOptionSelected).setVisibility(View.GONE);
                return new PaymentMethodHighRiskViewHolder(row);
            default:
                return new OptionVH(row);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BasePaymentMethodVH holder, int position) {
        // Both arguments of bindView get the row's own model.
        holder.bindView(items.get(position), items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A delivery method's row or the wallet's: its name and whether it is checked. */
    private class OptionVH extends BasePaymentMethodVH<BasePaymentMethodListVM> {

        /**
         * Set on each bind, so the click handler acts on whatever model the recycled row shows
         * now.
         */
        private BasePaymentMethodListVM viewModel;

        OptionVH(View itemView) {
            super(itemView);
            // The row checks itself first and then reports by model type. A model that is neither
            // delivery nor wallet is only checked.
            itemView.setOnClickListener(v -> {
                setSelected(true);
                if (viewModel instanceof PaymentMethodDeliveryVM) {
                    rowListener.onDeliveryPaymentClicked((PaymentMethodDeliveryVM) viewModel);
                } else if (viewModel instanceof WalletBalanceWidgetVM) {
                    rowListener.onWalletClicked((WalletBalanceWidgetVM) viewModel);
                }
            });
        }

        @Override
        public void bindView(BasePaymentMethodListVM viewModel, BasePaymentMethodListVM viewModels) {
            this.viewModel = viewModel;
            TextView title = itemView.findViewById(R.id.tvPaymentOptionTitle);
            if (viewModel instanceof PaymentMethodDeliveryVM) {
                PaymentMethod method = ((PaymentMethodDeliveryVM) viewModel).getPaymentMethod();
                // The Spanish description wins when present; the method's name is the fallback.
                title.setText(method.getDescriptionES() != null ? method.getDescriptionES() : method.getName());
            } else if (viewModel instanceof WalletBalanceWidgetVM) {
                title.setText(itemView.getContext().getString(R.string.payment_methods_wallet,
                        ((WalletBalanceWidgetVM) viewModel).getAvailableBalance()));
            }
            ((RadioButton) itemView.findViewById(R.id.rbPaymentOptionSelected)).setChecked(viewModel.isSelected());
        }

        @Override
        public void bindView(BasePaymentMethodListVM viewModel, BasePaymentMethodListVM viewModels,
                             com.renretix.utils.payment.CardUtils.CardLocationType locationType) {
            // The location type plays no part in an option row.
            bindView(viewModel, viewModels);
        }

        @Override
        public void setSelected(boolean isSelected) {
            super.setSelected(isSelected);
            ((RadioButton) itemView.findViewById(R.id.rbPaymentOptionSelected)).setChecked(isSelected);
            // Null before the first bind, when only the radio can change.
            if (viewModel != null) {
                viewModel.isSelected = isSelected;
            }
        }
    }
}
