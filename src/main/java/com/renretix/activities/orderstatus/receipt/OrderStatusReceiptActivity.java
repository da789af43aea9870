/*
 * Loads nothing itself. onCreate reads the order extras, turns missing strings into empty ones and
 * hands them to the presenter, which then fills the receipt through this view's methods. Items and
 * tickets are inflated into plain LinearLayouts, each cleared first. Prices are the location's
 * currency symbol followed by the amount with at most two decimals. Back and the toolbar's
 * navigation icon both go through the presenter, which closes the screen by calling onClickBack;
 * onDestroy drops the view from the presenter.
 */
package com.renretix.activities.orderstatus.receipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renretix.R;
import com.renretix.activities.customviews.note.CustomViewNote;
import com.renretix.activities.dialogs.RetriableErrorDialog;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.utils.subsidized.SubsidizedProductStyleHelper;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.converters.orderstatus.receipt.ReceiptFooterInfo;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.orderstatus.receipt.viewholders.ReceiptTicketViewHolder;
import com.renretix.listadapters.orderstatus.receipt.viewmodels.ReceiptTicketViewModel;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.orderstatus.ItemReceipt;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.orderstatus.receipt.OrderStatusReceiptInterface;
import com.renretix.presenters.orderstatus.receipt.OrderStatusReceiptPresenter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The legacy receipt of an order (the orders list's and the order status' "detail"): its products,
 * its totals lines, the rider's tip and how it was paid, loaded by OrderStatusReceiptPresenter.
 */
public class OrderStatusReceiptActivity extends BaseInitializedActivity implements OrderStatusReceiptInterface.View,
        CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    public static final String ORDER_ID = "order_id";
    public static final String ORDER_STATUS = "order_status";
    public static final String SHOP_NAME = "shop_name";
    public static final String BUSINESS_TYPE = "business_type";
    public static final String ORDER_DATE = "order_date";

    private final OrderStatusReceiptPresenter presenter = PeyaKoinJavaComponent.get(OrderStatusReceiptPresenter.class);
    private final SubsidizedProductStyleHelper subsidizedProductStyleHelper = PeyaKoinJavaComponent.get(SubsidizedProductStyleHelper.class);
    /**
     * "0.##" drops trailing zeros and keeps at most two decimals: 12.0 becomes "12", 12.5 stays
     * "12.5", 3.456 becomes "3.46".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /**
     * Read once in onCreate from the location repository. It may be null, so price and the ticket
     * rows wrap it in valueOf to get an empty prefix instead.
     */
    private String currencySymbol;

    /**
     * NavigationCommandI.gotoOrderStatusReceipt's callers hand, in its order, the order's id, its
     * status, the shop's name, its business type and the order's date.
     */
    public static Intent getIntent(Activity activity, long orderId, String orderStatus, String shopName, String businessType, String orderDate) {
        Intent intent = new Intent(activity, OrderStatusReceiptActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(ORDER_STATUS, orderStatus);
        intent.putExtra(SHOP_NAME, shopName);
        intent.putExtra(BUSINESS_TYPE, businessType);
        intent.putExtra(ORDER_DATE, orderDate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status_receipt);
        CustomPrimaryToolbar toolbar = findViewById(R.id.custom_primary_toolbar);
        toolbar.setTitle(getString(R.string.order_receipt_title));
        toolbar.setNavigationClickListener(this);
        currencySymbol = PeyaKoinJavaComponent.get(LocationDataRepository.class).getCurrency();
        Intent intent = getIntent();
        // A missing order id arrives as 0; the four strings are never null.
        presenter.initPresenter(this, intent.getLongExtra(ORDER_ID, 0L), valueOf(intent.getStringExtra(ORDER_STATUS)),
                valueOf(intent.getStringExtra(SHOP_NAME)), valueOf(intent.getStringExtra(BUSINESS_TYPE)),
                valueOf(intent.getStringExtra(ORDER_DATE)));
    }

    /**
     * Turns a null extra or item name into an empty string, so the presenter and the formatted
     * texts get "" rather than null.
     */
    private static String valueOf(String extra) {
        return extra != null ? extra : "";
    }

    private String price(double amount) {
        // With symbol "$" and amount 250.5 this gives "$250.5"; with no symbol, just "250.5".
        return valueOf(currencySymbol) + decimalFormat.format(amount);
    }

    @Override
    protected void onDestroy() {
        // The view is dropped before the activity itself is torn down.
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System back does not close the screen directly; the presenter decides and then calls
        // onClickBack.
        presenter.onClickBack();
    }

    @Override
    public void onNavigationIconClick() {
        presenter.onClickBack();
    }

    @Override
    public void onClickBack() {
        // The one place that closes the screen, reached through the presenter from both back
        // paths.
        finish();
    }

    @Override
    public void showLoading() {
        findViewById(R.id.receipt_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.receipt_loading).setVisibility(View.GONE);
    }

    @Override
    public void onError(ErrorDialogConfiguration error, Retriable retriableCommand) {
        RetriableErrorDialog dialog = RetriableErrorDialog.newInstance(error);
        dialog.setRetriable(retriableCommand);
        dialog.show(getSupportFragmentManager(), RetriableErrorDialog.class.getSimpleName());
    }

    @Override
    public void showCustomViewNote(int message, int benefit, String benefitName, String programName) {
        CustomViewNote note = findViewById(R.id.receipt_custom_view_note);
        // The message resource is formatted with the benefit, its name and the program name, in
        // that order.
        note.setDescription(getString(message, benefit, benefitName, programName));
        note.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadReceiptItems(List<ItemReceipt> items) {
        LinearLayout container = findViewById(R.id.receipt_items);
        // Clearing first makes a repeated load replace the rows instead of adding a second set.
        container.removeAllViews();
        for (ItemReceipt item : items) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_receipt_product, container, false);
            ((TextView) row.findViewById(R.id.receipt_product_name)).setText(
                    getString(R.string.order_receipt_quantity_name, item.getQuantity(), valueOf(item.getName())));
            TextView priceView = row.findViewById(R.id.receipt_product_price);
            priceView.setText(price(item.getTotal()));
            // The helper gets the row's price view, its original-price view and the raw currency
            // symbol, which unlike in price may still be null here.
            subsidizedProductStyleHelper.setSubsidizedProductReceiptView(item, priceView,
                    row.findViewById(R.id.receipt_product_original_price), currencySymbol);
            container.addView(row);
        }
        // Only the items callback ends the loading state; tickets, tip and footer leave it as it
        // is.
        hideLoading();
    }

    @Override
    public void onLoadReceiptTickets(List<ReceiptTicketViewModel> tickets) {
        LinearLayout container = findViewById(R.id.receipt_tickets);
        container.removeAllViews();
        for (ReceiptTicketViewModel ticket : tickets) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_receipt_ticket, container, false);
            // Each ticket row gets its own holder, with the symbol already turned from null to
            // empty.
            new ReceiptTicketViewHolder(row, valueOf(currencySymbol), false).bindView(ticket);
            container.addView(row);
        }
    }

    @Override
    public void onLoadRiderTip(String riderTip) {
        TextView tip = findViewById(R.id.receipt_rider_tip);
        tip.setText(riderTip);
        // The presenter must pass a non-null tip; an empty one hides the line.
        tip.setVisibility(riderTip.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * With showPaymentBreakdown the payment line shows the method and the formatted total; without
     * it, only the method.
     */
    @Override
    public void onLoadFooterinfo(ReceiptFooterInfo footerInfo, boolean showPaymentBreakdown, boolean showCashBackDetail) {
        ((TextView) findViewById(R.id.receipt_payment_method)).setText(
                showPaymentBreakdown
                        ? getString(R.string.order_receipt_payment_breakdown, footerInfo.getPaymentMethod(), price(footerInfo.getTotal()))
                        : getString(R.string.order_receipt_payment, footerInfo.getPaymentMethod()));
        ((TextView) findViewById(R.id.receipt_address)).setText(footerInfo.getAddress());
        TextView cashBack = findViewById(R.id.receipt_cash_back);
        cashBack.setText(getString(R.string.order_receipt_cash_back, price(footerInfo.getCashBack())));
        // The cash-back text is always set, but it is shown only when the flag is on and the
        // amount is above zero, so a 0 amount hides it whatever the flag.
        cashBack.setVisibility(showCashBackDetail && footerInfo.getCashBack() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processUnavailableError() {
        // An unavailable error only stops the spinner; the screen stays open.
        hideLoading();
    }
}
