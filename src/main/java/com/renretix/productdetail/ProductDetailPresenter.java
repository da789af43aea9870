/*
 * Drives a product-detail screen: it loads feature flags for the product and shop, fetches the
 * product's option list, merges the user's earlier selections into it and asks the view to draw
 * one row per option. It then checks the user's choices against option rules and against
 * per-product and per-order quantity limits read from the current cart, and adds or updates the
 * cart item while an atomic flag lets only one cart request run at a time. The expected order is
 * init(view), then setTask, then load(shop, arg). load leads through checkModifyItemOneClick,
 * onOneClickGuidReceived and initProductDetail to the flag request, whose callback stores the flag
 * fields and then calls invokeGetProductOptions. Those flag fields and mMenuProduct are state
 * shared by the validation, limit and tracking methods. Side tasks upload prescription photos for
 * the current cart and book a pending joker offer after the first successful add.
 */
package com.renretix.productdetail;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.renretix.R;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.baseui.utils.ActivityActions;
import com.renretix.cart.CartTrackingWrapper;
import com.renretix.cart.service.CartErrorTypes;
import com.renretix.cart.service.CartErrorUtilsKt;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.contract.CartCostInfo;
import com.renretix.cart.service.contract.CartInfo;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.cart.service.repository.models.GetCartResult;
import com.renretix.checkout.businesslogic.tracking.CheckoutTrackingHandler;
import com.renretix.detail.businesslogic.repository.OneClickToAddRepository;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.handlers.gtmtracking.gtmhandlers.ProfileGTMHandler;
import com.renretix.joker.services.repositories.JokerRepository;
import com.renretix.models.cart.CartRepository;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.enums.ProductClickedSection;
import com.renretix.models.errors.ConnectionError;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.models.Session;
import com.renretix.models.models.joker.JokerBodyRequest;
import com.renretix.models.models.joker.JokerResult;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.MenuProductOption;
import com.renretix.models.models.shopping.product.MenuProductOptionDetail;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.models.results.GetProductOptionsByProductIDResult;
import com.renretix.models.results.PizzaPizzaProductResult;
import com.renretix.prescription.PrescriptionDataManager;
import com.renretix.prescription.PrescriptionResult;
import com.renretix.presenters.OneClickToAddModifyItemKt;
import com.renretix.repository.verticaltext.VerticalTextManager;
import com.renretix.repository.verticaltext.VerticalType;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.services.core.ServiceTaskCallback;
import com.renretix.services.pizzapizzamanager.PizzaPizzaProductTask;
import com.renretix.services.productmanager.GetProductOptionsByProductIDTask;
import com.renretix.shopdetail.ShopDetailContextWrapper;
import com.renretix.shopdetail.presenter.ProductDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

/**
 * Acts both as the screen presenter and as the PrescriptionDataManager callback, which is why
 * postPrescriptionPhoto can hand itself to postPrescription and receive onPostPrescriptionSuccess
 * or onPostPrescriptionFailed.
 */
@Instrumented
public class ProductDetailPresenter extends BasePresenter implements ProductDetailContract.Presenter<ProductDetailContract.View>, PrescriptionDataManager.Callback {
    /**
     * These two flag keys are raw strings, not Features constants, so they are added and read
     * through the String overload of checkEnableAndSendTrackingFlag.
     */
    private static final String AND_FOOD_PRODUCT_CONFIGURATION_UNITS = "and-food-product-configuration-units";
    private static final String AND_REST_HIDE_CUSTOMERS_NOTES = "and-rest-hide-customers-notes";
    /**
     * Error type sent by tackProductChoiceFailed; it starts as the missing-choices value and is
     * replaced by validateMandatoryOptions for unmet extended quantities, or by setError.
     */
    private String productChoiceErrorType;
    /**
     * Product being configured, set by load; its options list is replaced by the server's list
     * once options are fetched, so later validation reads the fetched objects.
     */
    private MenuProduct mMenuProduct;
    private ProductDetailContract.View view;
    private Context context;
    /**
     * Both tasks come from setTask and run only while still PENDING, so each instance can start a
     * request at most once.
     */
    private GetProductOptionsByProductIDTask mTaskGetProductOptions;
    private PizzaPizzaProductTask mTaskPizzaPizzaProduct;
    private ShopDetailContextWrapper shopDetailContextWrapper;
    private CartTrackingWrapper cartTrackingWrapper;
    private Shop shop;
    /**
     * Name of the task most recently started, exposed through getLastServiceCalled and
     * setLastServiceCalled.
     */
    private String lastServiceCalled;
    /**
     * Snapshot taken by clonePreviousMenuProduct and compared in verifyProductModifyTracking;
     * until a snapshot is taken it is a freshly built MenuProduct.
     */
    private MenuProduct previousMenuProduct;
    /**
     * Gate for cart writes: canMakeCartRequest flips it to true and every add or update callback,
     * success or failure, sets it back through enableCartCall.
     */
    private AtomicBoolean cartCallInProgress;
    private ProductClickedSection productClickedSection;
    private String bannerId;
    /**
     * True when an existing cart line is being edited, from the load argument or from a one-click
     * guid; it changes the limit maths and skips refetching already loaded options.
     */
    private boolean modifyingMenuProduct;
    /**
     * The two limit fields start false and are set from flags; when a flag is missing from the
     * response they stay false and that limit is ignored.
     */
    private boolean productShopLimit;
    private boolean orderShopLimit;
    private boolean showSubstitution;
    private boolean cameFromRepeatDetail;
    /**
     * Guid of the existing cart line found by the one-click lookup; updateItemInCart writes it
     * onto the item it sends.
     */
    private String guidFromOneClick;
    /**
     * Makes sendPharmacyFlag issue its flag request at most once for this presenter.
     */
    private boolean pharmacyFlagSent;
    private boolean hideCustomersNotes;
    private boolean isEnableNewUnitsComponent;
    private boolean isBottomSheetEnabled;
    private boolean isMandatoryOptionsFlowEnabled;
    private final CheckoutStateRepository checkoutStateRepository;
    private final VerticalTextManager verticalTextManager;
    private final CartManager cartManager;
    private final FwfExecutor fwfExecutor;
    private final JokerRepository jokerRepository;
    /**
     * These two repositories are injected lazily and first resolved in checkModifyItemOneClick
     * through getValue.
     */
    private Lazy<OneClickToAddRepository> oneClickToAddRepository;
    private Lazy<CartRepository> cartRepository;
    private Session session;
    private final ProductDataManager productDataManager;
    private PrescriptionDataManager prescriptionDataManager;

    /**
     * Five collaborators are fetched from the Koin component at construction and two are wrapped
     * as lazy injections; everything screen-specific waits for init, setTask and load.
     */
    public ProductDetailPresenter(Context context, Session session, TaskScheduler taskScheduler, ShopDetailContextWrapper shopDetailContextWrapper, CartTrackingWrapper cartTrackingWrapper, PrescriptionDataManager prescriptionDataManager, ProductDataManager productDataManager) {
        super(session, taskScheduler);
        this.productChoiceErrorType = "obligatory_choices_missing";
        this.previousMenuProduct = new MenuProduct();
        this.cartCallInProgress = new AtomicBoolean(false);
        this.productClickedSection = ProductClickedSection.MENU;
        this.productShopLimit = false;
        this.orderShopLimit = false;
        this.showSubstitution = false;
        this.cameFromRepeatDetail = false;
        this.pharmacyFlagSent = false;
        this.hideCustomersNotes = false;
        this.isEnableNewUnitsComponent = false;
        this.isBottomSheetEnabled = false;
        this.isMandatoryOptionsFlowEnabled = false;
        this.checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
        this.verticalTextManager = PeyaKoinJavaComponent.get(VerticalTextManager.class);
        this.cartManager = PeyaKoinJavaComponent.get(CartManager.class);
        this.fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
        this.jokerRepository = PeyaKoinJavaComponent.get(JokerRepository.class);
        this.oneClickToAddRepository = PeyaKoinJavaComponent.inject(OneClickToAddRepository.class);
        this.cartRepository = PeyaKoinJavaComponent.inject(CartRepository.class);
        this.context = context;
        this.shopDetailContextWrapper = shopDetailContextWrapper;
        this.cartTrackingWrapper = cartTrackingWrapper;
        this.prescriptionDataManager = prescriptionDataManager;
        this.session = session;
        this.productDataManager = productDataManager;
    }

    /**
     * A failed booking leaves the session's joker flow marked as not booked, whatever the kind of
     * error.
     */
    private Unit onJokerBookFailure(Throwable throwable, ConnectionError connectionError, Boolean s) {
        this.session.getJokerFlow().setBook(false);
        return Unit.INSTANCE;
    }


    /**
     * Reads the single pharmacy flag from the response; its enabled state directly shows or hides
     * the prescription option in the view.
     */
    private Unit onPharmacyFlagResponse(Features feature, HashMap<String, FwfResult> result) {
        this.checkEnableAndSendTrackingFlag(result, feature, (enabled) -> updatePharmacyPrescriptionVisibility(enabled));
        return Unit.INSTANCE;
    }

    /**
     * compareAndSet succeeds only for the caller that moves the flag from false to true, so a
     * second add or update made before the first callback arrives gets false and is dropped
     * without a request or a view message.
     */
    private boolean canMakeCartRequest() {
        return this.cartCallInProgress.compareAndSet(false, true);
    }

    /**
     * The prescription is attached to the cart named by info.cartGuid(); the result comes back
     * through onPostPrescriptionSuccess or onPostPrescriptionFailed on this presenter.
     */
    private Unit postPrescriptionPhoto(MultipartBody.Part part, CartInfo info) {
        this.prescriptionDataManager.postPrescription(this, info.cartGuid(), part);
        this.getView().showProgressDialog();
        return Unit.INSTANCE;
    }

    /**
     * Tracks the modification with the CartItemData that was sent, then releases the cart gate so
     * the next write can proceed.
     */
    private Unit onItemUpdateSuccess(CartItemData cartItemData, Object item) {
        this.view.itemUpdateSuccess();
        this.cartTrackingWrapper.trackCartUpdated(CartTrackingWrapper.CartUpdateType.modify_product, cartItemData);
        this.enableCartCall();
        return Unit.INSTANCE;
    }

    private Unit onItemUpdateFailure(Throwable throwable) {
        this.view.itemUpdateFailure();
        this.enableCartCall();
        return Unit.INSTANCE;
    }

    /**
     * After the first successful add with an available joker offer, the offer is booked and
     * blockedOffers is set, so later adds skip the booking.
     */
    private Unit onItemAddSuccess(GetCartResult cartOutput) {
        this.view.itemAddSuccess();
        if (this.session.getJokerFlow() != null && this.session.getJokerFlow().isAvailable() && !this.session.getJokerFlow().getBlockedOffers()) {
            this.sendJokerAccept();
            this.session.getJokerFlow().setBlockedOffers(true);
        }

        this.enableCartCall();
        return Unit.INSTANCE;
    }

    /**
     * An ITEM_NOT_AVAILABLE cart error gets its own view message; every other failure uses the
     * generic add failure; in both cases the cart gate is released.
     */
    private Unit onItemAddFailure(Throwable throwable, ConnectionError error) {
        if (CartErrorUtilsKt.cartErrorAndTypeAreSame(error, CartErrorTypes.ITEM_NOT_AVAILABLE)) {
            this.view.itemNotAvailable();
        } else {
            this.view.itemAddFailure();
        }

        this.enableCartCall();
        return Unit.INSTANCE;
    }

    /**
     * Warns as the user changes quantity. orderLimit comes from the checkout's selected shop (0
     * when none, which turns the order limit off). nearOrderLimit is true when the product's
     * remaining room equals count, and nearProductLimit when the order's remaining room equals
     * count. Example: product max 5 with 3 in the cart and count 2 gives nearOrderLimit, so a
     * productLimitMaxWarning text is shown and the result stays valid. Order limit 10 with 8 in
     * the cart and count 2 gives nearProductLimit and an orderLimitMaxWarning text.
     */
    private Unit checkMaxItemsQuantity(final int count, CartInfo cartInfo, CartCostInfo cartCost) {
        Shop shop = this.checkoutStateRepository.getSelectedShop();
        int orderLimit = shop == null ? 0 : shop.getMaxProductQuantity();
        boolean productShopLimit = this.productShopLimit && this.mMenuProduct.getMaxQuantity() > 0;
        boolean orderShopLimit = this.orderShopLimit && orderLimit > 0;
        boolean shouldCheckBoth = orderShopLimit && productShopLimit;
        // Both "reached" checks use equality, so a cart already above a limit does not count as
        // reached here.
        boolean isOrderLimitReached = orderLimit == cartInfo.cartTotalProductQuantity();
        boolean isProductLimitReached = this.mMenuProduct.getMaxQuantity() == this.getAddedQuantity(cartInfo.cartItemProducts(), this.mMenuProduct.getId());
        boolean nearOrderLimit = this.mMenuProduct.getMaxQuantity() - this.getAddedQuantity(cartInfo.cartItemProducts(), this.mMenuProduct.getId()) == count && !isProductLimitReached;
        boolean nearProductLimit = orderLimit - cartInfo.cartTotalProductQuantity() == count && !isOrderLimitReached;
        boolean isValid = false;
        // With both limits on, order-side checks are tried before product-side ones, and only the
        // first matching branch shows a message; a reached limit makes the result invalid.
        if (shouldCheckBoth) {
            // Plural or singular warning text is chosen from the quantity currently set on the
            // product: exactly 1 picks the singular string.
            if (nearProductLimit && this.mMenuProduct.getCount() != 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.orderLimitMaxWarningP, verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
                isValid = true;
            } else if (nearProductLimit && this.mMenuProduct.getCount() == 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.orderLimitMaxWarningS, verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
                isValid = true;
            } else if (isOrderLimitReached) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.orderLimitMax, verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
                isValid = false;
            } else if (nearOrderLimit && this.mMenuProduct.getCount() != 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMaxWarningP));
                isValid = true;
            } else if (nearOrderLimit && this.mMenuProduct.getCount() == 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMaxWarningS));
                isValid = true;
            } else if (isProductLimitReached) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMax));
                isValid = false;
            } else {
                isValid = true;
            }
        } else if (productShopLimit) {
            if (nearOrderLimit && this.mMenuProduct.getCount() != 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMaxWarningP));
                isValid = true;
            } else if (nearOrderLimit && this.mMenuProduct.getCount() == 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMaxWarningS));
                isValid = true;
            } else if (isProductLimitReached) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMax));
            } else {
                isValid = true;
            }
        } else if (orderShopLimit) {
            if (nearProductLimit && this.mMenuProduct.getCount() != 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.orderLimitMaxWarningP, verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
                isValid = true;
            } else if (nearProductLimit && this.mMenuProduct.getCount() == 1) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.orderLimitMaxWarningS, verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
                isValid = true;
            } else if (isOrderLimitReached) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.orderLimitMax, verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
            } else {
                isValid = true;
            }
        } else {
            isValid = true;
        }

        // The outcome reaches the view only through setMaxItemsQuantityValidated; this method
        // returns nothing useful to its caller.
        this.getView().setMaxItemsQuantityValidated(isValid);
        return Unit.INSTANCE;
    }

    /**
     * Final check before an add or update, run from the cart info callback. totalProduct is the
     * product's new count plus what the cart already holds for it; when modifying, count is
     * subtracted. Example: count on product 3, 2 in cart, count 2: modifying gives 3, adding gives
     * 5. Messages are shown only when adding, not when modifying.
     */
    private Unit validateMaxItemsBeforeAdding(final int count, CartInfo cartInfo, CartCostInfo cartCost) {
        boolean productLimit = this.productShopLimit && this.mMenuProduct.getMaxQuantity() > 0;
        Shop shop = this.checkoutStateRepository.getSelectedShop();
        int orderLimit = shop == null ? 0 : shop.getMaxProductQuantity();
        boolean orderLimitActive = this.orderShopLimit && orderLimit > 0;
        boolean shouldCheckBoth = orderLimitActive && productLimit;
        int addingQuantity = this.mMenuProduct.getCount();
        int addedQuantity = this.getAddedQuantity(cartInfo.cartItemProducts(), this.mMenuProduct.getId());
        int totalProduct = this.modifyingMenuProduct ? addingQuantity + addedQuantity - count : addingQuantity + addedQuantity;
        boolean maxProductQuantityValid = this.mMenuProduct.getMaxQuantity() >= totalProduct;
        // For an add, the whole cart plus count must fit the order limit; for a modify, the
        // product's cart quantity is first taken out of the total.
        boolean maxOrderQuantityValid = orderLimit >= cartInfo.cartTotalProductQuantity() + count;
        boolean orderAndProductCheck = maxOrderQuantityValid && maxProductQuantityValid;
        // Example: order limit 10, cart total 9, 2 of this product in the cart, count 3: the add
        // check gives 12 > 10 and fails, while the modify check gives 3 + 9 - 2 = 10 and passes.
        boolean maxModifyRestrictedQuantityValid = orderLimit >= count + cartInfo.cartTotalProductQuantity() - addedQuantity;
        boolean orderAndModifyProductCheck = maxModifyRestrictedQuantityValid && maxProductQuantityValid;
        // With no limit active the result stays true and no message is shown.
        boolean isValid = true;
        if (shouldCheckBoth) {
            if (this.modifyingMenuProduct) {
                isValid = orderAndModifyProductCheck;
            } else {
                isValid = orderAndProductCheck;
                if (!orderAndProductCheck) {
                    if (!maxProductQuantityValid) {
                        this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMax));
                    }

                    // If both limits fail, two snackbars are requested one after the other.
                    if (!maxOrderQuantityValid) {
                        this.getView().showSnackBarAlert(String.format(this.context.getResources().getString(R.string.orderLimitMax), verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
                    }
                }
            }
        } else if (productLimit) {
            isValid = maxProductQuantityValid;
            if (!this.modifyingMenuProduct && !maxProductQuantityValid) {
                this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.productLimitMax));
            }
        } else if (orderLimitActive) {
            if (this.modifyingMenuProduct) {
                isValid = maxModifyRestrictedQuantityValid;
            } else {
                isValid = maxOrderQuantityValid;
                if (!maxOrderQuantityValid) {
                    this.getView().showSnackBarAlert(this.context.getResources().getString(R.string.orderLimitMax, verticalTextManager.getVerticalText(this.checkoutStateRepository.getSelectedShop().getBusinessTypeId(), VerticalType.THIS_LOWERCASE)));
                }
            }
        }

        this.getView().setMaxItemsQuantityValidated(isValid);
        return Unit.INSTANCE;
    }

    /**
     * Releases the gate taken by canMakeCartRequest; every cart callback must reach this or later
     * cart writes are ignored.
     */
    private void enableCartCall() {
        this.cartCallInProgress.set(false);
    }

    /**
     * Flags are applied before options are requested, so configureOptions and showButtonAddToCart
     * see the substitution, notes and units values from this response.
     */
    private Unit onProductFeaturesLoaded(HashMap<String, FwfResult> result) {
        this.onFwfResponse(result);
        this.getView().cancelProgressDialog();
        this.invokeGetProductOptions();
        return Unit.INSTANCE;
    }

    /**
     * Builds the flag request from this.shop and mMenuProduct, so load must have set both. The
     * limit flags are requested only when the matching maximum is positive, substitution only for
     * groceries or pharmacy, and the units flag only for restaurants; the notes, bottom sheet and
     * mandatory-options flags are always requested.
     */
    private List<FwfFeature> getFeaturesList() {
        List<FwfFeature> result = new ArrayList();
        if (this.mMenuProduct.getMaxQuantity() > 0) {
            result.add(new FwfFeature(Features.SHOP_DETAILS_LIMIT_PRODUCT.getValue(), false));
        }

        if (this.shop.getMaxProductQuantity() > 0) {
            result.add(new FwfFeature(Features.SHOP_DETAILS_LIMIT_ORDER.getValue(), false));
        }

        if (this.shop.getBusinessType() == BusinessType.GROCERIES || this.shop.getBusinessType() == BusinessType.PHARMACY) {
            result.add(new FwfFeature(Features.PRODCONF_SUBSTITUTION.getValue(), false));
        }

        result.add(new FwfFeature(AND_REST_HIDE_CUSTOMERS_NOTES, false));
        if (this.shop.getBusinessType() == BusinessType.RESTAURANT) {
            result.add(new FwfFeature(AND_FOOD_PRODUCT_CONFIGURATION_UNITS, false));
        }

        result.add(new FwfFeature(Features.PROD_CONFIG_BOTTOM_SHEET.getValue(), false));
        result.add(new FwfFeature(Features.AND_FOOD_OX_PRODCONFIG_MANDATORY_OPTIONS.getValue(), false));
        return result;
    }

    /**
     * Uses the option's quantity when set and falls back to its minimum quantity otherwise.
     */
    private int getQuantity(int optionPosition) {
        return (this.mMenuProduct.getOptions().get(optionPosition)).getQuantity() != null ? (this.mMenuProduct.getOptions().get(optionPosition)).getQuantity() : (this.mMenuProduct.getOptions().get(optionPosition)).getMinQuantity();
    }

    /**
     * A non-empty guid switches the screen to modify mode with the cart line's count; either way
     * the detail setup then starts.
     */
    private Unit onOneClickGuidReceived(String guid, Integer count) {
        if (!guid.isEmpty()) {
            this.guidFromOneClick = guid;
            this.mMenuProduct.setCount(count);
            this.modifyingMenuProduct = true;
            this.getView().setModifyMode(this.modifyingMenuProduct, count, guid);
        }

        this.initProductDetail();
        return Unit.INSTANCE;
    }

    /**
     * Must run before load, since every later callback reaches the view through this field.
     */
    @Override
    public void init(ProductDetailContract.View view) {
        this.view = view;
    }

    /**
     * Clears the scheduled tasks; the view reference itself is kept.
     */
    @Override
    public void dropView() {
        this.getTaskScheduler().clear();
    }

    private ProductDetailContract.View getView() {
        return this.view;
    }

    /**
     * A null shop leaves the presenter untouched and starts nothing; otherwise arg supplies the
     * product and context before the one-click lookup begins the loading chain.
     */
    @Override
    public void load(Shop shop, ProductDetailArg arg) {
        if (shop != null) {
            this.shop = shop;
            this.bannerId = arg.getBannerId();
            this.modifyingMenuProduct = arg.getModifyingMenuProduct();
            this.mMenuProduct = arg.getMenuProduct();
            this.cameFromRepeatDetail = arg.getCameFromRepeatDetail();
            this.productClickedSection = arg.getProductClickedSection();
            this.checkModifyItemOneClick();
        }
    }

    private void updatePharmacyPrescriptionVisibility(boolean enabled) {
        this.getView().setPharmacyPrescriptionVisible(enabled);
    }

    /**
     * The progress dialog shown here is cancelled once the flags arrive, and
     * invokeGetProductOptions shows it again when it has to fetch options.
     */
    private void initProductDetail() {
        this.getView().showProgressDialog();
        this.getView().initView(this.mMenuProduct);
        this.fwfExecutor.getListFeatures(this.getFeaturesList(), true, (result) -> {
            return this.onProductFeaturesLoaded(result); });
    }

    /**
     * Loads options for shops routed here by name and also stores localized pizza labels on the
     * product. As in invokeProductOptions, previous selections are merged only on the first load,
     * but a matching detail in a single-quantity option is marked selected even if the local copy
     * was not selected.
     */
    @Deprecated
    private void invokePizzaPizzaOptions() {
        this.lastServiceCalled = "mTaskPizzaPizzaProduct";
        this.mTaskPizzaPizzaProduct.setCallback(new ServiceTaskCallback<PizzaPizzaProductResult>() {
            @Override
            public void onSuccess(PizzaPizzaProductResult result) {
                // Only a non-null result with a non-zero response code updates the screen; any
                // other result leaves the view unchanged.
                if (result != null && result.responseCode != 0) {
                    ProductDetailPresenter.this.getView().showButtonAddToCart(ProductDetailPresenter.this.isEnableNewUnitsComponent);
                    ProductDetailPresenter.this.getView().cancelProgressDialog();
                    ProductDetailPresenter.this.getView().setClickeableButtonAddToCart(true);
                    ProductDetailPresenter.this.mMenuProduct.half_pizza = ProductDetailPresenter.this.context.getString(R.string.half_pizza);
                    ProductDetailPresenter.this.mMenuProduct.personal_pizza = ProductDetailPresenter.this.context.getString(R.string.personal_pizza);
                    ProductDetailPresenter.this.mMenuProduct.personal_half_pizza = ProductDetailPresenter.this.context.getString(R.string.personal_half_pizza);
                    ProductDetailPresenter.this.mMenuProduct.pps_s_ingred_f = ProductDetailPresenter.this.context.getString(R.string.pps_s_ingred_f);
                    ProductDetailPresenter.this.mMenuProduct.pps_s_ingred_1 = ProductDetailPresenter.this.context.getString(R.string.pps_s_ingred_1);
                    ProductDetailPresenter.this.mMenuProduct.pps_s_ingred_2 = ProductDetailPresenter.this.context.getString(R.string.pps_s_ingred_2);
                    ProductDetailPresenter.this.mMenuProduct.no_ingredient = ProductDetailPresenter.this.context.getString(R.string.no_ingredient);
                    // Each fetched detail is matched by id against every local detail. In local
                    // options with quantity 1 or less the fetched detail is marked selected; in
                    // options with higher quantity it is appended to the fetched option's
                    // selectedDetails, so a detail matched twice is added twice.
                    if (!ProductDetailPresenter.this.mMenuProduct.isLoaded()) {
                        for(int o = 0; o < result.getOptions().size(); ++o) {
                            for(int d = 0; d < result.getOptions().get(o).getDetails().size(); ++d) {
                                for(int oP = 0; oP < ProductDetailPresenter.this.mMenuProduct.getOptions().size(); ++oP) {
                                    for(int dP = 0; dP < ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getDetails().size(); ++dP) {
                                        if (result.getOptions().get(o).getDetails().get(d).getId().equals(ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getDetails().get(dP).getId()) && ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getQuantity() <= 1) {
                                            result.getOptions().get(o).getDetails().get(d).setSelected(true);
                                        } else if (result.getOptions().get(o).getDetails().get(d).getId().equals(ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getDetails().get(dP).getId()) && ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getQuantity() > 1) {
                                            if (result.getOptions().get(o).getSelectedDetails() == null) {
                                                result.getOptions().get(o).setSelectedDetails(new ArrayList());
                                            }

                                            result.getOptions().get(o).getSelectedDetails().add(result.getOptions().get(o).getDetails().get(d));
                                        }
                                    }
                                }
                            }
                        }

                        // Marking the product loaded stops later fetches from merging selections
                        // again and lets invokeGetProductOptions skip the network while modifying.
                        ProductDetailPresenter.this.mMenuProduct.setLoaded(true);
                    }

                    ProductDetailPresenter.this.mMenuProduct.setOptions(result.getOptions());
                    ProductDetailPresenter.this.configureOptions(ProductDetailPresenter.this.mMenuProduct.getOptions(), ProductDetailPresenter.this.showSubstitution);
                }

            }

            @Override
            public void onFail() {
                // Any exception thrown by the view calls is caught and printed so a failed request
                // cannot crash the callback.
                try {
                    ProductDetailPresenter.this.getView().hideButtonAddToCart();
                    ProductDetailPresenter.this.getView().cancelProgressDialog();
                    ProductDetailPresenter.this.getView().showViewDialog(59);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRefreshToken() {
                ProductDetailPresenter.this.getView().invokeAppInitView();
            }
        });
        // An AsyncTask can run only once, so a task that is running or finished is not started
        // again; AsyncTask instances go through AsyncTaskInstrumentation, which starts them with
        // the same parameters.
        if (this.mTaskPizzaPizzaProduct != null && this.mTaskPizzaPizzaProduct.getStatus() == AsyncTask.Status.PENDING) {
            PizzaPizzaProductTask task = this.mTaskPizzaPizzaProduct;
            Object[] params = new Object[]{this.mMenuProduct.getId()};
            if (task instanceof AsyncTask) {
                AsyncTaskInstrumentation.execute((AsyncTask)task, params);
            } else {
                task.execute(params);
            }
        }

    }

    /**
     * Refetches the product by id and keeps the user's cart-specific values (price, notes,
     * options, count, guid, discount fields) from the old copy; on either failure callback the old
     * product is handed back unchanged.
     */
    @Deprecated
    public void fetchProduct(long shopId, final MenuProduct oldMenuproduct) {
        this.getView().showProgressDialog();
        this.productDataManager.getProductByIdData(shopId, oldMenuproduct.getId(), new ProductDataManager.Callback() {
            @Override
            public void onGetProductByIdSuccess(MenuProduct newProduct) {
                newProduct.setPrice(oldMenuproduct.getPrice());
                newProduct.setNotes(oldMenuproduct.getNotes());
                newProduct.setOptions(oldMenuproduct.getOptions());
                newProduct.setCount(oldMenuproduct.getCount());
                newProduct.setGuid(oldMenuproduct.getGuid());
                newProduct.setAppliesDiscount(oldMenuproduct.isAppliesDiscount());
                newProduct.setPriceNoDiscount(oldMenuproduct.getPriceNoDiscount());
                // Here this is the anonymous callback, so productUpdated is the helper below,
                // which skips the view when it is already gone.
                this.productUpdated(newProduct);
            }

            @Override
            public void onGetProductByIdFailed() {
                this.productUpdated(oldMenuproduct);
            }

            @Override
            public void onDataManagerFail() {
                this.productUpdated(oldMenuproduct);
            }

            private void productUpdated(MenuProduct newProduct) {
                if (ProductDetailPresenter.this.getView() != null) {
                    ProductDetailPresenter.this.getView().onProductUpdated(newProduct);
                    ProductDetailPresenter.this.getView().cancelProgressDialog();
                }

            }
        });
    }

    /**
     * Standard option load. For single-quantity options, a matching detail copies the local
     * selected state, except after a repeat-order visit where every matching detail is marked
     * selected. Product id and shop id are the task parameters.
     */
    private void invokeProductOptions() {
        this.lastServiceCalled = "mTaskGetProductOptions";
        this.mTaskGetProductOptions.setCallback(new ServiceTaskCallback<GetProductOptionsByProductIDResult>() {
            @Override
            public void onSuccess(GetProductOptionsByProductIDResult result) {
                if (result != null && result.responseCode != 0) {
                    ProductDetailPresenter.this.getView().showButtonAddToCart(ProductDetailPresenter.this.isEnableNewUnitsComponent);
                    ProductDetailPresenter.this.getView().cancelProgressDialog();
                    ProductDetailPresenter.this.getView().setClickeableButtonAddToCart(true);
                    if (!ProductDetailPresenter.this.mMenuProduct.isLoaded()) {
                        for(int o = 0; o < result.getProductOptions().size(); ++o) {
                            for(int d = 0; d < result.getProductOptions().get(o).getDetails().size(); ++d) {
                                for(int oP = 0; oP < ProductDetailPresenter.this.mMenuProduct.getOptions().size(); ++oP) {
                                    for(int dP = 0; dP < ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getDetails().size(); ++dP) {
                                        if (result.getProductOptions().get(o).getDetails().get(d).getId().equals(ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getDetails().get(dP).getId()) && ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getQuantity() <= 1) {
                                            if (!ProductDetailPresenter.this.cameFromRepeatDetail) {
                                                if (ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getDetails().get(dP).isSelected()) {
                                                    result.getProductOptions().get(o).getDetails().get(d).setSelected(true);
                                                }
                                            } else {
                                                result.getProductOptions().get(o).getDetails().get(d).setSelected(true);
                                            }
                                        } else if (result.getProductOptions().get(o).getDetails().get(d).getId().equals(ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getDetails().get(dP).getId()) && ProductDetailPresenter.this.mMenuProduct.getOptions().get(oP).getQuantity() > 1) {
                                            if (result.getProductOptions().get(o).getSelectedDetails() == null) {
                                                result.getProductOptions().get(o).setSelectedDetails(new ArrayList());
                                            }

                                            result.getProductOptions().get(o).getSelectedDetails().add(result.getProductOptions().get(o).getDetails().get(d));
                                        }
                                    }
                                }
                            }
                        }

                        ProductDetailPresenter.this.mMenuProduct.setLoaded(true);
                    }

                    ProductDetailPresenter.this.mMenuProduct.setOptions(result.getProductOptions());
                    ProductDetailPresenter.this.configureOptions(ProductDetailPresenter.this.mMenuProduct.getOptions(), ProductDetailPresenter.this.showSubstitution);
                }

                // Tracking runs even when the result failed the check above; the source is
                // cart_modify when modifying, else reorder after a repeat visit, else menu.
                String from = ProductDetailPresenter.this.modifyingMenuProduct ? "cart_modify" : (ProductDetailPresenter.this.cameFromRepeatDetail ? "reorder" : "menu");
                ProductDetailPresenter.this.tackProductChoiceOpened(from, ProductDetailPresenter.this.mMenuProduct, ProductDetailPresenter.this.productClickedSection, ProductDetailPresenter.this.bannerId);
            }

            @Override
            public void onFail() {
                try {
                    ProductDetailPresenter.this.getView().hideButtonAddToCart();
                    ProductDetailPresenter.this.getView().cancelProgressDialog();
                    ProductDetailPresenter.this.getView().showViewDialog(59);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRefreshToken() {
                ProductDetailPresenter.this.getView().invokeAppInitView();
            }
        });
        if (this.mTaskGetProductOptions != null && this.mTaskGetProductOptions.getStatus() == AsyncTask.Status.PENDING) {
            GetProductOptionsByProductIDTask task = this.mTaskGetProductOptions;
            Object[] params = new Object[]{this.mMenuProduct.getId(), this.shop.getId()};
            if (task instanceof AsyncTask) {
                AsyncTaskInstrumentation.execute((AsyncTask)task, params);
            } else {
                task.execute(params);
            }
        }

    }

    /**
     * When an already loaded product is being modified, its stored options are drawn without a
     * request; otherwise the fetch starts and the add button stays disabled until a successful
     * response enables it.
     */
    @Override
    public void invokeGetProductOptions() {
        if (this.modifyingMenuProduct && this.mMenuProduct.isLoaded()) {
            this.getView().cancelProgressDialog();
            this.configureOptions(this.mMenuProduct.getOptions(), this.showSubstitution);
        } else {
            // The check needs the exact text including its trailing space, so a shop name without
            // the space takes the standard path.
            if (this.shop.getName().contains("PizzaPizza ")) {
                this.invokePizzaPizzaOptions();
            } else {
                this.invokeProductOptions();
            }

            this.getView().showProgressDialog();
            this.getView().setClickeableButtonAddToCart(false);
        }
    }

    /**
     * Every option gets a row with its index; the last-row flag is true for the final option or
     * when there is only one. Example: three options give rows 0, 1 and 2 with only row 2 marked
     * last, then a notes row at index 3 with false. The substitution row is always requested with
     * the flag, and the notes row is added unless the hide-notes flag is on.
     */
    private void configureOptions(List<MenuProductOption> options, boolean showSubstitution) {
        boolean oneOption = options.size() == 1;

        for(int o = 0; o < options.size(); ++o) {
            boolean lastOption = o == options.size() - 1;
            this.getView().createMenuOption(options.get(o), "", o, oneOption || lastOption);
        }

        this.getView().createSubstitutionOption(showSubstitution);
        if (!this.hideCustomersNotes) {
            this.getView().createMenuOption((MenuProductOption)null, context.getString(R.string.add_notes), options.size(), oneOption);
        }

    }

    /**
     * Must be called before options are requested, since invokeProductOptions sets the callback on
     * the task before checking it for null.
     */
    @Override
    public void setTask(PizzaPizzaProductTask task, GetProductOptionsByProductIDTask getProductOptions) {
        this.mTaskPizzaPizzaProduct = task;
        this.mTaskGetProductOptions = getProductOptions;
    }

    /**
     * Passes the stored bottom-sheet flag together with the caller's mandatory value to the view.
     */
    @Override
    public void isBottomSheetEnabled(boolean isMandatory) {
        this.getView().isBottomSheetEnabled(this.isBottomSheetEnabled, isMandatory);
    }

    @Override
    public void onDataManagerFail() {
    }

    @Override
    public void start(ProductDetailContract.View view) {
    }

    public String getLastServiceCalled() {
        return this.lastServiceCalled;
    }

    public void setLastServiceCalled(String service) {
        this.lastServiceCalled = service;
    }

    public void setError(String error) {
        this.productChoiceErrorType = error;
    }

    /**
     * Uses this.shop from load, not the checkout's selected shop.
     */
    public void tackProductChoiceOpened(String from, MenuProduct menuProduct, ProductClickedSection section, String bannerId) {
        this.shopDetailContextWrapper.tackProductChoiceOpened(this.getSession(), this.shop, menuProduct, from, section, bannerId);
    }

    /**
     * Sends whichever error type was stored last, so it reflects the most recent
     * validateMandatoryOptions or setError.
     */
    public void tackProductChoiceFailed(String from) {
        this.shopDetailContextWrapper.tackProductChoiceFailed(this.getSession(), this.shop, this.mMenuProduct, this.productChoiceErrorType, from);
    }

    /**
     * Reads the shop and reorder state from the checkout repository rather than the presenter's
     * own fields.
     */
    public void trackCartStarted() {
        this.cartTrackingWrapper.trackCartStarted(this.getSession(), this.checkoutStateRepository.getSelectedShop(), this.checkoutStateRepository.isReorder());
    }

    public void trackCameraOpened(ProfileGTMHandler.IMAGE_UPLOAD_LOCATION fromLocation) {
        this.cartTrackingWrapper.trackCameraOpened(this.getSession(), this.checkoutStateRepository.getSelectedShop(), this.mMenuProduct, fromLocation);
    }

    /**
     * A shop that is not open (opened != 1) and takes no pre-orders fails at once. Otherwise
     * options are checked in order and the first failing one is focused in the view, reported, and
     * ends the check with setAllItemsValidated(false); only when all pass is true sent.
     */
    public void validateMandatoryOptions() {
        if (this.shop.getOpened() != 1 && !this.shop.isAcceptsPreOrder()) {
            this.getView().showViewDialog(60);
            this.getView().setAllItemsValidated(false);
        } else {
            for(int o = 0; o < this.mMenuProduct.getOptions().size(); ++o) {
                // Extended options are counted through their selectedDetails list, while single
                // and optional ones count details whose selected flag is set.
                int optionQuantity = this.mMenuProduct.getOptions().get(o).getSelectedDetails() != null ? this.mMenuProduct.getOptions().get(o).getSelectedDetails().size() : 0;
                int internSelectedQuantity = 0;

                for(int d = 0; d < this.mMenuProduct.getOptions().get(o).getDetails().size(); ++d) {
                    if (this.mMenuProduct.getOptions().get(o).getDetails().get(d).isSelected()) {
                        ++internSelectedQuantity;
                    }
                }

                Integer maxOption = this.mMenuProduct.getOptions().get(o).getMaxQuantity();
                Integer minOption = this.mMenuProduct.getOptions().get(o).getMinQuantity();
                // A single-choice option needs exactly one selected detail; the failure sets the
                // shared static CURRENT_CHOICE to 36 and requests the dialog as mandatory.
                if (this.mMenuProduct.getOptions().get(o).getSelectionMode() == MenuProductOption.SelectionMode.SINGLE) {
                    if (internSelectedQuantity != 1) {
                        this.getView().updateCurrentButtonPosition(o);
                        ActivityActions.CURRENT_CHOICE = 36;
                        this.getView().updateCurrentOptionName((this.mMenuProduct.getOptions().get(o)).getId());
                        this.showDialog(true);
                        this.getView().setAllItemsValidated(false);
                        return;
                    }
                } else if (this.mMenuProduct.getOptions().get(o).getSelectionMode() == MenuProductOption.SelectionMode.OPTIONAL) {
                    if (minOption != null && maxOption != null) {
                        // Reads as selected < min, or selected > max with max not 0, so a max of 0
                        // means no upper bound.
                        if (internSelectedQuantity < minOption || internSelectedQuantity > maxOption && maxOption != 0) {
                            this.getView().updateCurrentButtonPosition(o);
                            ActivityActions.CURRENT_CHOICE = 35;
                            this.getView().updateCurrentOptionName((this.mMenuProduct.getOptions().get(o)).getId());
                            this.showDialog(false);
                            this.getView().setAllItemsValidated(false);
                            return;
                        }

                        // With max 0, a non-zero option quantity must be matched exactly. Example:
                        // min 1, max 0, quantity 2 and 3 selected passes the line above but fails
                        // here.
                        if (maxOption == 0 && this.getQuantity(o) != 0 && this.getQuantity(o) != internSelectedQuantity) {
                            this.getView().updateCurrentButtonPosition(o);
                            ActivityActions.CURRENT_CHOICE = 35;
                            this.getView().updateCurrentOptionName((this.mMenuProduct.getOptions().get(o)).getId());
                            this.showDialog(false);
                            this.getView().setAllItemsValidated(false);
                            return;
                        }
                    } else if ((this.mMenuProduct.getOptions().get(o)).getQuantity() != internSelectedQuantity && (this.mMenuProduct.getOptions().get(o)).getQuantity() != 0) {
                        this.getView().updateCurrentButtonPosition(o);
                        ActivityActions.CURRENT_CHOICE = 35;
                        this.getView().updateCurrentOptionName((this.mMenuProduct.getOptions().get(o)).getId());
                        this.showDialog(false);
                        this.getView().setAllItemsValidated(false);
                        return;
                    }
                } else if (this.mMenuProduct.getOptions().get(o).getSelectionMode() == MenuProductOption.SelectionMode.EXTENDED) {
                    // An extended option opens its secondary screen instead of a dialog. With no
                    // bounds its selectedDetails count must equal its quantity; with a min it must
                    // reach the min; with only a max set nothing is checked.
                    if (minOption == null && maxOption == null) {
                        if (optionQuantity != (this.mMenuProduct.getOptions().get(o)).getQuantity()) {
                            this.getView().updateCurrentButtonPosition(o);
                            this.getView().updateCurrentOptionName((this.mMenuProduct.getOptions().get(o)).getId());
                            this.getView().goToSecondaryActivity(this.mMenuProduct.getOptions().get(o));
                            this.getView().setAllItemsValidated(false);
                            this.productChoiceErrorType = "quantity_not_reached";
                            return;
                        }
                    } else if (minOption != null && optionQuantity < minOption) {
                        this.getView().updateCurrentButtonPosition(o);
                        this.getView().updateCurrentOptionName((this.mMenuProduct.getOptions().get(o)).getId());
                        this.getView().goToSecondaryActivity(this.mMenuProduct.getOptions().get(o));
                        this.getView().setAllItemsValidated(false);
                        return;
                    }
                }
            }

            this.getView().setAllItemsValidated(true);
        }
    }

    /**
     * The bottom sheet replaces the generic dialog when its flag is on; the mandatory value is
     * passed only to the bottom sheet.
     */
    private void showDialog(boolean isMandatory) {
        if (this.isBottomSheetEnabled) {
            this.getView().isBottomSheetEnabled(this.isBottomSheetEnabled, isMandatory);
        } else {
            this.getView().showViewDialog(74);
        }

    }

    /**
     * With the mandatory-options flag off nothing is validated and the view gets no
     * setAllItemsValidated call at all.
     */
    public void validateMandatoryOptionsFlow() {
        if (this.isMandatoryOptionsFlowEnabled) {
            this.validateMandatoryOptions();
        }

    }

    public boolean isMandatoryOptionsFlowEnabled() {
        return this.isMandatoryOptionsFlowEnabled;
    }

    /**
     * The cart info is fetched asynchronously and the answer reaches the view through
     * checkMaxItemsQuantity, not through a return value.
     */
    public void validateMaxItemsQuantity(int count) {
        this.cartManager.getCartInfo((info, cartCost) -> {
            return this.checkMaxItemsQuantity(count, info, cartCost); });
    }

    /**
     * Same asynchronous pattern, routed to the stricter pre-add check.
     */
    public void validateMaxItemsQuantityBeforeAddingToCart(int count) {
        this.cartManager.getCartInfo((info, cartCost) -> {
            return this.validateMaxItemsBeforeAdding(count, info, cartCost); });
    }

    /**
     * Adds up the quantities of every cart line with this product id, so lines with different
     * option choices count together. Example: lines of 2 and 1 give 3; an empty cart gives 0.
     */
    public int getAddedQuantity(List<CartItemData> cartList, Long productID) {
        int addedQuantity = 0;

        for (CartItemData cartItem : cartList) {
            if (cartItem.getProductId() == productID.longValue()) {
                addedQuantity += cartItem.getProductQuantity();
            }
        }

        return addedQuantity;
    }

    /**
     * Upper bound for the quantity picker; -1 when neither limit is active. With both limits, the
     * product's room is capped by the order's room. Example, adding: max 5 with 2 in the cart
     * leaves 3; order limit 10 with 9 in the cart leaves 1, so the result is 1. A computed 0
     * becomes 1.
     */
    public int getMaxValue(@NonNull CartInfo cartInfo) {
        Shop shop = this.checkoutStateRepository.getSelectedShop();
        int orderLimit = shop == null ? 0 : shop.getMaxProductQuantity();
        int addedQuantity = this.getAddedQuantity(cartInfo.cartItemProducts(), this.mMenuProduct.getId());
        int cartQuantity = cartInfo.cartTotalProductQuantity();
        boolean isOrderLimitReached = orderLimit == cartQuantity;
        int maxQuantity = this.mMenuProduct.getMaxQuantity();
        int quantity = this.mMenuProduct.getCount();
        boolean isProductLimitReached = maxQuantity == addedQuantity;
        boolean orderLimitActive = this.orderShopLimit && orderLimit > 0;
        boolean productLimitActive = this.productShopLimit && maxQuantity > 0;
        int maxItemQuantity = -1;
        if (orderLimitActive && productLimitActive) {
            // When adding, the product's max shrinks to what is left for it; a product already at
            // its max is set to 1.
            if (!this.modifyingMenuProduct && maxQuantity > addedQuantity) {
                maxQuantity -= addedQuantity;
            } else if (!this.modifyingMenuProduct && isProductLimitReached) {
                maxQuantity = 1;
            }

            if (!this.modifyingMenuProduct && maxQuantity != 1 && maxQuantity > orderLimit - cartInfo.cartTotalProductQuantity()) {
                maxQuantity = orderLimit - cartInfo.cartTotalProductQuantity();
            } else {
                // The order room here excludes this product's own cart quantity, which fits modify
                // mode where those units are being replaced.
                int restrictiveOrderLimit = orderLimit - (cartInfo.cartTotalProductQuantity() - addedQuantity);
                if (restrictiveOrderLimit < maxQuantity) {
                    maxQuantity = restrictiveOrderLimit;
                }
            }

            maxItemQuantity = maxQuantity == 0 ? 1 : maxQuantity;
        } else if (orderLimitActive) {
            // Order-only limit: while modifying, or when the cart is already at or over the limit,
            // the product's own cart units are given back to the room; adding to a cart that
            // exactly reached the limit gives 1. Example: limit 10, cart 6, adding gives 4.
            if (this.modifyingMenuProduct || orderLimit <= cartInfo.cartTotalProductQuantity()) {
                if (this.modifyingMenuProduct || !isOrderLimitReached) {
                    maxItemQuantity = orderLimit - (cartInfo.cartTotalProductQuantity() - addedQuantity);
                } else {
                    maxItemQuantity = 1;
                }
            } else {
                maxItemQuantity = orderLimit - cartInfo.cartTotalProductQuantity();
            }

            maxItemQuantity = maxItemQuantity == 0 ? 1 : maxItemQuantity;
        } else if (productLimitActive) {
            // Product-only limit: the room left, plus the product's current count when modifying,
            // floored at 1. Example: max 5, 2 in cart, modifying with count 2 gives 5.
            if (maxQuantity > addedQuantity) {
                maxItemQuantity = maxQuantity - addedQuantity;
                if (this.modifyingMenuProduct) {
                    maxItemQuantity += quantity;
                }
            } else {
                maxItemQuantity = 1;
            }

            maxItemQuantity = maxItemQuantity > 0 ? maxItemQuantity : 1;
        }

        return maxItemQuantity;
    }

    /**
     * A null product, or another cart write still in flight, returns without a request or any view
     * message.
     */
    public void addItemToCart(MenuProduct menuProduct) {
        if (menuProduct != null && this.canMakeCartRequest()) {
            this.cartManager.addItemToCart(menuProduct, (result) -> {
                return this.onItemAddSuccess(result); }, (throwable, error) -> {
                return this.onItemAddFailure(throwable, error); });
        }

    }

    /**
     * The one-click guid replaces the item's own product guid before sending, so the update
     * targets the cart line found at load; this changes the caller's object.
     */
    public void updateItemInCart(CartItemData itemToUpdate) {
        if (itemToUpdate != null && this.canMakeCartRequest()) {
            if (this.guidFromOneClick != null && !this.guidFromOneClick.isEmpty()) {
                itemToUpdate.setProductGuid(this.guidFromOneClick);
            }

            this.cartManager.updateItemInCart(itemToUpdate, (result) -> {
                return this.onItemUpdateSuccess(itemToUpdate, result); }, (throwable) -> {
                return this.onItemUpdateFailure(throwable); });
        }

    }

    /**
     * Uses the offer id, code and token from the session's joker flow; the outcome only updates
     * the flow's booked state.
     */
    private void sendJokerAccept() {
        this.jokerRepository.book(this.session.getJokerFlow().getOfferId(), this.session.getJokerFlow().getOfferCode(), new JokerBodyRequest(this.session.getJokerFlow().getToken()), (result) -> {
            return this.onJokerBookSuccess(result); }, (throwable, error, isNetworkConnectionError) -> {
            return this.onJokerBookFailure(throwable, error, isNetworkConnectionError); });
    }

    private Unit onJokerBookSuccess(JokerResult result) {
        this.session.getJokerFlow().setBook(true);
        return Unit.INSTANCE;
    }

    @Override
    public void onPostPrescriptionSuccess(@Nullable PrescriptionResult result) {
        this.view.showSnackBarPhotoUploaderAlert(true);
    }

    @Override
    public void onPostPrescriptionFailed() {
        this.view.showSnackBarPhotoUploaderAlert(false);
    }

    /**
     * The file becomes a multipart part whose field name and file name are both the file's name;
     * the cart info is fetched asynchronously to get the cart guid before posting.
     */
    public void sendPrescriptionPhoto(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(file.getName(), file.getName(), requestFile);
        this.cartManager.getCartProductInfo((info) -> {
            return this.postPrescriptionPhoto(body, info); });
    }

    /**
     * Validation is left entirely to the view, which is told to go ahead and add the item.
     */
    @Override
    public void validateCart() {
        this.getView().addItemToCartAfterValidateCart();
    }

    public void trackNotAvailableItemModalClosed() {
        CheckoutTrackingHandler.trackModalCloseNotAvailableItem();
    }

    public void trackNotAvailableItemModal() {
        CheckoutTrackingHandler.trackModalLoadItemNotAvailable();
    }

    /**
     * The sent marker is set as soon as the request is issued, not on its response, so later calls
     * do nothing even if no response arrives.
     */
    public void sendPharmacyFlag() {
        if (!this.pharmacyFlagSent) {
            Features feature = Features.PHARMA_PRESCRIPTION_AB;
            FwfFeature pharmacyFeatures = new FwfFeature(feature.getValue(), false);
            this.fwfExecutor.getListFeatures(Collections.singletonList(pharmacyFeatures), true, (results) -> {
                return this.onPharmacyFlagResponse(feature, results); });
            this.pharmacyFlagSent = true;
        }

    }

    /**
     * Snapshots the product before editing. The product, each option and each detail are cloned,
     * and new option and detail lists are built from those clones; if cloning throws, the error is
     * printed and the snapshot may be left partly built.
     */
    public void clonePreviousMenuProduct(MenuProduct menuProduct) {
        try {
            this.previousMenuProduct = (MenuProduct)menuProduct.clone();
            ArrayList<MenuProductOption> options = new ArrayList();
            for (MenuProductOption option : menuProduct.getOptions()) {
                ArrayList<MenuProductOptionDetail> optionDetails = new ArrayList();
                for (MenuProductOptionDetail detail : option.getDetails()) {
                    optionDetails.add((MenuProductOptionDetail)detail.clone());
                }

                MenuProductOption cloneOption = (MenuProductOption)option.clone();
                cloneOption.setDetails(optionDetails);
                options.add(cloneOption);
            }

            this.previousMenuProduct.setOptions(options);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Options are paired by id and their details lists compared with List.equals, so the result
     * depends on the detail class's equals; options present in only one list are not checked.
     */
    private boolean optionsHasChanged(List<MenuProductOption> options, List<MenuProductOption> previousOptions) {
        for (MenuProductOption menuOption : options) {
            for (MenuProductOption previousOption : previousOptions) {
                if (menuOption.getId().equals(previousOption.getId()) && !menuOption.getDetails().equals(previousOption.getDetails())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Can report up to two events: one for a count rise or fall against the snapshot, and one more
     * when any option's details differ.
     */
    public void verifyProductModifyTracking(MenuProduct menuProduct) {
        if (menuProduct.getCount() > this.previousMenuProduct.getCount()) {
            this.cartTrackingWrapper.trackCartUpdated(CartTrackingWrapper.CartUpdateType.more_quantity, this.cartManager.getAdapter().adaptMenuProduct(menuProduct));
        } else if (menuProduct.getCount() < this.previousMenuProduct.getCount()) {
            this.cartTrackingWrapper.trackCartUpdated(CartTrackingWrapper.CartUpdateType.less_quantity, this.cartManager.getAdapter().adaptMenuProduct(menuProduct));
        }

        if (this.optionsHasChanged(menuProduct.getOptions(), this.previousMenuProduct.getOptions())) {
            this.cartTrackingWrapper.trackCartUpdated(CartTrackingWrapper.CartUpdateType.modify_product, this.cartManager.getAdapter().adaptMenuProduct(menuProduct));
        }

    }

    /**
     * The lookup reports a guid and count for this product, and onOneClickGuidReceived continues
     * the load from there.
     */
    private void checkModifyItemOneClick() {
        OneClickToAddModifyItemKt.checkGetGuid(this.mMenuProduct.getId(), this.oneClickToAddRepository.getValue(), this.cartRepository.getValue(), (guid, count) -> {
            return this.onOneClickGuidReceived(guid, count); });
    }

    /**
     * Each apply method runs only when its key is in the response map, so a missing flag keeps the
     * field's default; the units value is sent to the view at the end, after its flag may have
     * been set.
     */
    private void onFwfResponse(Map<String, FwfResult> flags) {
        this.checkEnableAndSendTrackingFlag(flags, Features.SHOP_DETAILS_LIMIT_PRODUCT, (enabled) -> {
            this.applyProductShopLimit(enabled); });
        this.checkEnableAndSendTrackingFlag(flags, Features.SHOP_DETAILS_LIMIT_ORDER, (enabled) -> {
            this.applyOrderShopLimit(enabled); });
        this.checkEnableAndSendTrackingFlag(flags, Features.PRODCONF_SUBSTITUTION, (enabled) -> {
            this.applySubstitutionFlag(enabled); });
        this.checkEnableAndSendTrackingFlag(flags, AND_REST_HIDE_CUSTOMERS_NOTES, (enabled) -> {
            this.applyHideCustomersNotesFlag(enabled); });
        this.checkEnableAndSendTrackingFlag(flags, AND_FOOD_PRODUCT_CONFIGURATION_UNITS, (enabled) -> {
            this.applyNewUnitsComponentFlag(enabled); });
        this.checkEnableAndSendTrackingFlag(flags, Features.PROD_CONFIG_BOTTOM_SHEET.getValue(), (enabled) -> {
            this.applyBottomSheetFlag(enabled); });
        this.checkEnableAndSendTrackingFlag(flags, Features.AND_FOOD_OX_PRODCONFIG_MANDATORY_OPTIONS.getValue(), (enabled) -> {
            this.applyMandatoryOptionsFlag(enabled); });
        this.getView().setMenuProductQuantity(this.isEnableNewUnitsComponent);
    }

    /**
     * Thin overload that turns a Features constant into its string key.
     */
    @Deprecated
    private void checkEnableAndSendTrackingFlag(@NonNull Map<String, FwfResult> flags, @NonNull Features key, @NonNull FlagCallback flagCallback) {
        this.checkEnableAndSendTrackingFlag(flags, key.getValue(), flagCallback);
    }

    /**
     * A key present with a null result is still tracked and then treated as disabled.
     */
    private void checkEnableAndSendTrackingFlag(@NonNull Map<String, FwfResult> flags, String key, @NonNull FlagCallback flagCallback) {
        if (flags.containsKey(key)) {
            FwfResult result = flags.get(key);
            this.tackFwfResult(result);
            flagCallback.onValue(result != null && result.isEnabled());
        }

    }

    private void tackFwfResult(FwfResult result) {
        this.shopDetailContextWrapper.trackFwfResult(result);
    }

    private void applyHideCustomersNotesFlag(boolean enabled) {
        this.hideCustomersNotes = enabled;
    }

    private void applyNewUnitsComponentFlag(boolean enabled) {
        this.isEnableNewUnitsComponent = enabled;
    }

    /**
     * The view also receives the product's max so it can show the limit.
     */
    private void applyProductShopLimit(boolean enabled) {
        this.productShopLimit = enabled;
        this.getView().setProductShopLimit(enabled, this.mMenuProduct.getMaxQuantity());
    }

    private void applyOrderShopLimit(boolean enabled) {
        this.orderShopLimit = enabled;
    }

    private void applySubstitutionFlag(boolean enabled) {
        this.showSubstitution = enabled;
        this.view.setSubstitutionVisibility(enabled);
    }

    private void applyBottomSheetFlag(boolean enabled) {
        this.isBottomSheetEnabled = enabled;
    }

    private void applyMandatoryOptionsFlag(boolean enabled) {
        this.isMandatoryOptionsFlowEnabled = enabled;
    }

    /**
     * Receives the enabled state from checkEnableAndSendTrackingFlag and stores it in the matching
     * field.
     */
    private interface FlagCallback {
        void onValue(boolean enabled);
    }
}
