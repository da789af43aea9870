/*
 * Holder for the credit-card list item that can act as the add-card footer. The constructor sets
 * the header text once. bind then shows or hides the footer block from the card's footer flag, and
 * a tap on its button posts an AddCreditCardClickEvent on the RxBus for any subscriber.
 */
package com.renretix.listadapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.databinding.AddCreditCardListItemBinding;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.repository.verticaltext.VerticalTextManager;
import com.renretix.repository.verticaltext.VerticalType;
import com.renretix.services.core.RxBus;

public class AddCreditCardViewHolder extends CreditCardListViewHolder {

    private LinearLayout footerLinearLayout;
    private PeyaButton addCreditCardButton;

    public AddCreditCardViewHolder(final View itemView, VerticalTextManager verticalTextManager, String country) {
        super(itemView);
        AddCreditCardListItemBinding binding = DataBindingUtil.bind(itemView);
        footerLinearLayout = itemView.findViewById(R.id.linearLayoutCreditCardListItem);
        addCreditCardButton = itemView.findViewById(R.id.buttonCreditCardAddCardListItem);
        // The header resource is formatted with the lowercase vertical text for the given country;
        // this happens once per holder, not on each bind.
        String header = itemView.getContext().getResources().getString(R.string.visa_net_header, verticalTextManager.getVerticalText(country, VerticalType.THE_LOWERCASE));
        binding.textViewHeaderPaymentMethodOnlineCreditCard.setText(header);
    }

    private void onAddCreditCardClick(View view) {
        RxBus.getInstance().send(new AddCreditCardClickEvent());
    }

    private void setupCreditCardView() {
        footerLinearLayout.setVisibility(View.GONE);
    }

    private void setupFooterView() {
        footerLinearLayout.setVisibility(View.VISIBLE);
        // The click listener is attached only in the footer path, so a row that has only ever been
        // bound as a card has no listener on the button.
        addCreditCardButton.setOnClickListener(view -> onAddCreditCardClick(view));
    }

    public void bind(final CreditCard creditCard) {
        if (!creditCard.isFooter()) {
            setupCreditCardView();
        } else {
            setupFooterView();
        }
    }

    public class AddCreditCardClickEvent {
    }
}
