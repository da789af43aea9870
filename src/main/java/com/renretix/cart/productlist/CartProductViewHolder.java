/*
 * Fills one cart row with the quantity, name, description and price, plus a struck-through
 * original price when a discount applies, and sets the edit-mode checkbox and the row's background
 * colour. The price display is chosen in this order: a campaign discount; then a before-price
 * campaign, unless the tag helper says to hide it; then the product's own discount when discounts
 * are enabled; and otherwise the plain price. After that, the subsidized-product helper gets the
 * price views last. Selection flows both ways: bindView pushes the model's flag into the checkbox,
 * and a checkbox change writes the new state back to the model and tells the click listener. The
 * background turns tangerine when an adult-only product must be flagged or a required prescription
 * photo is missing, and white otherwise.
 */
package com.renretix.cart.productlist;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.transitions.AnimRecyclerDeleteItem;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.commons.flows.ncr.TagsHelper;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.ncr.CampaignItem;
import com.renretix.shopdetail.SubsidizedProductUtils;
import com.renretix.utils.DoubleHelper;

import kotlin.Lazy;
import kotlin.Pair;

import org.koin.java.KoinJavaComponent;

public class CartProductViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.cardRowContainer)
    CardView cardView;
    @BindView(R.id.textViewCartItemQuantity)
    TextView textViewCartItemQuantity;
    @BindView(R.id.textViewCartItemName)
    TextView textViewCartItemName;
    @BindView(R.id.textViewCartItemDescription)
    TextView textViewCartItemDescription;
    @BindView(R.id.textViewCartItemDiscount)
    TextView textViewCartItemDiscount;
    @BindView(R.id.textViewCartItemPrice)
    TextView textViewCartItemPrice;
    @BindView(R.id.checkBoxCartItem)
    CheckBox checkBoxCartItem;

    private CartProductUiModel viewModel;
    /**
     * Lazy, so the helper is resolved on the first bindView rather than at construction.
     */
    private Lazy<SubsidizedProductUtils> subsidizedProductUtils = PeyaKoinJavaComponent.inject(SubsidizedProductUtils.class);
    private TagsHelper tagsHelper = KoinJavaComponent.get(TagsHelper.class);
    private FontsUtil fontsUtil;
    private String currencySymbol;
    private CartProductClickListener cartProductClickListener;
    private boolean showAgeProductNotAllowed;
    private boolean showPrescriptionProductNeeded;

    public CartProductViewHolder(View view, FontsUtil fontsUtil,
                                 String currencySymbol, CartProductClickListener cartProductClickListener,
                                 boolean showAgeProductNotAllowed, boolean showPrescriptionProductNeeded) {
        super(view);
        this.fontsUtil = fontsUtil;
        this.currencySymbol = currencySymbol;
        this.cartProductClickListener = cartProductClickListener;
        this.showAgeProductNotAllowed = showAgeProductNotAllowed;
        this.showPrescriptionProductNeeded = showPrescriptionProductNeeded;
        // onClick reacts only when the row view's id is cardRowContainer, so the inflated layout's
        // root must carry that id.
        view.setOnClickListener(this);
        // Must run before the checkbox listener and styles, which use the bound views.
        ButterKnife.bind(this, view);
        checkBoxCartItem.setOnCheckedChangeListener(this);
        setStyles(fontsUtil);
    }

    private void setStyles(FontsUtil fontsUtil) {
        textViewCartItemQuantity.setTypeface(fontsUtil.getRegular());
        textViewCartItemDescription.setTypeface(fontsUtil.getRegular());
        textViewCartItemDiscount.setTypeface(fontsUtil.getRegular());
    }

    /**
     * A null model or a null cart item leaves the previous content in place, but the background is
     * still recomputed at the end.
     */
    public void bindView(CartProductUiModel cartProductUiModel, boolean isDiscountEnabled, boolean isEditModeEnabled, boolean isItemLast) {
        if (cartProductUiModel != null && cartProductUiModel.getCartItemProduct() != null) {
            this.viewModel = cartProductUiModel;
            CartItemData cartItemData = cartProductUiModel.getCartItemProduct();

            // A quantity of 3 shows as "3x".
            textViewCartItemQuantity.setText(cartItemData.getProductQuantity() + "x");
            textViewCartItemName.setText(cartItemData.getProductName());

            // Descriptions of one character or fewer are hidden along with empty and null ones.
            if (cartItemData.getProductDescription() != null && cartItemData.getProductDescription().length() > 1) {
                textViewCartItemDescription.setEllipsize(TextUtils.TruncateAt.END);
                textViewCartItemDescription.setText(cartItemData.getProductDescription());
                textViewCartItemDescription.setVisibility(View.VISIBLE);
            } else {
                textViewCartItemDescription.setVisibility(View.GONE);
            }
            String cartProductDiscount = cartProductUiModel.getNcrDiscount();
            CampaignItem ncrBeforePrice = cartProductUiModel.getNcrBeforePrice();

            // The campaign discount is shown as the new price, with the undiscounted amount struck
            // through.
            if (cartProductDiscount != null) {
                showDiscountPrice(cartProductDiscount, cartProductUiModel.getProductAmountNoDiscount());
            } else if (ncrBeforePrice != null) {
                // The pair holds a hide flag and the tag text, worked out from the campaign and
                // the menu product's price.
                Pair<Boolean, String> beforePrice = tagsHelper.getBeforePriceTag(ncrBeforePrice, cartItemData.getMenuProduct().getPrice());
                if (mustHideBeforePrice(beforePrice.getFirst(), beforePrice.getSecond())) {
                    checkNonNcrDiscount(cartItemData, isDiscountEnabled);
                } else {
                    // Here the undiscounted amount is the bold price and the before price is the
                    // struck one, which is the reverse of the argument order in the
                    // campaign-discount branch.
                    cartProductDiscount = formatBeforePrice(ncrBeforePrice, cartItemData);
                    showDiscountPrice(cartProductUiModel.getProductAmountNoDiscount(), cartProductDiscount);
                }
            } else {
                checkNonNcrDiscount(cartItemData, isDiscountEnabled);
            }
            // Runs after the price choice, so the subsidized-product helper can override the price
            // and discount views just set.
            subsidizedProductUtils.getValue().setSubsidizedProductView(
                    cartProductUiModel.getCartItemProduct(), textViewCartItemPrice, textViewCartItemDiscount, currencySymbol, fontsUtil);

            // The edit-mode step unchecks the box, which can fire onCheckedChanged with false for
            // this model; setSelected then restores the model's own selection, so the order
            // matters.
            setEditMode(isEditModeEnabled);
            setSelected(cartProductUiModel.isSelected());
        }

        validateAgeOnlyAdultsColor();
    }

    private boolean mustHideBeforePrice(Boolean shouldHide, String text) {
        // Hides only when the flag is true and the tag text is empty; a null flag keeps the before
        // price.
        return shouldHide != null && shouldHide && text.isEmpty();
    }

    private String formatBeforePrice(CampaignItem beforePrice, CartItemData cartItemData) {
        // For example, a value of 4.0 with quantity 2 gives 8.0; the value is non-null because
        // getNcrBeforePrice filters out null values.
        Double netPrice = beforePrice.getValue() * cartItemData.getProductQuantity();
        return DoubleHelper.doubleToStringWithTwoDecimals(netPrice);
    }

    private void checkNonNcrDiscount(CartItemData cartItemData, boolean isDiscountEnabled) {
        // Needs both the product's discount flag and the list-wide switch; otherwise the
        // undiscounted amount is shown as a plain price.
        if (cartItemData.getProductAppliesDiscount() && isDiscountEnabled) {
            showDiscountPrice(viewModel.getProductAmount(), viewModel.getProductAmountNoDiscount());
        } else {
            showNormalPrice(viewModel.getProductAmountNoDiscount());
        }
    }

    private void showNormalPrice(String price) {
        textViewCartItemPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
        textViewCartItemPrice.setTypeface(fontsUtil.getRegular());
        textViewCartItemPrice.setText(currencySymbol.concat(price));
        // Only hides the discount view; the strike-through flag set by showDiscountPrice is left
        // on it.
        textViewCartItemDiscount.setVisibility(View.GONE);
    }

    private void showDiscountPrice(String newPrice, String priceNoDiscount) {
        textViewCartItemPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_darker_3));
        textViewCartItemPrice.setTypeface(fontsUtil.getBold());
        textViewCartItemPrice.setText(currencySymbol.concat(newPrice));
        // The OR keeps the view's existing paint flags while adding strike-through.
        textViewCartItemDiscount.setPaintFlags(textViewCartItemDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textViewCartItemDiscount.setVisibility(View.VISIBLE);
        textViewCartItemDiscount.setText(currencySymbol.concat(priceNoDiscount));
    }

    private void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            // Every row enters edit mode unchecked, and the quantity stays INVISIBLE so the row
            // keeps its layout space.
            checkBoxCartItem.setChecked(false);
            textViewCartItemQuantity.setVisibility(View.INVISIBLE);
            checkBoxCartItem.setVisibility(View.VISIBLE);
        } else {
            checkBoxCartItem.setVisibility(View.GONE);
            textViewCartItemQuantity.setVisibility(View.VISIBLE);
            // Resets to white first; the next call may switch it to the warning colour.
            cardView.setCardBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
            validateAgeOnlyAdultsColor();
        }
    }

    private void setSelected(boolean isSelected) {
        // Keeps the model in step with the checkbox, so the selection survives a rebind.
        viewModel.setSelected(isSelected);
        // If this changes the checked state, onCheckedChanged runs and the listener is notified.
        checkBoxCartItem.setChecked(isSelected);
        validateAgeOnlyAdultsColor();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setSelected(isChecked);
        // Reports every change, including ones caused by binding and edit mode as well as user
        // taps.
        cartProductClickListener.onCartProductSelected(viewModel, isChecked);
    }

    private void validateAgeOnlyAdultsColor() {
        // The background is white unless the product is adult-only while that warning is enabled,
        // or a required prescription photo is missing.
        if ((!viewModel.isOnlyForAdultsProduct() || !showAgeProductNotAllowed) && !showColorPrescriptionProductNeeded()) {
            cardView.setCardBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
        } else {
            cardView.setCardBackgroundColor(itemView.getContext().getResources().getColor(R.color.atomic_tangerine));
        }

    }

    private boolean showColorPrescriptionProductNeeded(){
        // All three must hold: the upload is mandatory, no image has been uploaded, and the
        // prescription warning is enabled.
        return (viewModel.isPhotoUploadTypeMandatory() && !viewModel.isImageUploaded() && showPrescriptionProductNeeded);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardRowContainer) {
            // Passes the model last bound to this holder.
            cartProductClickListener.onCartProductClicked(viewModel);
        }
    }

    public void onDelete(AnimRecyclerDeleteItem.AnimationEndListener animationEndListener) {
        // The adapter passes itself as the listener, so it removes the row once the slide
        // finishes.
        AnimRecyclerDeleteItem.slideToRight(itemView, animationEndListener);
    }
}
