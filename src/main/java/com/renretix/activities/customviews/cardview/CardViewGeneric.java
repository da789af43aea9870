/*
 * Builds a product card as a LinearLayout: it inflates a card layout into itself, binds the child
 * views through ButterKnife, then resizes and shows or hides parts of that layout according to a
 * CardViewType. The type comes from the code constructor or, for the XML constructors, from an
 * integer attribute mapped by xmlEnumToCardViewTypeEnum, with FEATURE_PRODUCTS_ITEM as the
 * default. Construction runs inflate, then attribute loading, then binding, then setCardViewType,
 * and that order matters because every type setter dereferences bound fields. Callers then fill
 * the card through the returned child views and the few small setters.
 */
package com.renretix.activities.customviews.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.detail.views.component.campaigntags.CampaignTagView;
import com.renretix.detail.views.component.oneclick.OneClickToAddView;

/**
 * Both layouts this card may inflate must contain every id bound below, because the generated
 * binder throws on any missing one.
 */
@Deprecated
public class CardViewGeneric extends LinearLayout {


    /**
     * Card layouts the view can take. Declaration order does not match the XML integers
     * (SHELVES_DETAIL_NO_RESULT_ITEM is first here but 5 in XML), so conversion goes through
     * xmlEnumToCardViewTypeEnum rather than ordinal().
     */
    public enum CardViewType {
        SHELVES_DETAIL_NO_RESULT_ITEM,
        FEATURE_PRODUCTS_ITEM,
        FEATURE_PRODUCTS_SINGLE_ITEM,
        SHELVES_ITEM,
        SHELVES_DETAIL_ITEM,
        POPULAR_DISHES_ITEM
    }

    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.productImage)
    ImageView productImage;
    @BindView(R.id.cardOverlay)
    CardView cardOverlay;
    @BindView(R.id.oneClickToAddView)
    OneClickToAddView oneClickToAddView;
    @BindView(R.id.layoutInformation)
    LinearLayout layoutInformation;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.time)
    TextView time;
    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.productName)
    TextView productName;
    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.textViewPrice)
    TextView textViewPrice;
    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.textViewPriceDiscount)
    TextView textViewPriceDiscount;
    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.productDescription)
    TextView textViewProductDescription;
    @BindView(R.id.priceFrom)
    TextView priceFrom;
    @BindView(R.id.textViewSeePrice)
    TextView textViewSeePrice;
    @BindView(com.clickdelivery.android.domiciliosbogota.R.id.textViewPricePerUnit)
    TextView textViewPricePerUnit;
    @BindView(R.id.product_star)
    ImageView productStar;
    @BindView(R.id.thunderIcon)
    ImageView thunderIcon;
    /**
     * Type applied at construction; set by initView and possibly replaced by loadXMLAttrs, but
     * setCardViewType does not write it.
     */
    private CardViewType cardViewType;
    /**
     * Constructor context, used by some type setters to read dimensions.
     */
    private Context context;

    @BindView(com.renretix.orderstatus.R.id.cardView)
    LinearLayout cardView;

    @BindView(R.id.productInfoLayout)
    RelativeLayout productInfoLayout;

    @BindView(R.id.nameLayout)
    RelativeLayout nameLayout;

    @BindView(R.id.priceLayout)
    RelativeLayout priceLayout;

    @BindView(R.id.tagBottom)
    TextView tagBottom;

    @BindView(R.id.tagMiddle)
    TextView tagMiddle;

    @BindView(R.id.tagTop)
    CampaignTagView tagTop;

    /**
     * Code-only constructor; with a null type nothing is inflated or bound, so every view field
     * and getter stays null.
     */
    public CardViewGeneric(Context context, CardViewType cardViewType) {
        super(context);
        initView(context, null, cardViewType);
    }

    /**
     * XML constructors always inflate the generic layout; the attribute only picks which
     * configuration is applied to it.
     */
    public CardViewGeneric(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CardViewGeneric(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs, CardViewType cardViewType) {
        this.context = context;
        if (cardViewType != null) {
            this.cardViewType = cardViewType;
            View view = null;
            // Only the no-result type gets its own layout; every other type shares
            // card_view_generic.
            switch (cardViewType) {
                case SHELVES_DETAIL_NO_RESULT_ITEM:
                    view = inflate(getContext(), R.layout.card_view_product_no_result, this);
                    break;
                default:
                    view = inflate(getContext(), R.layout.card_view_generic, this);
                    break;
            }

            // attrs is null on this path, so this call leaves cardViewType as passed in.
            loadXMLAttrs(attrs);

            // inflate with this as root attaches the layout and returns this card, so the card is
            // both binding target and source; binding must precede setCardViewType, which reads
            // the bound fields.
            ButterKnife.bind(view);
            setCardViewType(this.cardViewType);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Default used when attrs is null or the attribute is absent; loadXMLAttrs may replace it
        // before it is applied.
        cardViewType = CardViewType.FEATURE_PRODUCTS_ITEM;
        // The layout is chosen before the attribute is read, so this path inflates
        // card_view_generic whatever type the attribute names.
        View view = inflate(getContext(), R.layout.card_view_generic, this);

        loadXMLAttrs(attrs);

        ButterKnife.bind(view);
        setCardViewType(cardViewType);
    }


    /**
     * Reads the first CardViewGeneric styleable entry as an integer and converts it into
     * cardViewType; with null attrs it does nothing. An exception is only logged and leaves the
     * earlier type in place, and the TypedArray is recycled in every case as the platform
     * requires.
     */
    private void loadXMLAttrs(final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CardViewGeneric, 0, 0);
            try {
                int crId = 0;
                // A missing attribute yields the default 0, which maps to FEATURE_PRODUCTS_ITEM.
                crId = typedArray.getInt(0, crId);
                cardViewType = xmlEnumToCardViewTypeEnum(crId);
            } catch (Exception e) {
                Log.e("CardViewGeneric", e.getMessage());
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Maps XML integers 0 to 5 onto types; for example 3 gives SHELVES_DETAIL_ITEM and 5 gives
     * SHELVES_DETAIL_NO_RESULT_ITEM, while any other value, such as -1 or 6, matches no case and
     * keeps the FEATURE_PRODUCTS_ITEM default.
     */
    private CardViewType xmlEnumToCardViewTypeEnum(int intCardViewType) {
        CardViewType cardViewType = CardViewType.FEATURE_PRODUCTS_ITEM;
        switch (intCardViewType) {
            case 0:
                cardViewType = CardViewType.FEATURE_PRODUCTS_ITEM;
                break;
            case 1:
                cardViewType = CardViewType.FEATURE_PRODUCTS_SINGLE_ITEM;
                break;
            case 2:
                cardViewType = CardViewType.SHELVES_ITEM;
                break;
            case 3:
                cardViewType = CardViewType.SHELVES_DETAIL_ITEM;
                break;
            case 4:
                cardViewType = CardViewType.POPULAR_DISHES_ITEM;
                break;
            case 5:
                cardViewType = CardViewType.SHELVES_DETAIL_NO_RESULT_ITEM;
                break;
        }
        return cardViewType;
    }


    /**
     * Featured card: fixed image height, information row shown, description and from-price label
     * hidden, zero margins on the name and price rows. Margins change only when the row's params
     * support them, and requestLayout makes the change take effect.
     */
    private void setCardViewTypeFeaturedProducts() {
        // getDimension returns pixels as a float and the int cast truncates, so 120.75 becomes
        // 120.
        productImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.feature_products_image_height);
        layoutInformation.setVisibility(VISIBLE);
        textViewProductDescription.setVisibility(GONE);
        priceFrom.setVisibility(GONE);
        if (nameLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nameLayout.getLayoutParams();
            params.setMargins(0, 0,0, 0);
            nameLayout.requestLayout();
        }
        if (priceLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) priceLayout.getLayoutParams();
            params.setMargins(0, 0,0, 0);
            priceLayout.requestLayout();
        }
    }

    /**
     * Same as the featured card, plus the inner card fills its parent and gets a start margin.
     */
    private void setCardViewTypeFeaturedProductsSingleItem() {
        productImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.feature_products_image_height);
        layoutInformation.setVisibility(VISIBLE);
        textViewProductDescription.setVisibility(GONE);
        priceFrom.setVisibility(GONE);
        // Inside this LinearLayout subclass LayoutParams is LinearLayout.LayoutParams, a
        // MarginLayoutParams, so the check below always passes; the new params also drop any
        // margins the layout gave cardView.
        cardView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (cardView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            // getDimensionPixelSize rounds to whole pixels, unlike the truncating casts used
            // elsewhere.
            int MarginStart = context.getResources().getDimensionPixelSize(R.dimen.half_bit_standard_size);
            // Only the left margin is set; top, right and bottom become 0.
            params.setMargins(MarginStart, 0,0, 0);
            nameLayout.requestLayout();
        }
        if (nameLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nameLayout.getLayoutParams();
            params.setMargins(0, 0,0, 0);
            nameLayout.requestLayout();
        }
        if (priceLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) priceLayout.getLayoutParams();
            params.setMargins(0, 0,0, 0);
            priceLayout.requestLayout();
        }
    }

    /**
     * Popular dish card: horizontal padding on the info block, highlighted image height,
     * information row hidden and a half-bit top margin above the name and price rows. It leaves
     * description and from-price visibility as the layout defines them, and casts the row params
     * without a check, so those rows must use margin-supporting params or a ClassCastException is
     * thrown.
     */
    private void setCardViewTypePopularDishesItem() {
        productInfoLayout.setPadding((int) context.getResources().getDimension(R.dimen.text_padding_card), 0, (int) context.getResources().getDimension(R.dimen.text_padding_card),0);
        productImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.highlighted_products_image_height);
        layoutInformation.setVisibility(GONE);
        ((ViewGroup.MarginLayoutParams) nameLayout.getLayoutParams()).setMargins(0,(int) context.getResources().getDimension(R.dimen.half_bit_standard_size),0,0);
        ((ViewGroup.MarginLayoutParams) priceLayout.getLayoutParams()).setMargins(0,(int) context.getResources().getDimension(R.dimen.half_bit_standard_size),0,0);
    }

    /**
     * Shelf detail card: image fitted and centred at the detail height, card filling its parent,
     * information row and description hidden.
     */
    private void setCardViewTypeShelveDetailItem() {
        productImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.shelves_product_detail_image_height);
        productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cardView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutInformation.setVisibility(GONE);
        textViewProductDescription.setVisibility(GONE);
    }

    /**
     * Same as the shelf detail setter except for the image height dimension.
     */
    private void setCardViewTypeShelveDetailNoResultItem() {
        productImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.shelves_product_detail_image_no_result_height);
        productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cardView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutInformation.setVisibility(GONE);
        textViewProductDescription.setVisibility(GONE);
    }

    /**
     * Shelf card: fixed card width and image height, image shrunk to fit but never enlarged,
     * information row and description hidden; it keeps cardView's existing params and only changes
     * their width.
     */
    private void setCardViewTypeShelveItem() {
        layoutInformation.setVisibility(GONE);
        productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textViewProductDescription.setVisibility(GONE);
        productImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.shelves_product_image_height);
        cardView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.shelves_product_card_width);
    }

    /**
     * Bound child views are exposed so callers can fill in image, texts and tags; each getter
     * returns null before binding or when the code constructor got a null type.
     */
    public ImageView getProductImage() {
        return productImage;
    }

    public CardView getCardOverlay() {
        return cardOverlay;
    }


    public ImageView getThunderIcon() {
        return thunderIcon;
    }

    public TextView getPriceDiscountTextView() {
        return textViewPriceDiscount;
    }

    public TextView getSeePriceTextView() {
        return textViewSeePrice;
    }

    public TextView getProductNameTextView() {
        return productName;
    }

    public TextView getPriceTextView() {
        return textViewPrice;
    }

    public TextView getTimeTextView() {
        return time;
    }

    public TextView getProductDescriptionTextView() {
        return textViewProductDescription;
    }

    public TextView getPricePerUnitTextView() {
        return textViewPricePerUnit;
    }

    public LinearLayout getCardView() {
        return cardView;
    }

    public RelativeLayout getProductInfoLayout() {
        return productInfoLayout;
    }

    public TextView getBottomTag() {
        return tagBottom;
    }

    public TextView getMiddleTag() {
        return tagMiddle;
    }

    public CampaignTagView getTopTag() {
        return tagTop;
    }

    /**
     * Applies the configuration for a type. Each setter changes only some properties and none
     * restores what another changed, so calling this again with a different type layers onto the
     * earlier one; a null argument throws NullPointerException from the enum switch. Call it only
     * after binding.
     */
    public void setCardViewType(CardViewType cardViewType) {

        switch (cardViewType) {
            case SHELVES_DETAIL_NO_RESULT_ITEM:
                setCardViewTypeShelveDetailNoResultItem();
                break;
            case FEATURE_PRODUCTS_ITEM:
                setCardViewTypeFeaturedProducts();
                break;
            case FEATURE_PRODUCTS_SINGLE_ITEM:
                setCardViewTypeFeaturedProductsSingleItem();
                break;
            case SHELVES_DETAIL_ITEM:
                setCardViewTypeShelveDetailItem();
                break;
            case SHELVES_ITEM:
                setCardViewTypeShelveItem();
                break;
            case POPULAR_DISHES_ITEM:
                setCardViewTypePopularDishesItem();
                break;
            default:
                break;
        }
    }

    public OneClickToAddView getOneClickToAddView() {
        return oneClickToAddView;
    }

    /**
     * The only way to show the from-price label, which both featured setters hide.
     */
    public void setFromPriceLabelVisible() {
        priceFrom.setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden star takes no space in the row.
     */
    public void setMostRequested(boolean mostRequestedFlag) {
        if (mostRequestedFlag) {
            productStar.setVisibility(VISIBLE);
        } else {
            productStar.setVisibility(GONE);
        }
    }

    public void setShopName(String shopNameString) {
        shopName.setText(shopNameString);
        shopName.requestLayout();
    }
}
