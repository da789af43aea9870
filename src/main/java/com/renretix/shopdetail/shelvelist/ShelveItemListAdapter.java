/*
 * Feeds a shelf of menu item cards to a RecyclerView, optionally followed by one extra "view all"
 * cell. The extra cell appears only when the shelf's reported total exceeds
 * ShopMenuPagingManager.MAX_PRODUCTS and the shelf is not voucher products. getItemCount,
 * getItemViewType and both holder methods rely on that same test, so the extra cell always sits at
 * index shelveItems.size(). setData replaces the list and redraws, and setLoaded changes the flag
 * given to cards on their next bind.
 */
package com.renretix.shopdetail.shelvelist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.activities.customviews.cardview.CardViewGeneric;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.baseui.views.PeyaToast;
import com.renretix.listadapters.items.RestaurantMenuItem;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.shopdetail.MenuItemClickedListener;
import com.renretix.shopdetail.ViewallShelveCallback;
import com.renretix.shopdetail.api.ShopMenuPagingManager;
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ShelveItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Total product count of the whole shelf from the model, which can exceed the number of items
     * held. It drives the view-all decision and is shown in that cell.
     */
    private int itemsTotalQuantity = 0;

    private boolean loaded = false;

    private Context context;

    private BusinessType type;

    private ImageLoader imageLoader;

    private FontsUtil fontsUtil;

    private List<RestaurantMenuItem> shelveItems;

    private String currencySymbol;

    private ViewallShelveCallback viewallShelveCallback;

    private MenuItemClickedListener menuItemClickedListener;

    private boolean hidePrices;

    private boolean isVoucherProducts;

    private Long shopId;

    private Function2<? super String, ? super PeyaToast.ToastType, Unit> onShowSkuMessage;

    public ShelveItemListAdapter(ImageLoader imageLoader, FontsUtil fontsUtil, ShelveSectionViewModel model,
                                 String currencySymbol, MenuItemClickedListener menuItemClickedListener,
                                 BusinessType type, Context context, ViewallShelveCallback viewallShelveCallback, boolean hidePrices,
                                 boolean isVoucherProducts, Long shopId, Function2<? super String, ? super PeyaToast.ToastType, Unit> onShowSkuMessage) {
        this.context = context;
        this.type = type;
        this.imageLoader = imageLoader;
        this.fontsUtil = fontsUtil;
        this.shelveItems = model.getMenuItems();
        this.currencySymbol = currencySymbol;
        // The model's total is narrowed to an int through Long.intValue, which keeps only the low
        // 32 bits.
        this.itemsTotalQuantity = Long.valueOf(model.getTotalProducts()).intValue();
        this.viewallShelveCallback = viewallShelveCallback;
        this.menuItemClickedListener = menuItemClickedListener;
        this.hidePrices = hidePrices;
        this.isVoucherProducts = isVoucherProducts;
        this.onShowSkuMessage = onShowSkuMessage;
        this.shopId = shopId;
    }

    private boolean shouldShowCellViewAll() {
        // With MAX_PRODUCTS at 12, a total of 13 shows the view-all cell and a total of 12 does
        // not. Voucher shelves never show it.
        return itemsTotalQuantity > ShopMenuPagingManager.MAX_PRODUCTS && !isVoucherProducts;
    }

    @Override
    public int getItemCount() {
        // The extra position is the view-all cell, so 8 held items with a total of 30 give 9
        // positions.
        return shouldShowCellViewAll() ? shelveItems.size() + 1 : shelveItems.size();
    }

    // View types: 2 is a menu item card, 3 is the trailing "view all" cell
    @Override
    public int getItemViewType(int position) {
        // With 8 items and the cell shown, positions 0 to 7 are cards and position 8 is the
        // view-all cell.
        if (position == shelveItems.size() && shouldShowCellViewAll()) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type that onCreateViewHolder used, so each cast matches the
        // holder built there.
        switch (getItemViewType(position)) {
            case 2:
                ((ShelveMenuItemViewHolder) holder).bindView(shelveItems.get(position), loaded);
                break;
            case 3:
                ((ShelveViewAllViewHolder) holder).bindView(itemsTotalQuantity, viewallShelveCallback);
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                final CardViewGeneric cardViewShelve = new CardViewGeneric(context, CardViewGeneric.CardViewType.SHELVES_ITEM);
                return new ShelveMenuItemViewHolder(cardViewShelve, fontsUtil, imageLoader, currencySymbol,
                        menuItemClickedListener, type, hidePrices, shopId, onShowSkuMessage);
            case 3:
                // Taking the inflater from the Activity requires context to be an Activity; any
                // other Context fails this cast.
                final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                final View viewAll = inflater.inflate(R.layout.viewall_shelve_layout, parent, false);
                // The cell's width is set to 80% of the parent's current height, so a
                // 300-pixel-tall parent gives a 240-pixel-wide cell. A parent not yet laid out
                // reports a height of 0.
                viewAll.getLayoutParams().width = (int) ((double) parent.getHeight() * 0.8D);
                return new ShelveViewAllViewHolder(context, viewAll);
            default:
                return null;
        }
    }

    public void setData(List<RestaurantMenuItem> menuItems) {
        // A new list is built, so later changes to the caller's list do not reach the adapter.
        // itemsTotalQuantity is not updated, so the view-all decision keeps the total from
        // construction.
        this.shelveItems = new ArrayList<>();
        this.shelveItems.addAll(menuItems);
        notifyDataSetChanged();
    }

    public void setLoaded(boolean isLastShelve) {
        // Affects only cards bound after this call, because no notify is issued here.
        this.loaded = isLastShelve;
    }
}
