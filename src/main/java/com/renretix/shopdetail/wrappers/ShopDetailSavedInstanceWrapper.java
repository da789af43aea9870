/*
 * Reads shop-detail launch parameters from a saved-instance Bundle and the launching Intent, and
 * writes some of them back on save. Many getters check the bundle first and fall back to the
 * intent, so restored state wins over the original extras; others read only the intent or only the
 * bundle. Missing keys or null sources yield defaults such as false, null, an empty string or -1.
 * onSaveInstanceState writes into the same bundle passed to the constructor, so the getters see
 * saved values afterward, and nothing is written when that bundle was null.
 */
package com.renretix.shopdetail.wrappers;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renretix.models.models.Session;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public class ShopDetailSavedInstanceWrapper {

    /**
     * Returned by getShopId when there is no intent or no shop id extra.
     */
    private static final int DEFAULT_ID = -1;
    @Nullable
    private Bundle bundle;
    private Intent intent;

    public ShopDetailSavedInstanceWrapper(@Nullable Bundle savedInstance, Intent intent) {
        this.bundle = savedInstance;
        this.intent = intent;
    }

    /**
     * Intent only; false when the intent is null or lacks the key.
     */
    public boolean fromReorder() {
        if (intent != null && intent.hasExtra("fromreorder")) {
            return intent.getBooleanExtra("fromreorder", false);
        } else {
            return false;
        }
    }

    /**
     * Bundle value wins over the intent extra; null when neither has the key.
     */
    @Nullable
    public String getBannerId() {
        if (bundle != null && bundle.containsKey("banner_id")) {
            return bundle.getString("banner_id");
        } else if (intent != null && intent.hasExtra("banner_id")) {
            return intent.getStringExtra("banner_id");
        }
        return null;
    }

    @Nullable
    public Bundle getBundle() {
        return bundle;
    }

    public String getBusinessType() {
        return getString("extra_business_type");
    }

    /**
     * A null bundle yields the current time; a bundle without the key yields null, and a
     * non-Calendar value fails the cast, is caught and also yields null.
     */
    public Calendar getCalendar() {
        try {
            return bundle != null ? (Calendar) bundle.getSerializable("calendar_timeout") : Calendar.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Order: bundle value, then the session deep link's id when the deep-link flag is set, then
     * the intent extra; any exception, such as a null session or deep link, is caught and gives
     * null.
     */
    @Nullable
    public Long getFeaturedProductId(Session session) {
        try {
            if (bundle != null && bundle.containsKey("featured_product_id")) {
                return bundle.getLong("featured_product_id");
            } else if (intent != null) {
                if (isFeatureProductDeepLinking()) {
                    return session.getDeepLink().getFeaturedProductId();
                } else if (intent.hasExtra("featured_product_id")) {
                    return intent.getLongExtra("featured_product_id", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only the intent, although onSaveInstanceState writes an "origin" entry into the
     * bundle.
     */
    public String getOrigin() {
        if (intent != null && intent.hasExtra("origin")) {
            return intent.getStringExtra("origin");
        }
        return null;
    }

    /**
     * The session deep link is a third fallback and is null-checked here before use.
     */
    @Nullable
    public String getRestaurantName(Session session) {
        if (bundle != null && bundle.containsKey("restaurant_name_deeplinking")) {
            return bundle.getString("restaurant_name_deeplinking");
        } else if (intent != null && intent.hasExtra("restaurant_name_deeplinking")) {
            return intent.getStringExtra("restaurant_name_deeplinking");
        } else if (session != null && session.getDeepLink() != null) {
            return session.getDeepLink().getRestaurantName();
        }
        return null;
    }

    /**
     * Reads only the intent extra, not the shop id saved to the bundle; -1 when absent.
     */
    public long getShopId() {
        if (intent == null) {
            return DEFAULT_ID;
        }
        return intent.getLongExtra("extra_shop_id", DEFAULT_ID);
    }

    /**
     * Never returns null: a missing intent or extra gives an empty string, which getBusinessType
     * also relies on.
     */
    @NotNull
    public String getString(String key) {
        if (intent == null) {
            return "";
        }
        String value = intent.getStringExtra(key);
        return value != null ? value : "";
    }

    /**
     * Bundle only, so false on a fresh launch until onSaveInstanceState has stored it.
     */
    public boolean isAlreadyEnteredReOrder() {
        if (bundle != null && bundle.containsKey("alreadyEnteredReOrder")) {
            return bundle.getBoolean("alreadyEnteredReOrder", false);
        }
        return false;
    }

    public boolean isFeatureProductDeepLinking() {
        if (bundle != null && bundle.containsKey("feature_product_deeplinking")) {
            return bundle.getBoolean("feature_product_deeplinking", false);
        } else if (intent != null && intent.hasExtra("feature_product_deeplinking")) {
            return intent.getBooleanExtra("feature_product_deeplinking", false);
        }
        return false;
    }

    public boolean isInfoRestaurantDeepLinking() {
        if (bundle != null && bundle.containsKey("info_restaurant_deeplinking")) {
            return bundle.getBoolean("info_restaurant_deeplinking", false);
        } else if (intent != null && intent.hasExtra("info_restaurant_deeplinking")) {
            return intent.getBooleanExtra("info_restaurant_deeplinking", false);
        }
        return false;
    }

    public boolean isOnlyPickup() {
        if (bundle != null && bundle.containsKey("is_only_for_pickup")) {
            return bundle.getBoolean("is_only_for_pickup", false);
        } else if (intent != null && intent.hasExtra("is_only_for_pickup")) {
            return intent.getBooleanExtra("is_only_for_pickup", false);
        }
        return false;
    }

    /**
     * Intent only; a missing extra or any caught exception gives false.
     */
    public boolean isPickupPoint() {
        try {
            if (intent != null) {
                return intent.getBooleanExtra("pickup_point", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isReorder() {
        if (intent != null && intent.hasExtra("reorder")) {
            return intent.getBooleanExtra("reorder", false);
        }
        return false;
    }

    /**
     * Bundle only; stored from the programaticItemAdded argument of onSaveInstanceState.
     */
    public boolean isRequestedResultFromActivity() {
        if (bundle != null && bundle.containsKey("requestedResultFromActivity")) {
            return bundle.getBoolean("requestedResultFromActivity", false);
        }
        return false;
    }

    public boolean isReviewsRestaurantDeepLinking() {
        if (bundle != null && bundle.containsKey("reviews_restaurant_deeplinking")) {
            return bundle.getBoolean("reviews_restaurant_deeplinking", false);
        } else if (intent != null && intent.hasExtra("reviews_restaurant_deeplinking")) {
            return intent.getBooleanExtra("reviews_restaurant_deeplinking", false);
        }
        return false;
    }

    public boolean isShopDeepLinking() {
        if (bundle != null && bundle.containsKey("restaurant_menu_deeplinking")) {
            return bundle.getBoolean("restaurant_menu_deeplinking", false);
        } else if (intent != null && intent.hasExtra("restaurant_menu_deeplinking")) {
            return intent.getBooleanExtra("restaurant_menu_deeplinking", false);
        }
        return false;
    }

    /**
     * Writes into the constructor's bundle rather than a new one and returns it, so a null bundle
     * returns null; programaticItemAdded maps to requestedResultFromActivity and shopDeepLinking
     * to restaurant_menu_deeplinking.
     */
    public Bundle onSaveInstanceState(boolean alreadyEnteredReOrder,
                                      boolean programaticItemAdded,
                                      boolean shopDeepLinking,
                                      String restaurantName,
                                      Calendar calendar,
                                      String origin,
                                      long shopId) {

        if (bundle != null) {
            bundle.putBoolean("alreadyEnteredReOrder", alreadyEnteredReOrder);
            bundle.putBoolean("requestedResultFromActivity", programaticItemAdded);
            bundle.putBoolean("restaurant_menu_deeplinking", shopDeepLinking);
            bundle.putString("restaurant_name_deeplinking", restaurantName);
            bundle.putSerializable("calendar_timeout", calendar);
            bundle.putString("origin", origin);
            bundle.putLong("extra_shop_id", shopId);
        }

        return bundle;
    }
}
