/*
 * Holds the in-memory, serializable state of one app session: the signed-in user's profile and
 * notification preferences, deep-link parameters, cart, loyalty, subscription plans, coupon, joker
 * offer and payment data. Profile fields are filled in bulk, either from a User by
 * setUpSessionFromUserInformation or from another Session by setUserData. logout resets the
 * login-related subset and leaves others, such as name, email and cart, untouched. Login state
 * comes from userHash. Several getters turn null or empty stored values into defaults: an empty
 * plan list, a zero fee, or false phone verification. stampsEnabled and isJokerAvailable combine
 * stored loyalty or joker data with date checks or static flag checks.
 */
package com.renretix.models.models;

import com.renretix.models.models.coupon.couponsessioninformation.CouponSessionData;
import com.renretix.models.models.deeplinks.DeepLink;
import com.renretix.models.models.init.CartServiceData;
import com.renretix.models.models.joker.JokerFlow;
import com.renretix.models.models.joker.JokerOffersResult;
import com.renretix.models.models.loyalty.Loyalty;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentDataItem;
import com.renretix.models.models.plus.PlanConfig;
import com.renretix.models.models.plus.PlusPlan;
import com.renretix.models.models.plus.Subscription;
import com.renretix.models.models.profile.NotificationSmsType;
import com.renretix.models.models.profile.User;
import com.renretix.models.models.shopping.Cart;
import com.renretix.models.models.shopping.OrdersListData;
import com.renretix.models.utils.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Because the class is Serializable, every non-static, non-transient field is written when a
 * session is serialized. A new field whose runtime value is not serializable would make writing
 * the session throw NotSerializableException.
 */
public class Session implements Serializable {

    /**
     * Static, so one value is shared by every Session and is not part of the serialized form.
     * Nothing in this class reads or writes it.
     */
    public static double newMinimumFromValidateCoordinates;

    /**
     * Fixed stream identifier. Changing it makes sessions serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1700968065220304675L;

    private boolean onTimeOrFree;
    /*
     * User
     */
    private String userName;
    private String userLastName;
    private String userNickname;
    private String userIdentityCard;
    private String userAvatar;
    private String userEmail;
    private String userRegisteredDate;
    /**
     * Full profile object kept alongside the flat copied fields. Only
     * setUpSessionFromUserInformation assigns it, and logout nulls it, so it can be null while the
     * flat fields still hold data.
     */
    private User user;

    /**
     * @return Previous news feed state, used to restore it
     */
    public String getNewsfeedOldState() {
        return newsfeedOldState;
    }

    /**
     * Saves the news feed state inside this session so it can be restored later.
     * @param newsfeedOldState
     */
    public void setNewsfeedOldState(String newsfeedOldState) {
        this.newsfeedOldState = newsfeedOldState;
    }

    private String  newsfeedOldState;

    public Boolean getUserAgeValidationBinary() {
        return userAgeValidationBinary;
    }

    public void setUserAgeValidationBinary(Boolean userAgeValidationBinary) {
        this.userAgeValidationBinary = userAgeValidationBinary;
    }

    /**
     * Tri-state: null means no value is known, which is also what logout sets it back to.
     */
    private Boolean userAgeValidationBinary;
    private Date userBirthday;
    private Date userFirstOrderDate;
    private boolean recentrlyResetPassword = false;
    private String deepLinkURL;
    private String deepLinkCompleteURL;
    private Double freeOrderAverage;
    private int freeOrderPreviousOrderAmount;
    private String freeOrderRestoName;
    private String deepLinkCountry;
    private String deepLinkLanding;
    private String deepLinkCategory;
    private String deepLinkChannelSlugName;
    private String deepLinkRestaurant;
    private String deepLinkChain;
    /**
     * These deep-link filter flags, together with s2criteria below, are all reset to false by
     * cleanDeepLinkData.
     */
    private boolean deepLinkDiscount = false;
    private boolean deepLinkOnlinePaymentFilter = false;
    private boolean deepLinkStampsFilter = false;
    private boolean s2criteria = false;
    /**
     * Login key: isLogged and hasUserHash read only this field, and logout nulls it.
     */
    private String userHash;
    private boolean userReceiveSMS;
    private boolean userFacebookAutoShare;
    private boolean userReceivesNewsletter, userReceivesReviewReminder;
    /**
     * Null means no choice is recorded; userHasDefaultSMSConfiguration treats null the same as
     * ASK.
     */
    private NotificationSmsType userOrderNotificationSMS;
    private CouponSessionData couponSessionData;
    /**
     * Boxed, so callers may store null although it starts as false. The getter returns the stored
     * value unchanged, so a null set here reaches callers as null.
     */
    private Boolean isAuthAndCaptureEnable = false;

    public Boolean getFwfSpreedly() {
        return fwfFeatureSpreedly;
    }

    public void setFwfSpreedly(Boolean fwfFeatureSpreedly) {
        this.fwfFeatureSpreedly = fwfFeatureSpreedly;
    }

    public boolean isFwfVoucher() {
        return fwfVoucher;
    }

    public void setFwfVoucher(boolean fwfVoucher) {
        this.fwfVoucher = fwfVoucher;
    }

    public String getVoucherSilentPush() {
        return voucherSilentPush;
    }

    public void setVoucherSilentPush(String voucherSilentPush) {
        this.voucherSilentPush = voucherSilentPush;
    }

    private boolean fwfVoucher;

    private String transactionId;

    /**
     * Boxed with no default, so getFwfSpreedly returns null until the setter is called.
     */
    private Boolean fwfFeatureSpreedly;
    private String voucherSilentPush;
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }


    public Boolean getAuthAndCaptureEnable() {
        return isAuthAndCaptureEnable;
    }

    public void setAuthAndCaptureEnable(Boolean authAndCaptureEnable) {
        isAuthAndCaptureEnable = authAndCaptureEnable;
    }

    private CartServiceData cartServiceData;

    public CartServiceData getCartServiceData() {
        return cartServiceData;
    }

    public void setCartServiceData(CartServiceData cartServiceData) {
        this.cartServiceData = cartServiceData;
    }

    public CouponSessionData getCouponSessionData() {
        return couponSessionData;
    }

    public void setCouponSessionData(CouponSessionData couponSessionData) {
        this.couponSessionData = couponSessionData;
    }

    private String pendingOperationId;

    private int confirmMapLimit;
    private boolean emailModificationAvailable;

    /**
     * Copies each profile value from the given user through the setters, then keeps the user
     * itself. The user must be non-null, since its getters are called first. Birthday and age
     * validation are not copied here, so they keep whatever they held.
     */
    public void setUpSessionFromUserInformation(User user) {
        setUserHash(user.getHash());
        setUserMobile(user.getMobile());
        setUserReceiveSMS(user.getReceiveSMS());
        setUserIdentityCard(user.getIdentityCard());
        setUserName(user.getName());
        setUserRegisteredDate(user.getRegisteredDate());
        setUserLastName(user.getLastName());
        setUserNickname(user.getNickname());
        setUserEmail(user.getEmail());
        setUserFacebookAutoShare(user.getFacebookAutoShare());
        setUserReceivesReviewReminder(user.getReceivesReviewReminder());
        setUserReceivesNewsletter(user.getReceivesNewsletter());
        setUserAvatar(user.getAvatar());
        setUserReceivesPushNewsletter(user.getReceivesPushNewsletter());
        setUserReceivesPushReviewReminder(user.getReceivesPushReviewReminder());
        setUserReceivesPushOrderConfirmation(user.getReceivesPushOrderConfirmation());
        // The user's raw notification-SMS value is turned into a NotificationSmsType by the
        // companion lookup before it is stored. userAcceptsSMS and userHasDefaultSMSConfiguration
        // read the result.
        setUserOrderNotificationSMS(NotificationSmsType.Companion.getEnum(user.getOrderNotificationSMS()));
        setUserId(user.getId());
        setUserFirstOrderDate(user.getFirstOrderDate());
        setPhoneVerified(user.getPhoneVerified());
        // Assigned after the flat copies, so getUser returns this same instance.
        this.user = user;
    }

    public void setEmailModificationAvailable(boolean emailModificationAvailable) {
        this.emailModificationAvailable = emailModificationAvailable;
    }

    public boolean isEmailModificationAvailable() {
        return emailModificationAvailable;
    }

    private ArrayList<OrdersListData> lastUserOrders;
    /**
     * Zero stands for no user: it is both the starting value and the value logout restores.
     */
    private Long userId = 0L;
    private String userMobile;
    private JokerOffersResult jokerOffersResult;
    private boolean subscribeQualtrics = false;

    public ArrayList<OrdersListData> getLastUserOrders() {
        return lastUserOrders;
    }

    public void setLastUserOrders(ArrayList<OrdersListData> lastUserOrders) {
        this.lastUserOrders = lastUserOrders;
    }

    public JokerOffersResult getJokerOffersResult() {
        return jokerOffersResult;
    }

    public void setJokerOffersResult(JokerOffersResult jokerOffersResult) {
        this.jokerOffersResult = jokerOffersResult;
    }

    public boolean isSubscribeQualtrics() {
        return subscribeQualtrics;
    }

    public void setSubscribeQualtrics(boolean subscribeQualtrics) {
        this.subscribeQualtrics = subscribeQualtrics;
    }

    public JokerFlow getJokerFlow() {
        return jokerFlow;
    }

    public void setJokerFlow(JokerFlow jokerFlow) {
        this.jokerFlow = jokerFlow;
    }

    private JokerFlow jokerFlow;

    public List<Subscription> getPlusSubscriptions() {
        return plusSubscriptions;
    }

    public void setPlusSubscriptions(List<Subscription> plusSubscriptions) {
        this.plusSubscriptions = plusSubscriptions;
    }

    private List<Subscription> plusSubscriptions;

    /**
     * These deprecated payment fields are still declared, so they are still serialized with the
     * session. getPaymentDataItem reads this map directly.
     */
    @Deprecated
    private Map<String, PaymentDataItem> paymentDataItems;
    @Deprecated
    private CreditCard creditCard;
    @Deprecated
    private String fingerprint;

    private String startingScreen;

    /**
     * Starts as false. logout sets it to null, which isPhoneVerified reports as false.
     */
    private Boolean phoneVerified = false;

    public boolean isOnTimeOrFree() {
        return onTimeOrFree;
    }

    public void setOnTimeOrFree(boolean onTimeOrFree) {
        this.onTimeOrFree = onTimeOrFree;
    }

    public boolean isRecentrlyResetPassword() {
        return recentrlyResetPassword;
    }

    public void setRecentrlyResetPassword(final boolean recentrlyResetPassword) {
        this.recentrlyResetPassword = recentrlyResetPassword;
    }

    private String lastModalType;

    public String getLastModalType() {
        return lastModalType;
    }

    public void setLastModalType(String lastModalType) {
        this.lastModalType = lastModalType;
    }

    private List<PlusPlan> plusPlans;

    public String getStartingScreen() {
        return startingScreen;
    }

    public void setStartingScreen(String startingScreen) {
        this.startingScreen = startingScreen;
    }

    public List<PlusPlan> getPlusPlans() {
        // Returns the stored list itself only when it has entries. Otherwise a new empty ArrayList
        // is built on every call, so items added to that result are never kept in the session.
        if (plusPlans != null && !plusPlans.isEmpty()) {
            return plusPlans;
        }
        return new ArrayList<>();
    }

    public void setPlusPlans(List<PlusPlan> plusPlans) {
        this.plusPlans = plusPlans;
    }

    public double getPlusMonthlyFee() {
        // The fee is taken from the current config of the first plan. The null check on that first
        // entry keeps a list holding a null head from being dereferenced.
        if (plusPlans!=null && !plusPlans.isEmpty() && plusPlans.get(0)!=null) {
            return plusPlans.get(0).getCurrentConfig().getMonthlyFee();
        }
        // Returned for a null list, an empty list or a null first entry; for example, before
        // setPlusPlans is ever called the fee is 0.
        return 0;
    }

    public PlanConfig getPlusPlanConfig() {
        // getPlusPlans never returns null, so emptiness is the only case to test here. An empty
        // plan list gives null rather than a default config.
        if(getPlusPlans().isEmpty()){
            return null;
        }else{
            return getPlusPlans().get(0).getCurrentConfig();
        }
    }

    private Loyalty loyalty;
    private boolean userReceivesPushNewsletter;
    private boolean userReceivesPushReviewReminder;
    private boolean userReceivesPushOrderConfirmation;

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Starts as an empty string, so toString prints nothing rather than null until a phone is set.
     */
    private String contactPhone = "";

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(Loyalty loyalty) {
        this.loyalty = loyalty;
    }

    @Deprecated
    private boolean hasToRefreshMPToken = false;

    @Deprecated
    public boolean isHasToRefreshMPToken() {
        return hasToRefreshMPToken;
    }

    @Deprecated
    public void setHasToRefreshMPToken(boolean hasToRefreshMPToken) {
        this.hasToRefreshMPToken = hasToRefreshMPToken;
    }

    @Deprecated
    public CreditCard getCreditCard() {
        return creditCard;
    }

    @Deprecated
    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    @Deprecated
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    @Deprecated
    public String getFingerprint() {
        return fingerprint;
    }

    /**
     * Looks up the item by country key in the map supplied through setPaymentDataItems. That map
     * must have been set first, because it is dereferenced directly. A country with no entry gives
     * null.
     */
    @Deprecated
    public PaymentDataItem getPaymentDataItem(String country) {
        return paymentDataItems.get(country);
    }

    @Deprecated
    public void setPaymentDataItems(Map<String, PaymentDataItem> paymentDataItems) {
        this.paymentDataItems = paymentDataItems;
    }

    public boolean isUserReceivesNewsletter() {
        return userReceivesNewsletter;
    }

    public void setUserReceivesNewsletter(boolean userReceivesNewsletter) {
        this.userReceivesNewsletter = userReceivesNewsletter;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserRegisteredDate(String registeredDate) {
        userRegisteredDate = registeredDate;
    }

    public String getUserRegisteredDate() {
        return userRegisteredDate;
    }

    public void setUserAvatar(String avatar) {
        this.userAvatar = avatar;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    private String latitudeForGoogleTracking;

    public String getLatitudeForGoogleTracking() {
        return latitudeForGoogleTracking;
    }

    public void setLatitudeForGoogleTracking(String latitudeForGoogleTracking) {
        this.latitudeForGoogleTracking = latitudeForGoogleTracking;
    }

    public String getLongitudeForGoogleTracking() {
        return longitudeForGoogleTracking;
    }

    public void setLongitudeForGoogleTracking(String longitudeForGoogleTracking) {
        this.longitudeForGoogleTracking = longitudeForGoogleTracking;
    }

    private String longitudeForGoogleTracking;
    private Cart cart;
    private DeepLink deepLink;
    private int areaId;
    private boolean fallbackMechaniscmActivated = false;

    /**
     * Creates the cart, deep link and channel holder up front so callers and toString can use them
     * without null checks. cart and channelFromMyData have no setters, so they keep these
     * instances.
     */
    public Session() {
        this.cart = new Cart();
        this.deepLink = new DeepLink();
        this.channelFromMyData = new ChannelFromMyData();
    }

    /**
     * True only when the hash is neither null nor empty, whereas isLogged also treats an empty
     * hash as logged in.
     */
    public boolean hasUserHash() {
        return !StringUtils.isNullOrEmptyString(userHash);
    }

    public boolean isDeepLinkS2criteria() {
        return s2criteria;
    }

    public void setDeepLinkS2criteria(boolean s2criteria) {
        this.s2criteria = s2criteria;
    }

    public boolean isDeepLinkStampsFilter() {
        return deepLinkStampsFilter;
    }

    public void setDeepLinkStampsFilter(boolean deepLinkStampsFilter) {
        this.deepLinkStampsFilter = deepLinkStampsFilter;
    }

    public boolean isDeepLinkOnlinePaymentFilter() {
        return deepLinkOnlinePaymentFilter;
    }

    public void setDeepLinkOnlinePaymentFilter(boolean deepLinkOnlinePaymentFilter) {
        this.deepLinkOnlinePaymentFilter = deepLinkOnlinePaymentFilter;
    }

    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    public void setDeepLinkURL(String deepLinkURL) {
        this.deepLinkURL = deepLinkURL;
    }

    public String getDeepLinkCountry() {
        return deepLinkCountry;
    }

    public void setDeepLinkCountry(String deepLinkCountry) {
        this.deepLinkCountry = deepLinkCountry;
    }

    public String getDeepLinkLanding() {
        return deepLinkLanding;
    }

    public void setDeepLinkLanding(String deepLinkLanding) {
        this.deepLinkLanding = deepLinkLanding;
    }

    public String getDeepLinkCategory() {
        return deepLinkCategory;
    }

    public void setDeepLinkCategory(String deepLinkCategory) {
        this.deepLinkCategory = deepLinkCategory;
    }

    public String getDeepLinkRestaurant() {
        return deepLinkRestaurant;
    }

    public void setDeepLinkRestaurant(String deepLinkRestaurant) {
        this.deepLinkRestaurant = deepLinkRestaurant;
    }

    public String getDeepLinkChain() {
        return deepLinkChain;
    }

    public void setDeepLinkChain(String deepLinkChain) {
        this.deepLinkChain = deepLinkChain;
    }

    public boolean isDeepLinkDiscount() {
        return deepLinkDiscount;
    }

    public void setDeepLinkDiscount(boolean deepLinkDiscount) {
        this.deepLinkDiscount = deepLinkDiscount;
    }

    /**
     * Clears the category, restaurant, chain and all filter flags. The URL, complete URL, country,
     * landing and channel slug name are kept, so they survive a clean.
     */
    public void cleanDeepLinkData() {
        setDeepLinkCategory(null);
        setDeepLinkRestaurant(null);
        setDeepLinkChain(null);
        setDeepLinkDiscount(false);
        setDeepLinkOnlinePaymentFilter(false);
        setDeepLinkStampsFilter(false);
        setDeepLinkS2criteria(false);
        // setDeepLink can store null, so the object is checked before its own clear runs.
        if (deepLink != null) {
            deepLink.clear();
        }
    }

    public Cart getCart() {
        return cart;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Date getUserFirstOrderDate() {
        return userFirstOrderDate;
    }

    public void setUserFirstOrderDate(Date userFirstOrderDate) {
        this.userFirstOrderDate = userFirstOrderDate;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String lastName) {
        userLastName = lastName;
    }

    /**
     * Prefers the nickname and falls back to the first name when the nickname is null or empty.
     * After logout the nickname is empty, so the name, which logout keeps, is returned.
     */
    public String getUserAlias() {
        String nickname = getUserNickname();

        if (!StringUtils.isNullOrEmptyString(nickname)) {
            return nickname;
        } else {
            return getUserName();
        }
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String nickname) {
        userNickname = nickname;
    }

    public String getUserIdentityCard() {
        return userIdentityCard;
    }

    public void setUserIdentityCard(String identityCard) {
        userIdentityCard = identityCard;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public String getUserHash() {
        return userHash;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    /**
     * Login depends only on whether a hash is present: an empty but non-null hash still counts,
     * unlike in hasUserHash.
     */
    public boolean isLogged() {
        if (userHash != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets login-related profile fields, notification preferences, coupon data, voucher push,
     * joker flow and subscriptions. Name, last name, email, avatar, registered date, first order
     * date, cart, loyalty and deep-link data are not touched.
     */
    public void logout() {
        setUserHash(null);
        setUserMobile(null);
        setUserReceiveSMS(false);
        // The nickname becomes an empty string rather than null; getUserAlias treats both alike.
        setUserNickname("");

        setUserReceivesPushReviewReminder(false);

        setUserIdentityCard(null);

        setUserReceivesPushNewsletter(false);
        setUserReceivesNewsletter(false);
        setUserReceivesReviewReminder(false);

        setUserFacebookAutoShare(false);

        setUserOrderNotificationSMS(null);
        setUserReceivesPushOrderConfirmation(false);
        setCouponSessionData(null);
        setVoucherSilentPush(null);
        // Null here makes isPhoneVerified report false.
        setPhoneVerified(null);

        setUserId(0L);
        this.userBirthday = null;
        this.userAgeValidationBinary = null;
        this.user = null;
        this.setJokerFlow(null);
        // Collections.emptyList() is immutable. After logout, adding to the list from
        // getPlusSubscriptions throws UnsupportedOperationException, so replace the list through
        // setPlusSubscriptions.
        this.setPlusSubscriptions(Collections.emptyList());

    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String mobile) {
        userMobile = mobile;
    }

    public String getPendingOperationId() {
        return pendingOperationId;
    }

    public void setPendingOperationId(String pendingOperationId) {
        this.pendingOperationId = pendingOperationId;
    }

    public User getUser() {
        return user;
    }

    /**
     * Copies profile fields, notification flags, phone verification and joker flow from another
     * session by direct assignment. The SMS notification type, push order confirmation flag, user
     * object, birthday and first order date are not copied, so they keep their current values.
     */
    public void setUserData(Session session) {
        this.userHash = session.getUserHash();
        this.userName = session.getUserName();
        this.userRegisteredDate = session.getUserRegisteredDate();
        this.userLastName = session.getUserLastName();
        this.userNickname = session.getUserNickname();
        this.userIdentityCard = session.getUserIdentityCard();
        this.userAvatar = session.getUserAvatar();
        this.userMobile = session.getUserMobile();
        this.userEmail = session.getUserEmail();
        this.userId = session.getUserId();
        this.userReceiveSMS = session.isUserReceiveSMS();
        this.userFacebookAutoShare = session.isUserFacebookAutoShare();
        this.userReceivesReviewReminder = session.isUserReceivesReviewReminder();
        this.userReceivesNewsletter = session.isUserReceivesNewsletter();
        this.userReceivesPushNewsletter = session.isUserReceivesPushNewsletter();
        this.userReceivesPushReviewReminder = session.isUserReceivesPushReviewReminder();
        // isPhoneVerified maps null to false, so a source session that has logged out passes false
        // here rather than null.
        this.phoneVerified = session.isPhoneVerified();
        this.jokerFlow = session.getJokerFlow();
    }

    public Date getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(Date userBirthday) {
        this.userBirthday = userBirthday;
    }

    public boolean isUserFacebookAutoShare() {
        return userFacebookAutoShare;
    }

    public void setUserFacebookAutoShare(boolean userFacebookAutoShare) {
        this.userFacebookAutoShare = userFacebookAutoShare;
    }

    public boolean isUserReceivesReviewReminder() {
        return userReceivesReviewReminder;
    }

    public void setUserReceivesReviewReminder(boolean userReceivesReviewReminder) {
        this.userReceivesReviewReminder = userReceivesReviewReminder;
    }

    public NotificationSmsType getUserOrderNotificationSMS() {
        return userOrderNotificationSMS;
    }

    public boolean isUserReceivesPushNewsletter() {
        return userReceivesPushNewsletter;
    }

    public void setUserReceivesPushNewsletter(boolean userReceivesPushNewsletter) {
        this.userReceivesPushNewsletter = userReceivesPushNewsletter;
    }

    public boolean isUserReceivesPushReviewReminder() {
        return userReceivesPushReviewReminder;
    }

    public void setUserReceivesPushReviewReminder(boolean userReceivesPushReviewReminder) {
        this.userReceivesPushReviewReminder = userReceivesPushReviewReminder;
    }

    public void setUserOrderNotificationSMS(NotificationSmsType userOrderNotificationSMS) {
        this.userOrderNotificationSMS = userOrderNotificationSMS;
    }

    public boolean isUserReceiveSMS() {
        return userReceiveSMS;
    }

    public void setUserReceiveSMS(boolean userReceiveSMS) {
        this.userReceiveSMS = userReceiveSMS;
    }

    public int getFreeOrderPreviousOrderAmount() {
        return freeOrderPreviousOrderAmount;
    }

    public void setFreeOrderPreviousOrderAmount(int freeOrderPreviousOrderAmount) {
        this.freeOrderPreviousOrderAmount = freeOrderPreviousOrderAmount;
    }

    public Double getFreeOrderAverage() {
        return freeOrderAverage;
    }

    public void setFreeOrderAverage(Double freeOrderAverage) {
        this.freeOrderAverage = freeOrderAverage;
    }

    public String getFreeOrderRestoName() {
        return freeOrderRestoName;
    }

    public void setFreeOrderRestoName(String freeOrderRestoName) {
        this.freeOrderRestoName = freeOrderRestoName;
    }

    public ChannelFromMyData getChannelFromMyData() {
        return channelFromMyData;
    }

    private ChannelFromMyData channelFromMyData;

    public void setConfirmMapLimit(int confirmMapLimit) {
        this.confirmMapLimit = confirmMapLimit;
    }

    public int getConfirmMapLimit() {
        return confirmMapLimit;
    }

    @Override
    public String toString() {
        // Relies on cart being non-null, which the constructor sets up.
        return "Session: "
                + " [userName] " + userName
                + " [userLastName] " + userLastName
                + " [userEmail] " + userEmail
                + " [cart] " + cart.toString()
                + " [contactPhone] " + contactPhone;
    }

    public boolean isUserReceivesPushOrderConfirmation() {
        return userReceivesPushOrderConfirmation;
    }

    public void setUserReceivesPushOrderConfirmation(boolean userReceivesPushOrderConfirmation) {
        this.userReceivesPushOrderConfirmation = userReceivesPushOrderConfirmation;
    }

    /**
     * True only when a loyalty program is present and active and today falls between its start and
     * end dates, both ends included. Any exception, including one from parsing a malformed or null
     * date string, is caught and gives false.
     */
    public boolean stampsEnabled() {
        if (getLoyalty() != null && getLoyalty().isActive()) {
            try {

                // Dates must be month/day/year strings. Parsing yields midnight in the default
                // time zone, which matches the local midnight built below.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                Date currentDate = new Date(System.currentTimeMillis());

                //we should just compare the dates without worrying about the time. Same day as the start of or end of the promo should be valid.
                //for that we set the hours, minutes, seconds and milliseconds to zero.
                currentDate.setHours(0);
                currentDate.setMinutes(0);
                currentDate.setSeconds(0);
                // Drops the sub-second part: a time ending in 457 ms has 457 subtracted, leaving a
                // whole second. Without this, equals would never match a parsed midnight on the
                // start or end day.
                currentDate.setTime(currentDate.getTime() - currentDate.getTime() % 1000);

                Date startDate = sdf.parse(getLoyalty().getStartDate());
                Date endDate = sdf.parse(getLoyalty().getEndDate());

                // after and before are strict, so the equals checks cover the first and last day.
                // For example, when today's truncated midnight equals the parsed end date, only
                // the third test matches.
                if ((currentDate.after(startDate) && currentDate.before(endDate))
                        || currentDate.equals(startDate)
                        || currentDate.equals(endDate)) {
                    return true;
                }
            } catch (Exception e) {
                // The exception is only printed, and control falls through to return false.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only the ALWAYS and MOBILE settings count as acceptance; ASK, any other value and null give
     * false.
     */
    public boolean userAcceptsSMS() {
        return (getUserOrderNotificationSMS() == NotificationSmsType.ALWAYS
                || getUserOrderNotificationSMS() == NotificationSmsType.MOBILE);
    }

    /**
     * Null, as left by logout, counts as the default configuration just like ASK.
     */
    public boolean userHasDefaultSMSConfiguration() {
        return (getUserOrderNotificationSMS() == null || getUserOrderNotificationSMS() == NotificationSmsType.ASK);
    }

    public String getDeepLinkCompleteURL() {
        return deepLinkCompleteURL;
    }

    public void setDeepLinkCompleteURL(String deepLinkCompleteURL) {
        this.deepLinkCompleteURL = deepLinkCompleteURL;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLinkChannelSlugName() {
        return deepLinkChannelSlugName;
    }

    public void setDeepLinkChannelSlugName(String deepLinkChannelSlugName) {
        this.deepLinkChannelSlugName = deepLinkChannelSlugName;
    }

    /**
     * Resets only the token-refresh flag; the deprecated card, fingerprint and payment map keep
     * their values.
     */
    @Deprecated
    public void clearCreditCardData() {
        hasToRefreshMPToken = false;
    }

    /**
     * Maps a null flag to false, so callers never get null from this getter.
     */
    public Boolean isPhoneVerified() {
        if (phoneVerified!=null) {
            return phoneVerified;
        } else {
            return false;
        }
    }

    public void setPhoneVerified(Boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    /**
     * Short-circuits in order. The shared companion flags must show the joker accepted and not
     * finished before this session's own flow is checked. A null flow gives false instead of a
     * NullPointerException.
     */
    public Boolean isJokerAvailable() {
        return JokerFlow.Companion.isAccepted() && !JokerFlow.Companion.isFinished() && getJokerFlow() != null && getJokerFlow().isAvailable();
    }
}
