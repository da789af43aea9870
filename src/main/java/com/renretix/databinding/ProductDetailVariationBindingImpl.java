/*
 * Concrete binding for the product detail screen; it declares no variables of its own and only
 * coordinates its three included child bindings. A 64-bit dirty mask records which child changed
 * (bits 0x1, 0x2, 0x4) or whether everything is stale (0x8). invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all three children, so they refresh,
 * report and observe in step with this parent.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renretix.R;

public class ProductDetailVariationBindingImpl extends ProductDetailVariationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Five bound views in total: index 0 (the root LinearLayout) hosts the footer include at index
    // 4, and index 1 (the CoordinatorLayout) hosts the app bar and content includes at indices 2
    // and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"bottom_content_product_detail"},
        new int[] {4},
        new int[] {R.layout.bottom_content_product_detail});
    sIncludes.setIncludes(1, 
        new String[] {"product_detail_app_bar", "content_product_detail"},
        new int[] {2, 3},
        new int[] {R.layout.product_detail_app_bar,
            R.layout.content_product_detail});
    // No id-to-index table is needed, because the root, the CoordinatorLayout and the include
    // entries above already cover all five bound views.
    sViewsWithIds = null;
  }

  /**
   * Starts as all ones, so the binding reads as pending until the constructor's invalidateAll
   * narrows the mask to 0x8.
   */
  private long mDirtyFlags = -1;

  public ProductDetailVariationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProductDetailVariationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.renretix.databinding.ProductDetailAppBarBinding) bindings[2]
        , (com.renretix.databinding.ContentProductDetailBinding) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (com.renretix.databinding.BottomContentProductDetailBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Links the include to this binding so that a rebind request from the child is routed through
    // this parent.
    setContainedBinding(this.appBarContainer);
    setContainedBinding(this.contentProductDetailContainer);
    this.coordinatorProductDetailContainer.setTag(null);
    setContainedBinding(this.footerContainer);
    this.relativeLayoutProductDetailContainer.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first bind; it has to run after the fields are
    // assigned because it calls into the children.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the whole-binding bit, kept separate from the per-child bits set in
        // onFieldChange.
        mDirtyFlags = 0x8L;
    }
    appBarContainer.invalidateAll();
    contentProductDetailContainer.invalidateAll();
    footerContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (appBarContainer.hasPendingBindings()) {
        return true;
    }
    if (contentProductDetailContainer.hasPendingBindings()) {
        return true;
    }
    if (footerContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables, so the id and value are ignored and the method returns
    // true for any input.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appBarContainer.setLifecycleOwner(lifecycleOwner);
    contentProductDetailContainer.setLifecycleOwner(lifecycleOwner);
    footerContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the content include, 1 the footer and 2 the app bar; each handler sets its
    // bit only for fieldId 0 and reports any other change as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeContentProductDetailContainer((com.renretix.databinding.ContentProductDetailBinding) object, fieldId);
      case 1 :
        return onChangeFooterContainer((com.renretix.databinding.BottomContentProductDetailBinding) object, fieldId);
      case 2 :
        return onChangeAppBarContainer((com.renretix.databinding.ProductDetailAppBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentProductDetailContainer(
      com.renretix.databinding.ContentProductDetailBinding ContentProductDetailContainer,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFooterContainer(
      com.renretix.databinding.BottomContentProductDetailBinding FooterContainer,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeAppBarContainer(
      com.renretix.databinding.ProductDetailAppBarBinding AppBarContainer, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears the mask without reading it, because the only work is running the three children,
        // and each child decides from its own flags whether anything needs rebinding.
        mDirtyFlags = 0;
    }
    androidx.databinding.ViewDataBinding.executeBindingsOn(appBarContainer);
    androidx.databinding.ViewDataBinding.executeBindingsOn(contentProductDetailContainer);
    androidx.databinding.ViewDataBinding.executeBindingsOn(footerContainer);
  }
}
