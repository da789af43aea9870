/*
 * Copies the carousel title, subtitle and button text into their views, and shows or hides the
 * subtitle and the show-more button. Each setter sets a bit in mDirtyFlags under a lock and asks
 * for a rebind. executeBindings then takes and clears the flags together, derives the two
 * visibilities and touches only the views whose masks match. The first-pass bit 0x10 is in every
 * mask, so the pass after invalidateAll sets every bound view.
 */
package com.renretix.baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.BR;
import com.renretix.baseui.R;

/**
 * Shows the title, the subtitle (gone when empty) and the show-more button's text, the button only when the carousel has one. Bits 0-3 are the title, subtitle, button flag and button text, bit 4 the first pass.
 */
public class LayoutCarouselBindingImpl extends LayoutCarouselBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The list has an id but no bound expression, so it is found by id and stored in slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_feature_products, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Slot 3, the subtitle text, kept private.
   */
  @NonNull
  private final android.widget.TextView mboundView3;

  public LayoutCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 the root, 1 the title, 2 the show-more button, 3 the subtitle, 4 the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.buttonTitleAction.setTag(null);
    // The list is absent from these setTag calls because it was found by id rather than by tag.
    this.textFeatureProductSectionTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is in every mask in executeBindings, so this one bit refreshes every view.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.titleCarousel == variableId) {
      setTitleCarousel((java.lang.String) variable);
    } else if (BR.subTitleCarousel == variableId) {
      setSubTitleCarousel((java.lang.String) variable);
    } else if (BR.withButtonCarousel == variableId) {
      // The Boolean is unboxed, so a null value throws NullPointerException.
      setWithButtonCarousel((java.lang.Boolean) variable);
    } else if (BR.textButtonCarousel == variableId) {
      setTextButtonCarousel((java.lang.String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleCarousel(@Nullable java.lang.String titleCarousel) {
    this.mTitleCarousel = titleCarousel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.titleCarousel);
    super.requestRebind();
  }

  @Override
  public void setSubTitleCarousel(@Nullable java.lang.String subTitleCarousel) {
    this.mSubTitleCarousel = subTitleCarousel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.subTitleCarousel);
    super.requestRebind();
  }

  @Override
  public void setWithButtonCarousel(boolean withButtonCarousel) {
    this.mWithButtonCarousel = withButtonCarousel;
    synchronized (this) {
      // The bit is ORed under the lock, so a change made during a running pass is kept for the
      // next one.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.withButtonCarousel);
    super.requestRebind();
  }

  @Override
  public void setTextButtonCarousel(@Nullable java.lang.String textButtonCarousel) {
    this.mTextButtonCarousel = textButtonCarousel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.textButtonCarousel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing here triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleCarousel = mTitleCarousel;
    java.lang.String subTitleCarousel = mSubTitleCarousel;
    boolean withButtonCarousel = mWithButtonCarousel;
    java.lang.String textButtonCarousel = mTextButtonCarousel;
    int subTitleCarouselVisibility = View.GONE;
    int withButtonCarouselVisibility = View.GONE;

    // 0x12 is the subtitle bit plus the first-pass bit.
    if ((dirtyFlags & 0x12L) != 0) {
      // the subtitle takes no room when the carousel has none
      subTitleCarouselVisibility = android.text.TextUtils.isEmpty(subTitleCarousel) ? View.GONE : View.VISIBLE;
    }
    // 0x14 is the button flag bit plus the first-pass bit. Example: setWithButtonCarousel(true)
    // alone leaves 0x4; 0x4 & 0x14 is 4, so the button becomes VISIBLE, while 0x4 & 0x18 is 0, so
    // its text is not rewritten.
    if ((dirtyFlags & 0x14L) != 0) {
      withButtonCarouselVisibility = withButtonCarousel ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x11L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFeatureProductSectionTitle, titleCarousel);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, subTitleCarousel);
      // Set in the same branch as the text and computed from the same value, so the visibility
      // always matches the subtitle just written.
      this.mboundView3.setVisibility(subTitleCarouselVisibility);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // api target 1

      this.buttonTitleAction.setVisibility(withButtonCarouselVisibility);
    }
    // 0x18 is the button text bit plus the first-pass bit; the text changes even while the button
    // is GONE.
    if ((dirtyFlags & 0x18L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTitleAction, textButtonCarousel);
    }
  }
  /* flag mapping
      flag 0 (0x1L): titleCarousel
      flag 1 (0x2L): subTitleCarousel
      flag 2 (0x4L): withButtonCarousel
      flag 3 (0x8L): textButtonCarousel
      flag 4 (0x10L): null
    flag mapping end*/
}
