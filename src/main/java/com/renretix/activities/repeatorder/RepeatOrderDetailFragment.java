/*
 * Shows a repeatable order's items, total, notes, shop info card and status notice, and sends the
 * user to the cart, the shop menu, a product's detail or the shop list. The fragment is the
 * passive view of its presenter: onCreateView binds views, passes the presenter either the
 * arguments or the saved state, and starts it. The presenter then calls back loadOrderInfo,
 * showTotal, shouldShowNotification and the other view methods. One order button either continues
 * to the cart or opens the menu, depending on isMenuButton, which showConfirmButton and
 * showMenuButton set. Product edits go out with request code 1 and come back through
 * onActivityResult to the presenter.
 */
package com.renretix.activities.repeatorder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.activities.customviews.infocard.InfoCardView;
import com.renretix.orderstatus.view.dialogs.ErrorDialog;
import com.renretix.baseui.components.views.error.ButtonTouchedCallback;
import com.renretix.baseui.components.views.error.CustomErrorView;
import com.renretix.baseui.deprecated.view.BaseMVPFragment;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.baseui.views.PeyaCard;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.commons.flows.shopping.ShopDetailFlows;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.RepeatOrderDetailAdapter;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.shopping.RepeatOrderDetail;
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.utils.DateFormatter;
import com.renretix.presenters.repeatorderdetail.RepeatOrderDetailContract;
import com.renretix.presenters.repeatorderdetail.RepeatOrderDetailPresenter;
import com.renretix.presenters.repeatorderdetail.RepeatOrderDetailsInstanceWrapper;
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatableDetailClickListener;
import com.renretix.productdetail.ProductDetailActivity;
import com.renretix.repeatorder.RepeatOrderViewModel;
import com.renretix.utils.DoubleHelper;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Pair;

public class RepeatOrderDetailFragment extends BaseMVPFragment implements RepeatOrderDetailContract.View, RepeatableDetailClickListener, RepeatOrderDetailActivity.RepeatOrderDetailInteraction {
    /**
     * Filled by initializeInjector in onCreate, so it exists before loadOrderInfo loads and
     * attaches it.
     */
    @Inject protected RepeatOrderDetailAdapter detailAdapter;
    protected @BindView(R.id.recycler_view_items) RecyclerView detailsRecyclerView;
    protected @BindView(R.id.order_total_relative) RelativeLayout orderTotalRelative;
    protected @BindView(R.id.order_total_text_view) TextView orderTotalTextView;
    protected @BindView(R.id.order_total_value_text_view) TextView orderTotalValueTextView;
    protected @BindView(R.id.order_notes_relative) RelativeLayout orderNotesRelative;
    protected @BindView(R.id.order_notes_text_view) TextView orderNotesTextView;
    protected @BindView(R.id.order_register_date) TextView orderRegisterDateTextView;
    protected @BindView(R.id.note_separator_bottom) View noteSeparator;
    protected @BindView(R.id.notification_relative) RelativeLayout notificationRelative;
    protected @BindView(R.id.notification_text_view) TextView notificationTextView;
    protected @BindView(R.id.notification_close_image) ImageView notificationCloseImage;
    protected @BindView(R.id.restaurant_card) InfoCardView infoCardView;
    protected @BindView(R.id.info_card_separator_bottom) View infoCardSeparatorView;
    protected @BindView(R.id.order_button) PeyaButton orderButton;
    protected @BindView(R.id.no_detail_error) CustomErrorView noDetailError;
    /**
     * Hidden together with nsvMainContent in showNoDetailError, leaving only the error view
     * visible.
     */
    @BindView(R.id.ll_order_button_container) PeyaCard llOrderButtonContainer;
    @BindView(R.id.nsv_main_content) NestedScrollView nsvMainContent;
    /**
     * Ensures verifyCapacity registers its observer and starts the check at most once for each
     * fragment instance, however often the presenter calls it.
     */
    private Boolean capacityVerified = false;
    /**
     * Resolved at construction and returned by getPresenter, so both call paths reach the same
     * presenter object.
     */
    private final RepeatOrderDetailPresenter presenter = PeyaKoinJavaComponent.get(RepeatOrderDetailPresenter.class);
    private Lazy<CheckoutStateRepository> checkoutStateRepository = PeyaKoinJavaComponent.inject(CheckoutStateRepository.class);
    private Lazy<RepeatOrderViewModel> repeatOrderViewModel = PeyaKoinJavaComponent.inject(RepeatOrderViewModel.class);
    /**
     * true after showMenuButton, false after showConfirmButton; onOrderButtonClick reads it to
     * choose between menu and cart.
     */
    private boolean isMenuButton = false;
    private Lazy<ShopDetailFlows> shopDetailFlowsLazy = PeyaKoinJavaComponent.inject(ShopDetailFlows.class);
    /**
     * Created on the first showProgressDialog call and reused afterwards; still null if no dialog
     * was ever shown.
     */
    private ProgressDialog progressDialog;

    @Override
    public void initializeInjector() {
        ((RenreTix) getActivity().getApplication())
                .getDaggerWrapper()
                .getUiComponent()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected here rather than in onCreateView, so detailAdapter is ready before any view
        // callback from the presenter.
        initializeInjector();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat_order_detail, container, false);
        // Binding has to happen before setUpViews and before the presenter starts, because both
        // touch the bound views.
        ButterKnife.bind(this, view);
        setUpViews();
        // A fresh fragment gives the presenter its arguments from newInstance; a recreated one
        // gives it the saved state instead.
        getPresenter().onCreate(new RepeatOrderDetailsInstanceWrapper(savedInstanceState == null ? getArguments() : savedInstanceState));
        getPresenter().start(RepeatOrderDetailFragment.this);
        return view;
    }

    private void setUpViews() {
        detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsRecyclerView.setNestedScrollingEnabled(false);
        orderButton.setOnClickListener(this::onOrderButtonTouched);
        noDetailError.setTitle(R.string.repeat_order_not_found_title);
        noDetailError.setDescription(R.string.repeat_order_not_found_description);
        noDetailError.setImageResource(R.drawable.ic_no_orders);
        noDetailError.setPrimaryButtonText(R.string.repeat_order_not_found_menu_button);
        noDetailError.setSecondaryButtonText(R.string.repeat_order_not_found_shops_button);
        noDetailError.setOnButtonTouchedCallback(this::onErrorButtonTouched);
    }

    private void onOrderButtonTouched(View v) {
        onOrderButtonClick();
    }

    private void onErrorButtonTouched(ButtonTouchedCallback.ButtonType buttonType) {
        // The primary button opens the restaurant menu; the secondary one, or any other button
        // type, opens the shop list.
        if (buttonType == ButtonTouchedCallback.ButtonType.PRIMARY) {
            presenter.goToRestaurantMenu();
        } else {
            presenter.goToShopList();
        }
    }

    private void onNotificationCloseClicked(View v) {
        notificationRelative.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started again on each resume, which includes the first resume right
        // after onCreateView.
        getPresenter().start(RepeatOrderDetailFragment.this);
    }

    @Override
    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void goToProductDetails(Session session, Shop shop, MenuProduct menuProduct) {
        // The selected shop is stored before the presenter prepares the product detail; the
        // presenter answers through onGoToProductDetailsReady.
        checkoutStateRepository.getValue().setSelectedShop(shop);
        presenter.prepareGoToProductDetail(menuProduct);
    }

    @Override
    public void goToCart(Shop shop) {
        // The cart and the menu both open the shop detail screen; only the reorder flag passed to
        // the builder differs.
        goToRestaurant(shop, true);
    }

    @Override
    public void showErrorDialog() {
        ErrorDialog.newInstance().show(getFragmentManager(), String.valueOf(59));
    }

    @Override
    public void goToRestaurantMenu(Shop shop) {
        goToRestaurant(shop, false);
    }

    @Override
    public void goToShopList() {
        navigationUtils.gotoShopList(getActivity());
    }

    @Override
    public void loadOrderInfo(RepeatableOrder repeatableOrder, String infoPaymentType, boolean creditCardFeeEnabled) {
        Shop shop = repeatableOrder.getShop();
        // The registered date is reformatted by getOrderDateToShow before display.
        orderRegisterDateTextView.setText(getOrderDateToShow(repeatableOrder.getRegisteredDate()));
        orderRegisterDateTextView.setVisibility(View.VISIBLE);
        showInfoCard(shop, infoPaymentType, creditCardFeeEnabled);
        // The shop discount and the payment type go with the item list, and this fragment is
        // passed in as the click listener for onDetailClick.
        detailAdapter.load(repeatableOrder.getDetails(), repeatableOrder.getShop().getDiscount(), infoPaymentType, this);
        detailsRecyclerView.setAdapter(detailAdapter);
        // A shop that does not accept new orders switches the order button to menu mode,
        // overriding any earlier showConfirmButton.
        if (!repeatableOrder.getShop().acceptsNewOrders()) showMenuButton();
        cancelProgressDialog();
    }

    @Override
    public void showConfirmButton(int totalProducts) {
        isMenuButton = false;
        orderButton.setText(getString(R.string.repeat_order_continue_button));
        orderButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDetailError(Shop shop) {
        nsvMainContent.setVisibility(View.GONE);
        llOrderButtonContainer.setVisibility(View.GONE);
        noDetailError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMenuButton() {
        isMenuButton = true;
        orderButton.setText(getString(R.string.repeat_order_menu_button));
        orderButton.setVisibility(View.VISIBLE);
    }


    private void onOrderButtonClick() {
        // The reorder flag is set in the checkout repository before either navigation, so the next
        // screen sees it in both cases.
        checkoutStateRepository.getValue().setFromReorder(true);
        if (isMenuButton) {
            getPresenter().goToRestaurantMenu();
        } else {
            getPresenter().goToCart();
        }
    }

    private void showInfoCard(Shop shop, String infoPaymentType, boolean creditCardFeeEnabled) {
        infoCardView.bind(shop, infoPaymentType, creditCardFeeEnabled, true );
        infoCardView.setCardMode(false);
        infoCardView.setVisibility(View.VISIBLE);
        infoCardSeparatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void shouldShowNotification(boolean isNotRepeatable, boolean availableForAddress,
                                       boolean shopStatus) {
        // The close image only hides the notice; the checks below pick one message with this
        // priority: shop closed, then no delivery to the address, then not repeatable, then a
        // general warning. For example, shopStatus true, availableForAddress false and
        // isNotRepeatable true show the does-not-deliver text.
        notificationRelative.setVisibility(View.VISIBLE);
        notificationCloseImage.setOnClickListener(this::onNotificationCloseClicked);
        if (!shopStatus) {
            showNotificationShopClosed();
        } else if (!availableForAddress) {
            showNotificationDoesNotDeliver();
        } else if (isNotRepeatable) {
            showNotificationNotRepeatable();
        } else {
            showNotificationWarning();
        }
    }

    @Override
    public void shouldShowNote(String note) {
        // Produces the min_amount_note string and the note, joined by a single space.
        orderNotesTextView.setText(String.format("%s %s", getString(R.string.min_amount_note), note));
        orderNotesRelative.setVisibility(View.VISIBLE);
        noteSeparator.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTotal(double total, String infoCurrencySymbol) {
        // The currency symbol is put in front of the total, formatted with a pattern chosen by
        // DoubleHelper for that value; Locale.US keeps the decimal separator a dot on every
        // device.
        orderTotalValueTextView.setText(
                infoCurrencySymbol +
                        String.format(Locale.US, DoubleHelper.getDecimalFormatString(total), total)
        );
        orderTotalRelative.setVisibility(View.VISIBLE);
    }

    private void showNotificationWarning() {
        notificationTextView.setText(getString(R.string.repeat_order_need_configured_notification));
    }

    public void showNotificationShopClosed() {
        notificationTextView.setText(getString(R.string.repeat_order_shop_closed_notification));
    }

    public void showNotificationDoesNotDeliver() {
        notificationTextView.setText(getString(R.string.repeat_order_does_not_deliver_notification));
    }

    private void showNotificationNotRepeatable() {
        notificationTextView.setText(getString(R.string.repeat_order_not_repeatable_notification));
    }

    @Override
    public void onDetailClick(RepeatOrderDetail repeatOrderDetail) {
        getPresenter().goToProductDetails(repeatOrderDetail);
    }

    private String getOrderDateToShow(String registeredDate) {
        // The same timestamp is parsed twice, once as dd/MM/yyyy and once as HH:mm, and the two
        // parts are joined around the home_repeat_order_widget_hour string.
        return String.format("%s %s %s", DateFormatter.formatDate(registeredDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yyyy"), getString(R.string.home_repeat_order_widget_hour), DateFormatter.formatDate(registeredDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm"));
    }

    private void goToRestaurant(Shop shop, boolean fromCart) {
        // requireActivity throws if the fragment is no longer attached when the navigation runs.
        shopDetailFlowsLazy.getValue().startShopDetail(requireActivity(), shop, Integer.valueOf(8), builder -> builder.withReorder(fromCart));
    }

    public static RepeatOrderDetailFragment newInstance(Long shopId) {
        RepeatOrderDetailFragment detailFragment = new RepeatOrderDetailFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key the activity uses, for the presenter to read through
        // RepeatOrderDetailsInstanceWrapper.
        bundle.putSerializable("extra_shop_id", shopId);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    public static RepeatOrderDetailFragment newInstance(RepeatableOrder repeatableOrder, boolean fromWidget) {
        RepeatOrderDetailFragment detailFragment = new RepeatOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_order", repeatableOrder);
        bundle.putSerializable("from_widget", fromWidget);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 is the product detail screen, -1 is RESULT_OK
        if (requestCode == 1 && resultCode == -1) {
            // The edited product returns under extra_menu_product and goes to the presenter to
            // update the cart.
            MenuProduct product = (MenuProduct) intent.getSerializableExtra("extra_menu_product");
            getPresenter().modifyCartProduct(product);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void updateAdapterData(RepeatableOrder repeatableOrder) {
        detailAdapter.updateData(repeatableOrder.getDetails());
    }

    @Override
    public void showProgressDialog() {
        // The dialog cannot be cancelled by the user, so it closes only through
        // cancelProgressDialog, which loadOrderInfo also calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), R.style.ProgressDialogTheme);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // Set after show, so the custom layout replaces the default content the dialog installs
        // when it is first shown.
        progressDialog.setContentView(R.layout.common_progressdialog);
    }

    @Override
    public void onClosedFragment() {
        // Called from the activity's onBackPressed while the fragment is still attached, so the
        // cancel is tracked before the activity finishes.
        getPresenter().trackRepeatOrderDetailsCancel();
    }

    @Override
    public void onGoToProductDetailsReady(CartItemData cartItem, MenuProduct menuProduct) {
        Intent intent = ProductDetailActivity.getIntent(getContext(), menuProduct, cartItem);
        // Request code 1 is the value onActivityResult checks to hand the edited product back to
        // the presenter.
        startActivityForResult(intent, 1);
    }

    @Override
    protected RepeatOrderDetailContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void processUnavailableError() {
        super.processUnavailableError();
    }

    @Override
    public void verifyCapacity(Shop shop, String infoPaymentType) {
        // Runs only for shops with a capacity check, and only the first time. The flag is set
        // before the check starts, so a later call cannot add a second observer; the observer is
        // tied to this fragment's lifecycle.
        if (!capacityVerified && shop.getCapacityCheck()) {
            repeatOrderViewModel.getValue().getDeliveryTimeCapacity().observe(this, this::onDeliveryTimeCapacityChanged);
            capacityVerified = true;
            repeatOrderViewModel.getValue().checkDeliveryTimeCapacity(shop.getId());
        }
    }

    private void onDeliveryTimeCapacityChanged(Pair<Boolean, Boolean> shippingTypeCapacities) {
        // The first value is delivery capacity and the second is take-out; the dialog appears only
        // when both are false. For example, (false, true) shows nothing.
        boolean shouldShowDelivery = shippingTypeCapacities.getFirst();
        boolean shouldShowTakeOut = shippingTypeCapacities.getSecond();
        if (!shouldShowDelivery && !shouldShowTakeOut) {
            repeatOrderViewModel.getValue().showNoDeliveryTimeAvailable(getContext(), getFragmentManager());
        }
    }
}
