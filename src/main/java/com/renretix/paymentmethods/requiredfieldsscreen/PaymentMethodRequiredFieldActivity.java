/*
 * Collects the one value the selected payment method still lacks and writes it into the shared
 * payment state before the order. onCreate reads the method from the PaymentState given by
 * PeyaKoinJavaComponent. It turns that method, the checkout's selected shop and the method's type
 * flag into a RequiredFieldState, which sets the title and the keyboard. onContinue checks the
 * trimmed input against that same state, then stores a security code on the selected card or an
 * amount on the selected method.
 */
package com.renretix.paymentmethods.requiredfieldsscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;

/**
 * What the chosen payment method still needs before the order (request code 143): the card's
 * security code, or the cash (or meal tickets) the user pays with, which only a shop that
 * requires it makes mandatory. Continue writes it into the payment state and closes with
 * RESULT_OK; back closes with RESULT_CANCELED and leaves the state as it was.
 */
public class PaymentMethodRequiredFieldActivity extends AppCompatActivity {

    private PaymentState paymentState;
    private PaymentMethodRequiredFieldState.RequiredFieldState state;
    private EditText input;

    /**
     * Carries no extras: the screen reads everything from PaymentState, so a payment method must
     * be selected there before it starts.
     */
    public static Intent getIntent(Activity activity) {
        return new Intent(activity, PaymentMethodRequiredFieldActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_required_field);
        paymentState = PeyaKoinJavaComponent.get(PaymentState.class);
        PaymentMethod paymentMethod = paymentState.getSelectedPaymentMethod();
        // With no selected method the screen closes before it sets any view or listener, so
        // onContinue never runs with a null state, and the caller gets RESULT_CANCELED, the
        // default result.
        if (paymentMethod == null) {
            finish();
            return;
        }
        state = new PaymentMethodRequiredFieldStateConverter(this).getState(paymentMethod,
                PeyaKoinJavaComponent.get(CheckoutStateRepository.class).getSelectedShop(), paymentMethod.isEdenredType());
        TextView title = findViewById(R.id.required_field_title);
        input = findViewById(R.id.required_field_input);
        switch (state) {
            case CVV:
                title.setText(R.string.required_field_cvv);
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case TICKETS:
                title.setText(R.string.required_field_tickets);
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            // Both cash states land here and share one title; only onContinue tells optional from
            // mandatory.
            default:
                title.setText(R.string.required_field_cash);
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
        findViewById(R.id.required_field_continue).setOnClickListener(v -> onContinue());
    }

    private void onContinue() {
        String value = input.getText().toString().trim();
        if (state == PaymentMethodRequiredFieldState.RequiredFieldState.CVV) {
            CreditCard card = paymentState.getSelectedCreditCard();
            // Any non-empty text passes, with no length check; with no selected card the same
            // error shows and the screen stays open.
            if (value.isEmpty() || card == null) {
                input.setError(getString(R.string.required_field_cvv_error));
                return;
            }
            card.setSecurityCode(value);
        } else {
            Double amount = parseAmount(value);
            // Only a mandatory cash amount must be a positive number: "0" parses to 0.0 and "abc"
            // to null, and both show the error.
            if (state == PaymentMethodRequiredFieldState.RequiredFieldState.CASH_MANDATORY && (amount == null || amount <= 0)) {
                input.setError(getString(R.string.required_field_amount_error));
                return;
            }
            // For optional cash and tickets, a blank or unreadable value keeps the method's
            // previous amount and still closes with RESULT_OK.
            if (amount != null) {
                paymentState.getSelectedPaymentMethod().setAmount(amount);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    /** Null for a blank or unreadable amount. */
    private static Double parseAmount(String value) {
        try {
            // A comma is turned into a point, so "12,50" reads as 12.5, while "1,2,3" becomes
            // "1.2.3", throws and yields null.
            return value.isEmpty() ? null : Double.valueOf(value.replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
