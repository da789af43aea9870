/*
 * Builds the banner views shown in a shop detail header and reports most of them to the presenter
 * for tracking. Every method inflates a dual- or single-description layout without attaching it,
 * wraps it in the matching item holder, and binds a HeaderItemViewModel of text and colors. Only
 * then does it add the view to the given RelativeLayout. Colors and most strings come from the
 * stored context's resources. The inflater helper and ShopUtils are fetched once from the Koin
 * component when the object is built.
 */
package com.renretix.shopdetail.header;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.renretix.R;
import com.renretix.baseui.utils.ui.LayoutInflaterHelper;
import com.renretix.detail.entities.tracking.ShownMessageOrigin;
import com.renretix.detail.entities.tracking.ShownMessageType;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.utils.Pair;
import com.renretix.shopdetail.presenter.ShopDetailPresenter;
import com.renretix.utils.CalendarUtil;
import com.renretix.utils.ShopUtils;

public class HeaderItemCreator {

    private final LayoutInflaterHelper layoutInflaterHelper;

    private final ShopUtils shopUtils;

    private Context context;

    private final ShopDetailPresenter presenter;

    /**
     * Dependencies come from PeyaKoinJavaComponent rather than from parameters, so that component
     * must be ready before this constructor runs.
     */
    public HeaderItemCreator(Context context, ShopDetailPresenter presenter) {
        layoutInflaterHelper = PeyaKoinJavaComponent.get(LayoutInflaterHelper.class);
        shopUtils = PeyaKoinJavaComponent.get(ShopUtils.class);
        this.context = context;
        this.presenter = presenter;
    }

    public void createHeaderClosedItem(RelativeLayout viewItems, @StringRes int descriptionRes) {
        // Passing viewItems with false gives the view that parent's layout params without
        // attaching it; the addView call below does the single attach.
        final View view = layoutInflaterHelper.inflate(R.layout.item_dual_promotion_header, viewItems, false);
        final HeaderDualDescriptionItem item = new HeaderDualDescriptionItem(view);

        // Four-argument form takes two text values and then two color values. Here the first text
        // comes from the caller's string resource and the second is the fixed closed-restaurant
        // text.
        final HeaderItemViewModel headerItemViewModel = new HeaderItemViewModel(
                context.getResources().getString(descriptionRes),
                context.getResources().getString(R.string.profile_closed_restaurant_nexo),
                context.getResources().getColor(R.color.red_darker_2),
                context.getResources().getColor(R.color.red_darker_2)
        );

        item.bindView(headerItemViewModel);
        viewItems.addView(view);
        // This banner is reported as CLOSED_TODAY, while the closed-or-deleted banner below is
        // reported as CLOSED_PROFILE.
        presenter.addMessageShowToTracking(ShownMessageType.CLOSED_TODAY, ShownMessageOrigin.HEADER);
    }

    public void createHeaderClosedOrDeletedItem(RelativeLayout viewItems) {
        final View view = layoutInflaterHelper.inflate(R.layout.item_dual_promotion_header, viewItems, false);
        final HeaderDualDescriptionItem item = new HeaderDualDescriptionItem(view);

        // Two-argument form carries only one text and one color, although it is bound into the
        // dual layout.
        final HeaderItemViewModel headerItemViewModel = new HeaderItemViewModel(
                context.getResources().getString(R.string.profile_closed_or_delete_restaurant),
                context.getResources().getColor(R.color.red_darker_2)
        );

        item.bindView(headerItemViewModel);
        viewItems.addView(view);
        presenter.addMessageShowToTracking(ShownMessageType.CLOSED_PROFILE, ShownMessageOrigin.HEADER);
    }

    public void createHeaderDiscountItem(RelativeLayout viewItems, Shop shop) {
        final View view = layoutInflaterHelper.inflate(R.layout.item_dual_promotion_header, viewItems, false);
        final HeaderDualDescriptionItem item = new HeaderDualDescriptionItem(view);

        // The shop's discount tag resource is a format string, filled with the discount and a
        // percent sign. For example, a discount of 15 supplies the argument "15%".
        final HeaderItemViewModel headerItemViewModel = new HeaderItemViewModel(
                String.format(context.getString(shopUtils.getDiscountTag(shop)), shop.getDiscount() + "%"),
                context.getString(R.string.available_some_products),
                context.getResources().getColor(R.color.blue_darker_3),
                context.getResources().getColor(R.color.blue_darker_3)
        );

        // Unlike the closed, opens-later and delivery banners, the discount banner is not reported
        // to the presenter.
        item.bindView(headerItemViewModel);
        viewItems.addView(view);
    }

    public void createHeaderNoDeliveryItem(RelativeLayout viewItems) {
        final View view = layoutInflaterHelper.inflate(R.layout.item_dual_promotion_header, viewItems, false);
        final HeaderDualDescriptionItem item = new HeaderDualDescriptionItem(view);

        final HeaderItemViewModel headerItemViewModel = new HeaderItemViewModel(
                context.getResources().getString(R.string.no_delivery_momentarily),
                context.getResources().getColor(R.color.limon_darker_3)
        );

        item.bindView(headerItemViewModel);
        viewItems.addView(view);
        // A no-delivery banner is tracked as MOMENTARILY_CLOSED.
        presenter.addMessageShowToTracking(ShownMessageType.MOMENTARILY_CLOSED, ShownMessageOrigin.HEADER);
    }

    public void createHeaderOpensLaterItem(RelativeLayout viewItems, boolean isPreorderRestaurant, String[] hours) {
        final View view = layoutInflaterHelper.inflate(R.layout.item_dual_promotion_header, viewItems, false);
        final HeaderDualDescriptionItem item = new HeaderDualDescriptionItem(view);

        // CalendarUtil derives both lines from the hours array and the preorder flag. The pair's
        // first value becomes the main text and the second becomes the secondary text.
        Pair<String, String> nextOpenTime = CalendarUtil.closeHeaderText(context, isPreorderRestaurant, hours);

        final HeaderItemViewModel viewModel = new HeaderItemViewModel(
                nextOpenTime.getFirst(),
                nextOpenTime.getSecond(),
                context.getResources().getColor(R.color.limon_darker_3),
                context.getResources().getColor(R.color.limon_darker_3));

        item.bindView(viewModel);
        viewItems.addView(view);
        // The same banner is tracked as PREORDER for preorder shops and as OPENS_LATER otherwise.
        if (isPreorderRestaurant) {
            presenter.addMessageShowToTracking(ShownMessageType.PREORDER, ShownMessageOrigin.HEADER);
        } else {
            presenter.addMessageShowToTracking(ShownMessageType.OPENS_LATER, ShownMessageOrigin.HEADER);
        }
    }

    /**
     * The caller supplies both the text and the color value, so no resource lookup happens here
     * and nothing is tracked.
     */
    public void createHeaderPushPromotionItem(RelativeLayout viewItems, String description, int bgColor) {
        final View view = layoutInflaterHelper.inflate(R.layout.item_single_promotion_header, viewItems, false);
        final HeaderSingleDescriptionItem item = new HeaderSingleDescriptionItem(view);

        final HeaderItemViewModel viewModel = new HeaderItemViewModel(
                description,
                bgColor
        );

        item.bindView(viewModel);
        viewItems.addView(view);
    }

    /**
     * Uses the same single layout as push promotions, but with a fixed blue color and a
     * FREE_DELIVERY_BASKET_SIZE tracking event.
     */
    public void createHeaderZeroShippingItem(RelativeLayout viewItems, String description) {
        final View view = layoutInflaterHelper.inflate(R.layout.item_single_promotion_header, viewItems, false);
        final HeaderSingleDescriptionItem item = new HeaderSingleDescriptionItem(view);

        final HeaderItemViewModel viewModel = new HeaderItemViewModel(
                description,
                context.getResources().getColor(R.color.blue_darker_3)
        );

        item.bindView(viewModel);
        viewItems.addView(view);
        presenter.addMessageShowToTracking(ShownMessageType.FREE_DELIVERY_BASKET_SIZE, ShownMessageOrigin.HEADER);
    }
}
