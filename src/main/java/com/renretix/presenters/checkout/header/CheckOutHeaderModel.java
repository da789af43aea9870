/*
 * Holds every value the checkout header binds to and relays the header's clicks. Texts and show
 * flags are @Bindable, and each of their setters calls notifyPropertyChanged with its generated BR
 * id so bound views redraw. Visibilities and the monthly fee are observable fields that notify on
 * their own when set. The add-voucher visibility is derived from the white label and the voucher
 * flag, and both of their setters recompute it. The click methods forward to a HeaderEvents
 * handler set through setHeaderEvents and do nothing until one is set.
 */
package com.renretix.presenters.checkout.header;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;

import com.renretix.BR;
import com.renretix.baseui.utils.ui.FontsUtil;

/**
 * What the checkout (and cart) header shows: the shop, the amounts of the order and which of its
 * lines, banners and links are visible. The header maker fills it; the header layouts bind it and
 * send its clicks to the screen's HeaderEvents.
 */
public class CheckOutHeaderModel extends BaseObservable {

    /**
     * The clicks of the header, handled by the screen that shows it.
     */
    public interface HeaderEvents {
        /**
         * The first three methods are invoked by the model's same-named forwarder methods below;
         * trackCheckoutLoaded has no forwarder in this class.
         */
        void onBannerPlusClick();

        void onActionTextPlusClick();

        void onActionTextVoucherClick();

        void trackCheckoutLoaded();
    }

    /**
     * Derived value: setEnableWhiteLabel and setShowVoucher both recompute it. It is VISIBLE only
     * when the white label is on and showVoucher is false.
     */
    public final ObservableInt addVoucherVisibility = new ObservableInt(View.GONE);
    /**
     * Visibilities hold View.VISIBLE or View.GONE, ready for a visibility binding. All start GONE
     * except the footer, which starts VISIBLE. ObservableInt notifies bound views only when a set
     * actually changes the value.
     */
    public final ObservableInt cashBackVisibility = new ObservableInt(View.GONE);
    public final ObservableInt checkoutFooterVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt plusDiscountFeeVisibility = new ObservableInt(View.GONE);
    public final ObservableInt bannerPlusReBrandVisibility = new ObservableInt(View.GONE);
    public final ObservableInt linkPlusVisibility = new ObservableInt(View.GONE);
    public final ObservableInt bannerPlusVisibility = new ObservableInt(View.GONE);
    /**
     * Starts at 0; bound views see each new value set on it.
     */
    public final ObservableDouble plusMonthlyFee = new ObservableDouble(0d);

    /**
     * Null until setHeaderEvents is called; the click forwarders check for null, so clicks that
     * arrive earlier are dropped.
     */
    private HeaderEvents headerEvents;
    /**
     * These four are plain fields, and their setters fire no notification. A bound view keeps the
     * value it read when its binding last ran.
     */
    private int layoutResource;
    private boolean variantControlVersion;
    private boolean enableWhiteLabel;
    /**
     * Texts start empty rather than null, so a bound text view shows nothing before they are
     * filled.
     */
    private String totalAmountForBinDiscount = "";
    private String restaurantName = "";
    private String totalTaxes = "";
    private String jokerDiscount = "";
    private String cashBackAmount = "";
    private String shippingCostAmount = "";
    private String voucherDiscountAmount = "";
    private String stampsDiscountAmount = "";
    private String subtotalAmount = "";
    private String totalAmount = "";
    private String subTotalIncludingShippingCost = "";
    private String binDiscount = "";
    private String binHeader = "";
    private String shippingModificatedMessage = "";
    /**
     * Flags default to false. showVoucher also feeds addVoucherVisibility.
     */
    private boolean showITBMS;
    private boolean showJokerDiscount;
    private boolean showActionTextAdd;
    private boolean showShipping;
    private boolean showVoucher;
    private boolean showActionTextEdit;
    private boolean showStamps;
    private boolean showTotalPrice;
    private boolean showBinDiscount;

    /**
     * Sets a header text view's font by its name ("regular", "bold", ...).
     */
    @BindingAdapter("font")
    public static void setFont(TextView textView, String fontName) {
        // Runs for each TextView in a bound layout that sets the font attribute. On every call it
        // builds a new FontsUtil from the view's context and applies the typeface returned for the
        // name.
        textView.setTypeface(new FontsUtil(textView.getContext()).getFontFromString(fontName));
    }

    /**
     * Later clicks go to whichever handler was set last; passing null silences them.
     */
    public void setHeaderEvents(HeaderEvents headerEvents) {
        this.headerEvents = headerEvents;
    }

    /**
     * Each click forwarder is a no-op while no handler is set.
     */
    public void onBannerPlusClick() {
        if (headerEvents != null) {
            headerEvents.onBannerPlusClick();
        }
    }

    public void onActionTextPlusClick() {
        if (headerEvents != null) {
            headerEvents.onActionTextPlusClick();
        }
    }

    public void onActionTextVoucherClick() {
        if (headerEvents != null) {
            headerEvents.onActionTextVoucherClick();
        }
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    /**
     * Stored only; no notification fires, so a new value reaches views only when they next bind.
     */
    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public boolean isVariantControlVersion() {
        return variantControlVersion;
    }

    public void setVariantControlVersion(boolean variantControlVersion) {
        this.variantControlVersion = variantControlVersion;
    }

    public boolean isEnableWhiteLabel() {
        return enableWhiteLabel;
    }

    /**
     * With the white label on, the header offers to add a voucher when none is applied.
     */
    public void setEnableWhiteLabel(boolean enableWhiteLabel) {
        this.enableWhiteLabel = enableWhiteLabel;
        // Uses the same formula as setShowVoucher, so the result is right whichever of the two is
        // set last. For example, white label on with showVoucher false gives VISIBLE; a later
        // setShowVoucher(true) turns it GONE.
        addVoucherVisibility.set(enableWhiteLabel && !showVoucher ? View.VISIBLE : View.GONE);
    }

    public String getTotalAmountForBinDiscount() {
        return totalAmountForBinDiscount;
    }

    /**
     * Like the layout resource, this value fires no notification, unlike the other texts.
     */
    public void setTotalAmountForBinDiscount(String totalAmountForBinDiscount) {
        this.totalAmountForBinDiscount = totalAmountForBinDiscount;
    }

    /**
     * Maps the flag onto View.VISIBLE or View.GONE; the footer setter below does the same.
     */
    public void setCashBackVisibility(boolean visible) {
        cashBackVisibility.set(visible ? View.VISIBLE : View.GONE);
    }

    public void setCheckoutFooterVisibility(boolean visible) {
        checkoutFooterVisibility.set(visible ? View.VISIBLE : View.GONE);
    }

    @Bindable
    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
        // BaseObservable notifies even when the value is unchanged, so bound text is re-read on
        // every call. Each setter below follows this pattern: store the value, then notify with
        // the matching BR id.
        notifyPropertyChanged(BR.restaurantName);
    }

    @Bindable
    public String getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(String totalTaxes) {
        this.totalTaxes = totalTaxes;
        notifyPropertyChanged(BR.totalTaxes);
    }

    @Bindable
    public String getJokerDiscount() {
        return jokerDiscount;
    }

    public void setJokerDiscount(String jokerDiscount) {
        this.jokerDiscount = jokerDiscount;
        notifyPropertyChanged(BR.jokerDiscount);
    }

    @Bindable
    public String getCashBackAmount() {
        return cashBackAmount;
    }

    public void setCashBackAmount(String cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
        notifyPropertyChanged(BR.cashBackAmount);
    }

    @Bindable
    public String getShippingCostAmount() {
        return shippingCostAmount;
    }

    public void setShippingCostAmount(String shippingCostAmount) {
        this.shippingCostAmount = shippingCostAmount;
        notifyPropertyChanged(BR.shippingCostAmount);
    }

    @Bindable
    public String getVoucherDiscountAmount() {
        return voucherDiscountAmount;
    }

    public void setVoucherDiscountAmount(String voucherDiscountAmount) {
        this.voucherDiscountAmount = voucherDiscountAmount;
        notifyPropertyChanged(BR.voucherDiscountAmount);
    }

    @Bindable
    public String getStampsDiscountAmount() {
        return stampsDiscountAmount;
    }

    public void setStampsDiscountAmount(String stampsDiscountAmount) {
        this.stampsDiscountAmount = stampsDiscountAmount;
        notifyPropertyChanged(BR.stampsDiscountAmount);
    }

    @Bindable
    public String getSubtotalAmount() {
        return subtotalAmount;
    }

    public void setSubtotalAmount(String subtotalAmount) {
        this.subtotalAmount = subtotalAmount;
        notifyPropertyChanged(BR.subtotalAmount);
    }

    @Bindable
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
        notifyPropertyChanged(BR.totalAmount);
    }

    @Bindable
    public String getSubTotalIncludingShippingCost() {
        return subTotalIncludingShippingCost;
    }

    public void setSubTotalIncludingShippingCost(String subTotalIncludingShippingCost) {
        this.subTotalIncludingShippingCost = subTotalIncludingShippingCost;
        notifyPropertyChanged(BR.subTotalIncludingShippingCost);
    }

    @Bindable
    public String getBinDiscount() {
        return binDiscount;
    }

    public void setBinDiscount(String binDiscount) {
        this.binDiscount = binDiscount;
        notifyPropertyChanged(BR.binDiscount);
    }

    @Bindable
    public String getBinHeader() {
        return binHeader;
    }

    public void setBinHeader(String binHeader) {
        this.binHeader = binHeader;
        notifyPropertyChanged(BR.binHeader);
    }

    @Bindable
    public String getShippingModificatedMessage() {
        return shippingModificatedMessage;
    }

    public void setShippingModificatedMessage(String shippingModificatedMessage) {
        this.shippingModificatedMessage = shippingModificatedMessage;
        notifyPropertyChanged(BR.shippingModificatedMessage);
    }

    /**
     * Each show flag is set apart from its text: setting an amount does not change whether its
     * line is shown.
     */
    @Bindable
    public boolean isShowITBMS() {
        return showITBMS;
    }

    public void setShowITBMS(boolean showITBMS) {
        this.showITBMS = showITBMS;
        notifyPropertyChanged(BR.showITBMS);
    }

    @Bindable
    public boolean isShowJokerDiscount() {
        return showJokerDiscount;
    }

    public void setShowJokerDiscount(boolean showJokerDiscount) {
        this.showJokerDiscount = showJokerDiscount;
        notifyPropertyChanged(BR.showJokerDiscount);
    }

    @Bindable
    public boolean isShowActionTextAdd() {
        return showActionTextAdd;
    }

    public void setShowActionTextAdd(boolean showActionTextAdd) {
        this.showActionTextAdd = showActionTextAdd;
        notifyPropertyChanged(BR.showActionTextAdd);
    }

    @Bindable
    public boolean isShowShipping() {
        return showShipping;
    }

    public void setShowShipping(boolean showShipping) {
        this.showShipping = showShipping;
        notifyPropertyChanged(BR.showShipping);
    }

    @Bindable
    public boolean isShowVoucher() {
        return showVoucher;
    }

    public void setShowVoucher(boolean showVoucher) {
        this.showVoucher = showVoucher;
        // The visibility is recomputed before the notification, so observers of showVoucher
        // already see the matching addVoucherVisibility. For example, white label on with
        // showVoucher true gives GONE.
        addVoucherVisibility.set(enableWhiteLabel && !showVoucher ? View.VISIBLE : View.GONE);
        notifyPropertyChanged(BR.showVoucher);
    }

    @Bindable
    public boolean isShowActionTextEdit() {
        return showActionTextEdit;
    }

    public void setShowActionTextEdit(boolean showActionTextEdit) {
        this.showActionTextEdit = showActionTextEdit;
        notifyPropertyChanged(BR.showActionTextEdit);
    }

    @Bindable
    public boolean isShowStamps() {
        return showStamps;
    }

    public void setShowStamps(boolean showStamps) {
        this.showStamps = showStamps;
        notifyPropertyChanged(BR.showStamps);
    }

    @Bindable
    public boolean isShowTotalPrice() {
        return showTotalPrice;
    }

    public void setShowTotalPrice(boolean showTotalPrice) {
        this.showTotalPrice = showTotalPrice;
        notifyPropertyChanged(BR.showTotalPrice);
    }

    @Bindable
    public boolean isShowBinDiscount() {
        return showBinDiscount;
    }

    public void setShowBinDiscount(boolean showBinDiscount) {
        this.showBinDiscount = showBinDiscount;
        notifyPropertyChanged(BR.showBinDiscount);
    }
}
