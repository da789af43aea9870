/*
 * Concrete binding for the expanded search screen that turns the five bindable properties into
 * view updates. Each setter stores its value, sets one bit in a shared dirty mask and asks for a
 * rebind. executeBindings later snapshots and clears that mask, applies only the assignments whose
 * bits are set, and then runs the included empty-search binding. Bit 0x40 stands for a full
 * invalidation and is part of every apply mask, so invalidateAll re-applies all five properties.
 * Every read or write of the mask happens under this object's monitor.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renretix.R;

public class SearchExpandedViewBindingImpl extends SearchExpandedViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Fifteen bound views: index 0 is the root FrameLayout, 1 the filter button, and 2 a
    // RelativeLayout hosting the included empty-search layout at index 3; indices 4 to 14 are
    // found through the id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(2, 
        new String[] {"layout_empty_search_image"},
        new int[] {3},
        new int[] {R.layout.layout_empty_search_image});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_extended_app_bar, 4);
    sViewsWithIds.put(R.id.custom_toolbar, 5);
    sViewsWithIds.put(R.id.searchTextInputLayout, 6);
    sViewsWithIds.put(com.clickdelivery.android.domiciliosbogota.R.id.search_extended_bar, 7);
    sViewsWithIds.put(R.id.suggestions_recycler_view, 8);
    sViewsWithIds.put(R.id.title_last_search_recycler_view, 9);
    sViewsWithIds.put(R.id.last_search_recycler_view, 10);
    sViewsWithIds.put(com.clickdelivery.android.domiciliosbogota.R.id.swipe_refresh_layout, 11);
    sViewsWithIds.put(R.id.results_recycler_view, 12);
    sViewsWithIds.put(R.id.search_empty_view, 13);
    sViewsWithIds.put(R.id.home_loader, 14);
  }

  /**
   * Held only so its tag can be cleared; no property is bound to it.
   */
  @NonNull
  private final RelativeLayout mboundView2;

  /**
   * Bits 0x2 to 0x20 track the five properties, 0x1 a change inside the included layout and 0x40 a
   * full invalidation; -1 keeps the binding pending until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  public SearchExpandedViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private SearchExpandedViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is reserved, for observing the included empty-search binding.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (com.renretix.home.ui.component.ShopListLoaderView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.renretix.databinding.LayoutEmptySearchImageBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.FrameLayout) bindings[0]
        , (com.renretix.home.ui.component.empty.EmptySearchView) bindings[13]
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (com.renretix.baseui.views.PeyaSearchView) bindings[7]
        , (com.renretix.shoplist.view.customviews.FilterButtonView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.renretix.baseui.components.layouts.CustomSwipeToRefreshLayout) bindings[11]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    setContainedBinding(this.noSearchLayout);
    this.scrSearch.setTag(null);
    this.searchFilterButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than ORing into it, since 0x40 alone already selects every
        // update in executeBindings.
        mDirtyFlags = 0x40L;
    }
    noSearchLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (noSearchLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The numeric ids are matched directly and are the same values each setter passes to
    // notifyPropertyChanged. An unknown id returns false and changes nothing, and a value of the
    // wrong type fails at its cast.
    if (62 == variableId) {
      setOnFilter((android.view.View.OnClickListener) variable);
    }
    else if (25 == variableId) {
      setEmptyMessage((java.lang.String) variable);
    }
    else if (97 == variableId) {
      setShowFilter((java.lang.Boolean) variable);
    }
    else if (105 == variableId) {
      setShowSearchHint((java.lang.Boolean) variable);
    }
    else if (96 == variableId) {
      setShowEmptyDescription((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    noSearchLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNoSearchLayout((com.renretix.databinding.LayoutEmptySearchImageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNoSearchLayout(
      com.renretix.databinding.LayoutEmptySearchImageBinding NoSearchLayout, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 of the included binding marks bit 0x1; that bit selects no assignment in
      // executeBindings, but the pass still runs the included binding.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setOnFilter(@Nullable View.OnClickListener OnFilter) {
    // The field is written before the dirty bit is set under the lock, so a binding pass that sees
    // the bit also reads the new listener.
    this.mOnFilter = OnFilter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that the property changed, then schedules the pass that
    // applies it.
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public void setEmptyMessage(@Nullable String EmptyMessage) {
    this.mEmptyMessage = EmptyMessage;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setShowFilter(@Nullable Boolean ShowFilter) {
    this.mShowFilter = ShowFilter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public void setShowSearchHint(@Nullable Boolean ShowSearchHint) {
    this.mShowSearchHint = ShowSearchHint;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(105);
    super.requestRebind();
  }

  @Override
  public void setShowEmptyDescription(@Nullable Boolean ShowEmptyDescription) {
    this.mShowEmptyDescription = ShowEmptyDescription;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the snapshot and clears the mask in one locked step, so a setter that runs during this
    // pass sets a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Fields are copied to locals after the snapshot, so each assignment below works from one
    // consistent value.
    android.view.View.OnClickListener onFilter = mOnFilter;
    java.lang.String emptyMessage = mEmptyMessage;
    java.lang.Boolean showFilter = mShowFilter;
    java.lang.Boolean showSearchHint = mShowSearchHint;
    java.lang.Boolean showEmptyDescription = mShowEmptyDescription;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowFilter = false;
    int boolean0Int0Int1 = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowSearchHint = false;
    int boolean1Int8 = 0;

    // 0x48 means showFilter changed or everything is stale. For example, a null showFilter unboxes
    // to false, so boolean1Int8 becomes 8 (View.GONE) and the filter button is hidden; true gives
    // 0 (View.VISIBLE).
    if ((dirtyFlags & 0x48L) != 0) {

      // read androidx.databinding.ViewDataBinding.safeUnbox(showFilter)
      androidxDatabindingViewDataBindingSafeUnboxShowFilter = androidx.databinding.ViewDataBinding.safeUnbox(showFilter);
      if((dirtyFlags & 0x48L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxShowFilter) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(showFilter) ? 0 : 8
      boolean1Int8 = ((androidxDatabindingViewDataBindingSafeUnboxShowFilter) ? (0) : (8));
    }
    // 0x50 covers showSearchHint or a full invalidation, and the result decides whether the
    // included empty-search root is shown.
    if ((dirtyFlags & 0x50L) != 0) {

      // read androidx.databinding.ViewDataBinding.safeUnbox(showSearchHint)
      androidxDatabindingViewDataBindingSafeUnboxShowSearchHint = androidx.databinding.ViewDataBinding.safeUnbox(showSearchHint);
      if((dirtyFlags & 0x50L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxShowSearchHint) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(showSearchHint) ? 0 : 8
      boolean0Int0Int1 = ((androidxDatabindingViewDataBindingSafeUnboxShowSearchHint) ? (0) : (8));
    }

    // Each guard tests the property's own bit together with 0x40, so after setEmptyMessage alone
    // (mask 0x4) only the message assignment below runs.
    if ((dirtyFlags & 0x50L) != 0) {
      this.noSearchLayout.getRoot().setVisibility(boolean0Int0Int1);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      this.noSearchLayout.setMessage(emptyMessage);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      // Passed through as a boxed Boolean, so a null reaches the included binding without being
      // unboxed.
      this.noSearchLayout.setShowDescription(showEmptyDescription);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      this.searchFilterButton.setOnClickListener(onFilter);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      this.searchFilterButton.setVisibility(boolean1Int8);
    }
    // Runs the included binding's pending work last, after its visibility, message and description
    // have been set above.
    executeBindingsOn(noSearchLayout);
  }
}
