/*
 * Concrete binding for the partner card: it walks the inflated tree once, stores each id'd view in
 * the parent's final fields and keeps a single dirty flag. invalidateAll sets the flag at the end
 * of construction, and again whenever a caller invalidates, then requests a rebind;
 * executeBindings clears it, with no variables or expressions to apply in between.
 * hasPendingBindings reads the same flag, and every access to it is synchronized on the binding.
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
 * The layout declares no variables or expressions, so this binding only locates the card's views
 * and executeBindings only clears the dirty flags.
 */
public class PartnerSwimlaneItemBindingImpl extends PartnerSwimlaneItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before any
   * rebind can run.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
    // ids take 1 to 9 and the array needs 10 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.partner_main_container, 1);
    sViewsWithIds.put(R.id.partner_header_image, 2);
    sViewsWithIds.put(R.id.partner_favorite, 3);
    sViewsWithIds.put(R.id.partner_logo, 4);
    sViewsWithIds.put(R.id.text_view_name, 5);
    sViewsWithIds.put(R.id.partner_discount, 6);
    sViewsWithIds.put(R.id.partner_rating, 7);
    sViewsWithIds.put(R.id.text_view_separator, 8);
    sViewsWithIds.put(R.id.partner_delivery_time, 9);
  }

  public PartnerSwimlaneItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings searches the tree under root and returns the views in slot order; for example,
    // the view with id partner_delivery_time lands in bindings[9].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PartnerSwimlaneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must agree with sViewsWithIds: bindings[9] is the delivery time text and
    // comes first because the parent constructor lists it first, and a mismatched index would give
    // a ClassCastException or put the wrong view in a field.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (com.renretix.baseui.components.views.ratingview.RatingView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on the root view, where
    // DataBindingUtil.getBinding can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x1 is the only flag this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True between an invalidateAll and the executeBindings that follows it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist for this layout, so every call reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is ever registered, so there is no field change
    // to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing under the same lock as invalidateAll and hasPendingBindings matters because Java
      // does not guarantee an unsynchronized 64-bit write is atomic; no views are written because
      // no expressions exist.
      mDirtyFlags = 0;
    }
  }
}
