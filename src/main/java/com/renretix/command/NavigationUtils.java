/*
 * Routes the app from one screen to another: each method either builds an Intent for a target
 * activity and attaches extras, or hands off to an injected flow object that does its own
 * navigation. Intents are started either plainly or for a result with a fixed request code, and
 * the calling activity's onActivityResult must match that code. Many calls then set an enter/exit
 * animation with overridePendingTransition, and some finish the calling activity. Collaborators
 * are resolved from the dependency container when the object is built, and two of them are
 * resolved lazily. Flags on CurrentState and on configuration singletons choose between newer and
 * older screens. Several shop-detail overloads and a few other methods throw NotImplementedError
 * instead of navigating.
 */
package com.renretix.command;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.PatternsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renretix.R;
import com.renretix.access.splash.SplashActivity;
import com.renretix.access.walkthrough.WalkthroughActivity;
import com.renretix.activities.CartActivity;
import com.renretix.activities.CreditCardChooserActivity;
import com.renretix.activities.LogisticActivity;
import com.renretix.activities.ServiceNotAvailableActivity;
import com.renretix.activities.StampsConfiguration;
import com.renretix.activities.UserAddressesActivity;
import com.renretix.activities.UserNotificationsActivity;
import com.renretix.activities.UserStampsActivity;
import com.renretix.activities.billing.BillingActivity;
import com.renretix.activities.chat.ChatActivity;
import com.renretix.activities.checkout.CheckOutActivity;
import com.renretix.activities.newfeed.NewsFeedActivity;
import com.renretix.activities.orderstatus.receipt.OrderStatusReceiptActivity;
import com.renretix.activities.orderstatus.tracking.OrderStatusTrackingActivity;
import com.renretix.activities.payment.PaymentGatewayActivity;
import com.renretix.activities.repeatorder.RepeatOrderDetailActivity;
import com.renretix.activities.terms.TermsAndConditionsActivity;
import com.renretix.activities.webviews.WebViewActivity;
import com.renretix.auth.EmailAuthActivity;
import com.renretix.auth.UserResetPasswordActivity;
import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.checkout.cardform.CardFormActivity;
import com.renretix.commons.flows.checkout.CheckoutFlows;
import com.renretix.commons.flows.courier.CourierFlows;
import com.renretix.commons.flows.helpcenter.HelpCenterFlows;
import com.renretix.commons.flows.orderstatus.OrderStatusFlows;
import com.renretix.commons.flows.reviews.ReviewFlows;
import com.renretix.commons.flows.useractivation.UserActivationFlows;
import com.renretix.customercomms.channels.ChannelsActivity;
import com.renretix.customercomms.newsfeed.NewsFeedActivityNew;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.favorites.FavoritesActivity;
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusGTMHandler;
import com.renretix.helpcenter.utils.HelpCenterFlagsRepository;
import com.renretix.home.enums.VerticalType;
import com.renretix.joker.view.activities.JokerExitActivity;
import com.renretix.joker.view.activities.JokerHomeActivity;
import com.renretix.location.checkout.DropOffNotesActivity;
import com.renretix.loyalties.activities.AllianceDetailActivity;
import com.renretix.loyalties.activities.SubscriptionDocumentActivity;
import com.renretix.loyalties.activities.SubscriptionsActivity;
import com.renretix.models.enums.MapTrackingOrigin;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.enums.Origin;
import com.renretix.models.enums.ShopDetailEnumOrigin;
import com.renretix.models.enums.UserAddressState;
import com.renretix.models.models.ChannelData;
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.loyalty.LoyaltyDocument;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.referral.TermsAndCondition;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.results.ProgramSubscriptionResult;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.my_account.navigation.LegacyAccountFlow;
import com.renretix.paymentmethods.PaymentMethodsActivity;
import com.renretix.paymentmethods.requiredfieldsscreen.PaymentMethodRequiredFieldActivity;
import com.renretix.plus.view.activities.PlusStatusActivity;
import com.renretix.plus.view.activities.PlusSubscribeActivity;
import com.renretix.productdetail.ProductDetailActivity;
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver;
import com.renretix.shopdetail.ShopDetailActivity;
import com.renretix.shoplist.ui.activity.LauncherActivity;
import com.renretix.shoplist.ui.activity.OnboardingLauncherActivity;
import com.renretix.shoplist.ui.activity.SearchExpandedActivity;
import com.renretix.shoplist.ui.activity.SwimlaneDetailActivity;
import com.renretix.shoplist.ui.activity.VerticalDetailActivity;
import com.renretix.stamps.view.activities.StampsActivity;
import com.renretix.useraccount.v1.delivery.auth.AuthLandingActivity;
import com.renretix.userorders.oldversion.OldOrdersActivity;
import com.renretix.userorders.view.activities.OrdersActivity;
import com.renretix.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.java.KoinJavaComponent;

/**
 * Collaborators are resolved when the instance is created, so building it requires the container
 * to be started and to hold every eagerly fetched type.
 */
public class NavigationUtils implements NavigationCommandI,
        DeeplinkLegacyNavigationResolver {
    /**
     * Shared app state whose flags pick between screen versions in gotoNewsfeed and gotoOrders,
     * and supply the courier rollout flag in gotoVertical.
     */
    private final CurrentState currentState = PeyaKoinJavaComponent.get(CurrentState.class);
    /**
     * inject(...).getValue() resolves the handler at construction, so in effect it is as eager as
     * the get() calls around it.
     */
    private OrderStatusGTMHandler orderStatusGTMHandler =
            PeyaKoinJavaComponent.inject(OrderStatusGTMHandler.class).getValue();
    protected CourierFlows courierFlows = PeyaKoinJavaComponent.get(CourierFlows.class);
    protected UserActivationFlows userActivationFlows = PeyaKoinJavaComponent.get(UserActivationFlows.class);
    private ReviewFlows reviewFlows = PeyaKoinJavaComponent.get(ReviewFlows.class);
    private OrderStatusFlows orderStatusFlows = PeyaKoinJavaComponent.get(OrderStatusFlows.class);
    /**
     * Held as a Lazy, so CheckoutFlows is resolved on the first getValue() in a
     * gotoCheckoutSuccessful call, not at construction.
     */
    private Lazy<CheckoutFlows> checkoutFlows = PeyaKoinJavaComponent.inject(CheckoutFlows.class);
    /**
     * Also lazy, but fetched through KoinJavaComponent directly. It is resolved on the first
     * gotoAccount call.
     */
    private Lazy<LegacyAccountFlow> accountFlows = KoinJavaComponent.inject(LegacyAccountFlow.class);
    private HelpCenterFlows helpCenterFlows = PeyaKoinJavaComponent.get(HelpCenterFlows.class);

    /**
     * The single place the shop list intent is built. Every gotoShopList variant and the courier
     * branch of gotoVertical go through it with a chosen OpenOrigin.
     */
    private Intent getShopListIntent(Activity activity, OpenOrigin openOrigin) {
        return LauncherActivity.getIntent(activity, openOrigin);

    }

    private Intent getVerticalIntent(Activity activity, Vertical vertical, OpenOrigin openOrigin) {
        return VerticalDetailActivity.getIntent(activity, vertical, openOrigin);
    }

    /**
     * Opens help for an order through the refactored help center when its flag is on, passing an
     * empty string as the third argument. Otherwise it opens the chat screen with the order id and
     * deeplink marker as extras.
     */
    private void selectHelpCenterFlow(
            Activity activity,
            Long orderId,
            boolean fromDeeplink
    ) {
        if (HelpCenterFlagsRepository.INSTANCE.isHelpCenterRefactorEnable()) {
            helpCenterFlows.goToHelpCenter(activity, orderId, "");
        } else {
            final Intent intent = ChatActivity.getIntent(activity);
            intent.putExtra("order_id", orderId);
            intent.putExtra("open_from_deeplink", fromDeeplink);
            // setFlags replaces any flags that ChatActivity.getIntent may have set, leaving only
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activity, intent);
        }
    }

    /**
     * Thin wrappers over the activity calls. Navigation in this class mostly starts through these
     * helpers and the Fragment overload further down.
     */
    private void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    private void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the email auth screen in sign-in mode, with is_new_account set to false, for request
     * code 28. A result coming back under 28 is how the caller tells it apart from the register
     * screens, which use 27.
     */
    @Override
    public void goLogin(
            @Nullable Activity activity,
            boolean isFromCart,
            @NotNull String email
    ) {
        Intent intent = new Intent(activity, EmailAuthActivity.class);
        intent.putExtra("is_new_account", false);
        intent.putExtra("is_from_cart", isFromCart);
        intent.putExtra("email", email);
        this.startActivityForResult(activity, intent, 28);
    }

    /**
     * Sends the selected online payment method to the gateway screen under request code 105.
     * goThroughWebPayFlow uses the same code and the same extra key.
     */
    @Override
    public void goOnlinePaymentGateway(Activity activity, PaymentMethod paymentMethod) {
        Intent goToPayment = PaymentGatewayActivity.getIntent(activity);
        goToPayment.putExtra("payment_method_online_selected", paymentMethod);
        this.startActivityForResult(activity, goToPayment, 105);
    }

    /**
     * Register mode of the same auth screen: is_new_account is true and the request code is 27.
     * goRegisterFromFacebook shares that code, so onActivityResult sees both as one case.
     */
    @Override
    public void goRegister(@NotNull Activity activity, boolean isFromCart, String origin) {
        Intent intent = new Intent(activity, EmailAuthActivity.class);
        intent.putExtra("is_new_account", true);
        intent.putExtra("is_from_cart", isFromCart);
        intent.putExtra("origin", origin);
        this.startActivityForResult(activity, intent, 27);
    }

    /**
     * Same as goRegister, but carries the given names and token instead of the cart flag and
     * origin.
     */
    @Override
    public void goRegisterFromFacebook(
            @Nullable Activity activity,
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String token
    ) {
        Intent intent = new Intent(activity, EmailAuthActivity.class);
        intent.putExtra("is_new_account", true);
        intent.putExtra("first_name", firstName);
        intent.putExtra("last_name", lastName);
        intent.putExtra("fb_token", token);
        this.startActivityForResult(activity, intent, 27);
    }

    /**
     * Reuses the gateway screen with session URL, token, base URL and a fixed transaction type of
     * "loadWebpay". The result returns under 105, like goOnlinePaymentGateway.
     */
    @Override
    public void goThroughWebPayFlow(Activity activity, String sessionUrl, String token, String baseInitUrl, PaymentMethod onlinePaymentSelected) {
        Intent goToPayment = PaymentGatewayActivity.getIntent(activity);
        goToPayment.putExtra("webpay_session_url", sessionUrl);
        goToPayment.putExtra("webpay_token", token);
        goToPayment.putExtra("webpay_base_init_url", baseInitUrl);
        goToPayment.putExtra("webpay_transaction_type", "loadWebpay");
        goToPayment.putExtra("payment_method_online_selected", onlinePaymentSelected);
        this.startActivityForResult(activity, goToPayment, 105);
    }

    /**
     * No-op: the given terms list is not used and no screen opens.
     */
    @Override
    public void gotoReferralProgramTermsAndCondition(Activity activity, ArrayList<TermsAndCondition> termsAndConditions) {
    }

    @Override
    @Deprecated
    public void goToAuthenticateFromCart(@Nullable Activity activity, @NotNull String email) {
        userActivationFlows.goToAuthentication(activity, email, true);
    }

    /**
     * Unlike the other deprecated auth entries, this one builds the landing intent itself and
     * starts it for request code 10 instead of going through userActivationFlows.
     */
    @Override
    @Deprecated
    public void goToAuthenticateWithOrder(@Nullable Activity activity, @Nullable String orderId, @Nullable String orderCode) {
        Intent intent = AuthLandingActivity.Companion.getIntentWithOrder(activity, orderId, orderCode);
        startActivityForResult(activity, intent, 10);
    }

    @Override
    @Deprecated
    public void goToAuthenticationLanding(@Nullable Activity activity) {
        userActivationFlows.goToAuthentication(activity, null, false);
    }

    /**
     * Only the selected channel and the query parameters reach the intent; channelList and
     * verticalList are not read. The transition is set after the start call so it applies to this
     * launch.
     */
    @Override
    public void goToChannelDetails(Activity context, Channel channel, List<? extends Channel> channelList, List<Vertical> verticalList, RestaurantsForFilterQueryParameters restaurantsQueryParameters) {
        Intent intent = new Intent(context, ChannelsActivity.class);
        intent.putExtra("channel_selected", channel);
        intent.putExtra("channel_query", restaurantsQueryParameters);
        startActivityForResult(context, intent, 32);
        context.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    @Deprecated
    public void goToCheckEmailValidationCode(
            @Nullable Activity activity, @Nullable String email
    ) {
        userActivationFlows.checkEmailValidationCode(activity, email);
    }

    /**
     * Chooses the card flow by payment method type. The Uruguay check runs first, so a method that
     * also reports a Spreedly type still goes to the gateway. A null method, or one matching
     * neither check, opens nothing.
     */
    @Override
    public void goToCreditCardFlow(@Nullable Activity activity, @Nullable PaymentMethod paymentMethod) {
        if (paymentMethod != null) {
            if (paymentMethod.isFromUruguay()) {
                this.goOnlinePaymentGateway(activity, paymentMethod);
            } else if (paymentMethod.isSpreedlyType()) {
                this.goToSpreedlyFlow(activity, paymentMethod, 164);
            }
        }
    }

    /**
     * No-op: the fragment is not used.
     */
    @Override
    public void goToCreditCardScan(Fragment fragment) {
    }

    /**
     * Routes a deeplink string through the splash screen as intent data, marked as a silent push.
     * If setting the data throws, the exception is printed and splash still starts, without the
     * data and without the extra.
     */
    @Override
    public void goToDeeplinkActivity(Activity activity, String deeplink) {
        Intent intent = new Intent(activity, SplashActivity.class);
        try {
            intent.setData(Uri.parse(deeplink));
            intent.putExtra("appboy_silent_push", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.startActivity(activity, intent);
    }

    /**
     * The intent is built from the activity, but it starts through the fragment, so the result
     * under 161 is delivered to the fragment's onActivityResult and not the activity's.
     */
    @Override
    public void goToDropOffNotes(Fragment fragment, Activity activity, Address address) {
        this.startActivityForResult(
                fragment,
                DropOffNotesActivity.getIntent(activity, address),
                161
        );
    }

    /**
     * Only isFromCheckout and paymentOrigin reach the intent, with an empty string as the third
     * getIntent argument. The card and cash flag are not read. The request code is 142, shared
     * with the other payment method openers.
     */
    @Override
    public void goToEditCard(
            FragmentActivity activity, PaymentMethod paymentMethod, boolean isCashMandatory,
            boolean isFromCheckout, String paymentOrigin
    ) {
        Intent paymentMethodsIntent = PaymentMethodsActivity.getIntent(activity, isFromCheckout, "");
        paymentMethodsIntent.putExtra("payment.origin", paymentOrigin);
        this.startActivityForResult(activity, paymentMethodsIntent, 142);
    }

    /**
     * isFromCart is stored under the key "comeFromShopShelveDetail", not under a cart key, and
     * isCashMandatory is not read.
     */
    @Override
    public void goToPaymentMethods(Activity activity,
                                   boolean isCashMandatory,
                                   boolean isFromCart, String paymentOrigin) {
        Intent paymentMethodsIntent = PaymentMethodsActivity.getIntent(activity);
        paymentMethodsIntent.putExtra("payment.origin", paymentOrigin);
        paymentMethodsIntent.putExtra("comeFromShopShelveDetail", isFromCart);
        this.startActivityForResult(activity, paymentMethodsIntent, 142);
    }

    /**
     * Calling this fails at runtime. Shop navigation is expected to go through the shop detail
     * flow named in the message.
     */
    @Override
    public void goToRestaurant(Activity activity, boolean fromCart) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * Does not open a screen. It puts the payment method into a result intent, sets requestCode as
     * the result code of the current activity and finishes it, so the previous screen receives
     * that code. goToCreditCardFlow passes 164.
     */
    @Override
    public void goToSpreedlyFlow(Activity activity, @Nullable PaymentMethod paymentMethod, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("payment_method_online_selected", paymentMethod);
        activity.setResult(requestCode, intent);
        activity.finish();
    }

    /**
     * Finishing after the start removes the current screen, so Back from the walkthrough does not
     * return to it.
     */
    @Override
    public void goToWalkThrough(Activity activity) {
        startActivity(activity, WalkthroughActivity.Companion.getIntent(activity));
        activity.finish();
    }

    /**
     * Passes null for the last three account parameters. The overloads below fill in stayInOrders,
     * or openAccount and origin.
     */
    @Override
    public void gotoAccount(@NotNull Activity activity, boolean isFromCart) {
        accountFlows.getValue().goToMyAccount(activity, isFromCart, null, null, null);
    }

    @Override
    public void gotoAddresses(Activity activity, boolean isFromCart) {
        this.startActivityForResult(activity, UserAddressesActivity.getIntent(activity, isFromCart), 11);
    }

    /**
     * Request code 117 is also used by both gotoUserNotifications overloads, so their results
     * arrive under the same code.
     */
    @Override
    public void gotoBillingActivity(Activity activity) {
        this.startActivityForResult(activity, BillingActivity.getIntent(activity), 117);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    @Override
    public void gotoBrowserLink(@Nullable Activity activity, @Nullable String url) {
        if (PatternsCompat.WEB_URL.matcher(url).matches()) {
            Uri uri = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                uri = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Targets one fixed browser package first. If it is not installed, startActivity
            // throws ActivityNotFoundException and the package is cleared so the system picks any
            // handler. A second failure is not caught.
            intent.setPackage("com.android.chrome");
            try {
                this.startActivity(activity, intent);
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
                this.startActivity(activity, intent);
            }
        }
    }

    /**
     * Builds the cart intent inline with the reorder and shelve flags. It uses request code 38,
     * the same code as gotoCartActivityFromPayment.
     */
    @Override
    public void gotoCartActivity(Activity activity, boolean isReorder, boolean comeFromShopShelveDetail) {
        Intent intent = new Intent(activity, CartActivity.class);
        intent.putExtra("reorder", isReorder);
        intent.putExtra("comeFromShopShelveDetail", comeFromShopShelveDetail);
        this.startActivityForResult(activity, intent, 38);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Same request code as gotoCartActivity, but built through CartActivity.getIntent and with the
     * reverse-direction transition (in_from_left/out_to_right), so the cart appears to slide back
     * in from the payment screen.
     */
    @Override
    public void gotoCartActivityFromPayment(Activity activity, boolean isReorder, boolean comeFromShopShelveDetail) {
        this.startActivityForResult(activity, CartActivity.getIntent(activity, isReorder, comeFromShopShelveDetail), 38);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Opens the vertical detail screen for a chain by name and key, and marks it as deeplinked.
     */
    @Override
    public void gotoChain(Activity activity, String chainName, String chainKey) {
        Intent intent = VerticalDetailActivity.getIntent(activity, chainName, chainKey);
        intent.putExtra("is_deeplinking", true);
        startActivity(activity, intent);
    }

    /**
     * Checkout opened this way returns under 137 with the shelve flag. gotoCheckOutFromCart uses
     * code 6, no extra and no transition, so the caller can tell the two entry points apart by the
     * code.
     */
    @Override
    public void gotoCheckOut(Activity activity, boolean comeFromShopShelveDetail) {
        Intent intent = new Intent(activity, CheckOutActivity.class);
        intent.putExtra("comeFromShopShelveDetail", comeFromShopShelveDetail);
        this.startActivityForResult(activity, intent, 137);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void gotoCheckOutFromCart(Activity activity) {
        this.startActivityForResult(activity, new Intent(activity, CheckOutActivity.class), 6);
    }

    /**
     * Fills shop id and order id with 0 and the order code with an empty string. The six-argument
     * overload passes real values.
     */
    @Override
    public void gotoCheckoutSuccessful(Activity activity, boolean isFromDeeplink, boolean isFromCart) {
        checkoutFlows.getValue().gotoOrderConfirmedByDeeplink(activity, isFromDeeplink, isFromCart, 0L, 0L, "");
    }

    @Override
    public void gotoCreditCardChooser(Activity activity, boolean isPaymentPlus) {
        Intent intent = new Intent(activity, CreditCardChooserActivity.class);
        intent.putExtra("is_payment_plus", isPaymentPlus);
        this.startActivityForResult(activity, intent, 113);
    }

    /**
     * The last form argument is true only when fromCheckout is true and addPaymentMethod is false.
     * For example, (true, false) gives true, while (true, true) or (false, false) give false. The
     * second and third form arguments are always false, and isFromCart is not read.
     */
    @Override
    public void gotoCreditCardForm(Activity activity, PaymentMethod paymentMethod, boolean addPaymentMethod, boolean isFromCart, boolean fromCheckout) {
        // Only the wallet top-up's card sheet opens the form without adding a payment method; its
        // fifth argument is the top-up flag (the payment methods screen's is its checkout origin).
        this.startActivityForResult(activity, CardFormActivity.getIntent(activity, paymentMethod, false, false, fromCheckout && !addPaymentMethod), 96);
    }

    /**
     * Favorites returns under request code 17, with the analytics origin passed to the screen.
     */
    @Override
    public void gotoFavorites(final Activity activity, String analyticsOrigin) {
        startActivityForResult(activity, FavoritesActivity.getIntent(activity, analyticsOrigin), 17);
    }

    /**
     * Delegates with fromDeeplink false.
     */
    @Override
    public void gotoHelpChat(Activity activity, Long orderId) {
        gotoHelpChat(activity, orderId, false);
    }

    /**
     * The joker home screen returns under 163 and the exit screen under 162.
     */
    @Override
    public void gotoJoker(@Nullable Activity activity) {
        startActivityForResult(activity, JokerHomeActivity.Companion.getIntent(activity), 163);
    }

    @Override
    public void gotoJokerExit(@Nullable Activity activity, boolean isHomeFeedback, String origin) {
        startActivityForResult(activity, JokerExitActivity.Companion.getIntent(activity, isHomeFeedback, origin), 162);
    }

    @Override
    public void gotoLogistic(Activity activity, String orderId, String logisticId) {
        startActivity(activity, LogisticActivity.getIntent(activity, orderId, logisticId));
    }


    /**
     * The newsfeed banner flag picks the new or old newsfeed screen. Both use code 138 and the
     * same slide-up transition, so the caller handles either result the same way.
     */
    @Override
    public void gotoNewsfeed(Activity activity, boolean section) {
        if (currentState.isFwfNewsfeedBannerService()) {
            this.startActivityForResult(activity, NewsFeedActivityNew.getIntent(activity, section), 138);
        } else {
            this.startActivityForResult(activity, NewsFeedActivity.getIntent(activity, section), 138);
        }
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    /**
     * The onboarding launcher returns under request code 151 and slides up over the current
     * screen.
     */
    @Override
    public void gotoOnboardingLauncher(Activity activity) {
        startActivityForResult(activity, OnboardingLauncherActivity.Companion.getIntent(activity), 151);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    /**
     * Calling this fails at runtime with NotImplementedError.
     */
    @Override
    public void gotoOrderReminder(Activity activity) {
        throw new NotImplementedError("An operation is not implemented.");
    }

    /**
     * Only shopId, orderId and reviewQuestionFlow are passed on; orderCode is not used.
     */
    @Override
    @Deprecated
    public void gotoOrderReview(Activity activity, boolean reviewQuestionFlow,
                                String orderId, String shopId, String orderCode) {
        reviewFlows.goToSeeReviewOpinion(activity, shopId, orderId, reviewQuestionFlow);
    }

    /**
     * Only orderId and pushCommId reach the flow; fromCart, stayInOrderStatus and
     * reviewQuestionFlow are not read. The opened event is sent after navigation has been
     * requested.
     */
    @Override
    public void gotoOrderStatusDetail(Activity activity, long orderId, boolean fromCart, boolean stayInOrderStatus, String pushCommId, boolean reviewQuestionFlow) {
        orderStatusFlows.gotoOrderStatus(activity, orderId, pushCommId);

        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        orderStatusGTMHandler.sendEventOrderStatusOpened();
    }

    /**
     * Opens the tracking map directly. The five-argument overload further down delegates to
     * orderStatusFlows instead.
     */
    @Override
    public void gotoOrderStatusMap(Activity activity, long shopId, long orderId, @NotNull String analyticsOrigin) {
        startActivity(activity, OrderStatusTrackingActivity.getIntent(activity, shopId, orderId, analyticsOrigin));
    }

    /**
     * Starts the receipt screen plainly, so no result comes back to the caller.
     */
    @Override
    public void gotoOrderStatusReceipt(Activity activity, long shopId, String orderCode, String email, String eta
            , String status) {
        startActivity(activity, OrderStatusReceiptActivity.getIntent(activity, shopId, orderCode, email, eta
                , status));
    }

    /**
     * The user-orders flag selects the new or old orders screen before either launch path.
     */
    @Override
    public void gotoOrders(Activity activity, boolean openedFromCart) {
        Intent intent = currentState.getOrderStatusUserOrders()
                ? OrdersActivity.getIntent(activity, openedFromCart)
                : OldOrdersActivity.getIntent(activity, openedFromCart);

        // From the cart the screen starts without a result. Otherwise the caller gets its result
        // under request code 16. The transition is the same on both paths.
        if (openedFromCart) {
            startActivity(activity, intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            startActivityForResult(activity, intent, 16);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Delegates with isPaymentPlus false.
     */
    @Override
    public void gotoPaymentMethodRequiredField(Activity activity, boolean isFromCheckOut) {
        this.gotoPaymentMethodRequiredField(activity, isFromCheckOut, false);
    }

    /**
     * The checkout flag is stored under the key "go to checkout", with spaces. The screen's reader
     * must use that exact key.
     */
    @Override
    public void gotoPaymentMethodRequiredField(Activity activity, boolean goToCheckout, boolean isPaymentPlus) {
        Intent intent = PaymentMethodRequiredFieldActivity.getIntent(activity);
        intent.putExtra("go to checkout", goToCheckout);
        intent.putExtra("is_payment_plus", isPaymentPlus);
        this.startActivityForResult(activity, intent, 143);
    }

    /**
     * enableUseNow is stored under the key "cash mandatory".
     */
    @Override
    public void gotoPaymentMethods(Activity activity, boolean enableUseNow, String
            cardAddedFrom) {
        Intent paymentMethodsIntent = PaymentMethodsActivity.getIntent(activity);
        paymentMethodsIntent.putExtra("cash mandatory", enableUseNow);
        paymentMethodsIntent.putExtra("payment.origin", cardAddedFrom);
        this.startActivityForResult(activity, paymentMethodsIntent, 142);
    }

    /**
     * The transition depends on mGoToCheckout: "checkout" slides the screen up, and any other
     * value slides it in from the right. The result returns under 159.
     */
    @Override
    public void gotoPlusStatusActivity(Activity activity, String mGoToCheckout) {
        this.startActivityForResult(activity, PlusStatusActivity.getIntent(activity, mGoToCheckout), 159);
        if (mGoToCheckout.equals("checkout")) {
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        } else {
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * The subscribe screen returns under 156 and always slides in from the right.
     */
    @Override
    public void gotoPlusSubscribeActivity(Activity activity, String moveBack) {
        this.startActivityForResult(activity, PlusSubscribeActivity.getIntent(activity, moveBack), 156);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * No-op: neither argument is used.
     */
    @Override
    public void gotoReferral(Activity activity, boolean section) {
    }


    /**
     * Opens the auth screen through its companion factory with the email, returning under 168.
     */
    @Override
    public void gotoRegisterLastStep(
            @Nullable Activity activity, @NotNull String email) {
        startActivityForResult(activity, EmailAuthActivity.Companion.getIntent(activity, email), 168);
    }

    /**
     * Both repeat-order detail openers use request code 131. gotoRepeatOrderDetails(Activity,
     * Long) further down starts without a result.
     */
    @Override
    public void gotoRepeatOrderDetails(Activity activity, RepeatableOrder repeatableOrder, boolean fromNotification) {
        this.startActivityForResult(activity, RepeatOrderDetailActivity.getIntent(activity, repeatableOrder, fromNotification), 131);
    }

    @Override
    public void gotoRepeatOrderDetailsNotFound(Activity activity, Long orderId) {
        this.startActivityForResult(activity, RepeatOrderDetailActivity.getIntent(activity, orderId), 131);
    }

    /**
     * Starts the reset screen plainly, with no result.
     */
    @Override
    public void gotoResetPassword(Activity activity, String email) {
        startActivity(activity, UserResetPasswordActivity.getIntent(activity, email));
    }

    /**
     * A null activity is skipped silently. Only the vertical and channelData reach the intent;
     * channels and verticals are not read.
     */
    @Override
    public void gotoSearchExpanded(
            @Nullable Activity activity,
            @Nullable List<? extends Channel> channels,
            @Nullable Vertical vertical,
            @Nullable List<Vertical> verticals,
            @NotNull ChannelData channelData
    ) {
        if (activity != null) {
            startActivity(activity, SearchExpandedActivity.getIntent(activity, vertical, channelData));
        }
    }

    /**
     * Same as gotoSearchExpanded, but the result returns under the caller's requestCode.
     */
    @Override
    @Deprecated
    public void gotoSearchExpandedForResult(
            @Nullable Activity activity,
            @Nullable List<? extends Channel> channels,
            @Nullable Vertical vertical,
            @Nullable List<Vertical> verticals,
            @NotNull ChannelData channelData,
            int requestCode
    ) {
        if (activity != null) {
            startActivityForResult(activity, SearchExpandedActivity.getIntent(activity, vertical, channelData), requestCode);
        }
    }

    /**
     * Calling this fails at runtime; shop detail navigation lives in the shop detail flow.
     */
    @Override
    public void gotoShopDetail(Activity activity, Long id, boolean firstTabSelected, View imageView) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * Passes false as the third argument of ShopDetailActivity.getIntent.
     */
    @Override
    public void gotoShopDetailFeaturedProduct(Activity activity, boolean fullMenuTabSelected) {
        startActivity(activity, ShopDetailActivity.getIntent(activity, fullMenuTabSelected, false));

    }

    @Override
    public void gotoShopDetailFromRepeatOrder(Activity activity, boolean isFromRepeatOrder) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * Builds the same intent as gotoShopDetailReviews. The two differ only by name.
     */
    @Override
    public void gotoShopDetailInfo(Activity activity, boolean openFullMenu, String shopSlug) {
        startActivity(activity, ShopDetailActivity.getIntent(activity, openFullMenu, shopSlug));
    }

    @Override
    public void gotoShopDetailReviews(Activity activity, boolean openFullMenu, String shopSlug) {
        startActivity(activity, ShopDetailActivity.getIntent(activity, openFullMenu, shopSlug));
    }

    /**
     * Opens the shop list with origin LAUNCHER and finishes the caller, so Back does not return to
     * the screen that was left.
     */
    @Override
    public void gotoShopList(Activity activity) {
        startActivity(activity, getShopListIntent(activity, OpenOrigin.LAUNCHER));
        activity.finish();
    }

    /**
     * Differs from gotoShopListReload only by origin: DEEPLINK here, LAUNCHER there. Both set
     * is_deeplinking to true and finish the caller.
     */
    @Override
    public void gotoShopListDeepLink(Activity activity) {
        Intent openShopsIntent = getShopListIntent(activity, OpenOrigin.DEEPLINK);
        openShopsIntent.putExtra("is_deeplinking", true);
        startActivity(activity, openShopsIntent);
        activity.finish();
    }

    @Override
    public void gotoShopListReload(Activity activity) {
        Intent openShopsIntent = getShopListIntent(activity, OpenOrigin.LAUNCHER);
        openShopsIntent.putExtra("is_deeplinking", true);
        startActivity(activity, openShopsIntent);
        activity.finish();
    }

    @Override
    @Deprecated
    public void gotoSplash(Activity activity, boolean fromAppboyPushNotification) {
        startActivity(activity, SplashActivity.getIntent(activity, fromAppboyPushNotification));
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes splash the root of a fresh task and clears the
     * activities in it. The calling activity is finished and removed from the task list before the
     * start call, which is still made on that activity.
     */
    @Override
    public void gotoSplashWithClearTaskFlag(@NotNull Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finishAndRemoveTask();
        activity.startActivity(intent);
    }

    /**
     * The stamps refactor flag picks the new stamps screen, which does not receive fromCart, or
     * the older user stamps screen.
     */
    @Override
    public void gotoStamps(Activity activity, boolean fromCart) {
        if (StampsConfiguration.INSTANCE.isRefactorEnabled()) {
            StampsActivity.Companion.startStampActivity(activity);
        } else {
            startActivity(activity, UserStampsActivity.getIntent(activity, fromCart));
        }
    }

    /**
     * The alliance detail screen returns under 160 and slides in from the right.
     */
    @Override
    public void gotoSubscribedAllianceActivity(
            Activity activity,
            ProgramSubscriptionResult programSubscriptionResult,
            Origin origin
    ) {
        startActivityForResult(activity, AllianceDetailActivity.getIntent(activity, programSubscriptionResult, origin), 160);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The document screen returns under 154 and slides up.
     */
    @Override
    public void gotoSubscriptionDocumentActivity(Activity activity, @NotNull List<LoyaltyDocument> list, LoyaltyDocument loyaltyDocument) {
        startActivityForResult(activity, SubscriptionDocumentActivity.getIntent(activity, list, loyaltyDocument), 154);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    /**
     * This method and gotoSubscriptionsActivity both pass false first and use request code 153.
     * This one also passes the selected subscription.
     */
    @Override
    public void gotoSubscriptionValidationActivity(Activity activity, List<ProgramSubscriptionResult> subscriptionResultList, ProgramSubscriptionResult subscriptionResultSelected, Origin origin) {
        startActivityForResult(activity, SubscriptionsActivity.getIntent(activity, false, subscriptionResultList, subscriptionResultSelected, origin), 153);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void gotoSubscriptionsActivity(Activity activity, List<ProgramSubscriptionResult> subscriptionResultList, Origin origin) {
        startActivityForResult(activity, SubscriptionsActivity.getIntent(activity, false, subscriptionResultList, origin), 153);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The swimlane detail screen returns under 144.
     */
    @Override
    public void gotoSwimlaneDetails(Activity activity, String swimlaneDetailTitle, Vertical vertical, TrackingSwimlane trackingSwimlane) {
        this.startActivityForResult(activity, SwimlaneDetailActivity.getIntent(activity, swimlaneDetailTitle, vertical, trackingSwimlane), 144);
    }

    /**
     * Request code 140 is shared with both web view openers.
     */
    @Override
    public void gotoTermsAndConditions(Activity activity) {
        this.startActivityForResult(activity, TermsAndConditionsActivity.getIntent(activity), 140);
    }

    /**
     * The preference flag prevents stacking several unavailable-service screens. It is set before
     * launch, and nothing in this class resets it, so later calls open nothing until something
     * else clears it.
     */
    @Override
    public void gotoUnavailableServicePage(Activity activity) {
        if (!Preferences.Companion.isShowingError503()) {
            Preferences.Companion.setShowingError503(true);
            this.startActivityForResult(activity, ServiceNotAvailableActivity.getIntent(activity), 101);
        }
    }

    /**
     * Request code 11, the same as gotoAddresses, so both address entry points return under one
     * code.
     */
    @Override
    public void gotoUserAddresses(@NotNull Activity activity, UserAddressState userAddressState, MapTrackingOrigin origin) {
        this.startActivityForResult(activity, UserAddressesActivity.getIntent(activity, userAddressState, origin), 11);
    }

    /**
     * Uses the from-checkout factory with address state NONE.
     */
    @Override
    public void gotoUserNotifications(Activity activity) {
        this.startActivityForResult(activity, UserNotificationsActivity.getIntentFromCheckOut(activity, UserAddressState.NONE), 117);
    }

    /**
     * Courier verticals are matched by comparing the business type string with the COURIER enum
     * name. Any other vertical opens its detail screen.
     */
    @Override
    public void gotoVertical(@NotNull Activity activity, Vertical vertical, OpenOrigin openOrigin) {
        if (vertical.getBusinessType().equals(VerticalType.COURIER.name())) {
            // When called from splash, the shop list opens with the courierFlow extra instead of
            // the courier web form. The splash screen is not finished here.
            if (activity instanceof SplashActivity) {
                Intent intent = getShopListIntent(activity, openOrigin);
                intent.putExtra("courierFlow", true);

                startActivity(activity, intent);
            } else {
                courierFlows.goToCourierWebForm(activity, currentState.isFwfCourierRollout());
            }
        } else {
            Intent intent = getVerticalIntent(activity, vertical, openOrigin);
            // REORDER_TO_FRONT brings an existing vertical detail screen in this task to the front
            // instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            startActivityForResult(activity, intent, 146);
        }
    }

    /**
     * Web view sliding up, with false passed to the factory. The right-sliding variant below
     * passes true and uses the horizontal transition. Both return under 140.
     */
    @Override
    public void gotoWebView(Activity activity, String title, String url) {
        Intent intent = WebViewActivity.Companion.getIntent(activity, false);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        this.startActivityForResult(activity, intent, 140);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    @Override
    public void gotoWebViewFromRight(Activity activity, String title, String url) {
        Intent intent = WebViewActivity.Companion.getIntent(activity, true);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        this.startActivityForResult(activity, intent, 140);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * An implicit ACTION_VIEW intent. If no app handles the URI, ActivityNotFoundException reaches
     * the caller, because nothing here catches it.
     */
    @Override
    public void launchDeeplink(Activity context, @NonNull Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        startActivity(context, intent);
    }

    /**
     * The product screen gets upselling, repeat-order and view-all extras and returns under
     * request code 9.
     */
    @Override
    public void navigateToProductDetail(Activity activity, MenuProduct product, boolean isFavouriteTab, boolean isUpSelling, boolean repeatOrderDetail, String viewAll) {
        Intent intent = ProductDetailActivity.getIntent(activity, product, isFavouriteTab);
        intent.putExtra("upselling_item", isUpSelling);
        intent.putExtra("modifying_product_repeat_detail", repeatOrderDetail);
        intent.putExtra("viewAllCell", viewAll);
        this.startActivityForResult(activity, intent, 9);
    }

    /**
     * The Fragment overload, so the result reaches the fragment's onActivityResult. Only
     * goToDropOffNotes uses it.
     */
    private void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * No-op.
     */
    @Override
    @Deprecated
    public void goToPhoneValidationWithAccountKit(Activity activity, String phoneCountryCode) {
    }

    /**
     * No-op.
     */
    @Override
    @Deprecated
    public void goToPhoneValidationWithTwilio(@NotNull Activity activity, @Nullable String phoneCountryCode) {
    }


    /**
     * Passes openAccount and origin, with null for the third account parameter.
     */
    @Override
    public void gotoAccount(@NotNull Activity activity, boolean isFromCart, String openAccount, Origin origin) {
        accountFlows.getValue().goToMyAccount(activity, isFromCart, null, openAccount, origin);
    }


    /**
     * Passes orderId before shopId to the flow, the reverse of this method's own parameter order,
     * with isFromDeeplink and isFromCart first.
     */
    @Override
    public void gotoCheckoutSuccessful(Activity activity, boolean isFromDeeplink, boolean isFromCart, long shopId, Long orderId, String orderCode) {
        checkoutFlows.getValue().gotoOrderConfirmedByDeeplink(activity, isFromDeeplink, isFromCart, orderId, shopId, orderCode);
    }

    /**
     * A null orderId becomes 0 before the help center flow is chosen.
     */
    @Override
    public void gotoHelpChat(Activity activity, Long orderId, boolean fromDeeplink) {
        selectHelpCenterFlow(activity, orderId != null ? orderId : 0L, fromDeeplink);
    }

    @Override
    public void gotoShopDetail(Activity activity, Long id, boolean firstTabSelected, View imageView, ShopDetailEnumOrigin origin) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * The only gotoShopDetail overload that opens a screen, by string id.
     */
    @Override
    public void gotoShopDetail(Activity activity, String id) {
        startActivity(activity, ShopDetailActivity.getIntent(activity, id));
    }

    @Override
    public void gotoShopDetail(FragmentActivity activity) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * Passes stayInOrders as the third account parameter, with null for the last two.
     */
    @Override
    public void gotoAccount(@NotNull Activity activity, boolean isFromCart, boolean stayInOrders) {
        accountFlows.getValue().goToMyAccount(activity, isFromCart, stayInOrders, null, null);
    }

    /**
     * Passes the order code, tracking value and map flag to the logistic screen. It starts
     * plainly, like the two-id overload above.
     */
    @Override
    public void gotoLogistic(Activity activity, String orderCode, String tracking, boolean openTrackingMap) {
        Intent i = LogisticActivity.getIntent(activity, orderCode, tracking, openTrackingMap);
        startActivity(activity, i);
    }

    /**
     * Only orderId and trackingCode reach the flow; shopId and sectionName are not read.
     */
    @Override
    public void gotoOrderStatusMap(Activity activity, long orderId, long shopId, @NotNull String sectionName, @NotNull String trackingCode) {
        orderStatusFlows.gotoOrderTrackingMap(activity, orderId, trackingCode);
    }




    /**
     * Unlike the other repeat-order openers, this starts without a result and uses
     * getIntentOrderId.
     */
    @Override
    public void gotoRepeatOrderDetails(Activity activity, Long orderId) {
        startActivity(activity, RepeatOrderDetailActivity.getIntentOrderId(activity, orderId));
    }

    @Override
    public void gotoShopDetail(
            @Nullable Activity activity,
            @Nullable Long id,
            boolean firstTabSelected,
            boolean fullMenuTabSelected,
            @Nullable View imageView,
            @NotNull ShopDetailEnumOrigin origin,
            @Nullable Long productId,
            @Nullable String shopSlug,
            @Nullable String shopName
    ) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * Builds the intent inline with the address state extra and returns under 117.
     */
    @Override
    public void gotoUserNotifications(
            @NotNull Activity activity, UserAddressState userAddressState) {
        Intent intent = new Intent(activity, UserNotificationsActivity.class);
        intent.putExtra("user_address_state", userAddressState);
        this.startActivityForResult(activity, intent, 117);

    }

    /**
     * Delegates with order id 0, an empty push id and all flags false; the given orderId and
     * shopId strings are not passed on.
     */
    @Override
    @Deprecated
    public void gotoOrderStatusDetail(Activity activity, String orderId, String shopId) {
        gotoOrderStatusDetail(activity, 0L, false, false, "", false);
    }

    @Override
    public void gotoShopDetail(Activity activity, Long id, boolean firstTabSelected, View imageView, boolean fullMenuTabSelected, ShopDetailEnumOrigin origin) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * The cart flag is stored under the key "suggested_address", and the caller is finished.
     */
    @Override
    public void gotoShopList(Activity activity, boolean fromCart) {
        Intent shopListIntent = getShopListIntent(activity, OpenOrigin.LAUNCHER);
        shopListIntent.putExtra("suggested_address", fromCart);
        startActivity(activity, shopListIntent);
        activity.finish();
    }

    /**
     * Passes true and fromActivity to getIntent, then the origin extra, returning under 142.
     */
    @Override
    public void gotoPaymentMethods(Activity activity, String fromActivity, String cardAddedFrom) {
        Intent paymentMethodsIntent = PaymentMethodsActivity.getIntent(activity, true, fromActivity);
        paymentMethodsIntent.putExtra("payment.origin", cardAddedFrom);
        this.startActivityForResult(activity, paymentMethodsIntent, 142);
    }

    @Override
    public void gotoShopDetail(
            Activity activity, @Nullable View imageView,
            boolean fullMenuTabSelected, @Nullable String shopSlug
    ) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }

    /**
     * Carries the account action and a language-changed flag to the shop list, then finishes the
     * caller.
     */
    @Override
    public void gotoShopList(Activity activity, String myAccountAction, boolean languageChanged) {
        Intent shopListIntent = getShopListIntent(activity, OpenOrigin.LAUNCHER);
        shopListIntent.putExtra("my_account_action", myAccountAction);
        shopListIntent.putExtra("language_changed", languageChanged);
        startActivity(activity, shopListIntent);
        activity.finish();
    }

    /**
     * Calling this fails at runtime like the other shop detail overloads.
     */
    @Override
    public void gotoShopDetail(Activity activity, @Nullable Long id, boolean firstTabSelected, @Nullable View imageView, boolean fullMenuTabSelected, ShopDetailEnumOrigin origin, @Nullable String shopSlug) {
        throw new NotImplementedError("An operation is not implemented. Migrate to ShopDetailFlow");
    }
}
