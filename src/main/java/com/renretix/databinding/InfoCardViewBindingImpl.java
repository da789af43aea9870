/*
 * Locates the card's views in an 18-slot array, passes them to the superclass and registers the
 * included layout's binding as a child. The card has no bound expressions of its own, so its dirty
 * flag only records whether a rebind is pending. Every lifecycle step is forwarded to the child
 * binding: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. A change to
 * the card therefore also rebinds the delivery line, and pending work in the delivery line counts
 * as pending for the card.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * A shop's info card; its delivery line is the included layout_info_card_shipping_info (slot 2, inside the card's container, slot 1). The card binds no variables of its own.
 */
public class InfoCardViewBindingImpl extends InfoCardViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 18 is the slot count, matched by the mapBindings call; setIncludes(1, ...) places the
    // include inside the view in slot 1, and its binding goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1,
        new String[] {"layout_info_card_shipping_info"},
        new int[] {2},
        new int[] {R.layout.layout_info_card_shipping_info});
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 3 to 17; slots 0 to 2 are not in this table.
    sViewsWithIds.put(R.id.contentInfoCard, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.imageFavorite, 5);
    sViewsWithIds.put(R.id.imageFavoriteVariation, 6);
    sViewsWithIds.put(R.id.imageViewClosedAlpha, 7);
    sViewsWithIds.put(R.id.imageViewLogo, 8);
    sViewsWithIds.put(R.id.imageViewLogoVariation, 9);
    sViewsWithIds.put(R.id.ratingView, 10);
    sViewsWithIds.put(R.id.shopTagsContainer, 11);
    sViewsWithIds.put(R.id.tagNew, 12);
    sViewsWithIds.put(R.id.textCategory, 13);
    sViewsWithIds.put(R.id.textOfCategories, 14);
    sViewsWithIds.put(R.id.textViewName, 15);
    sViewsWithIds.put(R.id.textViewStatus, 16);
    sViewsWithIds.put(R.id.textViewVip, 17);
  }

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public InfoCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private InfoCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, while onFieldChange below returns false for any field.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (com.renretix.baseui.components.views.ratingview.RatingView) bindings[10]
        , (com.renretix.shoplist.view.customviews.TagInfoView) bindings[11]
        , (com.renretix.baseui.views.PeyaTag) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.renretix.shoplist.view.customviews.CuisinesRowView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (com.renretix.databinding.LayoutInfoCardShippingInfoBinding) bindings[2]
        );
    // Only the slot-1 container has its mapping tag cleared here; setRootTag then stores this
    // binding on the root view.
    this.containerInfoCard.setTag(null);
    // Marks the included binding as a child of this one, so it belongs to this binding's
    // hierarchy.
    setContainedBinding(this.timeContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind, and no other bit is set anywhere in this class.
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so its views are rebound in the same cycle.
    timeContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if either this card or the included layout has some.
    return timeContainer.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding shares this card's lifecycle owner.
    timeContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending work right after this card's flags are cleared.
    executeBindingsOn(timeContainer);
  }
}
