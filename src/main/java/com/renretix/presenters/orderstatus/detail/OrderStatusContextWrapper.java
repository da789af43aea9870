/*
 * Gives the order-status detail screen an Android Context-backed helper that builds display
 * strings and runs the tracking service. Text comes from string resources, OrderStatusHelper,
 * ShopUtils and the payment and location repositories, which are resolved through
 * PeyaKoinJavaComponent. The tracking methods share the intentFilter and intentService fields.
 * initTrackingService must run before registerTrackingService so the filter exists.
 * initTrackingService, startTrackingService and stopTrackingService each hop to an io thread and
 * then back to the main thread before touching the service Intent.
 */
package com.renretix.presenters.orderstatus.detail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import com.renretix.R;
import com.renretix.activities.orderstatus.detail.viewmodel.OrderStatusCancelViewModel;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.orderstatus.OrderStatus;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.payments.repositories.PaymentMethodsRepository;
import com.renretix.models.tracking.OrderStatusTracking;
import com.renretix.models.utils.DateFormatter;
import com.renretix.presenters.orderstatus.OrderStatusHelper;
import com.renretix.services.orderstatus.tracking.ServiceTracking;
import com.renretix.utils.ShopUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderStatusContextWrapper {
    /**
     * Matches an optional 1–3 digit country code, an optional 3-digit group with separators or
     * parentheses, then 3 digits, 2–4 digits and optional extension digits, with surrounding
     * whitespace allowed.
     */
    private static final String PHONE_PATTERN = "^\\s*(?:\\+?(\\d{1,3}))?([-. (]*(\\d{3})[-. )]*)?((\\d{3})[-. ]*(\\d{2,4})(?:[-.x ]*(\\d+))?)\\s*$";
    private IntentFilter intentFilter;
    private Intent intentService;
    private Context context;
    private Session session;
    private OrderStatusHelper helper;
    private Resources resources;
    private ShopUtils shopUtils;
    private CurrentState currentState;
    private PaymentMethodsRepository paymentMethodsRepository;
    private LocationDataRepository locationDataRepository;

    public OrderStatusContextWrapper(Context context, Session session, OrderStatusHelper helper, ShopUtils shopUtils, CurrentState currentState, PaymentMethodsRepository paymentMethodsRepository) {
        this.context = context;
        this.session = session;
        this.helper = helper;
        this.resources = context.getResources();
        this.shopUtils = shopUtils;
        this.currentState = currentState;
        // This field is filled from PeyaKoinJavaComponent rather than from the constructor's
        // paymentMethodsRepository argument; locationDataRepository is resolved the same way.
        this.paymentMethodsRepository = (PaymentMethodsRepository) PeyaKoinJavaComponent.inject(PaymentMethodsRepository.class).getValue();
        this.locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    }

    /**
     * The flag is not used; each call replaces intentService with a new Intent for
     * ServiceTracking.
     */
    private void createServiceIntent(Boolean aBoolean) throws Exception {
        intentService = new Intent(context, ServiceTracking.class);
    }

    private void startTrackingServiceInternal(Boolean aBoolean) throws Exception {
        // Creates the intent lazily, so starting works even if the creation scheduled by
        // initTrackingService has not run yet.
        if (intentService == null) {
            createServiceIntent(aBoolean);
        }
        context.startService(intentService);
    }

    private void stopTrackingServiceInternal(Boolean aBoolean) throws Exception {
        // Stops the service using the same stored Intent instance that was used to start it.
        context.stopService(intentService);
    }

    /**
     * Maps five lowercase two-letter country codes to fixed keys and returns the initial empty
     * value for any other code. The match is case-sensitive, so "AR" misses. A null code throws
     * NullPointerException from the String switch.
     */
    public static String getCode(String countryCode) {
        String code = "";
        switch (countryCode) {
            case "bo":
                code = "stored_1";
                break;
            case "cl":
                code = "stored_2";
                break;
            case "pa":
                code = "stored_3";
                break;
            case "uy":
                code = "stored_4";
                break;
            case "ar":
                code = "stored_5";
                break;
        }
        return code;
    }

    public boolean checkPhone(String phone) {
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        Matcher matcher = pattern.matcher(phone);
        // Because the pattern is anchored with ^ and $, find succeeds only when the whole input
        // matches. For example, "555-123-4567" matches as "555-" then "123" then "4567", while
        // "abc" does not.
        return matcher.find();
    }

    public OrderStatusCancelViewModel getCanceledOrder(boolean hasVoucher) {
        String title = context.getString(R.string.str_cancel_title);
        // The voucher flag only chooses the message; the title is the same as in
        // getCanceledOrderPaymentCard, which uses the online-payment texts.
        String message = hasVoucher ? context.getString(R.string.str_cancel_generic_message_has_voucher) : context.getString(R.string.str_cancel_generic_message);
        return new OrderStatusCancelViewModel(title, message);
    }

    public OrderStatusCancelViewModel getCanceledOrderPaymentCard(boolean hasVoucher) {
        String title = context.getString(R.string.str_cancel_title);
        String message = hasVoucher ? context.getString(R.string.str_cancel_online_message_has_voucher) : context.getString(R.string.str_cancel_online_message);
        return new OrderStatusCancelViewModel(title, message);
    }

    public String getCompoundTime(OrderStatus orderStatus) {
        // Both the from and to timestamps are parsed with a pattern that ends in a literal 'Z',
        // reduced to HH:mm, and inserted in that order into str_from_to_time.
        return String.format(resources.getString(R.string.str_from_to_time), DateFormatter.formatStrDate(orderStatus.getFrom(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm"), DateFormatter.formatStrDate(orderStatus.getTo(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm"));
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentStatePoint() {
        return locationDataRepository.getCurrentPoint();
    }

    public String getDeliveryAddress(OrderStatus orderStatus) {
        // Uses the delivery address, whereas getPickUpAddress uses the order's own address; both
        // go through helper.getAddress.
        return helper.getAddress(orderStatus.getDeliveryAddress().getStreet(), orderStatus.getDeliveryAddress().getDoorNumber());
    }

    public String getDeliveryBy(boolean isDelivery) {
        return isDelivery ? context.getString(R.string.str_delivery_by) : context.getString(R.string.str_delivery_by_marketplace);
    }

    // Whole seconds elapsed since the given time in epoch milliseconds.
    public long getDifferenceSecond(long realTime) {
        // For example, 10,500 ms elapsed gives 10.5, which the cast truncates to 10. A realTime
        // 1,500 ms in the future gives -1.5, which truncates toward zero to -1.
        return (long) ((System.currentTimeMillis() - realTime) / 1000.0);
    }

    public String getEstimatedDeliveryTitle(OrderStatus orderStatus) {
        // A true getTimeUpdated selects the updated-delivery title; otherwise the
        // estimated-delivery title is used.
        return orderStatus.getTimeUpdated() ? context.getString(R.string.str_update_delivery) : context.getString(R.string.str_estimated_delivery);
    }

    public String getIncludePaymentMethods() {
        return paymentMethodsRepository.getIncludePaymentMethods();
    }

    public String getOrderPrice(OrderStatus orderStatus) {
        double orderPrice = orderStatus.getTotal();
        // The total is passed through helper.getNumberWithoutDecimal and combined with the
        // repository's currency in str_order_price.
        return String.format(resources.getString(R.string.str_order_price), locationDataRepository.getCurrency(), helper.getNumberWithoutDecimal(orderPrice));
    }

    public String getPaymentMethod(PaymentMethod paymentMethod, Double total) {
        return helper.getFullPaymentMethod(paymentMethod, total, locationDataRepository.getCurrency());
    }

    public String getPickUpAddress(OrderStatus orderStatus) {
        return helper.getAddress(orderStatus.getAddress().getStreet(), orderStatus.getAddress().getDoorNumber());
    }

    public String getSortPaymentMethod(PaymentMethod paymentMethod) {
        return helper.getSortaymentMethod(paymentMethod);
    }

    public String getUrlImage(OrderStatus orderStatus) {
        return shopUtils.getLogoImageUrl(orderStatus.getShop().getLogo());
    }

    @SuppressLint("CheckResult")
    public void initTrackingService() {
        // Stored for registerTrackingService; receivers registered with it only get
        // "broadcast_tracking" broadcasts.
        intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_tracking");
        // Intent creation runs later on the main thread, after this method returns. The
        // subscription is not kept, so it cannot be cancelled.
        Single.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> createServiceIntent(aBoolean));
    }

    public void registerTrackingService(BroadcastReceiver trackingReceiver) {
        // Depends on initTrackingService having already set intentFilter.
        context.registerReceiver(trackingReceiver, intentFilter);
    }

    public List<Shop> removeSameShop(List<Shop> shopList, Shop shop) {
        // Mutates and returns the caller's own list, removing only the first element equal to
        // shop; if none is equal, the list is unchanged.
        shopList.remove(shop);
        return shopList;
    }

    @SuppressLint("CheckResult")
    public void startTrackingService() {
        // Runs on the main thread and creates the intent if initTrackingService has not assigned it yet.
        // Ordering between separate Singles is not guaranteed.
        Single.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> startTrackingServiceInternal(aBoolean));
    }

    @SuppressLint("CheckResult")
    public void stopTrackingService() {
        // Like start, this hops to io and then to the main thread, and the subscription is
        // discarded.
        Single.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> stopTrackingServiceInternal(aBoolean));
    }

    public String trackingLocationToString(OrderStatusTracking.TrackingLocation location) {
        // Joins latitude and longitude with a comma and no space.
        return location.getLat() + "," + location.getLng();
    }

    public void unregisterTrackingService(BroadcastReceiver trackingReceiver) {
        // Android throws IllegalArgumentException if this receiver was not registered through
        // registerTrackingService.
        context.unregisterReceiver(trackingReceiver);
    }
}
