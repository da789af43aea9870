/*
 * Maps each view of the layout to a slot in a bindings array and writes the four bindable values
 * into the views when executeBindings runs. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object lock, notifies observers and requests a rebind. executeBindings
 * copies and clears the flags under the same lock, then recomputes and applies only the outputs
 * whose input bit is set. invalidateAll sets the 0x10 bit, which every mask in executeBindings
 * includes, so the pass that follows the constructor applies all outputs.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renretix.baseui.components.views.imageview.RoundedImageView;
import com.renretix.baseui.views.PeyaCard;
import com.renretix.baseui.views.PeyaTag;
import com.renretix.detail.BR;
import com.renretix.detail.R;

/**
 * Uses no observable fields, so a view only updates through the four setters or setVariable.
 */
public class ItemMenuPicturesRightBindingImpl extends ItemMenuPicturesRightBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clickable_container, 5);
    sViewsWithIds.put(R.id.card_image, 6);
    sViewsWithIds.put(R.id.ivMenuProductImage, 7);
    sViewsWithIds.put(R.id.tagsContainer, 8);
    sViewsWithIds.put(R.id.tagStart, 9);
    sViewsWithIds.put(R.id.tagEnd, 10);
    sViewsWithIds.put(R.id.textViewMostPopular, 11);
    sViewsWithIds.put(R.id.nameLayout, 12);
    sViewsWithIds.put(R.id.tvMenuProductName, 13);
    sViewsWithIds.put(R.id.tvMenuProductDescription, 14);
    sViewsWithIds.put(R.id.detail_price_container, 15);
    sViewsWithIds.put(R.id.tvMenuProductPriceFrom, 16);
    sViewsWithIds.put(R.id.textViewSeePrice, 17);
    sViewsWithIds.put(R.id.prices_container, 18);
    sViewsWithIds.put(R.id.tvMenuProductMainPrice, 19);
    sViewsWithIds.put(R.id.tvMenuProductAltPrice, 20);
    sViewsWithIds.put(R.id.tvPricePerUnit, 21);
  }

  public ItemMenuPicturesRightBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the array length, which covers slots 0 to 21; a new bound view needs a new slot and a
    // larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ItemMenuPicturesRightBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 matches onFieldChange always returning false, since no observable
    // field is registered.
    super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[3]
      , (android.widget.RelativeLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (com.renretix.baseui.views.PeyaCard) bindings[0]
      , (android.widget.RelativeLayout) bindings[15]
      , (com.renretix.baseui.components.views.imageview.RoundedImageView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
      , (android.widget.ProgressBar) bindings[4]
      , (com.renretix.baseui.views.PeyaTag) bindings[10]
      , (com.renretix.baseui.views.PeyaTag) bindings[9]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.TextView) bindings[1]
      , (com.renretix.baseui.views.PeyaTag) bindings[11]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[21]
      );
    // Clears the tags on slots 0 to 4 once mapping is done, so those views no longer carry the
    // values used to find them.
    this.buttonOneClickToAdd.setTag(null);
    this.container.setTag(null);
    this.oneClickContainer.setTag(null);
    this.progressBar.setTag(null);
    this.textBadge.setTag(null);
    // Marks the root view so that a later bind call on the same view can find this binding instead
    // of making a new one.
    setRootTag(root);
    // Schedules the first full pass, so the views show null-derived defaults until the setters
    // run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which replaces the all-ones starting value with the single
        // full-refresh bit.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including bits from setters that have not been rebound
        // yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches by BR id and returns false for an id this layout does not declare. A value of the
    // wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.loading == variableId) {
      setLoading((Boolean) variable);
    }
    else if (BR.onOneClickToAdd == variableId) {
      setOnOneClickToAdd((android.view.View.OnClickListener) variable);
    }
    else if (BR.counter == variableId) {
      setCounter((Integer) variable);
    }
    else if (BR.showOnClickToAdd == variableId) {
      setShowOnClickToAdd((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCounter(@Nullable Integer Counter) {
    // The order is store, flag, notify, then rebind. The field is written before the bit is set,
    // so any pass that sees the bit also sees the new value.
    this.mCounter = Counter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.counter);
    super.requestRebind();
  }
  @Override
  public void setLoading(@Nullable Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }
  @Override
  public void setOnOneClickToAdd(@Nullable View.OnClickListener OnOneClickToAdd) {
    this.mOnOneClickToAdd = OnOneClickToAdd;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onOneClickToAdd);
    super.requestRebind();
  }
  @Override
  public void setShowOnClickToAdd(@Nullable Boolean ShowOnClickToAdd) {
    this.mShowOnClickToAdd = ShowOnClickToAdd;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.showOnClickToAdd);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying the flags and zeroing them under the lock means a setter that runs during this pass
    // sets a fresh bit and causes another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loading = mLoading;
    android.view.View.OnClickListener onOneClickToAdd = mOnOneClickToAdd;
    java.lang.Integer counter = mCounter;
    java.lang.Boolean showOnClickToAdd = mShowOnClickToAdd;
    boolean dataBindingTrigger_unboxed_loading = false;
    int loadingProgressVisibilityViewGone = 0;
    boolean androidxDatabindingViewDataBindingSafeUnbox_loading = false;
    java.lang.String counterString = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowOnClickToAdd = false;
    int oneClickContainerAndroidVisibilityViewGone = 0;

    // The 0x11 mask runs for a loading change or a full refresh. safeUnbox turns null into false,
    // so a null loading value hides the progress bar and enables the button. For example,
    // loading=true makes the bar VISIBLE and the button disabled.
    if ((dirtyFlags & 0x11L) != 0) {
      // read dataBinding_trigger_unboxed_loading
      dataBindingTrigger_unboxed_loading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
      if((dirtyFlags & 0x11L) != 0) {
        if(dataBindingTrigger_unboxed_loading) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
        loadingProgressVisibilityViewGone = ((dataBindingTrigger_unboxed_loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(!loading)
        androidxDatabindingViewDataBindingSafeUnbox_loading = androidx.databinding.ViewDataBinding.safeUnbox(!(dataBindingTrigger_unboxed_loading));
    }
    // A null counter unboxes to 0, so the badge shows "0" rather than being blank; for example, a
    // counter of 12 becomes "12".
    if ((dirtyFlags & 0x14L) != 0) {

            // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(counter))
        counterString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(counter));
    }
    // A null showOnClickToAdd unboxes to false, so the one-click container is GONE until a true
    // value is set.
    if ((dirtyFlags & 0x18L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(showOnClickToAdd)
        androidxDatabindingViewDataBindingSafeUnboxShowOnClickToAdd = androidx.databinding.ViewDataBinding.safeUnbox(showOnClickToAdd);
        if((dirtyFlags & 0x18L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxShowOnClickToAdd) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }


            // read androidx.databinding.ViewDataBinding.safeUnbox(showOnClickToAdd) ? View.VISIBLE : View.GONE
        oneClickContainerAndroidVisibilityViewGone = ((androidxDatabindingViewDataBindingSafeUnboxShowOnClickToAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x11L) != 0) {

      // The enabled state and the progress visibility are applied together under one mask, so they
      // never get out of step with each other.
      this.buttonOneClickToAdd.setEnabled(androidxDatabindingViewDataBindingSafeUnbox_loading);
      this.progressBar.setVisibility(loadingProgressVisibilityViewGone);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      // The listener is applied even when it is null, which clears any listener set earlier on a
      // recycled view.
      this.buttonOneClickToAdd.setOnClickListener(onOneClickToAdd);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.oneClickContainer.setVisibility(oneClickContainerAndroidVisibilityViewGone);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      // Runs only for a counter change or a full refresh, so setting other variables leaves the
      // badge text alone.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBadge, counterString);
    }
  }
  /**
   * Starts as all ones, but the constructor's invalidateAll replaces this before the first pass;
   * bits 5 to 8 are only set in the local copy inside executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loading
      flag 1 (0x2L): onOneClickToAdd
      flag 2 (0x4L): counter
      flag 3 (0x8L): showOnClickToAdd
      flag 4 (0x10L): null
      flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE
      flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE
      flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(showOnClickToAdd) ? View.VISIBLE : View.GONE
      flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(showOnClickToAdd) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
