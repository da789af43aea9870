/*
 * Declares the navigations the app's screens can request. Each takes the Activity (sometimes a
 * Fragment or FragmentActivity) to start from, plus the data the target needs. Callers hold it as
 * an interface, as BaseMVPActivity and BaseMVPFragment do through navigationUtils, so they reach
 * screens without naming the implementing class. Many destinations have several overloads that
 * differ in which ids, slugs, origins and flags they carry. The nullability annotations on each
 * overload say which of those may be absent, and Kotlin callers read both androidx and JetBrains
 * annotations as platform nullability.
 */
package com.renretix.baseui.deprecated.navigation;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.results.ProgramSubscriptionResult;
import com.renretix.models.tracking.TrackingSwimlane;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The app's screen-to-screen navigation, as NavigationUtils carries it out.
 */
public interface NavigationCommandI {

    void goLogin(@Nullable Activity activity, boolean isFromCart, @NotNull String email);

    void goOnlinePaymentGateway(Activity activity, PaymentMethod paymentMethod);

    void goRegister(@NotNull Activity activity, boolean isFromCart, String origin);

    void goRegisterFromFacebook(@Nullable Activity activity, @NotNull String firstName, @NotNull String lastName, @NotNull String token);

    void goThroughWebPayFlow(Activity activity, String sessionUrl, String token, String baseInitUrl, PaymentMethod onlinePaymentSelected);

    void gotoReferralProgramTermsAndCondition(Activity activity, ArrayList<TermsAndCondition> termsAndConditions);

    /**
     * channelList is List<? extends Channel>, so a list of any Channel subtype can be passed as
     * is. verticalList must be exactly List<Vertical>.
     */
    void goToChannelDetails(Activity context, Channel channel, List<? extends Channel> channelList, List<Vertical> verticalList, RestaurantsForFilterQueryParameters restaurantsQueryParameters);

    void goToCreditCardFlow(@Nullable Activity activity, @Nullable PaymentMethod paymentMethod);

    /**
     * Starts from a Fragment instead of an Activity. goToDropOffNotes is the only other entry that
     * takes one, and it takes both.
     */
    void goToCreditCardScan(Fragment fragment);

    void goToDeeplinkActivity(Activity activity, String deeplink);

    void goToDropOffNotes(Fragment fragment, Activity activity, Address address);

    /**
     * Requires a FragmentActivity, so a caller holding only a plain Activity cannot use it.
     */
    void goToEditCard(FragmentActivity activity, PaymentMethod paymentMethod, boolean isCashMandatory, boolean isFromCheckout, String paymentOrigin);

    void goToPaymentMethods(Activity activity, boolean isCashMandatory, boolean isFromCart, String paymentOrigin);

    void goToRestaurant(Activity activity, boolean fromCart);

    /**
     * The caller picks requestCode; gotoSearchExpandedForResult is the only other entry that takes
     * one.
     */
    void goToSpreedlyFlow(Activity activity, @Nullable PaymentMethod paymentMethod, int requestCode);

    void goToWalkThrough(Activity activity);

    void gotoAccount(@NotNull Activity activity, boolean isFromCart);

    void gotoAddresses(Activity activity, boolean isFromCart);

    void gotoBillingActivity(Activity activity);

    void gotoCartActivity(Activity activity, boolean isReorder, boolean comeFromShopShelveDetail);

    void gotoCartActivityFromPayment(Activity activity, boolean isReorder, boolean comeFromShopShelveDetail);

    void gotoChain(Activity activity, String chainName, String chainKey);

    void gotoCheckOut(Activity activity, boolean comeFromShopShelveDetail);

    void gotoCheckOutFromCart(Activity activity);

    void gotoCheckoutSuccessful(Activity activity, boolean isFromDeeplink, boolean isFromCart);

    void gotoCreditCardChooser(Activity activity, boolean isPaymentPlus);

    void gotoCreditCardForm(Activity activity, PaymentMethod paymentMethod, boolean addPaymentMethod, boolean isFromCart, boolean fromCheckout);

    void gotoFavorites(final Activity activity, String analyticsOrigin);

    /**
     * orderId is a boxed Long, so null compiles. The three-argument overload further down adds
     * fromDeeplink.
     */
    void gotoHelpChat(Activity activity, Long orderId);

    void gotoJoker(@Nullable Activity activity);

    void gotoJokerExit(@Nullable Activity activity, boolean isHomeFeedback, String origin);

    /**
     * The four-argument gotoLogistic also starts with two strings, but names them orderCode and
     * tracking instead of orderId and logisticId.
     */
    void gotoLogistic(Activity activity, String orderId, String logisticId);

    void gotoNewsfeed(Activity activity, boolean section);

    void gotoOnboardingLauncher(Activity activity);

    void gotoOrderReminder(Activity activity);

    /**
     * orderId is a long here but a String in the (Activity, String, String) overload among the
     * older entry points, which also takes shopId. The argument types decide which one a call
     * reaches.
     */
    void gotoOrderStatusDetail(Activity activity, long orderId, boolean fromCart, boolean stayInOrderStatus, String pushCommId, boolean reviewQuestionFlow);

    /**
     * Parameter order differs from the five-argument overload: this one takes shopId then orderId,
     * the other orderId then shopId. Both are long, so swapped values still compile.
     */
    void gotoOrderStatusMap(Activity activity, long shopId, long orderId, @NotNull String analyticsOrigin);

    void gotoOrderStatusReceipt(Activity activity, long shopId, String orderCode, String email, String eta , String status);

    void gotoOrders(Activity activity, boolean openedFromCart);

    /**
     * gotoPaymentMethodRequiredField also has a three-argument overload, and its first boolean is
     * named goToCheckout, not isFromCheckOut.
     */
    void gotoPaymentMethodRequiredField(Activity activity, boolean isFromCheckOut);

    void gotoPaymentMethodRequiredField(Activity activity, boolean goToCheckout, boolean isPaymentPlus);

    /**
     * The other gotoPaymentMethods takes (String, String) after the activity. A boolean or a
     * String as the second argument selects between them.
     */
    void gotoPaymentMethods(Activity activity, boolean enableUseNow, String cardAddedFrom);

    void gotoPlusStatusActivity(Activity activity, String mGoToCheckout);

    void gotoPlusSubscribeActivity(Activity activity, String moveBack);

    void gotoReferral(Activity activity, boolean section);

    void gotoRegisterLastStep(@Nullable Activity activity, @NotNull String email);

    void gotoRepeatOrderDetails(Activity activity, RepeatableOrder repeatableOrder, boolean fromNotification);

    void gotoRepeatOrderDetailsNotFound(Activity activity, Long orderId);

    void gotoResetPassword(Activity activity, String email);

    void gotoSearchExpanded(@Nullable Activity activity, @Nullable List<? extends Channel> channels, @Nullable Vertical vertical, @Nullable List<Vertical> verticals, @NotNull ChannelData channelData);

    /**
     * gotoShopDetail has eight overloads. Five start with (Activity, Long, boolean, View), while
     * the nine-argument form puts fullMenuTabSelected before the View, so check positions when
     * switching between them.
     */
    void gotoShopDetail(Activity activity, Long id, boolean firstTabSelected, View imageView);

    void gotoShopDetailFeaturedProduct(Activity activity, boolean fullMenuTabSelected);

    void gotoShopDetailFromRepeatOrder(Activity activity, boolean isFromRepeatOrder);

    void gotoShopDetailInfo(Activity activity, boolean openFullMenu, String shopSlug);

    void gotoShopDetailReviews(Activity activity, boolean openFullMenu, String shopSlug);

    void gotoShopList(Activity activity);

    void gotoShopListDeepLink(Activity activity);

    void gotoShopListReload(Activity activity);

    void gotoSplashWithClearTaskFlag(@NotNull Activity activity);

    void gotoStamps(Activity activity, boolean fromCart);

    void gotoSubscribedAllianceActivity(Activity activity, ProgramSubscriptionResult programSubscriptionResult, Origin origin);

    void gotoSubscriptionDocumentActivity(Activity activity, @NotNull List<LoyaltyDocument> list, LoyaltyDocument loyaltyDocument);

    void gotoSubscriptionValidationActivity(Activity activity, List<ProgramSubscriptionResult> subscriptionResultList, ProgramSubscriptionResult subscriptionResultSelected, Origin origin);

    void gotoSubscriptionsActivity(Activity activity, List<ProgramSubscriptionResult> subscriptionResultList, Origin origin);

    void gotoSwimlaneDetails(Activity activity, String swimlaneDetailTitle, Vertical vertical, TrackingSwimlane trackingSwimlane);

    void gotoTermsAndConditions(Activity activity);

    /**
     * The one-argument gotoUserNotifications sits beside an overload that also takes a
     * UserAddressState.
     */
    void gotoUnavailableServicePage(Activity activity);

    void gotoUserAddresses(@NotNull Activity activity, UserAddressState userAddressState, MapTrackingOrigin origin);

    void gotoUserNotifications(Activity activity);

    void gotoVertical(@NotNull Activity activity, Vertical vertical, OpenOrigin openOrigin);

    void gotoWebView(Activity activity, String title, String url);

    void gotoWebViewFromRight(Activity activity, String title, String url);

    void launchDeeplink(Activity context, @NonNull Uri uri);

    void navigateToProductDetail(Activity activity, MenuProduct product, boolean isFavouriteTab, boolean isUpSelling, boolean repeatOrderDetail, String viewAll);

    void gotoAccount(@NotNull Activity activity, boolean isFromCart, String openAccount, Origin origin);

    void gotoCheckoutSuccessful(Activity activity, boolean isFromDeeplink, boolean isFromCart, long shopId, Long orderId, String orderCode);

    void gotoHelpChat(Activity activity, Long orderId, boolean fromDeeplink);

    void gotoShopDetail(Activity activity, Long id, boolean firstTabSelected, View imageView, ShopDetailEnumOrigin origin);

    /**
     * The only gotoShopDetail that takes the shop id as a String.
     */
    void gotoShopDetail(Activity activity, String id);

    /**
     * Takes no shop data at all, only a FragmentActivity.
     */
    void gotoShopDetail(FragmentActivity activity);

    void gotoAccount(@NotNull Activity activity, boolean isFromCart, boolean stayInOrders);

    void gotoLogistic(Activity activity, String orderCode, String tracking, boolean openTrackingMap);

    void gotoOrderStatusMap(Activity activity, long orderId, long shopId, @NotNull String sectionName, @NotNull String trackingCode);

    void gotoRepeatOrderDetails(Activity activity, Long orderId);

    void gotoShopDetail(@Nullable Activity activity, @Nullable Long id, boolean firstTabSelected, boolean fullMenuTabSelected, @Nullable View imageView, @NotNull ShopDetailEnumOrigin origin, @Nullable Long productId, @Nullable String shopSlug, @Nullable String shopName);

    void gotoUserNotifications(@NotNull Activity activity, UserAddressState userAddressState);

    void gotoShopDetail(Activity activity, Long id, boolean firstTabSelected, View imageView, boolean fullMenuTabSelected, ShopDetailEnumOrigin origin);

    /**
     * gotoShopList comes as (Activity), (Activity, boolean) and (Activity, String, boolean),
     * beside the separate DeepLink and Reload entries.
     */
    void gotoShopList(Activity activity, boolean fromCart);

    void gotoPaymentMethods(Activity activity, String fromActivity, String cardAddedFrom);

    /**
     * The only gotoShopDetail with no id at all. The shop is given by shopSlug, which may be null,
     * as may imageView.
     */
    void gotoShopDetail(Activity activity, @Nullable View imageView, boolean fullMenuTabSelected, @Nullable String shopSlug);

    void gotoShopList(Activity activity, String myAccountAction, boolean languageChanged);

    void gotoShopDetail(Activity activity, @Nullable Long id, boolean firstTabSelected, @Nullable View imageView, boolean fullMenuTabSelected, ShopDetailEnumOrigin origin, @Nullable String shopSlug);

    // The older entry points NavigationUtils still implements (it marks each @Override).
    void goToAuthenticateFromCart(@Nullable Activity activity, @NotNull String email);

    void goToAuthenticationLanding(@Nullable Activity activity);

    void goToCheckEmailValidationCode(@Nullable Activity activity, @Nullable String email);

    void gotoSearchExpandedForResult(@Nullable Activity activity, @Nullable List<? extends Channel> channels, @Nullable Vertical vertical, @Nullable List<Vertical> verticals, @NotNull ChannelData channelData, int requestCode);

    void gotoSplash(Activity activity, boolean fromAppboyPushNotification);

    void goToPhoneValidationWithAccountKit(Activity activity, String phoneCountryCode);

    /**
     * Same argument shape as goToPhoneValidationWithAccountKit, but annotated: activity is
     * required and the country code may be null.
     */
    void goToPhoneValidationWithTwilio(@NotNull Activity activity, @Nullable String phoneCountryCode);

    void gotoOrderStatusDetail(Activity activity, String orderId, String shopId);
}
