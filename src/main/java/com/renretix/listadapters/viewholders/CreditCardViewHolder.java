/*
 * Binds one saved-card row in a payment list, or the same layout emptied out as a footer. bind
 * clears the held security code and announces that, then either fills the card views or hides
 * them. The holder reports through RxBus: a row tap posts its adapter position, the delete button
 * posts the card, and every security-code change posts the position with the trimmed code.
 * Creating each code event also calls the KeyBoardListener, so the listener passed in must not be
 * null.
 */
package com.renretix.listadapters.viewholders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.baseui.utils.KeyboardUtils;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.R;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.utils.TextNormalizer;
import com.renretix.services.core.RxBus;
import com.renretix.utils.imageloader.Callback;
import com.renretix.utils.imageloader.ImageLoader;
import com.renretix.utils.payment.CardUtils;

public class CreditCardViewHolder extends CreditCardListViewHolder implements View.OnClickListener {

    public static final String AMERICAN_EXPRESS = "american_express";
    public static final int AMERICAN_EXPRESS_CVV_LENGTH = 4;
    public static final int CVV_LENGTH = 3;

    @BindView(com.renretix.R.id.ivCreditCard)
    ImageView creditCardImageView;
    @BindView(com.renretix.R.id.tvCreditCardItemSecret)
    TextView creditCardSecretTextView;
    @BindView(com.renretix.R.id.tvCreditCardItemLastNumbers)
    TextView creditCardLastNumbersTextView;
    @BindView(com.renretix.R.id.tvCreditCardItemExpiration)
    TextView creditCardExpirationDateTextView;
    @BindView(com.renretix.R.id.btnDeleteCreditCard)
    PeyaButton deleteCreditCardImageView;
    @BindView(com.renretix.R.id.progressBarCreditCardItem)
    ProgressBar creditCardImageProgressBar;
    @BindView(com.renretix.R.id.textViewCreditCardItemExpirationLabel)
    TextView creditCardExpirationTextView;
    @BindView(com.renretix.R.id.relativeLayoutCreditCardItem)
    RelativeLayout creditCardItemRelativeLayout;
    @BindView(com.renretix.R.id.etCvv)
    EditText creditCardSecurityCodeEditText;
    @BindView(com.renretix.R.id.ivCVVHint)
    ImageView creditCardSecurityCodeImageView;
    @BindView(com.renretix.R.id.rlExpirationAndSecurity)
    RelativeLayout expirationAndSecurityCodeRelativeLayout;
    @BindView(R.id.rbDeliverySelected)
    RadioButton cardRadioButton;

    /**
     * Last trimmed text of the code field, or the empty string right after bind; setSecurityCode
     * overwrites it without touching the field.
     */
    private String securityCode;
    private KeyBoardListener keyboardListener;
    /**
     * Background of the item layout as inflated, captured in the constructor before any bind, so a
     * holder recycled from a footer (which sets a transparent background) can get it back.
     */
    private Drawable itemBackground;


    public interface KeyBoardListener {
        void requestResize();
    }

    public CreditCardViewHolder(View itemView, KeyBoardListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemBackground = creditCardItemRelativeLayout.getBackground();
        keyboardListener = listener;
        creditCardSecurityCodeEditText.setOnKeyListener((view, keyCode, event) -> {
            return onSecurityCodeKey(view, keyCode, event);
        });
        creditCardSecurityCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so spaces around the digits never reach the event or getSecurityCode.
                securityCode = editable.toString().trim();
                // Fires on typing and also on the setText call in setupSecurityCodeView, so a
                // rebind that clears the field posts an empty code as well.
                RxBus.getInstance().send(new CreditCardSecurityCodeEditedEvent(getAdapterPosition(), securityCode));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });
        creditCardSecurityCodeEditText.setOnFocusChangeListener((view, isSelected) -> onSecurityCodeFocusChanged(view, isSelected));
        itemView.setOnClickListener(this);
    }

    /**
     * Handles Enter only. The up event (any action other than down) is consumed by returning true.
     * The down event drops focus and hides the keyboard, then returns false so the field's default
     * Enter handling still runs. Every other key returns false.
     */
    private boolean onSecurityCodeKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            creditCardSecurityCodeEditText.clearFocus();
            KeyboardUtils.hideKeyboard(creditCardSecurityCodeEditText);
        }
        return false;
    }

    private void onSecurityCodeFocusChanged(View view, boolean isSelected) {
        if (!isSelected) {
            KeyboardUtils.hideKeyboard(creditCardSecurityCodeEditText);
        }
    }

    private void onDeleteCreditCardClick(final CreditCard creditCard, View view) {
        // Only posts the card; nothing is removed from the list here.
        RxBus.getInstance().send(new DeleteCreditCardClickEvent(creditCard));
    }

    private void showSecurityCodeKeyboard() {
        InputMethodManager imm = (InputMethodManager) creditCardSecurityCodeEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(creditCardSecurityCodeEditText, 0);
    }

    private void loadCreditCardImageView(ImageLoader imageLoader, CreditCard creditCard) {
        final String cardImage;
        // With an image name from the card, its .png suffix becomes -and.png; for example card.png
        // becomes card-and.png.
        if (creditCard.getImage() != null) {
            cardImage = "https://images.example/image/shop/payment-methods/online-payments/checkout/" + creditCard.getImage().replace(".png", "-and.png");
        } else {
            // Without one, the file name is built from the card name: normalized, lowercased,
            // spaces turned into hyphens, then prefixed with pay- and suffixed with -and.png. So
            // Visa Debit gives pay-visa-debit-and.png, if formatText leaves those letters
            // unchanged.
            String cardName = TextNormalizer.formatText(creditCard.getCardName()).toLowerCase().replace(" ", "-");
            cardImage = "https://images.example/image/shop/payment-methods/online-payments/checkout/" + "pay-" + cardName + "-and.png";
        }
        imageLoader.load(cardImage)
                .callback(new Callback() {
                    @Override
                    public void onSuccess() {
                        // The spinner is hidden only when the image loads; onError leaves the
                        // views as they are.
                        creditCardImageProgressBar.setVisibility(View.GONE);
                        creditCardImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                }).into(creditCardImageView);
    }

    private void loadExpirationLabel(CreditCard creditCard) {
        String expirationLabel = CardUtils.loadCardExpirationLabel(creditCard.getCardOperationType());
        creditCardExpirationTextView.setText(expirationLabel);
    }

    private void setupCreditCardView(ImageLoader imageLoader, final CreditCard creditCard) {
        // Restores the saved background first, since an earlier footer bind on this recycled
        // holder may have made it transparent.
        creditCardItemRelativeLayout.setBackground(itemBackground);
        loadCreditCardImageView(imageLoader, creditCard);

        creditCardImageView.setVisibility(View.VISIBLE);
        creditCardSecretTextView.setVisibility(View.VISIBLE);
        creditCardLastNumbersTextView.setVisibility(View.VISIBLE);
        creditCardExpirationTextView.setVisibility(View.VISIBLE);
        creditCardExpirationDateTextView.setVisibility(View.VISIBLE);
        creditCardLastNumbersTextView.setText(creditCard.getSuffix());
        creditCardExpirationDateTextView.setText(creditCard.getExpiration());
        // showCardSelection must run before setupSecurityCodeView: for an unselected card it calls
        // resetRequiresSecurityCode, and setupSecurityCodeView reads requiresSecurityCode after
        // that reset.
        setupDeleteCreditCardView(creditCard);
        showCardSelection(creditCard);
        setupSecurityCodeView(creditCard);
        // Limits the code's input with the filters CardUtils computes from the card type.
        creditCardSecurityCodeEditText.setFilters(CardUtils.calculateCvvLength(creditCard.getCardType()));
        // The expiration label text is replaced only when the card asks for it; otherwise it keeps
        // its current text.
        if (creditCard.isChangeExpirationLabel()) {
            loadExpirationLabel(creditCard);
        }
    }

    private void setupDeleteCreditCardView(final CreditCard creditCard) {
        deleteCreditCardImageView.setOnClickListener(view -> onDeleteCreditCardClick(creditCard, view));
        deleteCreditCardImageView.setVisibility(View.VISIBLE);
    }

    private void setupFooterView() {
        // Footer mode hides every card view and makes the background transparent; the radio button
        // and the expiration-and-code layout are not touched here.
        creditCardItemRelativeLayout.setBackgroundResource(com.renretix.R.drawable.transparent);
        creditCardImageView.setVisibility(View.GONE);
        creditCardSecretTextView.setVisibility(View.GONE);
        creditCardLastNumbersTextView.setVisibility(View.GONE);
        deleteCreditCardImageView.setVisibility(View.GONE);
        creditCardExpirationTextView.setVisibility(View.GONE);
        creditCardExpirationDateTextView.setVisibility(View.GONE);
        creditCardSecurityCodeEditText.setVisibility(View.GONE);
        creditCardSecurityCodeImageView.setVisibility(View.GONE);
    }

    private void setupSecurityCodeView(CreditCard creditCard) {
        if (creditCard.requiresSecurityCode()) {
            // INVISIBLE rather than GONE keeps the code field's space in the layout on unselected
            // cards.
            int securityVisibility = creditCard.isSelected() ? View.VISIBLE : View.INVISIBLE;
            creditCardSecurityCodeEditText.setVisibility(securityVisibility);
            creditCardSecurityCodeImageView.setVisibility(securityVisibility);
            // Each bind starts the field empty, so a code typed before recycling is not carried
            // over.
            creditCardSecurityCodeEditText.setText("");
            // An error flag on the model paints the red background through setSecurityCodeError,
            // which also requests focus; otherwise the normal selector is restored.
            if (creditCard.hasSecurityCodeError()) {
                setSecurityCodeError();
            } else {
                creditCardSecurityCodeEditText.setBackgroundResource(com.renretix.R.drawable.edittext_common_selector);
            }
            creditCardSecurityCodeEditText.requestFocus();
            // The keyboard is requested 200 ms later through the field's message queue, after the
            // focus request above.
            creditCardSecurityCodeEditText.postDelayed(() -> showSecurityCodeKeyboard(), 200);
        } else {
            creditCardSecurityCodeEditText.setVisibility(View.INVISIBLE);
            creditCardSecurityCodeImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showCardSelection(final CreditCard creditCard) {
        // Three states: selected with a code shows the expiration-and-code block; selected without
        // one keeps its space blank; unselected removes it and resets the model's code
        // requirement. A selected card also gets a bold typeface.
        if (creditCard.isSelected()) {
            if (creditCard.requiresSecurityCode()) {
                expirationAndSecurityCodeRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                expirationAndSecurityCodeRelativeLayout.setVisibility(View.INVISIBLE);
            }
            creditCardSecretTextView.setTypeface(creditCardSecretTextView.getTypeface(), Typeface.BOLD);
        } else {
            expirationAndSecurityCodeRelativeLayout.setVisibility(View.GONE);
            creditCardSecretTextView.setTypeface(creditCardSecretTextView.getTypeface(), Typeface.NORMAL);
            creditCard.resetRequiresSecurityCode();
        }
        // The radio button follows the model only; a tap on the row does not check it directly.
        cardRadioButton.setChecked(creditCard.isSelected());
    }

    public void bind(Context context, ImageLoader imageLoader, CreditCard creditCard) {
        // Tints the spinner's indeterminate drawable with spinner_color from the given Context.
        creditCardImageProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, com.renretix.R.color.spinner_color), PorterDuff.Mode.SRC_IN);
        // The held code is cleared and an empty code is posted for this adapter position before
        // anything else, so the last code posted for the position is empty until the user types
        // again.
        securityCode = "";
        RxBus.getInstance().send(new CreditCardSecurityCodeEditedEvent(getAdapterPosition(), securityCode));
        if (!creditCard.isFooter()) {
            setupCreditCardView(imageLoader, creditCard);
        } else {
            setupFooterView();
        }
    }

    public String getSecurityCode() {
        return securityCode;
    }

    // OnClickListener methods
    @Override
    public void onClick(View view) {
        // Posts the adapter position as the selected card; no view changes here.
        RxBus.getInstance().send(new OnCreditCardSelectedEvent(getAdapterPosition()));
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * Public so callers can mark the code wrong after binding: red background plus focus.
     */
    public void setSecurityCodeError() {
        creditCardSecurityCodeEditText.setBackgroundResource(com.renretix.R.drawable.edittext_common_error_red);
        creditCardSecurityCodeEditText.requestFocus();
    }

    public class OnCreditCardSelectedEvent {
        private int position;

        public OnCreditCardSelectedEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Its constructor calls keyboardListener.requestResize, so every code event, including those
     * posted from bind, asks for a resize when it is created.
     */
    public class CreditCardSecurityCodeEditedEvent {
        private int position;
        private String securityCode;

        public CreditCardSecurityCodeEditedEvent(int position, String securityCode) {
            this.position = position;
            this.securityCode = securityCode;
            keyboardListener.requestResize();
        }

        public int getPosition() {
            return position;
        }

        public String getSecurityCode() {
            return securityCode;
        }
    }

    public class DeleteCreditCardClickEvent {
        private CreditCard creditCard;

        public DeleteCreditCardClickEvent(CreditCard creditCard) {
            this.creditCard = creditCard;
        }

        public CreditCard getCreditCard() {
            return creditCard;
        }
    }
}
