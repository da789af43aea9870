/*
 * Drives the screen that repeats a past order: it loads the shop, checks delivery to the home
 * address, opens or reuses a cart built from the order and hands the results to the view. start
 * stores the view and fetches the shop through RepeatOrderRestaurantTask. The fetch's success
 * callback either shows a no-detail error, when there is no order, or moves on to the shipping
 * cost lookup, which leads to the cart step and then to loadView running
 * RepeatOrderCreateViewTask. The order, shop, shop id and widget flag come from onCreate's
 * restored state and are written back by onSaveInstanceState. The count of products still needing
 * configuration is shared between the create-view callback, modifyCartProduct and goToCart.
 */
package com.renretix.presenters.repeatorderdetail;

import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.adapter.CartItemResultAdapter;
import com.renretix.cart.service.contract.CartCostInfo;
import com.renretix.cart.service.extension.CartExtension;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.cart.service.repository.models.CartItemsResult;
import com.renretix.detail.businesslogic.repository.GetSavedCartRepository;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.apidata.ShippingCostRequest;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.errors.ConnectionError;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.shopping.RepeatOrderDetail;
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.MenuProductOption;
import com.renretix.models.results.ValidateCoordinatesResult;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatOrderCreateCartTaskCallback;
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatOrderCreateViewTaskCallback;
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatOrderRestaurantTaskCallback;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.services.restaurantmanager.ShippingCostRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Acts both as the presenter and as the callback target of its three tasks, so each task reports
 * its result back into this instance.
 */
public class RepeatOrderDetailPresenter extends BasePresenter implements RepeatOrderDetailContract.Presenter<RepeatOrderDetailContract.View>,
        BaseErrorCallback,
        RepeatOrderRestaurantTaskCallback,
        RepeatOrderCreateViewTaskCallback,
        RepeatOrderCreateCartTaskCallback {

    private RepeatableOrder order;
    private long orderId;
    /**
     * Number of order products still needing configuration; set by createViewSuccess, lowered by
     * one in modifyCartProduct and passed to the create-cart task in goToCart. Example: a view
     * result of 2 followed by one modification leaves 1.
     */
    private int needsConfigured = 0;
    private Shop shop;
    /**
     * Shop id used to fetch the restaurant when there is no order; restored in onCreate.
     */
    private Long shopId;
    private boolean fromWidget;
    /**
     * Null before start and after dropView; the asynchronous cart and shipping callbacks below
     * check it before touching the view.
     */
    private RepeatOrderDetailContract.View repeatOrderDetailView;
    /**
     * Collaborators resolved from the Koin container when the presenter is built; the view and
     * cart tasks and the tracking wrapper come through the constructor instead.
     */
    private ShippingCostRepository shippingCostRepository = PeyaKoinJavaComponent.get(ShippingCostRepository.class);
    private CartManager cartManager = PeyaKoinJavaComponent.get(CartManager.class);
    private CheckoutStateRepository checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
    private CartItemResultAdapter cartItemResultAdapter = PeyaKoinJavaComponent.get(CartItemResultAdapter.class);
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    private GetSavedCartRepository getSavedCartRepository = PeyaKoinJavaComponent.get(GetSavedCartRepository.class);
    private RepeatOrderRestaurantTask repeatOrderRestaurantTask = PeyaKoinJavaComponent.get(RepeatOrderRestaurantTask.class);
    private RepeatOrderCreateViewTask repeatOrderCreateViewTask;
    private RepeatOrderCreateCartTask repeatOrderCreateCartTask;
    private TrackingRepeatOrderWrapper trackingRepeatOrderWrapper;

    public RepeatOrderDetailPresenter(Session session, TaskScheduler taskScheduler, RepeatOrderCreateViewTask repeatOrderCreateViewTask,
                                      RepeatOrderCreateCartTask repeatOrderCreateCartTask,
                                      TrackingRepeatOrderWrapper trackingRepeatOrderWrapper) {
        super(session, taskScheduler);
        this.repeatOrderCreateViewTask = repeatOrderCreateViewTask;
        this.repeatOrderCreateCartTask = repeatOrderCreateCartTask;
        this.trackingRepeatOrderWrapper = trackingRepeatOrderWrapper;
    }

    public void clearCart() {
        cartManager.clear();
    }

    @Override
    public void createCartError() {
        repeatOrderDetailView.cancelProgressDialog();
    }

    @Override
    public void createCartSuccess(RepeatOrderCreateCartTask.ResponseValue responseValue) {
        repeatOrderDetailView.cancelProgressDialog();
        trackingRepeatOrderWrapper.repeatOrderDetailsContinue(order);
        repeatOrderDetailView.goToCart(order.getShop());
    }

    @Override
    public void createViewSuccess(RepeatOrderCreateViewTask.ResponseValue responseValue) {
        // Keeps the task's count so goToCart can send it when the cart is created.
        needsConfigured = responseValue.getNeedsConfigured();
        trackingRepeatOrderWrapper.repeatOrderDetailsLoaded(order, responseValue.getTotal(), needsConfigured, locationDataRepository.getCurrency(), fromWidget);
    }

    @Override
    public void dropView() {
        // Cart and shipping callbacks are not queued on this scheduler, which is why they test the
        // view for null after this.
        getTaskScheduler().clear();
        repeatOrderDetailView = null;
    }

    /**
     * Turns a repeated-order line into a MenuProduct with the line's quantity, notes and every
     * option group fully selected; the detail's own product object is changed in place and
     * returned, with loaded set to false.
     */
    public MenuProduct getProduct(RepeatOrderDetail productDetail) {
        MenuProduct product = productDetail.getProduct();
        product.setCount(productDetail.getQuantity());
        // selectOptions and getOptions both work on the same option groups; getOptions then copies
        // each group's details into its selected details.
        selectOptions(productDetail);
        product.setOptions(getOptions(productDetail.getOptionGroups()));
        product.setLoaded(false);
        product.setNotes(productDetail.getNotes());
        return product;
    }

    @Override
    public void goToCart() {
        repeatOrderDetailView.showProgressDialog();
        // The count tells the create-cart task how many products still need configuration; the
        // task answers through this presenter's callbacks.
        RepeatOrderCreateCartTask.RequestValues requestValues =
                new RepeatOrderCreateCartTask.RequestValues(needsConfigured, order);
        getTaskScheduler().add(repeatOrderCreateCartTask.execute(requestValues, this));
    }

    @Override
    public void goToProductDetails(RepeatOrderDetail productDetail) {
        // The product comes from the create-cart task, not from getProduct above.
        repeatOrderDetailView.goToProductDetails(getSession(), order.getShop(), repeatOrderCreateCartTask.getProduct(productDetail));
    }

    @Override
    public void goToRestaurantMenu() {
        trackingRepeatOrderWrapper.repeatOrderDetailsMenu(order);
        // Falls back to the shop field when there is no order, as after a no-detail restaurant
        // result.
        repeatOrderDetailView.goToRestaurantMenu(order == null ? shop : order.getShop());
    }

    @Override
    public void goToShopList() {
        repeatOrderDetailView.goToShopList();
    }

    @Override
    public void modifyCartProduct(MenuProduct menuProduct) {
        // Writes the edited product back into the order, redraws the list and counts one fewer
        // product left to configure.
        repeatOrderCreateCartTask.setDetailInfo(order, menuProduct);
        repeatOrderDetailView.updateAdapterData(order);
        needsConfigured--;
    }

    @Override
    public void needConfigureSomeProduct(MenuProduct menuProduct) {
        trackingRepeatOrderWrapper.repeatOrderDetailsConfigure(order);
        // Closes the dialog from goToCart before opening the product screen for the product that
        // still needs choices.
        repeatOrderDetailView.cancelProgressDialog();
        repeatOrderDetailView.goToProductDetails(getSession(), order.getShop(), menuProduct);
    }

    @Override
    public void onCreate(RepeatOrderDetailsInstanceWrapper wrapper) {
        // The wrapper's data is restored before any of its values are read.
        wrapper.restoreData();
        order = wrapper.getOrder();
        // Without an order, orderId keeps its previous value, 0 on a fresh presenter, and later
        // cart starts use it as it is.
        if (order != null) {
            orderId = order.getId();
        }
        shopId = wrapper.getShopId();
        shop = wrapper.getShop();
        fromWidget = wrapper.getFromWidget();
    }

    @Override
    public void onErrorRestaurant() {
        repeatOrderDetailView.cancelProgressDialog();
        repeatOrderDetailView.showErrorDialog();
    }

    @Override
    public RepeatOrderDetailsInstanceWrapper onSaveInstanceState(RepeatOrderDetailsInstanceWrapper wrapper) {
        return wrapper.saveData(order, shopId, shop, fromWidget);
    }

    @Override
    public void onSuccessRestaurant(RepeatOrderRestaurantTask.ResponseValue responseValue) {
        // No order means only a shop id was given: the shop is kept for goToRestaurantMenu and the
        // view shows the no-detail error.
        if (order == null) {
            shop = responseValue.getShop();
            repeatOrderDetailView.cancelProgressDialog();
            repeatOrderDetailView.showNoDetailError(shop);
        } else {
            // With an order, the fetched shop replaces the order's shop before the delivery check.
            order.setShop(responseValue.getShop());
            executeRestaurantShippingLocation();
        }
    }

    /**
     * Looks up the current cart for an item with the product's id; if several match, the last one
     * wins, and with no cart or no match the view gets null.
     */
    public void prepareGoToProductDetail(MenuProduct product) {
        CartItemData cartItemData = null;
        if (checkoutStateRepository.getCartResult() != null && checkoutStateRepository.getCartResult() != null) {
            for (CartItemsResult item : CartExtension.toNewCartResult(checkoutStateRepository.getCartResult()).getItems()) {
                if (item.getProduct() == product.getId().longValue()) {
                    cartItemData = cartItemResultAdapter.transformToCartDataItem(item);
                }
            }
        }
        repeatOrderDetailView.onGoToProductDetailsReady(cartItemData, product);
    }

    @Override
    public void processUnavailableError() {
        repeatOrderDetailView.processUnavailableError();
    }

    @Override
    public void shouldShowNote(String note) {
        repeatOrderDetailView.shouldShowNote(note);
    }

    @Override
    public void shouldShowNotification(boolean availableComment, boolean availableRate, boolean buttonArrowVisibility) {
        repeatOrderDetailView.shouldShowNotification(availableComment, availableRate, buttonArrowVisibility);

    }

    @Override
    public void showConfirmButton(int notConfigured) {
        repeatOrderDetailView.showConfirmButton(notConfigured);
    }

    @Override
    public void showMenuButton() {
        repeatOrderDetailView.showMenuButton();
        // Showing only the menu button also empties the cart.
        cartManager.clear();
    }

    @Override
    public void showTotal(double total) {
        // The displayed value is the product subtotal reported by cartManager, delivered later to
        // onCartCostInfoReady and shown with the current currency.
        cartManager.getCartCostInfo(this::onCartCostInfoReady);
    }

    @Override
    public void trackRepeatOrderDetailsCancel() {
        trackingRepeatOrderWrapper.repeatOrderDetailsCancel(order);
    }

    private Unit onCartCostInfoReady(CartCostInfo cartCostInfo) {
        repeatOrderDetailView.showTotal(cartCostInfo.productSubTotal(), locationDataRepository.getCurrency());
        return Unit.INSTANCE;
    }

    private Unit loadCSView(boolean deliveryOption) {
        // Rebuilds the order from the cart now held by the checkout state, so later steps see the
        // cart's items rather than the restored order; unavailable items are then removed from the
        // cart.
        order = cartItemResultAdapter.convertToRepeatableOrder(CartExtension.toNewCartResult(checkoutStateRepository.getCartResult()), checkoutStateRepository.getSelectedShop());
        cartManager.removeUnavailableItems(cartItemResultAdapter);
        loadView(deliveryOption);
        return Unit.INSTANCE;
    }

    private void executeCreateViewTask(boolean deliveryOption) {
        // Records the order's shop as selected before any cart is started.
        checkoutStateRepository.setSelectedShop(order.getShop());
        Shop shop = order.getShop();
        // An existing cart is reused; otherwise a cart is started for this order, and its success
        // path rebuilds the order from that cart.
        if (checkoutStateRepository.getCartResult() == null) {
            cartManager.startCart(null, (int) orderId, null, null,
                    value -> onCartCreatedWithSavedGuid(deliveryOption, shop, value),
                    (throwable, value) -> onCartStartFailed(deliveryOption, shop, throwable, value));
        } else {
            loadView(deliveryOption);
        }
    }

    // Retries starting the cart with zeroed values when the first attempt fails
    private Unit onCartStartFailed(boolean deliveryOption, Shop shop, Throwable throwable, ConnectionError value) {
        // A failure of this second attempt closes the dialog and shows the error dialog.
        cartManager.startCart(null, (int) orderId, 0.0, 0.0,
                onResult -> onCartCreatedWithoutSavedGuid(deliveryOption, shop, onResult),
                (throwable2, value2) -> {
                    // The view may be gone by the time the retry fails.
                    if (repeatOrderDetailView != null) {
                        onErrorRestaurant();
                    }
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }

    /**
     * First-attempt success: the new cart's guid is saved for the shop, then the view checks
     * capacity for the cart's business type.
     */
    private Unit onCartCreatedWithSavedGuid(boolean deliveryOption, Shop shop, Object result) {
        loadCSView(deliveryOption);
        saveCartGuid(shop);
        if (repeatOrderDetailView != null) {
            repeatOrderDetailView.verifyCapacity(shop, checkoutStateRepository.getCartResult().getBusinessType());
        }
        return Unit.INSTANCE;
    }

    /**
     * Retry success: same steps as the first-attempt path but without saving the cart guid.
     */
    private Unit onCartCreatedWithoutSavedGuid(boolean deliveryOption, Shop shop, Object result) {
        loadCSView(deliveryOption);
        if (repeatOrderDetailView != null) {
            repeatOrderDetailView.verifyCapacity(shop, checkoutStateRepository.getCartResult().getBusinessType());
        }
        return Unit.INSTANCE;
    }

    private void executeRestaurantById() {
        repeatOrderDetailView.showProgressDialog();
        // Uses the order's shop id when there is an order and the restored shopId otherwise.
        Long restaurantId = order == null ? shopId : order.getShop().getId();
        RepeatOrderRestaurantTask.RequestValues requestValues = new RepeatOrderRestaurantTask.RequestValues
                (restaurantId, trackingRepeatOrderWrapper.getIncludePaymentMethods());
        getTaskScheduler().add(repeatOrderRestaurantTask.execute(requestValues, this));
    }

    private void executeRestaurantShippingLocation() {
        Address address = locationDataRepository.getHomeAddress();
        // With no home address the shipping check is skipped and the order is treated as a
        // delivery.
        if (address == null) {
            executeCreateViewTask(true);
        } else {
            // The request carries the shop id and a latitude,longitude point, or null when the
            // address lacks coordinates.
            ShippingCostRequest request = new ShippingCostRequest(order.getShop().getId(), getAddressPoint(address));
            shippingCostRepository.getShippingCost(request,
                    result -> handleShippingCostResult(result),
                    throwable -> handleShippingCostError(throwable));
        }
    }

    private Unit handleShippingCostError(Throwable throwable) {
        // These guards drop shipping results that arrive after dropView.
        if (repeatOrderDetailView == null) {
            return Unit.INSTANCE;
        }
        return onShippingCostFailed(throwable);
    }

    private Unit handleShippingCostResult(ValidateCoordinatesResult result) {
        if (repeatOrderDetailView == null) {
            return Unit.INSTANCE;
        }
        return onShippingCostSucceeded(result);
    }

    /**
     * Example: latitude -34.9 and longitude -56.2 give "-34.9,-56.2"; if either is null the result
     * is null.
     */
    private String getAddressPoint(Address address) {
        String addressPoint = null;
        if (address.getLatitude() != null && address.getLongitude() != null) {
            addressPoint = address.getLatitude() + "," + address.getLongitude();
        }
        return addressPoint;
    }

    /**
     * Each group's selected details become all of its details; the returned list is a new
     * ArrayList holding the same group objects.
     */
    private ArrayList<MenuProductOption> getOptions(List<MenuProductOption> menuProductOptions) {
        for (MenuProductOption menuProductOption : menuProductOptions) {
            menuProductOption.setSelectedDetails(menuProductOption.getDetails());
        }
        return new ArrayList<>(menuProductOptions);
    }

    private void loadView(boolean deliveryOption) {
        // Returns without closing the progress dialog when the view is gone.
        if (repeatOrderDetailView == null) {
            return;
        }
        // The view task reports through createViewSuccess, which stores needsConfigured;
        // loadOrderInfo is called right after the task is queued.
        RepeatOrderCreateViewTask.RequestValues requestValues = new RepeatOrderCreateViewTask.RequestValues(order, deliveryOption);
        getTaskScheduler().add(repeatOrderCreateViewTask.execute(requestValues, this));
        repeatOrderDetailView.loadOrderInfo(order, locationDataRepository.getCurrency(), getSession().isLogged());
        repeatOrderDetailView.cancelProgressDialog();
    }

    private Unit onShippingCostFailed(Throwable throwable) {
        repeatOrderDetailView.cancelProgressDialog();
        repeatOrderDetailView.showErrorDialog();
        throwable.printStackTrace();
        return Unit.INSTANCE;
    }

    private Unit onShippingCostSucceeded(ValidateCoordinatesResult result) {
        // Shipping data is copied onto the shop only when the shop delivers; the deliver flag then
        // becomes the delivery option for the view task.
        if (result.isDeliver()) {
            setDeliveryShippingToRestaurant(result);
        }
        executeCreateViewTask(result.isDeliver());
        return Unit.INSTANCE;
    }

    private void saveCartGuid(Shop shop) {
        // Saves nothing when there is no cart result.
        if (checkoutStateRepository.getCartResult() != null) {
            getSavedCartRepository.legacySaveCart(shop.getId(), checkoutStateRepository.getCartResult().getGuid());
        }
    }

    private void selectOptions(RepeatOrderDetail productDetail) {
        // Marks every option in each group as selected, in place on the detail's groups.
        for (MenuProductOption menuProductOption : productDetail.getOptionGroups()) {
            menuProductOption.setSelectedAllOptions();
        }
    }

    private void setDeliveryShippingToRestaurant(ValidateCoordinatesResult result) {
        // Copies the delivery minimum, shipping amount, time, zone, percentage flag, deliver flag
        // and the whole result onto the order's shop object.
        Shop shop = order.getShop();
        shop.setMinDeliveryAmount(result.getMinDeliveryAmount());
        shop.setShippingAmount(result.getShippingAmount());
        shop.setDeliveryTimeId(result.getDeliveryTimeId());
        shop.setDeliveryZoneId(result.getDeliveryZoneId());
        shop.setShippingAmountIsPerecentage(result.isPercentage());
        shop.setDeliversToCoordinates(result.isDeliver());
        shop.setValidateCoordinatesObject(result);
        order.setShop(shop);
    }

    @Override
    public void start(RepeatOrderDetailContract.View view) {
        // The view must be set before the restaurant fetch, which shows a progress dialog on it.
        repeatOrderDetailView = view;
        executeRestaurantById();
    }
}
