/*
 * Runs the cart screen. It reads the selected shop and cart totals from a shared checkout state
 * repository, asks the cart manager for the cart contents through asynchronous callbacks, and
 * pushes the results into the attached view. Startup runs in a fixed order: onCreate requests
 * feature flags, the first flag response runs onCreatedCalled, and checkDate then either fetches
 * the shop by id when its schedule or delivery data is incomplete, or requests the server date and
 * loads upselling. Upselling suggestions come from an advertising service or from the organic
 * upselling list, and measurement units are resolved before they are shown. Deletion, edit mode,
 * checkout, phone validation and the voucher header share mutable flags, and several callbacks
 * check cartView for null because dropView clears it.
 */
package com.renretix.presenters;

import android.content.Intent;
import android.text.TextUtils;

import com.renretix.R;
import com.renretix.agevalidation.AgeValidationHelper;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.cart.CartCheckoutButtonClickManager;
import com.renretix.cart.CartStampsManager;
import com.renretix.cart.CartTrackingWrapper;
import com.renretix.cart.ICartCheckoutButtonClickManager;
import com.renretix.cart.UpSellingManager;
import com.renretix.cart.extension.CartExtensions;
import com.renretix.cart.productlist.CartProductUiModel;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.contract.CartCostInfo;
import com.renretix.cart.service.contract.CartInfo;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.cart.service.repository.models.ncr.BrandCampaign;
import com.renretix.cart.service.tracking.CartTrackingManager;
import com.renretix.commons.flows.useractivation.UserActivationFlows;
import com.renretix.core.CustomDisposable;
import com.renretix.detail.businesslogic.repository.OneClickToAddRepository;
import com.renretix.detail.services.dto.result.IdentityCardItemValidationResult;
import com.renretix.detail.services.dto.result.IdentityCardItemsValidationResult;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.config.FwfContextAttributes;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.errors.ConnectionError;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.TermsAndConditionsModel;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.MeasurementUnit;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.stamps.Stamp;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.models.payments.repositories.PaymentStateRepository;
import com.renretix.models.results.CartItemsResult;
import com.renretix.models.results.GetCartResult;
import com.renretix.models.utils.StringUtils;
import com.renretix.prescription.PrescriptionValidationHelper;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.checkout.PlusCheckOutManager;
import com.renretix.presenters.checkout.header.CheckOutHeaderMaker;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;
import com.renretix.presenters.common.GetServerDateTask;
import com.renretix.presenters.common.callback.GetServerDateTaskCallback;
import com.renretix.presenters.terms.api.TermsAndConditionsComponent;
import com.renretix.presenters.terms.api.TermsAndConditionsDataManager;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.servicecore.repositories.MeasurementUnitsRepository;
import com.renretix.services.advertising.GetAdvertisingInterface;
import com.renretix.services.advertising.GetUpsellingResult;
import com.renretix.shopdetail.presenter.ProductDataManager;
import com.renretix.shoplist.ui.presenter.callbacks.GetRestaurantTaskCallback;
import com.renretix.shoplist.ui.presenter.tasks.GetRestaurantTask;
import com.renretix.useraccount.v1.domain.model.EmailValidationResult;
import com.renretix.utils.DoubleHelper;
import com.renretix.wrappers.CartContextWrapper;

import fwfd.com.fwfsdk.FunWithFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * Also implements the callbacks for server date, product lookup, terms and conditions, and header
 * events, so those components call back into this same instance. start must attach the view before
 * most methods run, because they call cartView directly.
 */
public class CartPresenter extends BasePresenter implements CartContract.Presenter<CartContract.View>, GetServerDateTaskCallback, ProductDataManager.Callback, TermsAndConditionsDataManager.Callback, CheckOutHeaderModel.HeaderEvents {

    /**
     * Passed as the origin tag to account validation and to toast tracking.
     */
    private static final String CART = "cart";

    private static final String VALIDATION_PHONE_TAG = "phone validation module";
    private final FwfExecutor fwfExecutor;
    protected UserActivationFlows userActivationFlows;
    private ICartCheckoutButtonClickManager iCartCheckoutButtonClickManager;
    private UpSellingManager upSellingManager;

    private LocationDataRepository locationDataRepository;
    private CartManager cartManager;
    private GetServerDateTask serverDateTask;

    /**
     * Set by userLoginNoStamps when the shop has stamps. The next successful shop fetch then
     * stores the free order average, clears this flag and returns early, skipping the total
     * recalculation and the date request.
     */
    private boolean retrievingStamps = false;
    private GetRestaurantTask restaurantByIdTask;
    private GetRestaurantTaskCallback restaurantByIdTaskCallback;
    private TermsAndConditionsComponent termsAndConditionsComponent;
    private CartContract.View cartView;
    private CartTrackingWrapper cartTrackingWrapper;
    private CheckoutStateRepository checkoutStateRepository;
    private CartContextWrapper cartContextWrapper;
    private CartStampsManager cartStampsManager;
    /**
     * Assigned only in the constructor, so haveMoneyToSpend, trackAddMoreFood and the header read
     * this snapshot. getRemainingMinimum reads the repository again each time it runs.
     */
    private GetCartResult cartResult;
    /**
     * Stops repeated checkout taps. It is reset in onResume, in enableCartButton, and by both the
     * success and error paths of the shop fetch.
     */
    private boolean cartCheckoutClicked = false;
    /**
     * Fallback amount used wherever cartResult is null.
     */
    private static final Double NO_AMOUNT = 0D;
    /**
     * Replaced by a new list each time buildCartProductViewModels runs. deselectAllItems and
     * cartDeleted iterate or index it, so it must be built before edit or delete actions happen.
     */
    private List<CartProductUiModel> cartProductViewModels;
    /**
     * Created on the first checkbox change. It holds the rows checked for deletion until
     * onItemsRemovedFromCart or deselectAllItems clears it.
     */
    private List<CartProductUiModel> itemsToDelete;
    /**
     * Toggled by onActionButtonClick. onResume switches it back off when the screen returns while
     * editing.
     */
    private boolean isEditingElements = false;
    private GetAdvertisingInterface advertisingInterface;
    /**
     * Becomes true once an advertising upselling result carries a product list. While the cart
     * upselling flag is on, this stops loadUpsellingOrganic from picking an organic product. It is
     * also passed to the view and to tracking.
     */
    private boolean ncrItems = false;
    /**
     * Advertising schedule id as text, or empty when the result had no schedule.
     */
    private String schedule = "";
    private MeasurementUnitsRepository measurementUnitsRepository;
    private ProductDataManager productDataManager;
    private boolean isReorder;
    /**
     * Makes only the first flag response run onCreatedCalled. The pharmacy flag request reuses the
     * same handler and would otherwise start the screen a second time.
     */
    private boolean fwfFlagsLoaded = false;
    private CurrentState currentState;
    /**
     * Limits the pharmacy prescription flag request to one per presenter, even when several cart
     * products need a prescription.
     */
    private boolean pharmacyFlagSent = false;
    /**
     * Makes trackCartLoaded report only once, whichever upselling path reaches it first.
     */
    private boolean cartLoadedTracked = false;
    private CheckOutHeaderMaker checkOutHeaderMaker;
    private CheckOutHeaderModel checkOutHeaderModel;
    /**
     * Phone validation flag captured from the onCreate flag response for a logged-in user, or from
     * the explicit request in checkFwfPhoneValidationInCartAndContinue.
     */
    private boolean fwfPhoneValidationCart = false;
    /**
     * True once the phone validation flag has been obtained. continueOCCV2Flow then reuses
     * fwfPhoneValidationCart instead of asking again.
     */
    private boolean userWasLogged = false;
    /**
     * These Lazy holders are resolved on their first getValue call, not during construction.
     */
    private Lazy<PlusCheckOutManager> plusCheckOutManager;
    private Lazy<PaymentStateRepository> paymentStateRepository;
    private Lazy<CartTrackingManager> cartTrackingManager;
    private Lazy<OneClickToAddRepository> oneClickToAddRepository;

    public CartPresenter(TaskScheduler taskScheduler, CartTrackingWrapper cartTrackingWrapper, CartContextWrapper cartContextWrapper,
                         CartCheckoutButtonClickManager iCartCheckoutButtonClickManager,
                         CartStampsManager cartStampsManager, UpSellingManager upSellingManager, ProductDataManager productDataManager) {
        // The session comes from the Koin service locator. Most other collaborators are also
        // looked up there, and only the screen-specific helpers arrive as constructor arguments.
        super(PeyaKoinJavaComponent.get(Session.class), taskScheduler);
        fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
        checkOutHeaderMaker = PeyaKoinJavaComponent.get(CheckOutHeaderMaker.class);
        userActivationFlows = PeyaKoinJavaComponent.get(UserActivationFlows.class);
        paymentStateRepository = PeyaKoinJavaComponent.inject(PaymentStateRepository.class);
        plusCheckOutManager = PeyaKoinJavaComponent.inject(PlusCheckOutManager.class);
        this.productDataManager = productDataManager;
        locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
        this.cartTrackingWrapper = cartTrackingWrapper;
        checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
        currentState = PeyaKoinJavaComponent.get(CurrentState.class);
        this.cartContextWrapper = cartContextWrapper;
        serverDateTask = PeyaKoinJavaComponent.get(GetServerDateTask.class);
        this.iCartCheckoutButtonClickManager = iCartCheckoutButtonClickManager;
        this.cartStampsManager = cartStampsManager;
        this.restaurantByIdTask = PeyaKoinJavaComponent.get(GetRestaurantTask.class);
        this.upSellingManager = upSellingManager;
        this.advertisingInterface = PeyaKoinJavaComponent.get(GetAdvertisingInterface.class);
        termsAndConditionsComponent = PeyaKoinJavaComponent.get(TermsAndConditionsComponent.class);
        this.measurementUnitsRepository = PeyaKoinJavaComponent.get(MeasurementUnitsRepository.class);
        cartManager = PeyaKoinJavaComponent.get(CartManager.class);
        cartTrackingManager = PeyaKoinJavaComponent.inject(CartTrackingManager.class);
        oneClickToAddRepository = PeyaKoinJavaComponent.inject(OneClickToAddRepository.class);
        // Read once here. The repository must already hold the cart result when the presenter is
        // built for the snapshot to be non-null.
        cartResult = checkoutStateRepository.getCartResult();
    }

    /**
     * Fetches terms only for a user with a hash and when the terms flag stored by onFwfResponse is
     * on. The result arrives asynchronously in onTermsAndConditionsSuccess or
     * onTermsAndConditionsFail.
     */
    @Override
    public void askForTermsAndConditions() {
        if (getSession().hasUserHash() && checkoutStateRepository != null && checkoutStateRepository.isTermsAndConditionsFlag()) {
            termsAndConditionsComponent.getTermsAndConditions(this);
        }
    }

    /**
     * Prefers the selected shop's country id and falls back to the location repository when the
     * shop has no country. The selected shop itself must be non-null.
     */
    protected long getCountryId() {
        return this.checkoutStateRepository.getSelectedShop().getCountry() != null ?
                this.checkoutStateRepository.getSelectedShop().getCountry().getId() :
                locationDataRepository.getCountryId();
    }

    /**
     * Returns true only when the shop accepts vouchers, the phone is verified, the user is logged
     * in, and no voucher decision has been stored yet. Once initCartVoucherAdapter stores either
     * true or false, this method returns false.
     */
    public boolean canBeCartVoucher() {
        return ((checkoutStateRepository.getSelectedShop() != null) && checkoutStateRepository.getSelectedShop().isAcceptingVouchers() && getSession().isPhoneVerified() && getSession().isLogged() &&
                (currentState.isFwfCartVoucher() == null));
    }

    public void checkProductWarning() {
        // The cart info arrives in a callback, so the warning is shown or hidden after this method
        // returns.
        cartManager.getCartInfo((cartInfo, cartCostInfo) -> showCartProductWarning(cartInfo, cartCostInfo));
    }

    /**
     * Returns Unit because the cart manager callback is a Kotlin function type. A null or empty
     * warning hides the banner.
     */
    private Unit showCartProductWarning(CartInfo cartInfo, CartCostInfo cartCostInfo) {
        if (!StringUtils.isNullOrEmptyString(cartInfo.cartProductWarning())) {
            cartView.showProductWarning(cartInfo.cartProductWarning());
        } else {
            cartView.hideWarning();
        }
        return Unit.INSTANCE;
    }

    /**
     * If onCreate did not capture the phone validation flag (the user was not logged in then), it
     * is requested now. Otherwise the stored value decides whether account validation runs before
     * payment selection.
     */
    @Override
    public void continueOCCV2Flow() {
        if (!userWasLogged) {
            checkFwfPhoneValidationInCartAndContinue();
        } else {
            continueLoggedUser(fwfPhoneValidationCart);
        }
    }

    @Override
    public void dropView() {
        // Clearing the scheduler first drops pending shop and advertising requests scheduled
        // through it. Callbacks that still arrive later see a null cartView.
        getTaskScheduler().clear();
        cartView = null;
    }

    public double getRemainingMinimum() {
        return this.checkoutStateRepository.getCartResult() != null ? this.checkoutStateRepository.getCartResult().getNeedsToAdd() : NO_AMOUNT;
    }

    @Override
    public void handleEmailValidationMessage(Intent deepLinkIntent) {
        // The result is a one-shot value left in the shared current state. Only the SUCCESS and
        // ERROR enum names show a message. Any non-empty value, recognised or not, is reset to
        // null afterwards so the message does not show again.
        final String validationResult = currentState.getEmailValidationResult();
        if (validationResult != null) {
            if (!TextUtils.isEmpty(validationResult)) {
                if (EmailValidationResult.SUCCESS.name().equals(validationResult)) {
                    cartView.showEmailValidationSuccessMessage();
                } else if (EmailValidationResult.ERROR.name().equals(validationResult)) {
                    cartView.showEmailValidationErrorMessage();
                }
                currentState.setEmailValidationResult(null);
            }
        }
    }

    /**
     * A stamp gift counts when the stamps are ABANDONED or complete (has equals needed), and the
     * stamp average exceeds the food amount. Example: needed 5, has 5, average 300 and food 250
     * gives true, while food 350 gives false. A shop without stamps returns false.
     */
    public boolean haveMoneyToSpend() {
        boolean hasStampGift = false;
        Stamp stamp = this.checkoutStateRepository.getSelectedShop().getStamps();
        if (stamp != null) {
            final double foodAmount = (cartResult != null) ? cartResult.getFoodAmount() : NO_AMOUNT;
            hasStampGift = ((stamp.getState().equals("ABANDONED")) || ((stamp.getNeeded() == stamp.getHas()))) && (stamp.getAverage() > foodAmount);
        }
        return hasStampGift;
    }

    /**
     * Writes to the shared repository as a side effect: it recalculates stamps, copies the user's
     * mobile number, fills default delivery values when no delivery type is chosen, and stores the
     * shipping cost before no discount. The layout and the header view model are keyed by country
     * code.
     */
    public CheckOutHeaderModel initAndGetCheckOutHeaderModel() {
        this.checkoutStateRepository.calculateStamps();
        this.checkoutStateRepository.setSelectedPhoneNumber(getSession().getUserMobile());

        if (this.checkoutStateRepository.getSelectedDeliveryType() == null) {
            this.checkoutStateRepository.initDeliveryWithDefaultValues();
        }

        // The shipping amount before discount is passed through
        // DoubleHelper.getDoubleWithTwoDecimals, and NO_AMOUNT is used without a cart result.
        final double shippingCost = (cartResult != null) ? DoubleHelper.getDoubleWithTwoDecimals(cartResult.getShippingAmountNoDiscount()) : NO_AMOUNT;
        checkoutStateRepository.setShippingCost(shippingCost);
        checkOutHeaderMaker.setLayoutResource(locationDataRepository.getCountryCode());
        checkOutHeaderMaker.updateHeaderViewModel(true, locationDataRepository.getCountryCode());
        CheckOutHeaderModel checkOutHeaderModel = checkOutHeaderMaker.getCheckOutHeaderModel();
        // Registers this presenter so that header taps reach onActionText and onBanner callbacks.
        checkOutHeaderModel.setHeaderEvents(this);
        return checkOutHeaderModel;
    }

    /**
     * The flag is stored even when false, which makes canBeCartVoucher return false afterwards and
     * gives rebuildCartVoucher a value to replay. Only a true flag builds the header, hides its
     * footer, runs the plus service on it, and hands it to the view with an empty option list.
     */
    public void initCartVoucherAdapter(boolean isVoucherReceivingCashEnabled) {
        currentState.setFwfCartVoucher(isVoucherReceivingCashEnabled);
        if (isVoucherReceivingCashEnabled) {
            cartView.initCartVoucherAdapter();
            checkOutHeaderModel = initAndGetCheckOutHeaderModel();
            checkOutHeaderModel.setCheckoutFooterVisibility(false);
            plusCheckOutManager.getValue().executePlusService(checkOutHeaderModel);
            cartView.onLoadCheckOutConfigureOptions(new ArrayList<>(), checkOutHeaderModel);
        }
    }

    /**
     * Returns a View visibility constant: GONE only when the shop is both a pickup point and in
     * pickup mode, VISIBLE otherwise.
     */
    public int isPickUpMode() {
        final boolean isPickUpVisible = checkoutStateRepository.isPickupPoint() && checkoutStateRepository.isPickUp();
        return isPickUpVisible ? android.view.View.GONE : android.view.View.VISIBLE;
    }

    public void itemAlreadySelected() {
        // True when any product in the current upselling list is already in the session cart.
        if (productAlreadyInCart(upSellingManager.getUpsellingList(cartProductViewModels))) {
            cartView.setAlreadySelected(true);
        } else {
            cartView.setAlreadySelected(false);
        }
    }

    /**
     * Asynchronous: the product models are rebuilt from the cart manager, then shown with the two
     * header flags.
     */
    public void loadProductList(final boolean showCartTotal, final boolean showCartSubTotal) {
        getCartProductViewModels(cartProductList -> showProductItems(showCartTotal, showCartSubTotal, cartProductList));
    }

    /**
     * For each validation entry that needs reliable validation, every cart row with a matching
     * product id is marked adults-only before the rows are loaded. Entries that do not need it
     * leave their rows unchanged.
     */
    public void loadProductListReliableValidation(IdentityCardItemsValidationResult identityCardItemsValidationResult, Boolean reliableValidation) {
        getCartProductViewModels(cartProductViewModels -> {
            for (IdentityCardItemValidationResult itemValidation : identityCardItemsValidationResult.getProducts()) {
                if (itemValidation.getNeedReliableValidation()) {
                    for (CartProductUiModel cartProductViewModel : cartProductViewModels) {
                        if (cartProductViewModel.getCartItemProduct().getProductId() == itemValidation.getId()) {
                            cartProductViewModel.setOnlyForAdultsProduct(true);
                        }
                    }
                }
            }
            cartView.loadProductItems(cartProductViewModels, checkoutStateRepository.getSelectedShop().isDiscountEnabled(), locationDataRepository.getCurrency(), reliableValidation, false);
        });
    }

    public void loadUpsellingOrganic() {
        // Stays 0 when no organic candidate applies, and 0 means no product request.
        long upsellingId = 0;
        // just load organic data if fwf is off or if it's on but doesn't return any NCR item
        if (checkoutStateRepository.getFwfCartUpselling()) {
            if (!ncrItems) {
                upsellingId = getCartUpsellingOrganic();
            }
        } else {
            upsellingId = getCartUpsellingOrganic();
        }
        if (upsellingId > 0) {
            // The product arrives in onGetProductByIdSuccess, or the request ends in
            // onGetProductByIdFailed.
            productDataManager.getProductByIdData(checkoutStateRepository.getSelectedShop().getId(), upsellingId, this);
        }
        // Runs whether or not a product was requested. Only its first call anywhere reaches
        // tracking.
        trackCartLoaded(upSellingManager.getUpsellingList(cartProductViewModels), upSellingManager.getBrandedProducts(), upSellingManager.getTitle(), upSellingManager.getLogo());
    }

    public void loadVoucherInformation(boolean walletMessage) {
        // Only stored. rebuildCartVoucher later reads it back to replay the voucher setup.
        this.checkoutStateRepository.setFwfWalletMessage(walletMessage);
    }

    @Override
    public void onActionButtonClick() {
        // Each tap flips edit mode, and setEditingMode redraws the list for the new state.
        isEditingElements = !isEditingElements;
        setEditingMode();
    }

    @Override
    public void onActionTextPlusClick() {
    }

    @Override
    public void onActionTextVoucherClick() {
        // The wallet opens only for a verified phone and is given the voucher code already
        // selected in the payment state.
        if (getSession().isPhoneVerified()) {
            cartView.showVoucherWalletActivity(paymentStateRepository.getValue().getPaymentState().getSelectedVoucherCode());
        }
    }

    @Override
    public void onAddressCanceled() {
        setTotal();
    }

    @Override
    public void onBackPressed() {
        cartView.goBack(checkoutStateRepository.getSelectedShop());
    }

    @Override
    public void onBannerPlusClick() {
    }

    @Override
    public void onCartProductClicked(CartProductUiModel cartProductViewModel) {
        // Taps open the product editor only in edit mode. Any checked rows are cleared first so
        // that stale selections do not stay behind.
        if (isEditingElements) {
            cartView.hideDeleteLayout();
            deselectAllItems();
            cartView.goToModifyProduct(checkoutStateRepository.getSelectedShop(), cartProductViewModel.getCartItemProduct());
        }
    }

    @Override
    public void onCartProductSelected(CartProductUiModel cartProductViewModel, boolean isChecked) {
        // Created on the first checkbox event. Unchecking removes the row by equality, and the
        // delete bar follows the list's size.
        if (null == this.itemsToDelete) {
            this.itemsToDelete = new ArrayList<>();
        }
        if (isChecked) {
            this.itemsToDelete.add(cartProductViewModel);
        } else {
            this.itemsToDelete.remove(cartProductViewModel);
        }
        checkDeleteButtonVisibility();
    }

    @Override
    public void onCartStampClick() {
        cartStampsManager.onCartStampClick(checkoutStateRepository.getSelectedShop());
    }

    @Override
    public void onCheckoutButtonTapped(boolean isShopEnable) {
        // Only the first tap until cartCheckoutClicked is reset does anything. A disabled shop
        // sends the user back instead of starting checkout.
        if (!cartCheckoutClicked) {
            cartCheckoutClicked = true;
            if (isShopEnable)
                proceedToCart();
            else {
                cartView.goBack(checkoutStateRepository.getSelectedShop());
            }
        }
    }

    @Override
    public void onCreate(boolean isReorder) {
        // The has-orders attribute is set on the feature flag user before the flag request is
        // sent. The response goes to onFwfResponse through onCreateFwfResponse.
        this.isReorder = isReorder;
        setIfUserHasOrders();
        fwfExecutor.getListFeatures(getFeaturesList(), true, this::onCreateFwfResponse);
    }

    @Override
    public void onDataManagerFail() {
    }

    @Override
    public void onDeleteClicked() {
        // Deletion needs the current cart items to map the selected rows to cart entries, so it
        // waits for the cart product info.
        cartManager.getCartProductInfo(this::removeSelectedItemsFromCart);
    }

    @Override
    public void onGetProductByIdFailed() {
    }

    @Override
    public void onGetProductByIdSuccess(MenuProduct product) {
        // Skips products already in the cart or disabled. Otherwise measurement units are loaded,
        // and a unit load failure still shows the suggestion with no unit map.
        if (!productAlreadyInCart(product.getId())) {
            if (product.isEnabled()) {
                List<MenuProduct> menuProductList = new ArrayList<>();
                menuProductList.add(product);
                measurementUnitsRepository.getUnitsMap(
                        (units) -> CartPresenter.this.onUnitsLoadedForProduct(menuProductList, units),
                        (response, connectionError, isTimeOut) -> CartPresenter.this.onUnitsLoadFailedForProduct(menuProductList, response, connectionError, isTimeOut)
                );
            }
        }
    }

    @Override
    public void onItemDeleted() {
        // Clears selections, toggles edit mode through onActionButtonClick, then recomputes
        // totals, upselling and the voucher header.
        deselectAllItems();
        onActionButtonClick();
        refreshCartItems();
    }

    @Override
    public void onMenuProductModified() {
        deselectAllItems();
        refreshCartItems();
    }

    @Override
    public void onRestaurantDateRetrieved() {
        // Marks one-click checkout as enabled in the repository before delivery and time selectors
        // are configured.
        this.checkoutStateRepository.setOneClickCheckOutFWF(Boolean.TRUE);
        executeRestaurantDateRetrieved();
    }

    @Override
    public void onResume() {
        // Prices are refreshed only with a selected shop, because loadCheckOutModel dereferences
        // it.
        if (this.checkoutStateRepository.getSelectedShop() != null) {
            this.updatePrices();
        }
        // Re-enables checkout when returning to the screen, and leaves edit mode if it was still
        // active.
        cartCheckoutClicked = false;
        if (this.isEditingElements) {
            onActionButtonClick();
        }
    }

    @Override
    public void onScheduleCanceled(boolean hadToReschedule) {
        // When a reschedule was needed, the shop's opened state is set to 2 and the server date is
        // requested again. Otherwise only the totals are recomputed.
        if (hadToReschedule) {
            this.checkoutStateRepository.getSelectedShop().setOpened(2);
            this.invokeDate();
        } else {
            this.setTotal();
        }
    }

    @Override
    public void onServerDateFail() {
        // Exceptions from the view call are caught and printed, which covers a view already
        // cleared by dropView.
        try {
            cartView.showDialog(59);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerDateSuccess(GetServerDateTask.ResponseValue responseValue) {
        // Stores the server time as the shop's date, then continues along the same path as
        // onRestaurantDateRetrieved.
        this.checkoutStateRepository.getSelectedShop().setRestoDate(responseValue.getTime());
        onRestaurantDateRetrieved();
    }

    @Override
    public void onTermsAndConditionsFail() {
        // A failed terms fetch marks the terms as checked.
        this.checkoutStateRepository.setTermsAndConditionsChecked(true);
    }

    @Override
    public void onTermsAndConditionsSuccess(TermsAndConditionsModel termsAndConditionsModel) {
        // Checked only when the user has approved the latest version, and the model is kept for
        // later screens.
        this.checkoutStateRepository.setTermsAndConditionsChecked(termsAndConditionsModel.getHaveLatestVersionAproved());
        this.checkoutStateRepository.setTermsAndConditions(termsAndConditionsModel);
    }

    @Override
    public void onViewSetupComplete() {
        // Totals are requested asynchronously. The progress dialog is dismissed right away,
        // without waiting for them.
        setTotal();
        cartView.cancelProgressDialog();
    }

    /**
     * Success and failure continue the same way: dismiss progress, then refetch the shop.
     */
    public void onVoucherInformationFailed() {
        afterVoucherInformationUpdated();
    }

    public void onVoucherInformationLoaded() {
        afterVoucherInformationUpdated();
    }

    public void rebuildCartVoucher() {
        // Does nothing until initCartVoucherAdapter has stored a decision.
        if (this.currentState.isFwfCartVoucher() != null) {
            initCartVoucherAdapter(this.currentState.isFwfCartVoucher());
            loadVoucherInformation(checkoutStateRepository.isFwfWalletMessage());
        }
    }

    /**
     * Recomputes totals, reloads upselling, tracks the joker load, and replays the voucher header,
     * in that order.
     */
    public void refreshCartItems() {
        setTotal();
        loadCartUpselling();
        cartTrackingWrapper.trackJokerLoaded();
        rebuildCartVoucher();
    }

    public void setFwfShowPlusOnBoardingBanner(boolean fwfShowPlusOnBoardingBanner) {
        this.plusCheckOutManager.getValue().setFwfShowPlusOnboardingBanner(fwfShowPlusOnBoardingBanner);
    }

    public void setFwfShowPlusOnBoardingLink(boolean fwfShowPlusOnBoardingLink) {
        this.plusCheckOutManager.getValue().setFwfShowPlusOnboardingLink(fwfShowPlusOnBoardingLink);
    }

    @Override
    public void start(CartContract.View view) {
        // With a selected shop, the checkout button and stamps helpers get the view, then edit
        // mode, the edit button and the info card are set up. Without a shop, the view checks for
        // an empty checkout.
        this.cartView = view;
        if (this.checkoutStateRepository.getSelectedShop() != null) {
            this.iCartCheckoutButtonClickManager.setCartView(this.cartView);
            this.cartStampsManager.start(this.cartView);
            loadInformationInView();
        } else {
            this.cartView.validateCheckoutNotEmpty();
        }
    }

    @Override
    public void trackAddMoreFood() {
        final Shop selectedShop = this.checkoutStateRepository.getSelectedShop();
        // The stamps amount is the stamp average only when the stamps are complete (has equals
        // needed), and 0 otherwise.
        final double stampsAmount = selectedShop.getStamps() != null && selectedShop.getStamps().getHas() == selectedShop.getStamps().getNeeded() ?
                selectedShop.getStamps().getAverage() : 0;
        // Example: food items 400 plus shipping 100 gives a total of 500. A cart total of 500 with
        // a stamps amount of 600 gives a food amount of max(0, -100) = 0.
        final double total = (cartResult != null) ? cartResult.getFoodItemsAmount() + cartResult.getShippingAmountNoDiscount() : NO_AMOUNT;
        final double foodAmount = Math.max(0, ((cartResult != null) ? cartResult.getTotal() : NO_AMOUNT) - stampsAmount);
        int itemsCount = 0;
        // Item count is the sum of quantities, not the number of lines. For example, lines with
        // quantities 2 and 3 count as 5.
        if ((cartResult != null) && (cartResult.getItems() != null)) {
            for (int i = 0; i < cartResult.getItems().size(); i++) {
                itemsCount += cartResult.getItems().get(i).getQuantity();
            }
        }
        this.cartTrackingWrapper.trackAddMoreFood(getSession(), selectedShop, getSession().getCart().getClientGuid(),
                foodAmount, total, stampsAmount, selectedShop.getMinDeliveryAmount(), itemsCount);
    }

    @Override
    public void trackCheckoutLoaded() {
    }

    @Override
    public void updatePrices() {
        // The checkout model is rebuilt before the price is configured, so the price uses the
        // current address and delivery date. cartView must be attached.
        if (this.iCartCheckoutButtonClickManager != null) {
            loadCheckOutModel();
            iCartCheckoutButtonClickManager.configurePrice(this.checkoutStateRepository.getSelectedShop());
        }
        cartView.showTotalOrSubTotalHeader();
    }

    @Override
    public void userLogedInWithSuccess() {
        this.iCartCheckoutButtonClickManager.continueCheckoutFlow();
    }

    @Override
    public void userLoginNoStamps() {
        // Stamps are fetched with the next shop fetch only when the shop has a stamps object. See
        // handleRestaurantByIdSuccess.
        if (this.checkoutStateRepository.getSelectedShop().getStamps() != null) {
            retrievingStamps = true;
        }
    }

    public void validateRequireAgeCheck() {
        // The view is told true once for each product that needs an age check. Nothing here sets
        // it to false.
        List<MenuProduct> cartProducts = getSession().getCart().getProducts();
        for (MenuProduct product : cartProducts) {
            requireAgeCheck(product);
        }
    }

    public void validateRequirePrescriptionCheck() {
        // Works the same way for prescriptions. The first matching product also triggers the
        // one-time pharmacy flag request.
        List<MenuProduct> cartProducts = getSession().getCart().getProducts();
        for (MenuProduct product : cartProducts) {
            requirePrescriptionCheck(product);
        }
    }

    /**
     * Adapters from the Kotlin unit callbacks. A load failure continues with a null unit map, so
     * suggestions still appear without unit substitution.
     */
    private Unit onUnitsLoadedForProduct(List<MenuProduct> products, Map<Long, MeasurementUnit> measureUnits) {
        CartPresenter.this.continueOnGetProductById(products, measureUnits);
        return Unit.INSTANCE;
    }

    private Unit onUnitsLoadFailedForProduct(List<MenuProduct> products, Throwable response, ConnectionError connectionError, Boolean isTimeOut) {
        CartPresenter.this.continueOnGetProductById(products, null);
        return Unit.INSTANCE;
    }

    private Unit onUpsellingUnitsLoaded(GetUpsellingResult result, Map<Long, MeasurementUnit> measureUnits) {
        CartPresenter.this.continueProcessUpselling(result, measureUnits);
        return Unit.INSTANCE;
    }

    private Unit onUpsellingUnitsFailed(GetUpsellingResult result, Throwable response, ConnectionError connectionError, Boolean isTimeOut) {
        CartPresenter.this.continueProcessUpselling(result, null);
        return Unit.INSTANCE;
    }

    /**
     * Routes the pharmacy flag response through the same handler as the startup flags.
     * fwfFlagsLoaded keeps startup from running twice.
     */
    private Unit onPharmaFlagResponse(HashMap<String, FwfResult> results) {
        onFwfResponse(results);
        return null;
    }

    /**
     * Fallback title used when an advertising result has no title.
     */
    private static final String BRANDED_UPSELLING_DEFAULT_TITLE = "No te olvides de agregar";

    /**
     * A cart with products shows any campaign toast, refreshes prices and the product list, and
     * applies free delivery. An empty cart hides its layout and goes back. The view's total is
     * refreshed in both cases.
     */
    private Unit applyCartTotals(CartInfo cartInfo, CartCostInfo cartCostInfo) {
        if (cartInfo.cartHasProducts()) {
            this.applyBrandedCampaign(cartCostInfo.getBrandedCampaign());
            calculateTotalAmount();
            this.cartView.applyFreeDelivery(cartCostInfo.applyFreeDelivery());

        } else {
            this.cartView.hideEmptyCart();
            this.onBackPressed();
        }

        this.cartView.setTotal();
        return Unit.INSTANCE;
    }

    /**
     * Used after a deletion to report that the whole cart was emptied.
     */
    private Unit trackCartDeletedIfEmpty(CartInfo cartInfo) {
        if (!cartInfo.cartHasProducts()) {
            this.cartTrackingWrapper.trackCartDeleted(false);
        }
        return Unit.INSTANCE;
    }

    private void afterVoucherInformationUpdated() {
        cartView.cancelProgressDialog();
        invokeGetRestaurantByID();
    }

    /**
     * An Apply campaign shows a green toast, a Removed campaign a blue one, and each is tracked.
     * Other campaign values show nothing.
     */
    private void applyBrandedCampaign(BrandCampaign brandCampaign) {
        if (brandCampaign instanceof BrandCampaign.Apply) {
            this.cartTrackingManager.getValue().trackToastShownAdded(CART);
            this.cartView.showToast(((BrandCampaign.Apply) brandCampaign).getMessage(), R.color.green);
        } else if (brandCampaign instanceof BrandCampaign.Removed) {
            this.cartTrackingManager.getValue().trackToastShownDeleted(CART);
            this.cartView.showToast(((BrandCampaign.Removed) brandCampaign).getMessage(), R.color.blue);
        }
    }

    /**
     * Continues with the freshly fetched phone validation flag. continueLoggedUser also stores it
     * for later calls.
     */
    private Unit continueWithPhoneValidationFlag(FwfResult result) {
        this.continueLoggedUser(result.isEnabled());
        return Unit.INSTANCE;
    }

    private void calculateTotalAmount() {
        updatePrices();
        loadProductList(false, false);
    }

    private void cartDeleted(CartProductUiModel cartProduct) {
        // Whether the cart became empty is checked asynchronously, only for tracking.
        this.cartManager.getCartProductInfo(cartInfo -> this.trackCartDeletedIfEmpty(cartInfo));
        cartTrackingWrapper.trackItemDeleted(cartContextWrapper.getContext(), checkoutStateRepository.getSelectedShop(), cartProduct.getCartItemProduct());
        // The index is taken before removal so the view deletes the matching row. indexOf returns
        // -1 if the model is not in the list.
        final int position = cartProductViewModels.indexOf(cartProduct);
        cartProductViewModels.remove(cartProduct);
        cartView.deleteItem(position);
    }

    /**
     * True on the first id match between any cart product and any upselling product. An empty list
     * on either side gives false.
     */
    private boolean productAlreadyInCart(List<MenuProduct> cartUpsellingOrganic) {
        for (MenuProduct menuProductCart : getSession().getCart().getProducts()) {
            for (MenuProduct menuProductUpselling : cartUpsellingOrganic) {
                if (menuProductCart.getId().equals(menuProductUpselling.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean productAlreadyInCart(Long productId) {
        for (MenuProduct menuProductCart : getSession().getCart().getProducts()) {
            if (menuProductCart.getId().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    private void checkDate() {
        Shop selectedShop = checkoutStateRepository.getSelectedShop();
        // Any missing piece forces a shop fetch: no areas, a NONE delivery type, an empty or
        // missing schedule, a maximum delivery time of 0, or no next hour. Example: a shop with
        // all data except deliveryTimeMaxMinutes 0 is fetched again, and the success callback runs
        // checkDate a second time.
        if (selectedShop.getAreas() == null || selectedShop.getAreas().length == 0 ||
                selectedShop.deliveryTypeEnum == Shop.DeliveryType.NONE ||
                selectedShop.getRestaurantSchedule() == null || (selectedShop.getRestaurantSchedule().size() == 0) ||
                selectedShop.getDeliveryTimeMaxMinutes() == 0 || (selectedShop.getNextHour() == null)) {
            cartView.hideShopInfo();
            cartView.showProgressDialog();
            invokeGetRestaurantByID();
        } else {
            // The complete-data path checks the view because this method is also reached from the
            // fetch callback.
            if (cartView != null) {
                cartView.showShopInfo();
            }
            invokeDate();
            loadCartUpselling();
        }
    }

    private void checkDeleteButtonVisibility() {
        // The delete bar shows while at least one row is checked.
        if (this.itemsToDelete != null && this.itemsToDelete.size() != 0) {
            cartView.showDeleteLayout();
        } else {
            cartView.hideDeleteLayout();
        }
    }

    private boolean requireAgeCheck(MenuProduct menuProduct) {
        // Returns true and tells the view when AgeValidationHelper flags the product.
        if (AgeValidationHelper.Companion.requireAgeCheck(menuProduct)) {
            cartView.requireAgeCheck(true);
            return true;
        }

        return false;
    }

    private boolean requirePrescriptionCheck(MenuProduct menuProduct) {
        if (PrescriptionValidationHelper.Companion.requirePrescriptionCheck(menuProduct)) {
            cartView.requirePrescriptionCheck(true);
            // The flag is requested only once, with false as its default, and its answer reaches
            // the view through onFwfResponse.
            if (!pharmacyFlagSent) {
                List<FwfFeature> listFeatures = new ArrayList<>();
                listFeatures.add(0, new FwfFeature(Features.PHARMA_PRESCRIPTION_AB.getValue(), false));
                fwfExecutor.getListFeatures(listFeatures, true, this::onPharmaFlagResponse);
                pharmacyFlagSent = true;
            }
            return true;
        }

        return false;
    }

    private Unit proceedWithAccountValidated() {
        // Runs after account validation completes. The progress dialog covers the move to payment
        // selection.
        cartView.showProgressDialog();
        gotoSelectPaymentMethod();
        return Unit.INSTANCE;
    }

    private void continueLoggedUser(boolean phoneValidationFlag) {
        if (phoneValidationFlag) {
            // With the flag on, payment selection waits for UserActivationFlows to confirm the
            // account. Without it, payment selection opens at once.
            this.userActivationFlows.ensureAccountIsValidated(CART, this::proceedWithAccountValidated);
        } else {
            cartView.showProgressDialog();
            gotoSelectPaymentMethod();
        }
        // Stored so that later continueOCCV2Flow calls reuse this value.
        this.fwfPhoneValidationCart = phoneValidationFlag;
    }

    private void checkFwfPhoneValidationInCartAndContinue() {
        setIfUserHasOrders();
        // Set before the request so that a later continueOCCV2Flow goes straight to
        // continueLoggedUser.
        userWasLogged = true;
        fwfExecutor.getFeature(Features.PHONE_VALIDATION_CART.getValue(), false, true,
                true, this::continueWithPhoneValidationFlag);
    }

    private Unit removeSelectedItemsFromCart(CartInfo cartInfo) {
        // Maps the checked rows to the matching cart items. Removal then runs asynchronously, and
        // the progress dialog is dismissed without waiting for it.
        List<CartItemData> guidsToRemove = CartExtensions.guidsToRemove(this.itemsToDelete, cartInfo.cartItemProducts());
        cartManager.removeItemFromCart(guidsToRemove, this::onItemsRemovedFromCart, this::onRemoveItemsFailed);
        cartView.cancelProgressDialog();
        return Unit.INSTANCE;
    }

    private void continueOnGetProductById(List<MenuProduct> menuProducts, Map<Long, MeasurementUnit> measureUnits) {
        // A single organic product is shown with no branding, logo or title. Tracking runs only on
        // the first load.
        if (cartView != null) {
            upSellingManager.setUpSellingMenuProduct(menuProducts, null, null, null);
            cartView.showUpSellingSuggestion(upSellingManager.getUpsellingList(cartProductViewModels), upSellingManager.getLogo(), upSellingManager.getBrandedProducts(), upSellingManager.getTitle(), ncrItems, schedule);
            trackCartLoaded(upSellingManager.getUpsellingList(cartProductViewModels), upSellingManager.getBrandedProducts(), upSellingManager.getTitle(), upSellingManager.getLogo());
        }
    }

    /**
     * An advertising failure falls back to the organic suggestion.
     */
    private Unit onAdvertisingUpsellingError(Throwable error) {
        loadUpsellingOrganic();

        return Unit.INSTANCE;
    }

    private Unit onAdvertisingUpsellingLoaded(GetUpsellingResult getUpsellingResult) {
        processUpsellingResult(getUpsellingResult);

        return Unit.INSTANCE;
    }

    private void continueProcessUpselling(GetUpsellingResult result, Map<Long, MeasurementUnit> measureUnits) {
        // Results that arrive after dropView are ignored.
        if (cartView == null) {
            return;
        }
        String title = (result.getTitle() != null) ? result.getTitle() : BRANDED_UPSELLING_DEFAULT_TITLE;
        // Products already in the cart are filtered out and shop discounts applied before the
        // manager stores the list.
        upSellingManager.setUpSellingMenuProduct(getCleanUpselling(result.getProducts(), measureUnits), result.getBranded(), result.getLogo(), title);
        cartView.showUpSellingSuggestion(upSellingManager.getUpsellingList(cartProductViewModels), upSellingManager.getLogo(), upSellingManager.getBrandedProducts(),
                upSellingManager.getTitle(), ncrItems, schedule);
        trackCartLoaded(upSellingManager.getUpsellingList(cartProductViewModels), upSellingManager.getBrandedProducts(),
                upSellingManager.getTitle(), upSellingManager.getLogo());
    }

    private void deselectAllItems() {
        // Requires cartProductViewModels to be built. The view is told to clear its checkboxes
        // too.
        for (CartProductUiModel cartProductUiModel : this.cartProductViewModels) {
            cartProductUiModel.setSelected(false);
        }
        if (this.itemsToDelete != null) {
            this.itemsToDelete.clear();
        }
        this.cartView.deselectAllItems();
    }

    private void enableCartButton() {
        this.cartCheckoutClicked = false;
    }

    private void executeRestaurantDateRetrieved() {
        this.iCartCheckoutButtonClickManager.configureDeliveryAndTimeSelectors();
    }

    /**
     * The callback runs after the cart manager answers, with a freshly built list.
     */
    private void getCartProductViewModels(CartProductCallBack callback) {
        cartManager.getCartInfo((cartInfo, cartCostInfo) -> buildCartProductViewModels(callback, cartInfo, cartCostInfo));
    }

    /**
     * Only the first upselling entry is considered, and an id is returned only when that product
     * is not already in the cart. Otherwise it returns 0.
     */
    private long getCartUpsellingOrganic() {
        long upsellingId = 0;
        if (this.upSellingManager.getUpsellingList(cartProductViewModels).size() > 0) {
            MenuProduct menuProduct = this.upSellingManager.getUpsellingList(cartProductViewModels).get(0);
            if ((menuProduct != null) && (!productAlreadyInCart(menuProduct.getId()))) {
                upsellingId = menuProduct.getId();
            }
        }
        return upsellingId;
    }

    /**
     * Keeps only products not already in the session cart, and changes the kept product objects
     * themselves. Each measurement unit is replaced by the map entry with the same id (Map.get
     * yields null for an unknown id), and a positive shop discount is copied onto each product.
     */
    private List<MenuProduct> getCleanUpselling(List<MenuProduct> menuProductsUpsellings, Map<Long, MeasurementUnit> measureUnits) {
        List<MenuProduct> upsellings = new ArrayList<>();
        for (MenuProduct product : menuProductsUpsellings) {
            boolean found = false;
            for (MenuProduct cartProduct : getSession().getCart().getProducts()) {
                if (cartProduct.getId().equals(product.getId())) {
                    found = true;
                }
            }
            if (!found) {
                if (product.getMeasurementUnit() != null && measureUnits != null) {
                    product.setMeasurementUnit(measureUnits.get(product.getMeasurementUnit().getId()));
                }
                Shop selectedShop = this.checkoutStateRepository.getSelectedShop();
                if (selectedShop != null && selectedShop.getDiscount() > 0) {
                    product.setDiscount(selectedShop.getDiscount());
                }
                upsellings.add(product);
            }
        }
        return upsellings;
    }

    /**
     * The startup request asks for three flags, each with false as its default. The order of
     * insertion only fixes list positions, because the response is keyed by flag name.
     */
    private List<FwfFeature> getFeaturesList() {
        List<FwfFeature> listFeatures = new ArrayList<>();
        listFeatures.add(0, new FwfFeature(Features.CART_UPSELLING.getValue(), false));
        listFeatures.add(1, new FwfFeature(Features.TERMS_AND_CODITIONS_FLAG.getValue(), false));
        listFeatures.add(2, new FwfFeature(Features.PHONE_VALIDATION_CART.getValue(), false));
        return listFeatures;
    }

    /**
     * Requires a non-empty list, since get(0) throws on an empty one.
     */
    private List<MenuProduct> getOnlyItemUpselling(List<MenuProduct> menuProductsUpselling) {
        List<MenuProduct> itemUpselling = new ArrayList<>();
        itemUpselling.add(menuProductsUpselling.get(0));
        return itemUpselling;
    }

    /**
     * One callback instance is created on first use and reused by every shop fetch. Every error
     * path ends in the same dialog.
     */
    private GetRestaurantTaskCallback getRestaurantByIdCallback() {
        if (null == restaurantByIdTaskCallback) {
            restaurantByIdTaskCallback = new GetRestaurantTaskCallback() {
                @Override
                public void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable) {
                    handleRestaurantByIdError();
                }

                @Override
                public void onGetRestaurantEmptyResult() {
                    handleRestaurantByIdError();
                }

                @Override
                public void onGetRestaurantSuccess(GetRestaurantTask.ResponseValue response) {
                    // Copies the fetched data, re-runs checkDate now that the shop is complete,
                    // then loads upselling.
                    handleRestaurantByIdSuccess(response);
                    checkDate();
                    loadCartUpselling();
                }

                @Override
                public void onPreRetry() {
                }

                @Override
                public void processUnavailableError() {
                    handleRestaurantByIdError();
                }
            };
        }

        return restaurantByIdTaskCallback;
    }

    private void gotoSelectPaymentMethod() {
        // The home address fills a missing temporary address before payment selection opens.
        updateAddress();
        cartView.showSelectPaymentMethodFlow();
    }

    private void handleRestaurantByIdError() {
        try {
            // Re-enables checkout so the user can retry after the error dialog.
            cartCheckoutClicked = false;
            cartView.showDialog(59);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRestaurantByIdSuccess(GetRestaurantTask.ResponseValue response) {
        if (response != null) {
            this.cartCheckoutClicked = false;

            // Payment methods are sorted in place on the fetched shop, then handed to the selected
            // shop.
            Collections.sort(response.getShop().getPaymentMethods());
            Shop selectedShop = checkoutStateRepository.getSelectedShop();
            selectedShop.benefits = response.getShop().benefits;
            selectedShop.setRestaurantSchedule(response.getShop().getRestaurantSchedule());
            selectedShop.setMandatoryAddressConfirmation(response.getShop().getMandatoryAddressConfirmation());
            selectedShop.setNextHour(response.getShop().getNextHour());
            selectedShop.setPaymentMethods(response.getShop().getPaymentMethods());
            selectedShop.setPhone(response.getShop().getPhone());
            // The link, stamps and areas are overwritten only when the fetched shop has them, so
            // existing values survive a response without them.
            if (response.getShop().getRestaurantLink() != null) {
                selectedShop.setRestaurantLink(response.getShop().getRestaurantLink());
            }
            if (response.getShop().getStamps() != null) {
                selectedShop.setStamps(response.getShop().getStamps());
            }
            if (response.getShop().getAreas() != null) {
                // The areas array is turned into a comma-separated string. For example,
                // Arrays.toString on a two-element array of A and B gives [A, B], and stripping
                // the brackets leaves A, B.
                selectedShop.setAreas(Arrays.toString(response.getShop().getAreas()).replace("[", "").replace("]", ""));
            }
            selectedShop.setDeliveryType(response.getShop().getDeliveryType());
            selectedShop.setDeliveryTimeMaxMinutes(response.getShop().getDeliveryTimeMaxMinutes());
            selectedShop.setDeliveryTimeMinMinutes(response.getShop().getDeliveryTimeMinMinutes());
            // A stamps-only fetch ends here after storing the average, without recalculating
            // totals or requesting the date.
            if (retrievingStamps) {
                getSession().setFreeOrderAverage(selectedShop.getStamps().getAverage());
                retrievingStamps = false;
                cartTrackingWrapper.trackCartStarted();
                return;
            }

            calculateTotalAmount();
            invokeDate();
        }
    }

    private Unit buildCartProductViewModels(CartProductCallBack callback, CartInfo cartInfo, CartCostInfo cartCostInfo) {
        // Each cart item becomes an unselected, non-adult row. An empty cart yields an empty list,
        // which is still passed to the callback.
        cartProductViewModels = new ArrayList<>();
        if (cartInfo.cartHasProducts()) {
            for (CartItemData cartItemProduct : cartInfo.cartItemProducts()) {
                cartProductViewModels.add(new CartProductUiModel(cartItemProduct, false, false));
            }
        }
        callback.onCartProductUiModels(cartProductViewModels);
        return Unit.INSTANCE;
    }

    private void invokeDate() {
        // Uses the location repository's country id, not getCountryId. The answer arrives in
        // onServerDateSuccess or onServerDateFail.
        final GetServerDateTask.RequestValues requestValues =
                new GetServerDateTask.RequestValues(locationDataRepository.getCountryId());
        serverDateTask.execute(requestValues, this);
    }

    private void invokeGetRestaurantByID() {
        final GetRestaurantTask.RequestValues requestValues =
                new GetRestaurantTask.RequestValues(checkoutStateRepository.getSelectedShop().getId(), null, cartContextWrapper.getIncludePaymentMethods());
        // The task goes into the scheduler so that dropView clears it.
        getTaskScheduler().add(this.restaurantByIdTask.execute(requestValues, getRestaurantByIdCallback()));
    }

    private void showProductItems(boolean showCartTotal, boolean showCartSubTotal, List<CartProductUiModel> cartProduct) {
        this.cartView.loadProductItems(cartProduct, this.checkoutStateRepository.getSelectedShop().isDiscountEnabled(), this.locationDataRepository.getCurrency(), showCartTotal, showCartSubTotal);
    }

    private void loadCartUpselling() {
        // Upselling loads only while a view is attached. The cart upselling flag from
        // onFwfResponse picks advertising or organic.
        if (this.cartView != null) {
            if (this.checkoutStateRepository.getFwfCartUpselling()) {
                loadUpsellingAdvertising();
            } else {
                loadUpsellingOrganic();
            }
        }
    }

    private void loadCheckOutModel() {
        Shop selectedShop = this.checkoutStateRepository.getSelectedShop();
        // The temporary address becomes the selected address every time the model is rebuilt.
        this.checkoutStateRepository.setSelectedAddress(this.locationDataRepository.getTemporaryAddress());
        // A stored delivery date is wrapped in a DeliveryDate, saved as the selected time, and its
        // display text is written back into the shop.
        if (selectedShop.getDeliveryCompleteDate() != null && !selectedShop.getDeliveryCompleteDate().isEmpty()) {
            DeliveryDate deliveryDate = new DeliveryDate(selectedShop.getDeliveryTimeSelected(), selectedShop.getDeliveryCompleteDate());
            this.checkoutStateRepository.setSelectedDeliveryTime(deliveryDate);
            selectedShop.setDeliveryTimeSelected(deliveryDate.getScheduleToShow());
        }
        this.checkoutStateRepository.setSelectedShop(selectedShop);
        this.checkoutStateRepository.setSelectedUserDocument(getSession().getUserIdentityCard());
        this.checkoutStateRepository.setStampsEnabled(getSession().stampsEnabled());
        // Writes the shop, the identity document and the stamps switch to the repository before
        // the checkout button manager reads it.
        this.iCartCheckoutButtonClickManager.setUpCheckoutModel(checkoutStateRepository, selectedShop);
    }

    private void loadInfoCard() {
        cartView.showInfoCard(checkoutStateRepository.getSelectedShop());
    }

    private void loadInformationInView() {
        setEditingMode();
        cartView.showEditButton();
        loadInfoCard();
    }

    private void loadUpsellingAdvertising() {
        // The advertising request is wrapped in a CustomDisposable and registered with the
        // scheduler, so dropView clears it. An error falls back to the organic suggestion.
        getTaskScheduler().add(new CustomDisposable<>(advertisingInterface.getUpselling(checkoutStateRepository.getSelectedShop().getId(),
                true, getCountryId(), true)
        ).run(
                CartPresenter.this::onAdvertisingUpsellingError,
                CartPresenter.this::onAdvertisingUpsellingLoaded
        ));

    }

    private Unit onRemoveItemsFailed(Throwable throwable) {
        this.cartView.onErrorRemoveItemFromCart();
        return Unit.INSTANCE;
    }

    private void proceedToCart() {
        if (iCartCheckoutButtonClickManager != null) {
            // The checkout model is rebuilt and tracked before the button manager starts checkout.
            // Without a manager, the button is just re-enabled.
            loadCheckOutModel();
            this.cartTrackingWrapper.trackGotoCheckout(this.getSession(), this.checkoutStateRepository.getSelectedShop());
            iCartCheckoutButtonClickManager.onCartCheckoutButtonTapped();
        } else {
            enableCartButton();
        }
    }

    private void processUpsellingResult(GetUpsellingResult result) {
        // Any non-null product list, even an empty one, marks the suggestions as advertising
        // results. Only a null list falls back to organic.
        if (result.getProducts() != null) {
            ncrItems = true;
            schedule = (result.getSchedule() != null) ? result.getSchedule().getId() + "" : "";
            measurementUnitsRepository.getUnitsMap(
                    (units) -> CartPresenter.this.onUpsellingUnitsLoaded(result, units),
                    (response, connectionError, isTimeOut) -> CartPresenter.this.onUpsellingUnitsFailed(result, response, connectionError, isTimeOut)
            );
        } else {
            loadUpsellingOrganic();
        }
    }

    private void setEditingMode() {
        // The view gets the shop and the edit state first. Leaving edit mode passes the cart
        // products, restaurant type and minimum order settings, or checks for an empty checkout
        // when no shop is selected.
        cartView.setNewEditingWay(checkoutStateRepository.getSelectedShop(), isEditingElements);
        if (isEditingElements) {
            cartView.enableEditMode();
        } else {
            Shop selectedShop = checkoutStateRepository.getSelectedShop();
            if (selectedShop != null) {
                boolean isRestaurant = selectedShop.getBusinessType().equals(BusinessType.RESTAURANT);
                cartView.disableEditMode(getSession().getCart().getProducts(), isRestaurant, selectedShop.isMinDeliveryEnabled(), selectedShop.getMinDeliveryAmount());
            } else {
                cartView.validateCheckoutNotEmpty();
            }
        }
    }

    private void setIfUserHasOrders() {
        // A user counts as having orders only when both a first order date and a user object
        // exist.
        boolean userHasOrders = ((this.getSession().getUserFirstOrderDate() != null) && (this.getSession().getUser() != null));
        // Stored as an attribute on the feature flag SDK's user so that later flag evaluations can
        // use it.
        FunWithFlags.getInstance().getUser().setAttribute(FwfContextAttributes.ATTR_USER_HAS_ORDERS.getValue(), userHasOrders);
    }

    private void setTotal() {
        // Asynchronous. applyCartTotals runs when the cart manager answers.
        cartManager.getCartInfo((cartInfo, cartCostInfo) -> applyCartTotals(cartInfo, cartCostInfo));
    }

    private void tackFwfResult(FwfResult result) {
        this.cartTrackingWrapper.trackFwfResult(result);
    }

    private void trackCartLoaded(List<MenuProduct> menuProductsUpsellings, List<Long> brandedRecommendedProducts, final String brandedTitle, final String logo) {
        // Reports only while cartLoadedTracked is false. The flag is set after any call, so later
        // upselling loads are never reported.
        if (!cartLoadedTracked) {
            this.cartTrackingWrapper.trackCartLoaded(getSession().getCart().hasFeaturedProducts(), menuProductsUpsellings, brandedRecommendedProducts, brandedTitle,
                    logo, ncrItems, schedule, this.checkoutStateRepository.isRepeatOrderFromReminder());
        }
        cartLoadedTracked = true;
    }

    private void updateAddress() {
        // For delivery orders only, a missing temporary address is filled from the home address
        // when one exists.
        if (!checkoutStateRepository.getSelectedShop().isPickUp()) {
            if ((this.locationDataRepository.getTemporaryAddress() == null) && (this.locationDataRepository.getHomeAddress() != null)) {
                this.locationDataRepository.setTemporaryAddress(this.locationDataRepository.getHomeAddress());
            }
        }
    }

    private void updateUpselling() {
        // Called after deletion, so suggestions can again include products that were just removed.
        this.cartView.updateUpSellingSugesstion(upSellingManager.getUpsellingList(cartProductViewModels));
    }

    private Unit onCreateFwfResponse(HashMap<String, FwfResult> result) {
        onFwfResponse(result);
        return null;
    }

    private Unit onItemsRemovedFromCart(com.renretix.cart.service.repository.models.GetCartResult getCartResult) {
        // Each removed row is dropped from the one-click repository by product id, tracked as a
        // deletion, and removed from the list and the view. The list is then cleared, hiding the
        // delete bar.
        for (CartProductUiModel cartProductUiModel : this.itemsToDelete) {
            this.oneClickToAddRepository.getValue().removeGuid(cartProductUiModel.getCartItemProduct().getProductId());
            cartTrackingWrapper.trackCartUpdated(CartTrackingWrapper.CartUpdateType.delete_product, cartProductUiModel.getCartItemProduct());
            cartDeleted(cartProductUiModel);
        }
        this.itemsToDelete.clear();
        checkDeleteButtonVisibility();
        updateUpselling();
        return Unit.INSTANCE;
    }

    private void onFwfResponse(HashMap<String, FwfResult> results) {
        // Each flag is handled only when its key is in the response, so the startup and pharmacy
        // responses can share this handler.
        if (results.containsKey(Features.TERMS_AND_CODITIONS_FLAG.getValue())) {
            FwfResult fwfResult = results.get(Features.TERMS_AND_CODITIONS_FLAG.getValue());
            tackFwfResult(fwfResult);
            checkoutStateRepository.setTermsAndConditionsFlag(fwfResult.isEnabled());
            if (fwfResult.isEnabled()) {
                termsAndConditionsComponent.getTermsAndConditions(this);
            }
        }
        if (results.containsKey(Features.PHARMA_PRESCRIPTION_AB.getValue())) {
            FwfResult fwfResult = results.get(Features.PHARMA_PRESCRIPTION_AB.getValue());
            tackFwfResult(fwfResult);
            cartView.setPrescriptionValidationFlag(fwfResult.isEnabled());
        }
        if (results.containsKey(Features.CART_UPSELLING.getValue())) {
            FwfResult fwfResult = results.get(Features.CART_UPSELLING.getValue());
            tackFwfResult(fwfResult);
            checkoutStateRepository.setFwfCartUpselling(fwfResult.isEnabled());
        }
        if (results.containsKey(Features.CART_UPSELLING_SWIMLANE.getValue())) {
            FwfResult fwfResult = results.get(Features.CART_UPSELLING_SWIMLANE.getValue());
            tackFwfResult(fwfResult);
            // The swimlane flag shows the full upselling list when on and only its first item when
            // off. It is skipped while no view is attached.
            if (cartView != null) {
                List<MenuProduct> menuProductsUpselling = new ArrayList<>();
                if (fwfResult.isEnabled()) {
                    menuProductsUpselling.addAll(upSellingManager.getUpsellingList(cartProductViewModels));
                } else {
                    menuProductsUpselling.addAll(getOnlyItemUpselling(upSellingManager.getUpsellingList(cartProductViewModels)));
                }
                if (cartView != null) {
                    cartView.showUpSellingSuggestion(menuProductsUpselling, upSellingManager.getLogo(), upSellingManager.getBrandedProducts(),
                            upSellingManager.getTitle(), ncrItems, schedule);
                }
            }
        }
        // The phone validation flag is kept only for a logged-in user. Otherwise continueOCCV2Flow
        // requests it again later.
        if (results.containsKey(Features.PHONE_VALIDATION_CART.getValue()) && getSession().isLogged()) {
            this.userWasLogged = true;
            FwfResult fwfResult = results.get(Features.PHONE_VALIDATION_CART.getValue());
            tackFwfResult(fwfResult);
            this.fwfPhoneValidationCart = fwfResult.isEnabled();
        }
        // Only the first response starts the screen.
        if (!fwfFlagsLoaded) {
            fwfFlagsLoaded = true;
            onCreatedCalled();
        }
    }

    private void onCreatedCalled() {
        // With a selected shop, the reorder state is stored and checkDate starts the data loading.
        // Without one, the view shows dialog 54 if attached.
        if (this.checkoutStateRepository.getSelectedShop() != null) {
            this.checkoutStateRepository.setReorder(isReorder);
            checkDate();
            cartTrackingWrapper.trackJokerLoaded();
        } else {
            if (cartView != null) {
                cartView.showDialog(54);
            }
        }
    }

    /**
     * Receives the rebuilt cart row models once the cart manager answers.
     */
    interface CartProductCallBack {
        void onCartProductUiModels(List<CartProductUiModel> cartProductUiModels);
    }

}
