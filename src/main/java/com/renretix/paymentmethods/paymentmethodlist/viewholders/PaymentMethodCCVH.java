/*
 * Binds one saved credit card row in a payment method list and then keeps it in step with taps.
 * The row shows the brand image, card suffix, expiry or label, and any campaign promo, and it dims
 * or disables itself when the card is expired, rejected, or the holder was built with enabledCard
 * false. Both constructors store their collaborators and make the whole row clickable. bindView
 * must run before any tap or setSelected call, because both read viewModel. A tap sets the base
 * flag, the radio button and the view model, and only then notifies the listener; if a wallet
 * interactor was given, it is then told to enable the wallet option.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.renretix.R;
import com.renretix.activities.checkout.PaymentErrorUtils;
import com.renretix.activities.checkout.error.PaymentErrorReason;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.CreditCardUtil;
import com.renretix.models.utils.TextNormalizer;
import com.renretix.payment.services.dtos.BinCampaign;
import com.renretix.paymentmethods.WalletWidgetInteractor;
import com.renretix.paymentmethods.paymentmethodlist.PaymentMethodItemClickListener;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM;
import com.renretix.presenters.checkout.timerange.DateHelper;
import com.renretix.utils.imageloader.Callback;
import com.renretix.utils.imageloader.ImageLoader;
import com.renretix.utils.payment.CardUtils;

import org.jetbrains.annotations.Nullable;

public class PaymentMethodCCVH extends BasePaymentMethodVH<PaymentMethodCCVM> implements View.OnClickListener {
    /**
     * Replaces the expiration label text for WebPay OneClick cards.
     */
    private static final String DEBIT_WEBPAY_TEXT = "Débito - Webpay";
    /**
     * The float alphas feed View.setAlpha, which takes 0 to 1; the int alphas feed
     * ImageView.setAlpha(int), which takes 0 to 255, so 150 is about 0.59 opacity.
     */
    private static final float REJECTED_ALPHA_FLOAT = 0.5f;
    private static final float AVAILABLE_ALPHA_FLOAT = 1.0f;
    /**
     * Used only to dim expired cards in setupCreditCardView.
     */
    private static final float ALPHA = 0.8f;
    private static final int REJECTED_ALPHA_INT = 150;
    private static final int AVAILABLE_ALPHA_INT = 255;
    /**
     * Corner radius that modifyCardCorners applies to every corner of the card container.
     */
    private static int ZERO_VALUE = 0;

    /**
     * The only view the binding treats as required; the views annotated Nullable below are left
     * null when the layout lacks them.
     */
    @BindView(com.renretix.checkout.R.id.rbDeliverySelected)
    RadioButton cardRadioButton;
    @Nullable
    @BindView(R.id.ivCreditCard)
    ImageView ivCreditCard;
    @Nullable
    @BindView(R.id.tvCreditCardItemSecret)
    TextView tvCreditCardItemSecret;
    @Nullable
    @BindView(R.id.tvCreditCardItemLastNumbers)
    TextView tvCreditCardItemLastNumbers;
    @Nullable
    @BindView(R.id.tvCreditCardItemExpiration)
    TextView tvCreditCardItemExpiration;
    @Nullable
    @BindView(R.id.tvCreditCardExpirationLabel)
    TextView tvExpirationLabel;
    @Nullable
    @BindView(R.id.btnDeleteCreditCard)
    ImageView btnDeleteCreditCard;
    @Nullable
    @BindView(R.id.iv_promo_icon)
    ImageView ivPromoIcon;
    /**
     * Set by bindView and read by the click handlers, setSelected and every rejection helper.
     */
    protected PaymentMethodCCVM viewModel;
    private PaymentMethodItemClickListener paymentMethodItemClickListener;
    private ImageLoader imageLoader;
    private WalletWidgetInteractor walletWidgetInteractor;
    /**
     * Defaults to true and only the second constructor changes it; when false, setRejected renders
     * a card that is not rejected with the rejected, disabled styling.
     */
    private boolean enabledCard = true;
    /**
     * Created lazily once per holder and reused for every brand image load.
     */
    private Callback imageLoadCallback;

    /**
     * Used where the wallet option must react to card selection.
     */
    public PaymentMethodCCVH(View itemView, ImageLoader imageLoader, PaymentMethodItemClickListener paymentMethodItemClickListener,
            WalletWidgetInteractor walletWidgetInteractor) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.paymentMethodItemClickListener = paymentMethodItemClickListener;
        this.walletWidgetInteractor = walletWidgetInteractor;
        initView();
    }

    /**
     * Leaves walletWidgetInteractor null, so onClick skips the wallet step.
     */
    public PaymentMethodCCVH(View itemView, ImageLoader imageLoader, PaymentMethodItemClickListener paymentMethodItemClickListener,
            boolean enabledCard) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.paymentMethodItemClickListener = paymentMethodItemClickListener;
        this.enabledCard = enabledCard;
        initView();
    }

    /**
     * Called through the binding's debounced listener and passes whichever view model was bound
     * last.
     */
    @OnClick(R.id.btnDeleteCreditCard)
    @Optional
    public void deleteCreditCardClicked() {
        paymentMethodItemClickListener.onDeleteCreditCardClicked(viewModel);
    }

    @Override
    public void onClick(View v) {
        // Expired or rejected rows are disabled, so taps on them are ignored.
        if (itemView.isEnabled()) {
            // Selection is updated before the listener runs, so the listener already sees this
            // holder and its view model as selected.
            setSelected(true);
            paymentMethodItemClickListener.onCreditCardClicked(this, viewModel);
            if (walletWidgetInteractor != null) {
                walletWidgetInteractor.enableWalletOption(true);
            }
        }
    }

    /**
     * Keeps the base flag, the radio button and the view model in sync; with no view model bound
     * yet, this throws NullPointerException.
     */
    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        this.cardRadioButton.setChecked(isSelected);
        this.viewModel.setSelected(isSelected);
    }

    @Override
    public void bindView(PaymentMethodCCVM itemViewModel, BasePaymentMethodListVM paymentModelList) {
        // Must be assigned first, because every helper below reads viewModel. setSelected then
        // overrides the radio state set from the card, and setRejected runs last, so its alpha
        // state wins over the expiry dimming, while expired rows stay disabled.
        this.viewModel = itemViewModel;
        setupCreditCardView(itemViewModel.getCreditCard());
        setSelected(itemViewModel.isSelected());
        setRejected();
        setDiscount(itemViewModel.getDiscount());
        // Copies the promo view's current text into the view model, or null if the layout has no
        // such view.
        itemViewModel.setPromoText(getPromoText());
    }

    @Override
    public void bindView(PaymentMethodCCVM itemViewModel, BasePaymentMethodListVM paymentMethodViewModelList,
            CardUtils.CardLocationType locationType) {
        // Intentionally empty
    }

    /**
     * True only when the card has a rejection reason that differs, ignoring case, from both the
     * insufficient funds and the other reasons; cards rejected for those two keep their label but
     * stay selectable.
     */
    private boolean disableForRejectedCard(CreditCard creditCard) {
        CreditCard rejectedCard = CreditCardUtil.getCardFromList(creditCard, viewModel.getRejectedCards());
        return rejectedCard.getRejectedReason() != null && !rejectedCard.getRejectedReason().equalsIgnoreCase(
                PaymentErrorReason.INSUFFICIENT_FUNDS.getReason()) && !rejectedCard.getRejectedReason()
                .equalsIgnoreCase(PaymentErrorReason.OTHER.getReason());
    }

    /**
     * A successful load shows the brand image and a failed one hides it, so no empty image slot is
     * left.
     */
    private Callback getImageLoadCallback() {
        if (imageLoadCallback == null) {
            imageLoadCallback = new Callback() {
                @Override
                public void onSuccess() {
                    if (ivCreditCard != null) ivCreditCard.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    if (ivCreditCard != null) ivCreditCard.setVisibility(View.GONE);
                }
            };
        }
        return imageLoadCallback;
    }

    @Nullable
    private String getPromoText() {
        final TextView textView = itemView.findViewById(R.id.promoText);
        return textView != null ? textView.getText().toString() : null;
    }

    /**
     * Listening on the whole row means a tap anywhere on it selects the card.
     */
    private void initView() {
        if (itemView != null) {
            itemView.setOnClickListener(this);
            modifyCardCorners();
        }
    }

    /**
     * If the card has an image name such as visa.png, it becomes visa-and.png on the base path.
     * Otherwise the card name is passed through TextNormalizer.formatText, lowercased and has its
     * spaces replaced by hyphens, so a formatted name "Master Card" becomes
     * pay-master-card-and.png.
     */
    private void loadCreditCardImageView(CreditCard creditCard) {
        String urlCreditCardImage;
        if (creditCard.getImage() != null) {
            urlCreditCardImage = "https://images.cdn.example/image/app/payment-methods/online-payments/checkout/"
                    + creditCard.getImage().replace(".png", "-and.png");
        } else {
            String newCardImage = creditCard.getCardName();
            urlCreditCardImage = "https://images.cdn.example/image/app/payment-methods/online-payments/checkout/" + "pay-"
                    + TextNormalizer.formatText(newCardImage)
                    .toLowerCase()
                    .replace(" ", "-") + "-and.png";
        }
        imageLoader.load(urlCreditCardImage).callback(getImageLoadCallback()).into(ivCreditCard);
    }

    private void loadExpirationLabel(CreditCard creditCard) {
        // The label text depends on the card's operation type, as resolved by CardUtils.
        String expirationLabel = CardUtils.loadCardExpirationLabel(creditCard.getCardOperationType());
        tvExpirationLabel.setText(expirationLabel);
    }

    private void modifyCardCorners() {
        final MaterialCardView mView = itemView.findViewById(R.id.container_cc_item);
        // Rebuilding the shape with every corner rounded to radius zero makes the card square.
        final ShapeAppearanceModel squareShape = new ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, ZERO_VALUE)
                .build();
        if (mView != null) mView.setShapeAppearanceModel(squareShape);
    }

    /**
     * True when the card is in the rejected list and its reason maps to non-empty display text.
     */
    private boolean rejectedLabelIsRequired(CreditCard creditCard) {
        CreditCard rejectedCard = CreditCardUtil.getCardFromList(creditCard, viewModel.getRejectedCards());
        return rejectedCard != null && !PaymentErrorUtils.provideRejectedReason(rejectedCard.getRejectedReason()).isEmpty();
    }

    private boolean rejectedViewIsRequired(CreditCard creditCard) {
        // getCardFromList can return null when the card is not in the rejected list, which counts
        // as not rejected.
        CreditCard rejectedCard = CreditCardUtil.getCardFromList(creditCard, viewModel.getRejectedCards());
        return rejectedCard != null && rejectedCard.isRejected();
    }

    /**
     * Set the discount object information in the Payment Method View
     *
     * @param discount campaign discount
     */
    private void setDiscount(final BinCampaign discount) {
        final TextView tvPromo = itemView.findViewById(R.id.tv_promo_title);
        final LinearLayout llPromo = itemView.findViewById(R.id.ll_campaign_info);
        if (tvPromo == null) {
            return;
        }
        if (discount == null) {
            llPromo.setVisibility(View.GONE);
        } else {
            llPromo.setVisibility(View.VISIBLE);
            tvPromo.setText(discount.getTitle());
            ivPromoIcon.setVisibility(View.VISIBLE);
            imageLoader.load(discount.getLeft_icon()).into(ivPromoIcon);
        }
    }

    /**
     * For a rejected card with a displayable reason, the expiry is hidden and the reason replaces
     * the label; the row is dimmed only when disableForRejectedCard agrees. A rejected card with
     * no displayable reason is left as set up. A card that is not rejected is restored as
     * available, or dimmed when enabledCard is false.
     */
    private void setRejected() {
        if (rejectedViewIsRequired(viewModel.getCreditCard())) {
            if (rejectedLabelIsRequired(viewModel.getCreditCard())) {
                CreditCard rejectedCard = CreditCardUtil.getCardFromList(viewModel.getCreditCard(), viewModel.getRejectedCards());
                String label = PaymentErrorUtils.provideRejectedReason(rejectedCard.getRejectedReason());
                tvCreditCardItemExpiration.setVisibility(View.GONE);
                tvExpirationLabel.setText(label);
                if (disableForRejectedCard(viewModel.getCreditCard())) {
                    updateRejectedView();
                }
            }
        } else {
            if (enabledCard) {
                updateAvailableView(viewModel.getCreditCard());
            } else {
                updateRejectedView();
            }
        }
    }

    private void setupCreditCardView(CreditCard creditCard) {
        // A null card leaves every view as it was.
        if (creditCard != null) {
            loadCreditCardImageView(creditCard);
            ivCreditCard.setVisibility(View.VISIBLE);
            tvCreditCardItemSecret.setVisibility(View.VISIBLE);
            tvCreditCardItemLastNumbers.setVisibility(View.VISIBLE);
            tvCreditCardItemLastNumbers.setText(CardUtils.getCardSuffix(creditCard));
            showExpirationDate(creditCard.getExpiration(), creditCard.getPaymentMethod().isWebPayOneClick());

            cardRadioButton.setChecked(creditCard.isSelected());
            btnDeleteCreditCard.setVisibility(View.VISIBLE);

            if (creditCard.isChangeExpirationLabel()) {
                // This runs after showExpirationDate, so its label overwrites the WebPay text when
                // both apply.
                loadExpirationLabel(creditCard);
            }

            if (creditCard.getExpiration() != null) {
                // An expired card gets a disabled row dimmed to 0.8, which is what makes onClick
                // ignore it.
                if (!DateHelper.isExpirationDateValid(creditCard.getExpiration())) {
                    itemView.setEnabled(false);
                    itemView.setAlpha(ALPHA);
                    ivCreditCard.setAlpha(ALPHA);
                    tvCreditCardItemSecret.setAlpha(ALPHA);
                    tvCreditCardItemLastNumbers.setAlpha(ALPHA);
                }
            }
        }
    }

    private void showExpirationDate(final String expiration, final boolean isWebPayOneClick) {
        // For WebPay OneClick, the expiry text view is not touched.
        if (isWebPayOneClick) {
            tvExpirationLabel.setText(DEBIT_WEBPAY_TEXT);
        } else {
            // A null or empty expiry keeps whatever text a previously bound card left in the view.
            if (expiration != null && !expiration.isEmpty()) {
                tvCreditCardItemExpiration.setText(expiration);
            }
        }
    }

    /**
     * Restores full opacity and visibility, undoing dimming left by an earlier bind of this
     * recycled holder. The row stays enabled only when the card has no expiry or a valid one.
     */
    private void updateAvailableView(CreditCard creditCard) {
        itemView.setEnabled(creditCard.getExpiration() == null || DateHelper.isExpirationDateValid(creditCard.getExpiration()));
        itemView.setClickable(true);

        cardRadioButton.setEnabled(true);
        cardRadioButton.setAlpha(AVAILABLE_ALPHA_FLOAT);

        ivCreditCard.setAlpha(AVAILABLE_ALPHA_INT);
        tvCreditCardItemLastNumbers.setAlpha(AVAILABLE_ALPHA_FLOAT);

        tvCreditCardItemExpiration.setAlpha(AVAILABLE_ALPHA_FLOAT);
        tvCreditCardItemExpiration.setAlpha(AVAILABLE_ALPHA_FLOAT);
        tvCreditCardItemSecret.setAlpha(AVAILABLE_ALPHA_FLOAT);
        tvCreditCardItemSecret.setVisibility(View.VISIBLE);

        showExpirationDate(creditCard.getExpiration(), creditCard.getPaymentMethod().isWebPayOneClick());
        tvExpirationLabel.setAlpha(AVAILABLE_ALPHA_FLOAT);
        // Sets the raw expiry even when it is null, which clears the text view.
        tvCreditCardItemExpiration.setText(creditCard.getExpiration());
        tvCreditCardItemExpiration.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the view model's selection and the base flag unchanged; only the radio button is
     * unchecked and disabled.
     */
    private void updateRejectedView() {
        itemView.setEnabled(false);
        itemView.setClickable(false);
        cardRadioButton.setChecked(false);
        cardRadioButton.setEnabled(false);
        cardRadioButton.setAlpha(REJECTED_ALPHA_FLOAT);

        // 150 of 255 on the image roughly matches the 0.5 alpha used on the texts.
        ivCreditCard.setAlpha(REJECTED_ALPHA_INT);
        tvCreditCardItemLastNumbers.setAlpha(REJECTED_ALPHA_FLOAT);
        tvCreditCardItemExpiration.setAlpha(REJECTED_ALPHA_FLOAT);
        tvExpirationLabel.setAlpha(REJECTED_ALPHA_FLOAT);
        tvCreditCardItemSecret.setAlpha(REJECTED_ALPHA_FLOAT);
    }
}
