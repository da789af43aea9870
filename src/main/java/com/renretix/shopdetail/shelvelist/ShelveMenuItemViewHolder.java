/*
 * Binds a RestaurantMenuItem into a CardViewGeneric product card on a shelf list. The constructor
 * caches the card's child views and two colors, and wires the whole-card click and the
 * one-click-to-add component; bindView then fills tags, name, prices, price per unit and image for
 * each item. Card clicks and one-click clicks both report the product, the adapter position and a
 * tracking section to the MenuItemClickedListener. The one-click component can show or hide an
 * overlay over the card through applyOverlay. The image callback is built once per holder and
 * reads uiModel and loaded when it fires, so bindView sets both before starting the load.
 */
package com.renretix.shopdetail.shelvelist;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.activities.customviews.cardview.CardViewGeneric;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.baseui.views.PeyaToast;
import com.renretix.commons.flows.ncr.TagsHelper;
import com.renretix.detail.entities.ui.shelve.GroceriesOneClickProductUiModel;
import com.renretix.detail.views.component.campaigntags.CampaignTagView;
import com.renretix.detail.views.component.oneclick.OneClickToAddView;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.listadapters.homerestaurantlistadapter.ItemDisplayUtils;
import com.renretix.listadapters.items.RestaurantMenuItem;
import com.renretix.models.enums.ProductClickedSection;
import com.renretix.models.models.ncr.CampaignItem;
import com.renretix.models.models.shopping.product.CampaignTag;
import com.renretix.models.models.shopping.product.MenuProductExtensionsKt;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.shopdetail.MenuItemClickedListener;
import com.renretix.shopdetail.SubsidizedProductUtils;
import com.renretix.utils.imageloader.Callback;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.koin.java.KoinJavaComponent;

/**
 * View holder for a shelve item.
 */
public class ShelveMenuItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until the first bindView; onItemClicked checks for null, but the image callback and
     * getSectionTranckingType dereference it directly.
     */
    private RestaurantMenuItem uiModel;

    private FontsUtil fontsUtil;

    private String currencySymbol;

    /**
     * Hides a product's price only when the product itself also reports isHidesPrice; see
     * bindView.
     */
    private boolean hidePrices = false;

    /**
     * Resolved once in initUi: discountColor paints a discounted price, normalColor a regular one.
     */
    private int discountColor, normalColor;

    private ImageLoader imageLoader;

    private MenuItemClickedListener menuItemClickedListener;

    private BusinessType type;

    /**
     * Resolved on the first getValue call in bindView, not at construction.
     */
    private Lazy<SubsidizedProductUtils> subsidizedProductUtils = PeyaKoinJavaComponent.inject(SubsidizedProductUtils.class);

    private Long shopId;

    /**
     * When false, a successful image load records whether the image is on screen as the item's
     * tracking creative.
     */
    private boolean loaded;

    private TagsHelper tagsHelper = KoinJavaComponent.get(TagsHelper.class);

    ImageView productImage;
    CampaignTagView topTag;
    TextView productName;
    TextView middleTag;
    TextView bottomTag;
    TextView priceTextView;
    TextView priceDiscountTextView;
    TextView seePriceTextView;
    TextView pricePerUnitTextView;
    CardView cardOverlay;

    private OneClickToAddView oneClickToAddView;

    private Context context;

    private Callback callback;

    /**
     * itemView must be a CardViewGeneric and its context a LifecycleOwner, or the casts throw;
     * initUi must run before initComponent because initUi assigns oneClickToAddView.
     */
    public ShelveMenuItemViewHolder(View itemView,
                             FontsUtil fontsUtil,
                             ImageLoader imageLoader,
                             String currencySymbol,
                             MenuItemClickedListener menuItemClickedListener,
                             BusinessType type,
                             boolean hidePrices,
                             Long shopId,
                             Function2<? super String, ? super PeyaToast.ToastType, Unit> shopToastManager) {
        super(itemView);
        this.context = itemView.getContext();
        this.fontsUtil = fontsUtil;
        this.imageLoader = imageLoader;
        this.currencySymbol = currencySymbol;
        this.type = type;
        this.hidePrices = hidePrices;
        this.shopId = shopId;
        itemView.setOnClickListener(view -> onItemClicked(menuItemClickedListener, view));
        this.menuItemClickedListener = menuItemClickedListener;
        initUi();
        // Adapts the shop toast function to the callback shape the component expects, returning
        // Unit after forwarding message and toast type.
        oneClickToAddView.initComponent((LifecycleOwner) context, (m, t) -> {
            shopToastManager.invoke(m, t);
            return Unit.INSTANCE;
        });

    }

    /**
     * Shows only the first tag: with three tags, tags.get(0) is bound and the rest ignored; an
     * empty list hides the view.
     */
    private void bindCampaignTagComponent(CampaignTagView component, List<CampaignTag> tags) {
        if (!tags.isEmpty()) {
            component.setVisibility(View.VISIBLE);
            component.bindComponent(tags.get(0));
        } else {
            component.setVisibility(View.GONE);
        }
    }

    /**
     * The model argument is unused; the product comes from the item captured at bind time, while
     * the position is read at click time.
     */
    private Unit handleOneClickMenuItemClick(RestaurantMenuItem menuProduct,GroceriesOneClickProductUiModel model){
        menuItemClickedListener.onMenuItemClicked(menuProduct.getMenuProduct(), getAdapterPosition(), getSectionTranckingType());
        return Unit.INSTANCE;
    }

    /**
     * Stores the before-price result on the item via loadBeforePriceTag so bindView's middle-tag
     * fallback can read getNcrBeforePriceTag; when no before-price campaign exists the item is
     * left unchanged.
     */
    private void checkBeforePrice(RestaurantMenuItem shelveMenuItemUi) {
        CampaignItem ncrBeforePriceCampaign = MenuProductExtensionsKt.getBeforePriceCampaign(shelveMenuItemUi.getMenuProduct());
        if (ncrBeforePriceCampaign != null) {
            Pair<Boolean, String> result = tagsHelper.
                    getBeforePriceTag(ncrBeforePriceCampaign, shelveMenuItemUi.getMenuProduct().getPrice());
            shelveMenuItemUi.loadBeforePriceTag(result.getFirst(), result.getSecond());
        }
    }

    /**
     * Wraps showOverlay so it can be passed where a function returning Unit is expected.
     */
    private Unit applyOverlay(Boolean visible) {
        showOverlay(visible);
        return Unit.INSTANCE;
    }

    private void onItemClicked(MenuItemClickedListener listener, View view) {
        if (listener != null && uiModel != null) {
            listener.onMenuItemClicked(uiModel.getMenuProduct(), getAdapterPosition(), getSectionTranckingType());
        }
    }

    /**
     * Creates one Callback per holder and reuses it across binds; since it reads fields when it
     * fires, it acts on whichever item was bound last.
     */
    private Callback getCallback() {

        if (callback == null) {
            callback = new Callback() {

                @Override

                public void onSuccess() {
                    productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Only the first display of an item records tracking; rebinding with loaded
                    // true skips it.
                    if (!loaded) {
                        uiModel.setTrackingCreative(ItemDisplayUtils.isVisibleOnScreen(productImage));
                    }
                }


                @Override
                public void onError() {
                    productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            };
        }
        return callback;
    }

    /**
     * A null or non-branded section falls back to MENU.
     */
    private ProductClickedSection getSectionTranckingType() {
        if (uiModel.getSection() != null && uiModel.getSection().isBranded()) {
            return ProductClickedSection.BRANDED_SHELVE;
        } else {
            return ProductClickedSection.MENU;
        }
    }

    /**
     * Every view comes from CardViewGeneric getters, so the cast requires itemView to be that
     * class.
     */
    private void initUi() {
        productImage = ((CardViewGeneric) itemView).getProductImage();
        oneClickToAddView = ((CardViewGeneric) itemView).getOneClickToAddView();
        productName = ((CardViewGeneric) itemView).getProductNameTextView();
        bottomTag = ((CardViewGeneric) itemView).getBottomTag();
        middleTag = ((CardViewGeneric) itemView).getMiddleTag();
        topTag = ((CardViewGeneric) itemView).getTopTag();
        priceTextView = ((CardViewGeneric) itemView).getPriceTextView();
        seePriceTextView = ((CardViewGeneric) itemView).getSeePriceTextView();
        pricePerUnitTextView = ((CardViewGeneric) itemView).getPricePerUnitTextView();
        priceDiscountTextView = ((CardViewGeneric) itemView).getPriceDiscountTextView();
        cardOverlay = ((CardViewGeneric) itemView).getCardOverlay();
        discountColor = ContextCompat.getColor(context, R.color.blue_darker_3);
        normalColor = ContextCompat.getColor(context, R.color.primary);
    }

    /**
     * The symbol is prepended with no space, e.g. "$" and price 120 give "$120"; the old-price
     * view is hidden because there is no discount.
     */
    private void setNormalPrice(RestaurantMenuItem menuItemUi) {
        priceTextView.setText(currencySymbol + menuItemUi.getPrice());
        priceTextView.setTextColor(normalColor);
        priceDiscountTextView.setVisibility(View.GONE);
    }

    private void setPriceWithDiscount(RestaurantMenuItem menuItemUi) {
        priceTextView.setText(currencySymbol + menuItemUi.getDiscountedPrice());
        priceTextView.setTextColor(discountColor);
        // OR-ing keeps the view's existing paint flags and adds strikethrough, so the old price
        // shows crossed out.
        priceDiscountTextView.setPaintFlags(priceDiscountTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceDiscountTextView.setText(currencySymbol + menuItemUi.getOldPrice());
        priceDiscountTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Giving the overlay an empty click listener makes it clickable, so taps on it are consumed
     * instead of reaching the card's own click listener.
     */
    private void showOverlay(boolean show){
        cardOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        cardOverlay.setOnClickListener(view -> {});
    }

    /**
     * checkBeforePrice must run before the middle-tag logic, which reads the tag it stores;
     * uiModel and loaded must be set before the image load so the shared callback sees this item.
     */
    public void bindView(@NonNull RestaurantMenuItem uiModel,Boolean loaded) {
        checkBeforePrice(uiModel);
        this.uiModel = uiModel;
        this.loaded = loaded;
        // The one-click model always carries ProductClickedSection.MENU, while its click handler
        // reports the section from getSectionTranckingType.
        oneClickToAddView.bindComponent(new GroceriesOneClickProductUiModel(
                uiModel.getId(),
                shopId,
                uiModel.getMenuProduct(),
                ProductClickedSection.MENU,
                uiModel.getSection(),
                getAdapterPosition()), (model) -> handleOneClickMenuItemClick(uiModel,model),this::applyOverlay);
        // Middle tag priority: discount campaign tag, else before-price tag, else hidden; a
        // campaign tag "20%" yields "20% " followed by the discount_tag string.
        CampaignItem menuDiscountApplied = MenuProductExtensionsKt.getDiscountCampaign(uiModel.getMenuProduct());
        if (menuDiscountApplied != null) {
            final String discountMessage = menuDiscountApplied.getTag() + " " + context.getString(R.string.discount_tag);
            middleTag.setText(discountMessage);
            middleTag.setVisibility(View.VISIBLE);
        } else {
            if (uiModel.getNcrBeforePriceTag() != null && !uiModel.getNcrBeforePriceTag().isEmpty()) {
                final String discountMessage = uiModel.getNcrBeforePriceTag() + " " + context.getString(R.string.discount_tag);
                middleTag.setText(discountMessage);
                middleTag.setVisibility(View.VISIBLE);
            } else {
                middleTag.setVisibility(View.GONE);
            }
        }
        if (MenuProductExtensionsKt.hasFreeShippingFee(uiModel.getMenuProduct())) {
            final String freeDelivery = context.getString(R.string.free_delivery_fee_tag);
            bottomTag.setText(freeDelivery);
            bottomTag.setVisibility(View.VISIBLE);
        } else {
            bottomTag.setVisibility(View.GONE);
        }
        bindCampaignTagComponent(topTag, uiModel.getMenuProduct().getCampaignTags());
        // The price-from label is looked up by id on each bind and hidden when the item is not
        // priced "from".
        if (uiModel.isPriceFrom()) {
            ((CardViewGeneric) itemView).setFromPriceLabelVisible();
        } else {
            itemView.findViewById(R.id.priceFrom).setVisibility(View.GONE);
        }

        productName.setText(uiModel.getName());

        // The subsidized-product call that follows runs after this, so it can override the price
        // views set here.
        if (uiModel.mustShowDiscount()) {
            setPriceWithDiscount(uiModel);
        } else {
            setNormalPrice(uiModel);
        }

        subsidizedProductUtils.getValue().setSubsidizedProductView(uiModel.getMenuProduct(), priceTextView,
                priceDiscountTextView, currencySymbol, fontsUtil);

        // Example: hidePrices true and product hides price, so only "see price" shows; hidePrices
        // true but product does not, so prices show; hidePrices false always shows prices.
        boolean hideProductPrice = hidePrices && uiModel.getMenuProduct().isHidesPrice();

        if(hideProductPrice) {
            seePriceTextView.setVisibility(View.VISIBLE);
            priceDiscountTextView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);
        } else {
            // The old-price view keeps the visibility chosen by the discount step above.
            seePriceTextView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.VISIBLE);
        }

        // Hidden when the item cannot show it or the price is hidden; the string takes the unit's
        // singular name, the symbol and the per-unit price.
        if (uiModel.canShowPricePerUnit() && !hideProductPrice) {
            pricePerUnitTextView.setVisibility(View.VISIBLE);
            pricePerUnitTextView.setText(context.getString(R.string.price_per_unit,
                    uiModel.getMeasurementUnit().getSingular(),
                    currencySymbol,
                    uiModel.getPricePerMeasurementUnit()));
        } else {
            pricePerUnitTextView.setVisibility(View.GONE);
        }

        // Replaces the name set earlier with the starred format when the item is most requested.
        if (uiModel.isMostRequested()) {
            productName.setText(String.format(context.getString(R.string.menu_pictures_star_spacing), uiModel.getName()));
            ((CardViewGeneric) itemView).setMostRequested(true);
        } else {
            ((CardViewGeneric) itemView).setMostRequested(false);
        }
        // The placeholder depends on business type (groceries, pharmacy, anything else); error
        // image and callback are the same in all three branches.
        switch (type) {
            case GROCERIES: {
                imageLoader.
                        load(uiModel.getImage())
                        .placeholder(R.drawable.layout_2_3_market)
                        .error(R.drawable.no_photo_placeholder_45)
                        .callback(getCallback())
                        .into(productImage);

                break;
            }
            case PHARMACY: {
                imageLoader.
                        load(uiModel.getImage())
                        .placeholder(R.drawable.layout_2_3_pharma)
                        .error(R.drawable.no_photo_placeholder_45)
                        .callback(getCallback())
                        .into(productImage);

                break;
            }
            default: {
                imageLoader.
                        load(uiModel.getImage())
                        .placeholder(R.drawable.layout_2_3_restaurants)
                        .error(R.drawable.no_photo_placeholder_45)
                        .callback(getCallback())
                        .into(productImage);

                break;
            }
        }
    }
}
