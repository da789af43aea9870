/*
 * Fills one order row from the order variable and routes its four click targets to the fragment
 * variable. setVariable records the order or the fragment and sets a dirty bit. The next binding
 * pass sets the shop name and picks which of the track and rate views is visible. On the first
 * pass it also attaches OnClickListener instances whose ids come back in _internalCallbackOnClick.
 * Clicks read mOrder and mFragment when they happen, so the listeners never need rebuilding.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.BR;
import com.renretix.R;
import com.renretix.models.models.shopping.OrdersListData;
import com.renretix.userorders.view.fragments.BaseOrdersFragment;
import com.renretix.userorders.view.utils.OrdersListDataExtensionsKt;

/**
 * Binds one row of my orders to its order and the list's fragment: the shop's name; the row opens the order's
 * detail, "order again" repeats it, "track" (an order on its way) follows it and "rate" (an order delivered) sends
 * or shows its review, or tells that the time to rate is over.
 */
public class OrderItemBindingImpl extends OrderItemBinding implements com.renretix.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Date and discount take slots 1 and 2; views 3 to 6 are found by their binding tags.
    sViewsWithIds.put(R.id.text_view_date, 1);
    sViewsWithIds.put(R.id.textViewDiscount, 2);
  }

  @NonNull
  private final View mboundView0;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final View mboundView4;
  @NonNull
  private final View mboundView5;
  @NonNull
  private final View mboundView6;
  @Nullable
  private OrdersListData mOrder;
  @Nullable
  private BaseOrdersFragment mFragment;

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass. Bit 0x1: order set,
   * 0x2: fragment set, 0x4: first pass (listeners).
   */
  private long mDirtyFlags = -1L;

  public OrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root, the two id-mapped TextViews and four tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (View) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (View) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x7 sets all three bits, so the first pass binds the order, if one is set, and attaches
      // the listeners.
      mDirtyFlags = 0x7L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.order == variableId) {
      mOrder = (OrdersListData) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // executeBindings reads only the order, so only the order asks for a rebind.
      requestRebind();
    } else if (BR.fragment == variableId) {
      // No rebind here: the fragment is read only when a click arrives.
      mFragment = (BaseOrdersFragment) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrdersListData order = mOrder;
    if ((dirtyFlags & 0x1L) != 0 && order != null) {
      // Example: a trackeable order shows view 5 (track) and hides view 6 (rate); any other order
      // gets the reverse. Exactly one of them is visible after this pass.
      boolean trackeable = OrdersListDataExtensionsKt.isTrackeable(order);
      mboundView3.setText(order.getRestaurantName());
      mboundView5.setVisibility(trackeable ? View.VISIBLE : View.GONE);
      mboundView6.setVisibility(trackeable ? View.GONE : View.VISIBLE);
    }
    // Only invalidateAll sets bit 0x4. Listeners are made on the first pass and after any later
    // invalidateAll, but not on each change of order.
    if ((dirtyFlags & 0x4L) != 0) {
      // The second argument is the source id passed back to _internalCallbackOnClick; 0 marks the
      // whole row.
      View.OnClickListener listener = new com.renretix.generated.callback.OnClickListener(this, 0);
      mboundView0.setOnClickListener(listener);
      mboundView4.setOnClickListener(new com.renretix.generated.callback.OnClickListener(this, 4));
      mboundView5.setOnClickListener(new com.renretix.generated.callback.OnClickListener(this, 5));
      mboundView6.setOnClickListener(new com.renretix.generated.callback.OnClickListener(this, 6));
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    OrdersListData order = mOrder;
    BaseOrdersFragment fragment = mFragment;
    // A click before both variables are set does nothing.
    if (order == null || fragment == null) {
      return;
    }
    switch (sourceId) {
      case 4:
        fragment.onRepeatButtonItemClick(order);
        break;
      case 5:
        fragment.onTrackButtonItemClick(order);
        break;
      case 6:
        // A rate click on an order that does not accept a review goes to onDisabledReviewClick
        // instead of onCommentButtonItemClick.
        if (order.doesNotAcceptReview()) {
          fragment.onDisabledReviewClick();
        } else {
          fragment.onCommentButtonItemClick(order);
        }
        break;
      // Source 0, the row itself, opens the order's detail.
      default:
        fragment.onDetailOrderClick(order);
    }
  }
}
