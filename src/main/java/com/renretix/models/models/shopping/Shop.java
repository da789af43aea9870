/*
 * Holds one shop as read from JSON through Gson field names, plus values the app sets itself, and
 * derives answers from them. These answers cover whether the shop is open or takes orders and
 * preorders, which payment methods it offers, and what discount and shipping amounts apply. Raw
 * service strings become enums on demand: the identity card behaviour is cached on first read, and
 * the delivery type enum is derived from its string by setDeliveryType, or by isPreorderAvailable
 * while the enum is still NONE. compareTo reads the static sortBy shared by every Shop, so
 * setSortBy must run before a sort and applies to every sort after it. Equality and hashing use
 * the id alone.
 */
package com.renretix.models.models.shopping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Until;
import com.renretix.models.enums.IdentityCardBehaviour;
import com.renretix.models.models.Benefit;
import com.renretix.models.models.ShopState;
import com.renretix.models.models.filter.shops.Category;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.location.Country;
import com.renretix.models.models.ncr.InfoCardData;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.shopping.shop.BillingInfo;
import com.renretix.models.models.shopping.shop.MenuSection;
import com.renretix.models.models.shopping.shop.MenuType;
import com.renretix.models.models.stamps.Stamp;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.models.results.ValidateCoordinatesResult;
import com.renretix.models.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Java-serializable and naturally ordered through compareTo. That order is unrelated to equals,
 * which looks only at the id.
 */
@Deprecated
public class Shop implements Serializable, Comparable<Shop> {

    /**
     * Fixes the serialization version, so serialized shops stay readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1956734654107101730L;

    /**
     * The only value equals and hashCode look at.
     */
    @SerializedName("id")
    private Long id;

    /**
     * Used by toString, by the header check and by the final alphabetical tie-break of compareTo.
     */
    @SerializedName("name")
    private String name;

    /**
     * Starts empty rather than null. getDescription also turns a null or empty value into an empty
     * string before rewriting its markup.
     */
    @SerializedName("description")
    private String description = "";

    @SerializedName("logo")
    private String logo = "";

    @SerializedName("headerImage")
    private String headerImage;

    @SerializedName("headerCustom")
    private boolean headerCustom;

    /**
     * Gson reads this from either favoriteByUser or isFavorite and writes it as favoriteByUser.
     * isFavorite unboxes it and the FAVORITES sort calls compareTo on it, so both expect a
     * non-null value; the false default covers JSON that omits the key.
     */
    @SerializedName(value = "favoriteByUser", alternate = {"isFavorite"})
    private Boolean favorite = false;

    /**
     * Null counts as false in the last tie-break of compareTo.
     */
    @SerializedName("favoriteByOrders")
    private Boolean favoriteByOrders;

    @SerializedName("validReviewsCount")
    private int validReviewsCount = 0;

    /**
     * Kept as text. getAvgRating turns null or empty into "0", while compareRating reads this raw
     * field.
     */
    @SerializedName("rating")
    private String avgRating;

    /**
     * Compared as a string by compareRating, and used only when both shops have one.
     */
    @SerializedName("ratingScore")
    private String ratingScore;

    @SerializedName("generalScore")
    private Double generalScore;

    @SerializedName("food")
    private Double food;

    @SerializedName("service")
    private Double service;

    /**
     * Read only in the tie-breaks at the end of compareTo, where null counts as 0.
     */
    @SerializedName("weighing")
    private Double weighing;

    @SerializedName("shopMainCuisine")
    private String shopMainCuisine;

    /**
     * Compared as plain strings for the NEW sort, with the larger string first.
     */
    @SerializedName("restaurantRegisteredDate")
    private String restaurantRegisteredDate;

    @SerializedName("address")
    private Address address;

    @SerializedName("country")
    private Country country;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("capacityCheck")
    private boolean capacityCheck;

    /** The shop's legal text, shown with its sections' lists. */
    @SerializedName("legalNotice")
    private String legalNotice;

    /**
     * Filled from the JSON key delivers.
     */
    @SerializedName("delivers")
    private boolean deliversToCoordinates;

    /**
     * Holds one of the ShopStatus codes and starts as OPEN (1), so a shop without the key counts
     * as open. compareTo sorts ascending on this number, which puts open (1) before open later (2)
     * before closed (5).
     */
    @SerializedName("opened")
    private int opened = ShopStatus.OPEN.getStatus();

    /**
     * Starts empty because isPreorderAvailable calls contains on it through getDeliveryTime.
     */
    @SerializedName("deliveryTime")
    private String deliveryTime = "";

    @SerializedName("nextHour")
    private String nextHour;

    @SerializedName("isExpress")
    private boolean isExpress;

    @SerializedName("isNew")
    private boolean isNew;

    @SerializedName("businessType")
    private String businessType;

    @SerializedName("shippingAmount")
    private Double shippingAmount;

    @SerializedName("minDeliveryAmount")
    private Double minDeliveryAmount;

    @SerializedName("maxShippingAmount")
    private Double maxShippingAmount;

    /**
     * Boxed and false by default. Both setter names at the end of the class write it.
     */
    @SerializedName("shippingAmountIsPercentage")
    private Boolean restaurantShippingAmountIsPerecentage = false;

    /**
     * Gson leaves this field out when it is built with setVersion 1.1 or above and handles it
     * normally when no version is set. getPaymentMethods hides a null value from callers.
     */
    @SerializedName("paymentMethods")
    @Until(1.1)
    @Nullable
    private ArrayList<PaymentMethod> paymentMethods;

    @SerializedName("state")
    private String state;

    /**
     * initChannels replaces this with a new empty list, dropping any channels held before.
     */
    @SerializedName("channels")
    private ArrayList<Integer> channels;

    @SerializedName("acceptsVouchers")
    private boolean acceptingVouchers;

    /**
     * Scanned by isDiscountEnabled and getDiscount for a benefit whose isCLNDiscount is true.
     */
    @SerializedName("benefits")
    public List<Benefit> benefits;

    /**
     * Fallback discount, which getDiscount returns only when no such benefit is found.
     */
    @SerializedName("discount")
    public int discount;

    @SerializedName("shopperType")
    private String shopperType;

    @SerializedName("isGoldVip")
    private boolean goldVip;

    /**
     * First key of compareTo: the higher id sorts first.
     */
    @SerializedName("restaurantTypeId")
    private int restaurantTypeId;

    /**
     * Sort key for DISTANCE, smaller first. compareTo calls compareTo on it directly, so both
     * shops being compared need a value while that sort is active.
     */
    @SerializedName("sortingDistance")
    private Double sortingDistance;

    /**
     * Sort key for TIME, shorter first. Like the distance key, both shops need a value while that
     * sort is active.
     */
    @SerializedName("deliveryTimeOrder")
    private Double deliveryTimeOrder;

    @SerializedName("speed")
    private Double speed;

    /**
     * Raw text of the allCategories key. The structured categories key fills categoriesObject
     * instead.
     */
    @SerializedName("allCategories")
    private String categories;

    @SerializedName("topCategories")
    private String topCategories;

    @SerializedName("shippingAmountRanges")
    private ArrayList<ShippingAmountRange> shippingAmountRanges;

    @SerializedName("shippingTax")
    private ShippingTax shippingTax;

    /**
     * Set only through its setter; nothing in this class computes it.
     */
    private Double calculatedShippingAmount;

    /**
     * Cache for getIdentityCardBehaviourEnum, filled on its first call from
     * identityCardBehaviourString. Null means not derived yet.
     */
    private IdentityCardBehaviour identityCardBehaviourEnum;

    /**
     * Package-private raw value read from identityCardBehaviour. Changing it after the enum is
     * cached leaves the cached enum as it was.
     */
    @SerializedName("identityCardBehaviour")
    String identityCardBehaviourString;

    /**
     * NONE means not yet derived from deliveryTypeString. setDeliveryType never stores NONE, so
     * the field stays NONE until that setter, isPreorderAvailable or setDeliveryTypeEnum changes
     * it.
     */
    public DeliveryType deliveryTypeEnum = DeliveryType.NONE;

    /**
     * Raw value of the deliveryType key. getDeliveryType returns this string, not the enum.
     */
    @SerializedName("deliveryType")
    private String deliveryTypeString;

    @SerializedName("acceptsPreOrder")
    private boolean acceptsPreOrder;

    @SerializedName("mandatoryPaymentAmount")
    private boolean mandatoryPaymentAmount;

    @SerializedName("needBromatologyCheck")
    private boolean needBromatologyCheck;

    @SerializedName("deliveryInfo")
    private DeliveryInfo deliveryInfo;

    /**
     * Package-private, like the two fields after it, so code in this package can set it without
     * the setter.
     */
    @SerializedName("deliveryZoneId")
    int deliveryZoneId;

    @SerializedName("deliveryTimeId")
    int deliveryTimeId;

    @SerializedName("deliveryTimeMaxMinutes")
    int deliveryTimeMaxMinutes;

    @SerializedName("deliveryTimeMinMinutes")
    private int deliveryTimeMinMinutes;

    /**
     * Comma-separated text that getAreas splits.
     */
    @SerializedName("areas")
    private String areas;

    /**
     * Sort key for HOME, true first. It must stay non-null because compareTo calls compareTo on
     * it.
     */
    @SerializedName("homeVip")
    private Boolean homeVip = false;

    /**
     * isDarkstore unboxes this, so it must stay non-null.
     */
    @SerializedName("isDarkstore")
    private Boolean isDarkstore = false;

    @SerializedName("schedules")
    private ArrayList<RestaurantSchedule> restaurantSchedule;

    @SerializedName("mandatoryIdentityCard")
    private Boolean mandatoryIdentityCard = false;

    @SerializedName("generateFinalUserDocuments")
    private Boolean generateFinalUserDocuments;

    /**
     * Matched exactly against the ClosedReason values by isClosedForDemand.
     */
    @SerializedName("closedReason")
    private String closedReason;

    @SerializedName("maxProductQuantity")
    private int maxProductQuantity;

    @SerializedName("mandatoryAddressConfirmation")
    private Boolean mandatoryAddressConfirmation = false;

    @SerializedName("publicPhone")
    private String publicPhone;

    @SerializedName("vendorSponsoring")
    private String vendorSponsoring;

    @SerializedName("foodCategories")
    private ArrayList<Category> foodCategories;

    /**
     * Filled from the categories key, while the field named categories holds the allCategories
     * text.
     */
    @SerializedName("categories")
    private ArrayList<Category> categoriesObject;

    @SerializedName("variableShippingFee")
    private Boolean variableShippingFee;

    @SerializedName("hasCatalogueCategories")
    private boolean hasCatalogueCategories;

    private boolean useLiveOrderTracking;

    @SerializedName("phone")
    private String phone;

    /**
     * Starts as an empty MenuType, so getMenuType returns an object unless the JSON or setMenuType
     * stores null.
     */
    @SerializedName("menu")
    private MenuType menuType = new MenuType();

    @SerializedName("billingInfo")
    @Nullable
    private BillingInfo billingInfo;

    /**
     * Set through its setter and not read anywhere in this class.
     */
    private ValidateCoordinatesResult validateCoordinatesObject;

    @SerializedName("businessCategoryId")
    private Long businessCategoryId = null;

    @SerializedName("withLogistics")
    private boolean withLogistics = false;

    @SerializedName("authAndCaptureEnabled")
    private boolean authAndCaptureEnabled = false;

    @SerializedName("infoCard")
    private InfoCardData infoCard = null;

    // LOCAL LOGIC
    private boolean isPickUp = false;
    /**
     * Starts empty, as do deliveryTimeSelected and deliveryCompleteDate below. Their getters
     * return the values unchanged.
     */
    private String restoDate = "";
    private ArrayList<MenuSection> sections;
    private String deliveryTimeSelected = "";
    private String deliveryCompleteDate = "";
    @SerializedName("stamps")
    private Stamp stamps;
    @SerializedName("link")
    @Nullable
    private String restaurantLink;
    @SerializedName("bromatologyCode")
    @Nullable
    private String bromatologyCode;

    /**
     * Public no-argument constructor marked for injection. Gson also uses a no-argument
     * constructor when one exists, so the field initializers above supply the defaults for keys
     * missing from the JSON.
     */
    @Inject
    public Shop() {
    }

    /**
     * Codes stored in opened. Their numeric order matters: compareTo subtracts opened values, so
     * open shops sort first, then shops opening later, then closed ones.
     */
    public enum ShopStatus {
        OPEN(1),
        OPEN_LATER(2),
        CLOSED(5);

        int status;

        ShopStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Closed-reason codes that isClosedForDemand matches exactly, case included.
     */
    public enum ClosedReason {
        PORYGON_SHRINK("porygon.shrink"),
        PORYGON_CLOSE("porygon.close");

        String reason;

        ClosedReason(String reason) {
            this.reason = reason;
        }

        public String getValue() {
            return reason;
        }
    }

    /**
     * NONE is only the starting value. setDeliveryType maps any text it does not recognise to
     * DELIVERY.
     */
    public enum DeliveryType {
        DELIVERY,
        PICK_UP,
        ALL,
        NONE
    }

    /**
     * Returns the stored list itself when present, so changes to that list affect this shop. When
     * the field is null it returns a new empty list that is not stored, so adding to it changes
     * nothing here.
     */
    @NonNull
    public ArrayList<PaymentMethod> getPaymentMethods() {
        return paymentMethods == null ? new ArrayList<>() : paymentMethods;
    }

    public ArrayList<Category> getFoodCategories() {
        return foodCategories;
    }

    public void setFoodCategories(ArrayList<Category> foodCategories) {
        this.foodCategories = foodCategories;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Derives the enum from the raw string on the first call and caches it. Later calls return the
     * cached value even if the string has changed, unless setIdentityCardBehaviourEnum(null)
     * clears it. If getEnum gives null, the cache stays empty and the lookup repeats on the next
     * call.
     */
    public IdentityCardBehaviour getIdentityCardBehaviourEnum() {
        if (identityCardBehaviourEnum == null) {
            identityCardBehaviourEnum = IdentityCardBehaviour.getEnum(identityCardBehaviourString);
        }
        return identityCardBehaviourEnum;
    }

    public void setIdentityCardBehaviourEnum(IdentityCardBehaviour identityCardBehaviourEnum) {
        this.identityCardBehaviourEnum = identityCardBehaviourEnum;
    }

    public void setIdentityCardBehaviourString(String identityCardBehaviourString) {
        this.identityCardBehaviourString = identityCardBehaviourString;
    }

    /**
     * Unboxes isDarkstore, so a null value throws NullPointerException here.
     */
    public boolean isDarkstore() {
        return isDarkstore;
    }

    public void setDarkstore(Boolean darkstore) {
        isDarkstore = darkstore;
    }

    public Double getCalculatedShippingAmount() {
        return calculatedShippingAmount;
    }

    public void setCalculatedShippingAmount(Double calculatedShippingAmount) {
        this.calculatedShippingAmount = calculatedShippingAmount;
    }

    public String getNextHour() {
        return nextHour;
    }

    public void setNextHour(String nextHour) {
        this.nextHour = nextHour;
    }

    public String getDeliveryCompleteDate() {
        return deliveryCompleteDate;
    }

    public void setDeliveryCompleteDate(String deliveryCompleteDate) {
        this.deliveryCompleteDate = deliveryCompleteDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Normalises the stored description in place and returns it. Null or empty becomes empty, each
     * <br /> and <br/> becomes a line break, and each </b> is removed, so "Hi<br/>there</b>"
     * becomes "Hi" and "there" on two lines. Opening <b> tags are left as they are.
     */
    public String getDescription() {
        if (StringUtils.isNullOrEmptyString(description)) {
            description = "";
        }
        // Both spellings need their own replace, since they are distinct strings.
        description = description.replace("<br />", "\n");
        description = description.replace("<br/>", "\n");
        // The assignment keeps the cleaned text in the field, so a repeated call returns the same
        // result.
        return description = description.replace("</b>", "");
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public boolean isHeaderCustom() {
        return headerCustom;
    }

    public void setHeaderCustom(boolean headerCustom) {
        this.headerCustom = headerCustom;
    }

    /**
     * Unboxes favorite, so the field must not be null.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean isFav) {
        this.favorite = isFav;
    }

    /**
     * the opened value, can be:
     * 1: open
     * 2: open later
     * 5: close
     *
     * @return opened
     */
    public int getOpened() {
        return opened;
    }

    /**
     * Expects one of the ShopStatus codes. Any other value makes isOpen, willOpenLater and
     * isClosed all return false.
     */
    public void setOpened(int opened) {
        this.opened = opened;
    }

    public void setFavoriteByOrders(Boolean favoriteByOrders) {
        this.favoriteByOrders = favoriteByOrders;
    }

    public int getValidReviewsCount() {
        return validReviewsCount;
    }

    public void setValidReviewsCount(int validReviewsCount) {
        this.validReviewsCount = validReviewsCount;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * False when the minimum is null, zero or negative.
     */
    public boolean isMinDeliveryEnabled() {
        return minDeliveryAmount != null && minDeliveryAmount > 0;
    }

    /**
     * Null reads as 0.0, so callers cannot tell a missing amount from a zero one.
     * isShippingEnabled checks the raw field instead.
     */
    public Double getShippingAmount() {
        return shippingAmount != null ? shippingAmount : 0.0;
    }

    public void setShippingAmount(Double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    /**
     * True only for a stored amount above zero; null and 0.0 both give false.
     */
    public boolean isShippingEnabled() {
        return shippingAmount != null && shippingAmount > 0;
    }

    public Double getFood() {
        return food;
    }

    public void setFood(Double food) {
        this.food = food;
    }

    /**
     * Returns the first cash method in list order, or null when there is none or the list is
     * missing.
     */
    public PaymentMethod getCashPaymentMethod() {
        for (PaymentMethod paymentMethod : getPaymentMethods()) {
            if (paymentMethod.isCashType()) {
                return paymentMethod;
            }
        }
        return null;
    }

    /**
     * Returns the first method whose isOnline is false, in list order. Gives null when every
     * method is online or there are none.
     */
    public PaymentMethod getFirstDeliveryPaymentMethod() {
        for (PaymentMethod paymentMethod : getPaymentMethods()) {
            if (!paymentMethod.isOnline()) {
                return paymentMethod;
            }
        }
        return null;
    }

    /**
     * Checks that no method is offline, so an empty or missing list gives true.
     */
    public boolean hasOnlyOnlinePayment() {
        for (PaymentMethod paymentMethod : getPaymentMethods()) {
            if (!paymentMethod.isOnline()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when exactly one method is offered and that method is cash.
     */
    public boolean hasCashPaymentMethodOnly() {
        return getPaymentMethods() != null
                && getPaymentMethods().size() == 1
                && getPaymentMethods().get(0).isCashType();
    }

    /**
     * Runs the same scan as getCashPaymentMethod, but only answers whether a match exists.
     */
    public boolean acceptCashAsPaymentMethod() {
        for (PaymentMethod paymentMethod : getPaymentMethods()) {
            if (paymentMethod.isCashType()) {
                return true;
            }
        }
        return false;
    }

    public Double getService() {
        return service;
    }

    public void setService(Double service) {
        this.service = service;
    }

    public String getShopperType() {
        return shopperType;
    }

    public void setShopperType(String shopperType) {
        this.shopperType = shopperType;
    }

    public boolean isGoldVip() {
        return goldVip;
    }

    public void setGoldVip(boolean goldVip) {
        this.goldVip = goldVip;
    }

    public ArrayList<Integer> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<Integer> channels) {
        this.channels = channels;
    }

    /**
     * Replaces any channel list with a new empty one.
     */
    public void initChannels() {
        this.channels = new ArrayList<>();
    }

    public boolean isAcceptingVouchers() {
        return acceptingVouchers;
    }

    public void setAcceptingVouchers(boolean acceptingVouchers) {
        this.acceptingVouchers = acceptingVouchers;
    }

    public String getShopMainCuisine() {
        return shopMainCuisine;
    }

    public void setShopMainCuisine(String shopMainCuisine) {
        this.shopMainCuisine = shopMainCuisine;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the raw string, not the DeliveryType enum.
     */
    public String getDeliveryType() {
        return deliveryTypeString;
    }

    /**
     * Syncs the enum from the string first, because the deliveryType key fills only
     * deliveryTypeString and leaves the enum at NONE.
     */
    public boolean isPreorderAvailable() {
        if (deliveryTypeEnum == DeliveryType.NONE && deliveryTypeString != null) {
            setDeliveryType(deliveryTypeString);
        }
        // Preorder applies when the shop opens later or is closed, when it is pick-up only, or
        // when the delivery time text contains "horas". For example, an open delivery shop with
        // deliveryTime "2 horas" gives true.
        return opened == ShopStatus.OPEN_LATER.getStatus()
                || opened == ShopStatus.CLOSED.getStatus()
                || deliveryTypeEnum == DeliveryType.PICK_UP
                || getDeliveryTime().contains("horas");
    }

    /**
     * Matches case-insensitively, so "pick_up" gives PICK_UP, and any other text, including an
     * empty string, gives DELIVERY. A null argument throws NullPointerException before any field
     * changes. The string is stored as given.
     */
    public void setDeliveryType(String deliveryType) {
        if (deliveryType.equalsIgnoreCase("DELIVERY")) {
            deliveryTypeEnum = DeliveryType.DELIVERY;
        } else if (deliveryType.equalsIgnoreCase("PICK_UP")) {
            deliveryTypeEnum = DeliveryType.PICK_UP;
        } else if (deliveryType.equalsIgnoreCase("ALL")) {
            deliveryTypeEnum = DeliveryType.ALL;
        } else {
            deliveryTypeEnum = DeliveryType.DELIVERY;
        }
        this.deliveryTypeString = deliveryType;
    }

    /**
     * Sets only the enum; deliveryTypeString, and so getDeliveryType, keep their old value.
     */
    public void setDeliveryTypeEnum(DeliveryType deliveryTypeEnum) {
        this.deliveryTypeEnum = deliveryTypeEnum;
    }

    /**
     * Sets only the string. The enum follows only when setDeliveryType runs, or when
     * isPreorderAvailable runs while the enum is NONE.
     */
    public void setDeliveryTypeString(String deliveryTypeString) {
        this.deliveryTypeString = deliveryTypeString;
    }

    /**
     * Reads the enum as it stands, without the sync that isPreorderAvailable does, so it gives
     * false while the enum is still NONE.
     */
    public boolean hasDeliveryTypeEnumAsPickUp() {
        return this.deliveryTypeEnum == DeliveryType.PICK_UP;
    }

    /**
     * An open shop always takes orders. A shop opening later takes them only when it accepts
     * preorders and is not closed for demand, and a closed shop gives false.
     */
    public boolean acceptsNewOrders() {
        return isOpen() || (willOpenLater() && isAcceptsPreOrder() && !isClosedForDemand());
    }

    public boolean isOpen() {
        return opened == ShopStatus.OPEN.getStatus();
    }

    public boolean isExpress() {
        return isExpress;
    }

    public boolean willOpenLater() {
        return opened == ShopStatus.OPEN_LATER.getStatus();
    }

    public boolean isClosed() {
        return opened == ShopStatus.CLOSED.getStatus();
    }

    public boolean isAcceptsPreOrder() {
        return acceptsPreOrder;
    }

    public void setAcceptsPreOrder(boolean acceptsPreOrder) {
        this.acceptsPreOrder = acceptsPreOrder;
    }

    public Double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(Double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    /**
     * Converts the stored text on every call; getBusinessTypeId returns the raw text.
     */
    public BusinessType getBusinessType() {
        return BusinessType.getValueOf(businessType);
    }

    public String getBusinessTypeId() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Compares case-insensitively and gives false when the shop has no type. A null argument
     * throws NullPointerException.
     */
    public boolean isBusinessType(String type) {
        return businessType != null && businessType.toLowerCase().equals(type.toLowerCase());
    }

    /**
     * Splits the text on every call, so "1,2,3" gives three strings. Null stays null, an empty
     * string gives one empty element, spaces around commas are kept and trailing empty elements
     * are dropped.
     */
    public String[] getAreas() {
        return areas == null ? null : areas.split(",");
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    /**
     * Null or empty ratings read as "0".
     */
    public String getAvgRating() {
        return this.avgRating != null && this.avgRating.length() > 0 ? avgRating : "0";
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        // Shows the name, which may be null.
        return name;
    }

    /**
     * Orders by restaurantTypeId with the higher first, then by opened code with the lower first,
     * then by the field chosen in the static sortBy, then by the tie-breaks at the end. For
     * example, a type-1 shop compared with a type-3 shop gives 3 - 1 = 2, so the type-3 shop goes
     * first. When the argument is named "header", this shop is placed after it at once.
     */
    @Override
    public int compareTo(@NonNull Shop s) {
        //First case, any shop goes after the header
        if (s.getName() != null && s.getName().equals("header")) {
            return 1;
        }
        //Second, order by restaurant type, higher first
        int result = s.restaurantTypeId - this.restaurantTypeId;
        if (result == 0) {
            //Case tie, order by opened status
            result = this.opened - s.opened;

            //If it's the same we take into account the selected sort type
            if (result == 0 && sortBy != null) {
                // Reached only on a tie in type and status, and only when sortBy is set. Each case
                // calls compareTo on fields of both shops, so those fields must be non-null.
                // DISCOUNT and NONE fall to default and leave the tie for the steps below.
                switch (sortBy) {
                    case DISTANCE:
                        // Smaller distance first.
                        result = this.sortingDistance.compareTo(s.sortingDistance);
                        break;
                    case RATING:
                        result = compareRating(s);
                        break;
                    case TIME:
                        // Smaller delivery-time key first.
                        result = this.deliveryTimeOrder.compareTo(s.deliveryTimeOrder);
                        break;
                    case AMOUNT:
                        // Lower shipping amount first. This reads the raw field, not the 0.0
                        // fallback of getShippingAmount.
                        result = this.shippingAmount.compareTo(s.shippingAmount);
                        break;
                    case AZ:
                        // Case-sensitive order, so upper-case initials come before lower-case
                        // ones.
                        result = this.name.compareTo(s.name);
                        break;
                    case NEW:
                        // The operands are reversed, so the larger date string sorts first.
                        result = s.restaurantRegisteredDate.compareTo(this.restaurantRegisteredDate);
                        break;
                    case FAVORITES:
                        // Reversed Boolean order, so favorites (true) come first.
                        result = s.favorite.compareTo(this.favorite);
                        break;
                    case HOME:
                        // Same reversal: home VIP shops come first.
                        result = s.homeVip.compareTo(this.homeVip);
                        break;
                    default:
                        break;
                }
            }

            //Final case, tie in everything, order by favorite by orders, then weighing
            if (result == 0) {
                // The reversed operands put shops favorited by orders first, and then higher
                // weighing first. An absent value sorts as false and 0, the service's defaults.
                result = Boolean.compare(Boolean.TRUE.equals(s.favoriteByOrders), Boolean.TRUE.equals(this.favoriteByOrders));
                if (result == 0) {
                    result = Double.compare(s.weighing != null ? s.weighing : 0d, this.weighing != null ? this.weighing : 0d);
                    if (result == 0) {
                        //alphabetical order
                        result = this.name.compareTo(s.name);
                    }
                }
            }

        }
        // A negative value puts this shop first, and a positive value puts s first.
        return result;
    }

    /**
     * Compares rating text with the higher string first, using ratingScore when both shops have
     * one and avgRating otherwise. On a tie, the shop with more valid reviews goes first. The
     * texts compare as strings, so "4.8" beats "4.2" because '8' follows '2'. The avgRating branch
     * reads the raw fields rather than getAvgRating, so both must be non-null there.
     */
    private int compareRating(Shop shop) {
        int result;
        if (this.ratingScore != null && shop.ratingScore != null) {
            result = shop.ratingScore.compareTo(this.ratingScore);
        } else {
            result = shop.avgRating.compareTo(this.avgRating);
        }

        if (result == 0) {
            // Reversed operands put the larger review count first.
            return Integer.compare(shop.validReviewsCount, this.validReviewsCount);
        } else {
            return result;
        }
    }

    @Nullable
    public Address getShopAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(MenuType menuType) {
        this.menuType = menuType;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLegalNotice() {
        return legalNotice;
    }

    public boolean getCapacityCheck() {
        return capacityCheck;
    }

    public void setCapacityCheck(boolean capacityCheck) {
        this.capacityCheck = capacityCheck;
    }

    public boolean isDeliversToCoordinates() {
        return deliversToCoordinates;
    }

    public void setDeliversToCoordinates(boolean deliversToCoordinates) {
        this.deliversToCoordinates = deliversToCoordinates;
    }

    public ShippingTax getShippingTax() {
        return shippingTax;
    }

    public void setShippingTax(ShippingTax shippingTax) {
        this.shippingTax = shippingTax;
    }

    public int getDeliveryTimeId() {
        return deliveryTimeId;
    }

    public void setDeliveryTimeId(int deliveryTimeId) {
        this.deliveryTimeId = deliveryTimeId;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public ArrayList<RestaurantSchedule> getRestaurantSchedule() {
        return restaurantSchedule;
    }

    public void setRestaurantSchedule(ArrayList<RestaurantSchedule> restaurantSchedule) {
        this.restaurantSchedule = restaurantSchedule;
    }

    /**
     * Two shops are equal when their ids are equal, whatever else differs. This shop's id must be
     * set, since equals is called on it.
     */
    @Override
    public boolean equals(Object o) {
        // Also rejects null, for which instanceof is false.
        if (!(o instanceof Shop))
            return false;

        Shop s = (Shop) o;
        return id.equals(s.getId());
    }

    /**
     * Matches equals by hashing the id alone, with 0 for a missing id.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getPublicPhone() {
        return publicPhone;
    }

    public void setPublicPhone(String publicPhone) {
        this.publicPhone = publicPhone;
    }

    @Nullable
    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(@Nullable BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    public String getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(String ratingScore) {
        this.ratingScore = ratingScore;
    }

    public void setClosedReason(String closedReason) {
        this.closedReason = closedReason;
    }

    /**
     * True only when the status is CLOSED and the reason equals one of the two ClosedReason codes
     * exactly. A null reason gives false.
     */
    public boolean isClosedForDemand() {
        return isClosed() && (ClosedReason.PORYGON_CLOSE.getValue().equals(closedReason) || ClosedReason.PORYGON_SHRINK.getValue().equals(closedReason));
    }

    public int getMaxProductQuantity() {
        return maxProductQuantity;
    }

    public void setMaxProductQuantity(int maxProductQuantity) {
        this.maxProductQuantity = maxProductQuantity;
    }

    public Boolean getMandatoryAddressConfirmation() {
        return mandatoryAddressConfirmation;
    }

    public void setMandatoryAddressConfirmation(Boolean mandatoryAddressConfirmation) {
        this.mandatoryAddressConfirmation = mandatoryAddressConfirmation;
    }

    public ArrayList<MenuSection> getSections() {
        return sections;
    }

    public void setSections(ArrayList<MenuSection> sections) {
        this.sections = sections;
    }

    public void setHomeVip(Boolean homeVip) {
        this.homeVip = homeVip;
    }

    public boolean isPickUp() {
        return isPickUp;
    }

    public void setPickUp(boolean pickUp) {
        isPickUp = pickUp;
    }

    public String getRestoDate() {
        return restoDate;
    }

    public void setRestoDate(String restoDate) {
        this.restoDate = restoDate;
    }

    public int getDeliveryTimeMaxMinutes() {
        return deliveryTimeMaxMinutes;
    }

    public void setDeliveryTimeMaxMinutes(int deliveryTimeMaxMinutes) {
        this.deliveryTimeMaxMinutes = deliveryTimeMaxMinutes;
    }

    public int getDeliveryZoneId() {
        return deliveryZoneId;
    }

    public void setDeliveryZoneId(int deliveryZoneId) {
        this.deliveryZoneId = deliveryZoneId;
    }

    /**
     * Null reads as 0.0, like getShippingAmount.
     */
    public Double getMaxShippingAmount() {
        return maxShippingAmount != null ? maxShippingAmount : 0.0;
    }

    public void setMaxShippingAmount(Double maxShippingAmount) {
        this.maxShippingAmount = maxShippingAmount;
    }

    public ArrayList<ShippingAmountRange> getShippingAmountRanges() {
        return shippingAmountRanges;
    }

    public void setShippingAmountRanges(ArrayList<ShippingAmountRange> shippingAmountRanges) {
        this.shippingAmountRanges = shippingAmountRanges;
    }

    public int getDeliveryTimeMinMinutes() {
        return deliveryTimeMinMinutes;
    }

    public void setDeliveryTimeMinMinutes(int deliveryTimeMinMinutes) {
        this.deliveryTimeMinMinutes = deliveryTimeMinMinutes;
    }

    public void setBenefits(List<Benefit> benefits) {
        this.benefits = benefits;
    }

    /**
     * True when the plain discount is positive or any benefit is a CLN discount. An empty or null
     * benefit list leaves only the discount > 0 check.
     */
    public boolean isDiscountEnabled() {
        boolean isCLNEnabled = false;
        if (benefits != null && benefits.size() > 0) {
            for (Benefit benefit : benefits) {
                if (benefit.isCLNDiscount()) {
                    isCLNEnabled = true;
                }
            }
        }
        return discount > 0 || isCLNEnabled;
    }

    /**
     * The first CLN benefit in list order wins over the discount field. With discount 10 and a CLN
     * benefit of value 15 this returns 15; with no such benefit it returns 10.
     */
    public int getDiscount() {
        if (benefits != null && benefits.size() > 0) {
            for (Benefit benefit : benefits) {
                if (benefit.isCLNDiscount()) {
                    return benefit.getValue();
                }
            }
        }
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * The state must be set, since equals is called on it. Any state other than the ON_LINE and
     * PENDING values gives true, so an unknown state counts as closed or deleted.
     */
    public boolean isShopClosedOrDeleted() {
        return !state.equals(ShopState.ON_LINE.getValue()) && !state.equals(ShopState.PENDING.getValue());
    }

    /**
     * True for PICK_UP or DELIVERY. ALL gives false, and so does NONE, which the enum keeps until
     * something derives it from the string.
     */
    public boolean restaurantHasOnlyOneDeliveryType(){
        return deliveryTypeEnum == DeliveryType.PICK_UP ||  deliveryTypeEnum == DeliveryType.DELIVERY;
    }

    /**
     * Returns the boxed value, which defaults to false but can be set to null.
     */
    public Boolean isMandatoryIdentityCard() {
        return mandatoryIdentityCard;
    }

    public void setMandatoryIdentityCard(Boolean mandatoryIdentityCard) {
        this.mandatoryIdentityCard = mandatoryIdentityCard;
    }

    /**
     * Has no default, so it is null when the key is missing.
     */
    public Boolean getGenerateFinalUserDocuments() {
        return generateFinalUserDocuments;
    }

    public void setGenerateFinalUserDocuments(Boolean generateFinalUserDocuments) {
        this.generateFinalUserDocuments = generateFinalUserDocuments;
    }

    public String getTopCategories() {
        return topCategories;
    }

    public void setTopCategories(String topCategories) {
        this.topCategories = topCategories;
    }

    public ArrayList<Category> getCategoriesObject() {
        return categoriesObject;
    }

    public void setCategoriesObject(ArrayList<Category> categoriesObject) {
        this.categoriesObject = categoriesObject;
    }

    public boolean hasCatalogueCategories() {
        return hasCatalogueCategories;
    }

    public void setHasCatalogueCategories(boolean value) {
        hasCatalogueCategories = value;
    }

    public void setUseLiveOrderTracking(boolean useLiveOrderTracking) {
        this.useLiveOrderTracking = useLiveOrderTracking;
    }

    public boolean isUseLiveOrderTracking() {
        return useLiveOrderTracking;
    }

    /**
     * Here we create the enum for ordering
     */
    public enum SortType {
        /**
         * DISCOUNT and NONE have no case in compareTo, so shops sort as if no sort type were set.
         */
        DISCOUNT, DISTANCE, RATING, TIME, AMOUNT, AZ, NEW, FAVORITES, HOME, NONE
    }

    /**
     * Static, so a single value is shared by every Shop and every sort rather than kept per list.
     * Null skips the sort-type step in compareTo. Set it before sorting, since changing it during
     * a sort makes comparisons disagree.
     */
    public static SortType sortBy;

    /**
     * Takes effect for every later comparison of any shops.
     */
    public static void setSortBy(SortType sortBy) {
        Shop.sortBy = sortBy;
    }

    /**
     * Feeds the numeric tie-break at the end of compareTo.
     */
    public void setWeighing(Double weighing) {
        this.weighing = weighing;
    }

    public Double getGeneralScore() {
        return generalScore;
    }

    public void setGeneralScore(Double generalScore) {
        this.generalScore = generalScore;
    }

    public ValidateCoordinatesResult getValidateCoordinatesObject() {
        return validateCoordinatesObject;
    }

    public void setValidateCoordinatesObject(ValidateCoordinatesResult validateCoordinatesObject) {
        this.validateCoordinatesObject = validateCoordinatesObject;
    }

    public Stamp getStamps() {
        return stamps;
    }

    public void setStamps(Stamp stamps) {
        this.stamps = stamps;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    /**
     * Feeds the DISTANCE sort, so every shop in a list needs a value before a sort by distance.
     */
    public void setSortingDistance(Double sortingDistance) {
        this.sortingDistance = sortingDistance;
    }

    /**
     * Feeds the TIME sort, which needs a value on every shop in the same way.
     */
    public void setDeliveryTimeOrder(Double deliveryTimeOrder) {
        this.deliveryTimeOrder = deliveryTimeOrder;
    }

    /**
     * Feeds the NEW sort.
     */
    public void setRestaurantRegisteredDate(String restaurantRegisteredDate) {
        this.restaurantRegisteredDate = restaurantRegisteredDate;
    }

    /**
     * Feeds the first key of compareTo.
     */
    public void setRestaurantTypeId(int restaurantTypeId) {
        this.restaurantTypeId = restaurantTypeId;
    }

    public Long getBusinessCategoryId() {
        return businessCategoryId;
    }

    public void setBusinessCategoryId(Long businessCategoryId) {
        this.businessCategoryId = businessCategoryId;
    }

    public boolean isNeedBromatologyCheck() {
        return needBromatologyCheck;
    }

    public void setNeedBromatologyCheck(boolean needBromatologyCheck) {
        this.needBromatologyCheck = needBromatologyCheck;
    }

    public boolean isWithLogistics() {
        return withLogistics;
    }

    public void setWithLogistics(boolean withLogistics) {
        this.withLogistics = withLogistics;
    }

    @Nullable
    public String getRestaurantLink() {
        return restaurantLink;
    }

    public void setRestaurantLink(String restaurantLink) {
        this.restaurantLink = restaurantLink;
    }

    public boolean getMandatoryPaymentAmount() {
        return mandatoryPaymentAmount;
    }

    public void setMandatoryPaymentAmount(boolean mandatoryPaymentAmount) {
        this.mandatoryPaymentAmount = mandatoryPaymentAmount;
    }

    @Nullable
    public String getVendorSponsoring() {
        return vendorSponsoring;
    }

    public void setVendorSponsoring(String vendorSponsoring) {
        this.vendorSponsoring = vendorSponsoring;
    }

    public String getDeliveryTimeSelected() {
        return deliveryTimeSelected;
    }

    public void setDeliveryTimeSelected(String deliveryTimeSelected) {
        this.deliveryTimeSelected = deliveryTimeSelected;
    }

    @Nullable
    public String getBromatologyCode() {
        return bromatologyCode;
    }

    public void setBromatologyCode(@Nullable String bromatologyCode) {
        this.bromatologyCode = bromatologyCode;
    }

    public boolean isAuthAndCaptureEnabled() {
        return authAndCaptureEnabled;
    }

    public void setAuthAndCaptureEnabled(boolean authAndCaptureEnabled) {
        this.authAndCaptureEnabled = authAndCaptureEnabled;
    }

    /**
     * Has no setter here, so it holds the infoCard value or stays null.
     */
    public InfoCardData getInfoCard() {
        return infoCard;
    }

    /**
     * Returns the boxed flag, which is false by default.
     */
    public Boolean isRestaurantShippingAmountIsPerecentage() {
        return restaurantShippingAmountIsPerecentage;
    }

    public void setRestaurantShippingAmountIsPerecentage(Boolean restaurantShippingAmountIsPerecentage) {
        this.restaurantShippingAmountIsPerecentage = restaurantShippingAmountIsPerecentage;
    }

    /**
     * Writes the same field as the setter above, so the two names are interchangeable.
     */
    public void setShippingAmountIsPerecentage(Boolean restaurantShippingAmountIsPerecentage) {
        this.restaurantShippingAmountIsPerecentage = restaurantShippingAmountIsPerecentage;
    }

    /**
     * Boxed with no default, so it is null when the key is missing.
     */
    public Boolean getVariableShippingFee() {
        return variableShippingFee;
    }

    public void setVariableShippingFee(Boolean variableShippingFee) {
        this.variableShippingFee = variableShippingFee;
    }
}
