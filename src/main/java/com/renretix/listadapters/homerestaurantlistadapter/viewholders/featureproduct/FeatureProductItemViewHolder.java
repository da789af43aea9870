/*
 * Lays out one featured product card in a swimlane. Its width is fixed at construction: the whole
 * screen width for a single item, 65 percent for more, minus end padding. Each bind stores the
 * product, position and swimlane, binds the views, and then fills in the title, shop, price,
 * delivery time and image. For products in channel 2 it also loads a channel icon, tinted with the
 * colour parsed in the constructor. Touches record which zone was hit, and the following click
 * posts an event on the RxBus carrying that zone, of one of two classes chosen by swimlane type.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.activities.customviews.cardview.CardViewGeneric;
import com.renretix.listadapters.homerestaurantlistadapter.ItemDisplayUtils;
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder;
import com.renretix.models.enums.SwimlaneViewModelType;
import com.renretix.models.models.banner.FeaturedProduct;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.services.core.RxBus;
import com.renretix.utils.imageloader.Callback;
import com.renretix.utils.imageloader.ImageLoader;

import java.text.DecimalFormat;

@Deprecated
public class FeatureProductItemViewHolder extends SwimlaneViewHolder<FeaturedProduct> implements View.OnTouchListener {

    @BindView(R.id.cvFeaturedProductItem)
    CardViewGeneric cvFeaturedProductItem;

    private ImageLoader imageLoader;
    private ImageUrlProvider imageUrlProvider;
    private boolean isSingleItem;
    private int count;
    private String currencySymbol;
    /**
     * Requested image width, passed to the photo URL provider.
     */
    private static final int IMAGE_WIDTH_PIXELS = 750;
    /**
     * Percent of the container width used when the swimlane has a single item.
     */
    private static final float WIDTH_SINGLE_SIZE = 100;
    /**
     * Percent of the container width used when the swimlane has more than one item.
     */
    private static final float WIDTH_LIST_SIZE = 65;
    private FeaturedProduct featuredProduct;
    private Channel expressChannel;
    private ImageView ivChannelIcon;
    /**
     * Created on first use and reused for every icon load by this holder.
     */
    private Callback callback;
    /**
     * ARGB tint for the channel icon; stays 0 when there is no channel or parsing fails.
     */
    private int iconColor;
    /**
     * Set by onTouch just before the click fires; "image", "name" or "infocard", and not cleared
     * after sending.
     */
    private String touchedZone;
    private static final String INFO_CARD = "infocard";
    private static final String IMAGE = "image";
    private static final String NAME = "name";
    private String discountTrack;
    private int position;
    private TrackingSwimlane swimlane;
    private int itemWidth;

    public FeatureProductItemViewHolder(final View itemView, final ImageLoader imageLoader, final ImageUrlProvider imageUrlProvider, final DisplayMetrics displayMetrics, final int count, final String currencySymbol, final Channel channel) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.imageUrlProvider = imageUrlProvider;
        this.isSingleItem = count == 1;
        this.count = count;
        this.currencySymbol = currencySymbol;
        this.expressChannel = channel;
        // Example: count 3 gives 65 percent and count 1 gives 100; count 0 also gives 100, since
        // only counts above 1 take the list size.
        int containerWidth = ItemDisplayUtils.containerWidth(displayMetrics, getItemWidthPercentage(count));
        int containerStandardization = ItemDisplayUtils.getEndPadding(itemView.getContext(), count, R.dimen.margin_three_standardization);
        this.itemWidth = containerWidth - containerStandardization;
        // Stored so bindView can apply the same width to the card view.
        itemView.getLayoutParams().width = itemWidth;

        if (channel != null) {
            try {
                // Strips a leading '#' and parses as base 16; six digits get full alpha, so
                // "#FF5722" gives 0xFFFF5722. A null
                // color or a value above Integer.MAX_VALUE, such as eight digits starting with
                // 8–F, throws, is swallowed, and leaves iconColor at 0.
                final String hex = channel.getIconColor().replaceFirst("^#", "");
                this.iconColor = Integer.parseInt(hex, 16);
                if (hex.length() == 6)
                    this.iconColor |= 0xFF000000;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void onContainerClicked(final View focusedView) {
        // Built at click time, so it uses the zone recorded by the touch that came just before.
        final Object clickEvent = getClickEvent();
        RxBus.getInstance().send(clickEvent);
    }

    private Callback getCallback() {
        if (callback == null) {
            // Load failure hides the channel icon; success shows it and applies the tint.
            callback = new Callback() {
                @Override
                public void onError() {
                    if (ivChannelIcon != null)
                        ivChannelIcon.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    if (ivChannelIcon != null) {
                        ivChannelIcon.setVisibility(View.VISIBLE);
                        setChannelIconColor();
                    }
                }
            };
        }
        return callback;
    }

    private Object getClickEvent() {
        // Needs bindView to have set swimlane; a PRODUCTS swimlane gets ClickFPEvent and any other
        // type gets ClickAnyProductEvent, with the same fields.
        if (swimlane.getType().equals(SwimlaneViewModelType.PRODUCTS.getValue())) {
            final ClickFPEvent event = new ClickFPEvent(featuredProduct, count, position, touchedZone, discountTrack);
            event.setTrackingSwimlane(swimlane);
            return event;
        }
        final ClickAnyProductEvent event = new ClickAnyProductEvent(featuredProduct, count, position, touchedZone, discountTrack);
        event.setTrackingSwimlane(swimlane);
        return event;
    }

    private void handleFeaturedProductTouch(final MotionEvent event) {
        final Rect imageTouchRect = new Rect();
        final Rect titleTouchRect = new Rect();
        final RelativeLayout productInfoLayout = cvFeaturedProductItem.getProductInfoLayout();
        cvFeaturedProductItem.getProductImage().getHitRect(imageTouchRect);
        productInfoLayout.getHitRect(titleTouchRect);

        // The image is checked first, so a point inside both rectangles counts as an image touch.
        if (imageTouchRect.contains((int) event.getX(), (int) event.getY())) {
            touchedZone = IMAGE;
        } else if (titleTouchRect.contains((int) event.getX(), (int) event.getY())) {
            touchedZone = NAME;
        } else {
            touchedZone = INFO_CARD;
        }
    }

    private void initViewStates() {
        // Only the single-item case sets a card type; otherwise the card keeps whatever type it
        // already has.
        if (isSingleItem) {
            cvFeaturedProductItem.setCardViewType(CardViewGeneric.CardViewType.FEATURE_PRODUCTS_SINGLE_ITEM);
        }

        // onTouch returns false, so after the zone is recorded the click listener still receives
        // the tap.
        cvFeaturedProductItem.setOnTouchListener(this);
        cvFeaturedProductItem.setOnClickListener(this::onContainerClicked);
        // The thunder icon is the view that receives the channel image and tint.
        ivChannelIcon = cvFeaturedProductItem.getThunderIcon();

    }

    private void loadExpressChannelImage() {
        if (expressChannel != null) {
            final String iconUrl = "https://img.cdn.example/" + expressChannel.getIconCard();
            cvFeaturedProductItem.getProductImage().setVisibility(View.VISIBLE);
            // The callback, not this method, decides whether the icon ends up visible.
            imageLoader.load(iconUrl).callback(getCallback()).into(ivChannelIcon);
        }
    }

    private void loadFeatureProductImage() {
        final String urlBackground = featuredProduct.getUrlBackground();
        final String imageUrl = imageUrlProvider.getCustomPhotosWithParams(urlBackground, IMAGE_WIDTH_PIXELS);
        cvFeaturedProductItem.getProductImage().setVisibility(View.VISIBLE);
        imageLoader.load(imageUrl).placeholderAndError(R.drawable.popular_dishes_restaurant).into(cvFeaturedProductItem.getProductImage());
    }

    private void loadFeaturedProductData() {
        try {
            cvFeaturedProductItem.getProductNameTextView().setText(featuredProduct.getTitle());
            cvFeaturedProductItem.setShopName(featuredProduct.getRestauranteName());

            // With "#.##", 12.5 prints "12.5", 12.0 prints "12" and 3.456 prints "3.46"; the
            // currency symbol is placed before the number, e.g. "$12.5".
            final String price = new DecimalFormat("#.##").format(featuredProduct.getPrice());
            final String formattedPrice = currencySymbol + price;
            cvFeaturedProductItem.getPriceTextView().setText(formattedPrice);

            cvFeaturedProductItem.getProductInfoLayout().getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.feature_products_info_height);

            // Only a product whose channel list contains 2 shows the icon; a null list hides it.
            if (featuredProduct.getChannels() != null && featuredProduct.getChannels().contains(2)) {
                cvFeaturedProductItem.getThunderIcon().setVisibility(View.VISIBLE);
                if (expressChannel != null) {
                    loadExpressChannelImage();
                    // Color.parseColor throws on a malformed color; it is caught here so the
                    // delivery time and the product image are still set for this bind.
                    try {
                        cvFeaturedProductItem.getTimeTextView().setTextColor(Color.parseColor(expressChannel.getIconColor()));
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                cvFeaturedProductItem.getThunderIcon().setVisibility(View.GONE);
            }

            // The min and max delivery minutes fill the two placeholders of the formatted resource
            // string.
            final String text = String.format(itemView.getContext().getResources().getString(R.string.delivery_time_formatted), featuredProduct.getDeliveryTimeMinMinutes(), featuredProduct.getDeliveryTimeMaxMinutes());
            cvFeaturedProductItem.getTimeTextView().setText(text);

            loadFeatureProductImage();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void setChannelIconColor() {
        try {
            // 0 means unset or unparsable, and no tint is applied; a parsed "#00000000" also lands
            // here.
            if (iconColor != 0)
                ivChannelIcon.setColorFilter(iconColor);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        handleFeaturedProductTouch(event);
        // Returning false lets the touch go on to the click handler.
        return false;
    }

    @Override
    public void bindView(final FeaturedProduct featuredProduct, final int position, final TrackingSwimlane swimlane) {
        this.featuredProduct = featuredProduct;
        this.swimlane = swimlane;
        this.position = position;
        // Bound on every call, so cvFeaturedProductItem is set before it is used below.
        ButterKnife.bind(this, itemView);
        // Reapplies the width worked out in the constructor.
        cvFeaturedProductItem.getLayoutParams().width = itemWidth;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cvFeaturedProductItem.getCardView().getLayoutParams();
        // Margins are zeroed on each bind so the card sits flush at the container's top and right.
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = 0;
        // A null product skips the listeners and data, so the card keeps whatever it showed
        // before.
        if (featuredProduct != null) {
            initViewStates();
            loadFeaturedProductData();
        }
    }

    private float getItemWidthPercentage(final int count) {
        // Only counts above 1 use the 65 percent list size.
        return count > 1 ? WIDTH_LIST_SIZE : WIDTH_SINGLE_SIZE;
    }
}
