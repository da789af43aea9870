/*
 * Builds a checkout header view model with formatted subtotal, taxes, shipping, stamps, voucher,
 * BIN discount, joker and cash-back values, plus the flags that show or hide each line.
 * updateHeaderViewModel drives the work: it reads the selected shop and cart result from the
 * checkout state repository, and it asks the cart manager for cost info several times, each
 * callback filling one group of fields. All steps write into one shared header model, and the
 * voucher action flags read values that were written there just before. The BIN callback also
 * writes the total amount, so it can replace the total set by the price callback, depending on
 * which runs later.
 */
package com.renretix.presenters.checkout.header;

import android.content.Context;

import com.renretix.R;
import com.renretix.cart.extension.CartExtensions;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.contract.CartCostInfo;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.BinDiscountData;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.results.GetCartResult;
import com.renretix.models.results.Reward;
import com.renretix.presenters.checkout.CheckOutPresenter;
import com.renretix.servicecore.repositories.ConfigurationRepository;
import com.renretix.utils.DoubleHelper;

import java.util.ArrayList;

import kotlin.Unit;

public class CheckOutHeaderVariantMaker implements CheckOutHeaderMaker {

    private static final Double ZERO_VALUE = 0.0;
    /**
     * Text written into the BIN discount field when no BIN discount applies.
     */
    private static final String BIN_DISCOUNT_ZERO = "0";
    private String currencySymbol;
    private CartManager cartManager;
    private Context context;
    private CheckOutPresenter checkOutPresenter;
    private CheckOutHeaderModel checkOutHeaderModel;
    private CheckoutStateRepository checkoutStateRepository;
    private CurrentState currentState;
    private Session session;
    private ConfigurationRepository configurationRepository;
    /**
     * Read once from the "myCoupons" flag, defaulting to true, so later configuration changes are
     * not seen by this instance.
     */
    private boolean enableWhiteLabel;

    public CheckOutHeaderVariantMaker(Context context,
                                      CheckoutStateRepository checkoutStateRepository,
                                      Session session,
                                      CartManager cartManager,
                                      CheckOutHeaderModel checkOutHeaderModel,
                                      CurrentState currentState,
                                      ConfigurationRepository configurationRepository,
                                      LocationDataRepository locationDataRepository) {
        this.checkOutHeaderModel = checkOutHeaderModel;
        this.checkoutStateRepository = checkoutStateRepository;
        this.currentState = currentState;
        this.session = session;
        // Captured at construction; every formatted amount below uses this symbol.
        this.currencySymbol = locationDataRepository.getCurrency();
        this.cartManager = cartManager;
        this.context = context;
        this.configurationRepository = configurationRepository;
        this.enableWhiteLabel = configurationRepository.enabled("myCoupons", true);
    }

    @Override
    public CheckOutHeaderModel getCheckOutHeaderModel() {
        return this.checkOutHeaderModel;
    }

    @Override
    public void shippingCostChanged(double oldShippingCost, double newShippingCost, boolean listShops) {
        // While shops are being listed the message is left unchanged; otherwise it is built from
        // the new cost alone.
        if (!listShops) {
            checkOutHeaderModel.setShippingModificatedMessage(CheckOutFormaterUtil.getShippingPriceChangeMessage(context, currencySymbol, newShippingCost));
        }
    }

    @Override
    public void setCheckOutPresenter(CheckOutPresenter checkOutPresenter) {
        this.checkOutPresenter = checkOutPresenter;
    }

    @Override
    public void setLayoutResource(String countryCode) {
        // Only the exact lowercase "pa" selects the Panama layout; "PA" or any other code gets the
        // variant layout, and a null code would throw here.
        if (countryCode.equals("pa")) {
            this.checkOutHeaderModel.setLayoutResource(R.layout.checkout_header_panama);
            return;
        }
        this.checkOutHeaderModel.setLayoutResource(R.layout.checkout_header_variant);
    }

    @Override
    public void updateHeaderViewModel(boolean sameShop, String variantControlVersion) {
        // Cleared on every update, whatever variantControlVersion holds.
        this.checkOutHeaderModel.setVariantControlVersion(false);
        // When the shop is the same, the name already in the model is kept.
        if (!sameShop && this.checkoutStateRepository.getSelectedShop() != null) {
            this.checkOutHeaderModel.setRestaurantName(this.checkoutStateRepository.getSelectedShop().getName());
        }
        setPrice();
        setShippingCostAmount(this.checkoutStateRepository.getSelectedShop());
        setTotalTaxesHeader();
        setStampsHeader();
        setVoucherHeader();
        // The shop is passed on so that the no-BIN path can recompute the shipping fields.
        setBinCostAmount(this.checkoutStateRepository.getSelectedShop());
        setJokerHeader();
        setCashBack();
    }

    private void setPrice() {
        cartManager.getCartCostInfo(info -> updatePriceHeader(info));
    }

    private void setTotalTaxesHeader() {
        double totalTaxes = ZERO_VALUE;
        if (this.checkoutStateRepository.getCartResult() != null) {
            // Taxes are rounded to two decimals before they are formatted, and the ITBMS line
            // shows only when that rounded value is positive.
            totalTaxes = DoubleHelper.getDoubleWithTwoDecimals(this.checkoutStateRepository.getCartResult().getTaxes());
        }
        this.checkOutHeaderModel.setTotalTaxes(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, totalTaxes));
        this.checkOutHeaderModel.setShowITBMS(totalTaxes > 0);
    }

    private void setJokerHeader() {
        if (session.isJokerAvailable()) {
            // The int cast truncates, so an actual discount of 12.75 with symbol "$" shows "$12";
            // the text is built by concatenation, not by the price formatter.
            this.checkOutHeaderModel.setJokerDiscount(currencySymbol + ((int) session.getJokerFlow().getActualDiscount()));
        }
        this.checkOutHeaderModel.setShowJokerDiscount(session.isJokerAvailable());
    }

    private void setCashBack() {
        GetCartResult cartResult = this.checkoutStateRepository.getCartResult();
        // With no cart result or no reward list, the cash-back visibility keeps whatever value it
        // held before.
        if (cartResult != null) {
            ArrayList<Reward> rewards = cartResult.getRewards();
            if (rewards != null) {
                Reward reward = CartExtensions.getCashBackReward(rewards);
                // Both a cash-back reward and the wallet cash-back checkout flag are needed to
                // show the amount; if either is missing, the line is hidden.
                if (reward != null && this.checkoutStateRepository.isFwfWalletCashBackCheckout()) {
                    this.checkOutHeaderModel.setCashBackVisibility(true);
                    this.checkOutHeaderModel.setCashBackAmount(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, reward.getAmount()));
                } else {
                    this.checkOutHeaderModel.setCashBackVisibility(false);
                }
            }
        }
    }

    private void setStampsHeader() {
        // Checked on every update with a default of true; when it is off, the stamps fields keep
        // their earlier values.
        boolean stampsFlagAvailability = this.configurationRepository.enabled("myStamps", true);
        if (stampsFlagAvailability) {
            cartManager.getCartCostInfo(info -> updateStampsHeader(info));
        }
    }

    private void setVoucherHeader() {
        Shop shop = this.checkoutStateRepository.getSelectedShop();
        // Voucher amounts are fetched only for shops that accept vouchers while no joker is
        // active. For a shop that refuses vouchers under the presenter's A/B test, white label is
        // forced on and "add" reflects the current voucher visibility. Any other case leaves the
        // voucher fields untouched, and the presenter must already be set for the second check.
        if (shop != null && shop.isAcceptingVouchers() && !session.isJokerAvailable()) {
            cartManager.getCartCostInfo(info -> updateVoucherHeader(info));
        } else if (shop != null && !shop.isAcceptingVouchers() && this.checkOutPresenter.isDisableCheckoutAddVoucherButtonWhenPartnerDoesNotAcceptVouchersABTest()) {
            this.checkOutHeaderModel.setEnableWhiteLabel(true);
            this.checkOutHeaderModel.setShowActionTextAdd(conditionShowActioTextAddVoucher());
        }
    }

    private void setShippingCostAmount(Shop shop) {
        double shippingCost = ZERO_VALUE;
        // The undiscounted shipping from the cart result wins; the shop's calculated amount is the
        // fallback, and zero is used when neither exists.
        if (this.checkoutStateRepository.getCartResult() != null) {
            shippingCost = this.checkoutStateRepository.getCartResult().getShippingAmountNoDiscount();
        } else {
            if (shop!=null && shop.getCalculatedShippingAmount() != null) {
                shippingCost = shop.getCalculatedShippingAmount();
            }
        }

        this.checkOutHeaderModel.setShippingCostAmount(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, shippingCost));
        // Visibility changes only once a delivery type is chosen, and it needs a positive cost
        // with DELIVERY; for example, pickup with a cost of 2.5 hides the line.
        if (this.checkoutStateRepository.getSelectedDeliveryType() != null) {
            this.checkOutHeaderModel.setShowShipping(shippingCost > 0.0 && this.checkoutStateRepository.getSelectedDeliveryType().equals(DeliveryType.DELIVERY));
        }
    }

    private void setBinCostAmount(Shop shop) {
        cartManager.getCartCostInfo(info -> updateBinDiscountAndTotal(shop, info));
    }

    /**
     * Returns Unit because the cart manager callback expects a Kotlin function result.
     */
    private Unit updateVoucherHeader(CartCostInfo cartCostInfo) {
        double voucherDiscount = cartCostInfo.getVoucherDiscount();
        this.checkOutHeaderModel.setVoucherDiscountAmount(CheckOutFormaterUtil.getDiscountToShowFromPriceValue(currencySymbol, voucherDiscount));

        // Order matters: the add and edit conditions read white label and voucher visibility back
        // from the model, so both must be set first. With white label on, a discount of 3.0 gives
        // edit true and add false, while 0 gives add true.
        this.checkOutHeaderModel.setEnableWhiteLabel(this.enableWhiteLabel);
        this.checkOutHeaderModel.setShowVoucher(conditionShowVoucher(voucherDiscount));
        this.checkOutHeaderModel.setShowActionTextAdd(conditionShowActioTextAddVoucher());
        this.checkOutHeaderModel.setShowActionTextEdit(conditionShowActioTextEditVoucher());
        return Unit.INSTANCE;
    }

    private boolean conditionShowVoucher(double voucherDiscount) {
        return voucherDiscount > ZERO_VALUE;
    }

    private boolean conditionShowActioTextEditVoucher() {
        return this.checkOutHeaderModel.isEnableWhiteLabel() && this.checkOutHeaderModel.isShowVoucher();
    }

    private boolean conditionShowActioTextAddVoucher() {
        return this.checkOutHeaderModel.isEnableWhiteLabel() && !this.checkOutHeaderModel.isShowVoucher();
    }

    private Unit updateStampsHeader(CartCostInfo cartCostInfo) {
        double stampsDiscount = cartCostInfo.getStampsDiscount();
        this.checkOutHeaderModel.setStampsDiscountAmount(CheckOutFormaterUtil.getDiscountToShowFromPriceValue(currencySymbol, stampsDiscount));
        // Stamps are shown only for a strictly positive discount.
        this.checkOutHeaderModel.setShowStamps(stampsDiscount > ZERO_VALUE);
        return Unit.INSTANCE;
    }

    private Unit updatePriceHeader(CartCostInfo cartCostInfo) {
        // Sub total
        double subTotalMonetary = 0;
        if (this.checkoutStateRepository.getCartResult() != null) {
            subTotalMonetary = this.checkoutStateRepository.getCartResult().getFoodItemsAmount();
        }

        // The subtotal is the food items amount, or zero without a cart result, rounded to two
        // decimals before it is formatted.
        subTotalMonetary = DoubleHelper.getDoubleWithTwoDecimals(subTotalMonetary);
        this.checkOutHeaderModel.setSubtotalAmount(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, subTotalMonetary));

        // Total price
        this.checkOutHeaderModel.setShowTotalPrice(
                shouldShowTotalPrice(cartCostInfo) || conditionFwfOptionVoucher() || this.enableWhiteLabel);
        // The total may be overwritten later by the no-BIN branch of updateBinDiscountAndTotal,
        // which formats the same cartTotal value.
        double totalAmount = cartCostInfo.cartTotal();
        this.checkOutHeaderModel.setTotalAmount(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, totalAmount));

        double subTotalAndShippingCost = cartCostInfo.getSubtotalAndShipping();
        this.checkOutHeaderModel.setSubTotalIncludingShippingCost(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, subTotalAndShippingCost));
        cartCostInfo.productSubTotal();

        return Unit.INSTANCE;
    }

    private boolean conditionFwfOptionVoucher() {
        return this.currentState.getFwfVoucher();
    }

    /**
     * True when any of shipping, stamps discount or voucher discount is positive. The total line
     * is also shown when the current state has the voucher flag or white label is enabled.
     */
    private boolean shouldShowTotalPrice(CartCostInfo cartCostInfo) {
        return cartCostInfo.shippingAmount() > 0 || cartCostInfo.getStampsDiscount() > 0 || cartCostInfo.getVoucherDiscount() > 0;
    }

    private Unit updateBinDiscountAndTotal(Shop shop, CartCostInfo cartCostInfo) {
        // With BIN data present, the data is stored in the repository, the line shows only for a
        // positive amount, and the total goes to the separate BIN total field.
        if(cartCostInfo.getBINDiscount() != null) {
            this.checkoutStateRepository.setBinDiscountData(cartCostInfo.getBINDiscount());
            BinDiscountData binDiscountData = cartCostInfo.getBINDiscount();
            this.checkOutHeaderModel.setBinDiscount(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, binDiscountData.getAmount()));
            this.checkOutHeaderModel.setShowBinDiscount(binDiscountData.getAmount() > ZERO_VALUE);
            this.checkOutHeaderModel.setBinHeader(binDiscountData.getName());
            this.checkOutHeaderModel.setTotalAmountForBinDiscount(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, cartCostInfo.cartTotal()));
        } else {
            // Without BIN data, the discount is hidden and reset, shipping is recomputed, and the
            // regular total is written instead.
            hideBinDiscounts(shop);
            this.checkOutHeaderModel.setTotalAmount(CheckOutFormaterUtil.getPriceFormatted(currencySymbol, cartCostInfo.cartTotal()));
        }
        return Unit.INSTANCE;
    }

    private void hideBinDiscounts(Shop shop) {
        this.checkOutHeaderModel.setShowBinDiscount(false);
        this.checkOutHeaderModel.setBinDiscount(BIN_DISCOUNT_ZERO);
        // Rebuilds the shipping amount and its visibility from the current repository state, the
        // same way updateHeaderViewModel does.
        setShippingCostAmount(shop);
    }
}
