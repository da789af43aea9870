/*
 * Lists the online payment methods of the selected shop and sends a tap to a card form. onCreate
 * filters the shop's methods into one local list, and both the adapter and the click listener read
 * that list, so a row position picks the same method in each. Only the Plus path starts the form
 * here with a request code of this screen. onActivityResult answers just that request.
 */
package com.renretix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.renretix.R;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.checkout.cardform.CardFormActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.CreditCardChooserAdapter;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.shopping.Shop;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * The legacy card chooser (NavigationUtils.gotoCreditCardChooser, request code 113): the online payment
 * methods the selected shop takes; picking one opens the card form for it (request code 96), and a card
 * added there closes the chooser with RESULT_OK.
 */
public class CreditCardChooserActivity extends BaseInitializedActivity {

    /**
     * onActivityResult only reacts to results that carry this request code.
     */
    private static final int REQUEST_CARD_FORM = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_chooser);
        final ArrayList<PaymentMethod> methods = new ArrayList<>();
        Shop shop = PeyaKoinJavaComponent.get(CheckoutStateRepository.class).getSelectedShop();
        // With no selected shop or a null method list, the list stays empty and the screen shows
        // no rows instead of failing.
        if (shop != null && shop.getPaymentMethods() != null) {
            for (PaymentMethod method : shop.getPaymentMethods()) {
                // Only online methods are kept. For example, a shop with three methods of which
                // one is online shows a single row.
                if (method.isOnline()) {
                    methods.add(method);
                }
            }
        }
        ListView list = findViewById(R.id.list_credit_card_chooser);
        list.setAdapter(new CreditCardChooserAdapter(this, methods, PeyaKoinJavaComponent.get(ImageLoader.class),
                PeyaKoinJavaComponent.get(ImageUrlProvider.class)));
        // Opened for Plus (gotoCreditCardChooser's isPaymentPlus), the form is the Plus card's.
        final boolean isPaymentPlus = getIntent().getBooleanExtra("is_payment_plus", false);
        // The adapter was built on the same methods list, so methods.get(position) is the method
        // of the tapped row.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (isPaymentPlus) {
                startActivityForResult(CardFormActivity.getIntent(this, methods.get(position), true), REQUEST_CARD_FORM);
            } else {
                getNavigationUtils().gotoCreditCardForm(this, methods.get(position), true, false, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form or any other request code leaves the chooser open, so another method
        // can be picked.
        if (requestCode == REQUEST_CARD_FORM && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
