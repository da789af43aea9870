/*
 * Shows the screen that follows a placed order. It includes a message that depends on the preorder
 * flag, a success text that slides in, an optional promotion, a donation view, a challenges widget
 * and a cashback warning, and it plays a sound once. onCreateView restores five order values from
 * saved state, or from the arguments written by newInstance. It then initializes the presenter
 * with the order id, requests a promotion, builds the UI and sets up the warning. The View
 * interface methods below let the presenter show loading, button labels, errors, the exit poll and
 * the promotion, and trigger navigation. onSaveInstanceState writes the same keys back, along with
 * whether the sound has already played.
 */
package com.renretix.activities.orderstatus.confirmation;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.base.Strings;
import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.activities.customviews.promotions.CustomPromotionView;
import com.renretix.activities.customviews.promotions.PromotionListener;
import com.renretix.activities.dialogs.FragmentWithLoading;
import com.renretix.activities.dialogs.RetriableErrorDialog;
import com.renretix.activities.orderstatus.detail.EnumOrderStatusOrigin;
import com.renretix.activities.orderstatus.dialogs.ExitPollDialog;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.cart.extension.CartExtensions;
import com.renretix.commons.flows.challenges.ChallengesView;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.donation.view.customviews.ConfirmDonationView;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.Poll;
import com.renretix.models.models.banner.BannerPromo;
import com.renretix.models.results.GetCartResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.orderstatus.confirmation.OrderStatusConfirmationInterface;
import com.renretix.presenters.orderstatus.confirmation.OrderStatusConfirmationPresenter;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Lazy;

/**
 * Implements the poll and promotion listener interfaces so that ExitPollDialog and
 * CustomPromotionView can report their events back to this fragment.
 */
public class OrderStatusConfirmationFragment extends FragmentWithLoading implements OrderStatusConfirmationInterface.View, ExitPollDialog.PollClickListener, PromotionListener {

    /* ************************************************************************************************************* */
    /* CONSTANTS																									 */
    /* ************************************************************************************************************* */
    private static final long ANIMATION_OFFSET = 1100;
    /**
     * Origin tag passed along with the challenges entry point in renderChallengeWidget.
     */
    private static final String CHALLENGE_WIDGET_ORIGIN = "transaction";

    /* ************************************************************************************************************* */
    /* OBJECT ATTRIBUTES																							 */
    /* ************************************************************************************************************* */
    private final OrderStatusConfirmationPresenter orderStatusConfirmationPresenter = PeyaKoinJavaComponent.get(OrderStatusConfirmationPresenter.class);
    private final ImageLoader imageLoader = PeyaKoinJavaComponent.get(ImageLoader.class);
    /**
     * Set once onResume plays the sound, and kept in saved state, so a later resume or a recreated
     * fragment does not play it again.
     */
    private boolean alreadyReproducedSound = false;
    /**
     * Kotlin Lazy delays the lookup until the first getValue() call, not construction of the
     * fragment.
     */
    private final Lazy<ChallengesView> challengesViewLazy = PeyaKoinJavaComponent.inject(ChallengesView.class);
    private final Lazy<CheckoutStateRepository> checkoutStateRepository = PeyaKoinJavaComponent.inject(CheckoutStateRepository.class);

    /* ************************************************************************************************************* */
    /* FRAGMENT ATTRIBUTES																							 */
    /* ************************************************************************************************************* */
    private boolean preorder;
    /**
     * These order values come from saved state when it exists, otherwise from the arguments. Both
     * sources use the same keys.
     */
    private long orderId;
    private Long shopId;
    private String businessType;
    private boolean hasToShowPoll;

    /**
     * The bound fields below are assigned by the generated view binding when ButterKnife.bind runs
     * in onCreateView.
     */
    @BindView(R.id.txtDetailOrderStatusConfirmation)
    TextView txtDetailOrderStatusConfirmation;

    @BindView(R.id.btnOrderStatusConfirmation)
    PeyaButton orderStatusConfirmationButton;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @BindView(R.id.promotion)
    CustomPromotionView promotionView;

	@BindView(R.id.bannerPromotion)
    ImageView bannerPromotion;

    @BindView(R.id.donation_confirmation)
    ConfirmDonationView donationConfirmation;

    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.challenge_content)
    FrameLayout challengeContent;

    /**
     * Set by the generated members injector, which must run before onResume because onResume uses
     * it.
     */
    @Inject
    SoundManager soundManager;

    /* ************************************************************************************************************* */
    /* UTIL METHODS																							         */
    /* ************************************************************************************************************* */
    private void showAppRatingFlow()
    {
        // Used as the callback given to getTargeting in initUI, on the branch where no exit poll
        // is requested.
        orderStatusConfirmationPresenter.showAppRatingFlow(this.getContext(), this.getFragmentManager());
    }

    /**
     * Observer for the challenges flag. When the flag is true, the challenge container is shown
     * and the donation view is hidden, so the two are not shown together. When it is false, only
     * the challenge container is hidden and the donation view keeps its current visibility.
     */
    private void renderChallengeContent(Boolean isChallengesEnabled) {
        if (isChallengesEnabled) {
            challengeContent.setVisibility(View.VISIBLE);
            donationConfirmation.setVisibility(View.GONE);
        } else {
            challengeContent.setVisibility(View.GONE);
        }
    }

    /* ************************************************************************************************************* */
    /* UI METHODS																									 */
    /* ************************************************************************************************************* */
    /**
     * Initializes and loads initial data into the UI fields.
     */
    private void initUI(){

        String text;
        // A preorder gets the scheduled-order text; any other order gets the sending text.
        if(this.preorder) {
            text = getString(R.string.orderstatus_confirmation_detail_preorder);
        } else {
            text = getString(R.string.orderstatus_confirmation_detail_sending);
        }
        this.txtDetailOrderStatusConfirmation.setText(text);

        // The exit poll and the app rating flow are exclusive here. With the poll flag the
        // presenter fetches the poll; otherwise it fetches targeting and receives
        // showAppRatingFlow as its callback.
        if(hasToShowPoll){
            getInstancePresenter().getExitPoll();
        } else {
            orderStatusConfirmationPresenter.getTargeting(this::showAppRatingFlow);
        }
        // The donation view is initialized before renderChallengeWidget, so the challenges
        // observer can still hide it afterwards.
        this.donationConfirmation.init();
        renderChallengeWidget();
    }

    /* ************************************************************************************************************* */
    /* BUILDER																										 */
    /* ************************************************************************************************************* */
    /**
     * OrderStatusConfirmationFragment builder
     * @param preorder Precise time order flag.
     * @param hasToShowPoll Exit poll flag.
     * @param orderId Order id.
     * @param shopId Shop id.
     * @param businessType Business type.
     * @return OrderStatusConfirmationFragment
     */
    public static OrderStatusConfirmationFragment newInstance(boolean preorder, boolean hasToShowPoll, long orderId, long shopId, String businessType) {
        // These keys match the ones read in onCreateView and written in onSaveInstanceState. The
        // activity passes its intent extras through here.
        Bundle args = new Bundle();
        args.putBoolean("order_status_confirmation_preorder", preorder);
        args.putLong("order_status_detail", orderId);
        args.putLong("extra_shop_id", shopId);
        args.putString("extra_business_type", businessType);
        args.putBoolean("has_to_show_poll", hasToShowPoll);
        OrderStatusConfirmationFragment fragment = new OrderStatusConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void renderChallengeWidget() {
        // Both calls act on challengeContent: the entry point is placed inside it, and the
        // observer decides whether it is visible.
        challengesViewLazy.getValue().isEnabled().observe(currentLifecycleOwner(), this::renderChallengeContent);
        challengesViewLazy.getValue().showChallengesEntryPoint(challengeContent, CHALLENGE_WIDGET_ORIGIN);
    }

    private void setUpCashbackWarning(View rootView) {
        // The warning container is looked up directly in the root view, not through ButterKnife.
        // This must run after initUI because the decision reads the donation view's state.
        final ConstraintLayout container = rootView.findViewById(R.id.container);

        final boolean shouldShowCashbackWarning = shouldShowCashbackWarning();
        if (shouldShowCashbackWarning) {
            final AppCompatTextView cashbackText = container.findViewById(R.id.text);
            // The warning is tinted with the limon color and shown without its close button, so
            // the user cannot dismiss it.
            final int warningColor = ContextCompat.getColor(getContext(),
                    R.color.limon);

            final View closeButton = container.findViewById(R.id.closeButton);
            closeButton.setVisibility(View.GONE);

            // SRC_ATOP draws the color only over the background's opaque pixels, so the background
            // keeps its shape but takes the warning color.
            container.getBackground().setColorFilter(
                    new PorterDuffColorFilter(warningColor, PorterDuff.Mode.SRC_ATOP)
            );

            cashbackText.setText(getString(R.string.wallet_cashback_warning));
        } else {
            // When no warning applies, the whole container is hidden.
            container.setVisibility(View.GONE);
        }
    }

    private boolean shouldShowCashbackWarning() {
        final CheckoutStateRepository checkoutStateRepositoryInstance = checkoutStateRepository.getValue();

        final GetCartResult cartResult = checkoutStateRepositoryInstance.getCartResult();

        // All five conditions must hold: a cart result exists, it has rewards, one of them is a
        // cashback reward, isFwfWalletCashBackCheckout returns true, and the donation view's first
        // child is not visible. For example, a cart with a cashback reward but a visible donation
        // panel gets no warning.
        return cartResult != null
                && cartResult.getRewards() != null
                && CartExtensions.getCashBackReward(cartResult.getRewards()) != null
                && checkoutStateRepositoryInstance.isFwfWalletCashBackCheckout()
                && donationConfirmation.getChildAt(0).getVisibility() != View.VISIBLE;
    }

    /* ************************************************************************************************************* */
    /* NAVIGATION METHODS																							 */
    /* ************************************************************************************************************* */

    @Override
    public void gotoHome() {
        // The activity is finished after navigating, so the confirmation screen is not kept behind
        // the new one. The activity also ignores the back button.
        navigationUtils.gotoShopList(getActivity());
        getActivity().finish();
    }

    @Override
    public void gotoOrderStatus() {
        // Opens the order detail for the stored orderId, with this confirmation screen as its
        // origin, then finishes the activity.
        navigationUtils.gotoOrderStatusDetail(getActivity(), orderId, false, true, EnumOrderStatusOrigin.ORIGIN_ORDER_STATUS_CONFIRMATION.getValue(), false);
        getActivity().finish();
    }

    /* ************************************************************************************************************* */
    /* USER EVENTS	                                                                                                 */
    /* ************************************************************************************************************* */
    @OnClick(R.id.btnOrderStatusConfirmation)
    public void onClickViewOrder(View view){
        // The click only notifies the presenter; no navigation is started directly here.
        getInstancePresenter().onConfirmationClick();
    }

    @Override
    public void onClickPromotion(BannerPromo banner) {
        // The banner click is reported before the app follows the banner's deeplink, then the
        // activity is finished.
        getInstancePresenter().bannerClick(banner);
        navigationUtils.goToDeeplinkActivity(getActivity(), banner.getDeeplink());
        getActivity().finish();
    }

    /* ************************************************************************************************************* */
    /* FRAGMENT LIFE CYCLE																							 */
    /* ************************************************************************************************************* */
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_order_status_confirmation, container, false);

        // The success text is made visible, then slides up after ANIMATION_OFFSET, which is 1100
        // ms because setStartOffset takes milliseconds.
        View successTextContainer = rootView.findViewById(R.id.success_text_container);
        successTextContainer.setVisibility(View.VISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        slideIn.setStartOffset(ANIMATION_OFFSET);
        successTextContainer.startAnimation(slideIn);

        // Binding must come before initUI and setUpCashbackWarning, because both use the bound
        // fields.
        ButterKnife.bind(this, rootView);

        // Saved state takes priority over the arguments, and only saved state restores the sound
        // flag. On first creation the sound flag keeps its false default.
        if(null != savedInstanceState)
        {
            preorder = savedInstanceState.getBoolean("order_status_confirmation_preorder");
            orderId = savedInstanceState.getLong("order_status_detail");
            shopId = savedInstanceState.getLong("extra_shop_id");
            businessType = savedInstanceState.getString("extra_business_type");
            hasToShowPoll = savedInstanceState.getBoolean("has_to_show_poll");
            alreadyReproducedSound = savedInstanceState.getBoolean("already_reproduced_sound");
        }
        else
        {
            preorder = getArguments().getBoolean("order_status_confirmation_preorder", false);
            orderId = getArguments().getLong("order_status_detail");
            shopId = getArguments().getLong("extra_shop_id");
            businessType = getArguments().getString("extra_business_type");
            hasToShowPoll = getArguments().getBoolean("has_to_show_poll", false);
        }

        // The presenter receives this view and the order id before any of the presenter calls
        // below.
        getInstancePresenter().initPresenter(this, orderId);

        // The promotion lookup runs only when a business type is present. A null or empty type
        // skips it.
        if(shopId != null && !Strings.isNullOrEmpty(businessType)){
                getInstancePresenter().existsPromo(shopId, businessType);
        }

        initUI();

        // This runs last because shouldShowCashbackWarning reads the donation view after initUI
        // has initialized it.
        setUpCashbackWarning(rootView);
        return rootView;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void loadGotoHomeButton() {
        // Only the label changes; the click still goes through onClickViewOrder.
        orderStatusConfirmationButton.setText(R.string.checkout_successful_go_to_root);
    }

    @Override
    public void loadViewOrderButton() {
        orderStatusConfirmationButton.setText(R.string.orderstatus_confirmation_btn);
    }

    @Override
    public void onError(ErrorDialogConfiguration dialogConfig, Retriable retriable) {
        // The retriable is attached to the dialog, and the dialog is shown in the child fragment
        // manager so it is tied to this fragment.
        RetriableErrorDialog retriableErrorDialog = RetriableErrorDialog.newInstance(dialogConfig);
        retriableErrorDialog.setRetriable(retriable);
        retriableErrorDialog.show(getChildFragmentManager(), String.valueOf(59));
    }

    @Override
    public void showExitPoll(ArrayList<Poll> polls) {
        // Passing this fragment as the listener sends the chosen answer to onSendSelectPoll.
        ExitPollDialog dialog = ExitPollDialog.newInstance(polls);
        dialog.show(getChildFragmentManager(), String.valueOf(55), this);
    }

    @Override
    public void onSendSelectPoll(Long key, int selected) {
        // Forwards the poll key and the selected value to the presenter.
        getInstancePresenter().sendExitPoll(key, selected);
    }

    @Override
    public void showPromotion(BannerPromo banner) {
        // The banner view is made visible and given this fragment as the listener whose
        // onLoadPromotion and onClickPromotion handle its events.
        promotionView.setVisibility(View.VISIBLE);
        promotionView.setData(banner, this);
    }

    @Override
    public void onLoadPromotion(BannerPromo banner) {
        // Reports to the presenter that the banner has loaded.
        getInstancePresenter().bannerLoad(banner);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the sound flag stops a recreated fragment from playing the sound again in
        // onResume.
        outState.putBoolean("already_reproduced_sound", alreadyReproducedSound);

        outState.putBoolean("order_status_confirmation_preorder", preorder);
        outState.putLong("order_status_detail", orderId);
        outState.putLong("extra_shop_id", shopId);
        outState.putString("extra_business_type", businessType);
        outState.putBoolean("has_to_show_poll", hasToShowPoll);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound plays only on the first resume. Later resumes, and restores from saved state,
        // skip it.
        if (!alreadyReproducedSound) {
            soundManager.playSound(R.raw.ding_dong);
            alreadyReproducedSound = true;
        }

    }

    /**
     * Use this method to inject fragment
     */
	@Override
	public void initializeInjectorFragment() {
		((RenreTix) getActivity().getApplication()).getDaggerWrapper().getUiComponent().inject(this);
	}

    @Override
    public OrderStatusConfirmationInterface.Presenter getInstancePresenter(){
        // Returns the presenter fetched when the fragment was constructed, so every call in this
        // class reaches that same instance.
        return orderStatusConfirmationPresenter;
    }

}
