/*
 * Stores each of the four bindable values and sets one bit per value in mDirtyFlags.
 * executeBindings then applies only the changed values to their views: onFilterAction (0x1) to
 * both filter buttons, showFilter (0x2) to the visibility of searchFiltersBarFilter,
 * onSearchAction (0x4) to searchBarClicked, and hint (0x8) to searchText. Bit 0x10 means
 * invalidate all and is part of every mask, so a full invalidation reapplies all four. Each setter
 * marks its bit, notifies listeners of the change and requests a rebind, and setVariable routes a
 * variable id to the matching setter.
 */
package com.renretix.shoplist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.BR;
import com.renretix.shoplist.R;

public class LayoutSearchFiltersBarShoplistBindingImpl extends LayoutSearchFiltersBarShoplistBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 5 to 9 are found by id; slots 0 to 4 hold the root and the four views that receive
    // bound values.
    sViewsWithIds.put(R.id.search_bar_container, 5);
    sViewsWithIds.put(R.id.search_filters_bar_search, 6);
    sViewsWithIds.put(R.id.ic_header_search_icon, 7);
    sViewsWithIds.put(R.id.filters_below_search_container, 8);
    sViewsWithIds.put(R.id.flexbox_below_search, 9);
  }

  private long mDirtyFlags = -1L;

  public LayoutSearchFiltersBarShoplistBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots, for indices 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LayoutSearchFiltersBarShoplistBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renretix.shoplist.view.customviews.FilterButtonView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (com.google.android.flexbox.FlexboxLayout) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.renretix.shoplist.view.customviews.FilterButtonView) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags on the slot 0 to 4 views only; the views found by id keep their tags.
    this.filtersBelowSearchBtn.setTag(null);
    this.mainContainer.setTag(null);
    this.searchBarClicked.setTag(null);
    this.searchFiltersBarFilter.setTag(null);
    this.searchText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is not a variable's bit, but every mask in executeBindings includes it, so all four
        // values are applied on the next pass.
        mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // An unknown id leaves variableSet false so the caller knows nothing was set; a value of the
      // wrong type makes the cast throw ClassCastException.
      if (BR.onFilterAction == variableId) {
        setOnFilterAction((android.view.View.OnClickListener) variable);
      }
      else if (BR.showFilter == variableId) {
        setShowFilter((java.lang.Boolean) variable);
      }
      else if (BR.onSearchAction == variableId) {
        setOnSearchAction((android.view.View.OnClickListener) variable);
      }
      else if (BR.hint == variableId) {
        setHint((java.lang.String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
      // Bit 0x8 is checked only by the 0x18 mask, so a hint change updates searchText and nothing
      // else.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.hint);
    super.requestRebind();
  }
  @Override
  public void setOnFilterAction(@Nullable android.view.View.OnClickListener OnFilterAction) {
    this.mOnFilterAction = OnFilterAction;
    synchronized(this) {
      // Bit 0x1 falls under mask 0x11, which sets the listener on both filter buttons.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onFilterAction);
    super.requestRebind();
  }
  @Override
  public void setOnSearchAction(@Nullable android.view.View.OnClickListener OnSearchAction) {
    this.mOnSearchAction = OnSearchAction;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onSearchAction);
    super.requestRebind();
  }
  @Override
  public void setShowFilter(@Nullable Boolean ShowFilter) {
    this.mShowFilter = ShowFilter;
    synchronized(this) {
      // Bit 0x2 falls under mask 0x12, which recomputes the visibility and then applies it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showFilter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the flags under the lock means a setter that runs during this pass
      // sets bits for the next pass rather than losing them.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onFilterAction = mOnFilterAction;
    java.lang.Boolean showFilter = mShowFilter;
    android.view.View.OnClickListener onSearchAction = mOnSearchAction;
    java.lang.String hint = mHint;
    int showFilterSearchFiltersBarFilterAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = 0;

    // For example, after setShowFilter alone, dirtyFlags is 0x2, and 0x2 & 0x12 is 0x2, which is
    // nonzero, so the visibility is computed; after setHint alone, 0x8 & 0x12 is 0, so it is
    // skipped.
    if ((dirtyFlags & 0x12L) != 0) {
        // a null showFilter counts as false and hides the filter button
        showFilterSearchFiltersBarFilterAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = (androidx.databinding.ViewDataBinding.safeUnbox(showFilter))? View.VISIBLE : View.INVISIBLE;
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // One listener serves both the button in the bar and the one below the search, so tapping
      // either starts the same action.
      this.filtersBelowSearchBtn.setOnClickListener(onFilterAction);
      this.searchFiltersBarFilter.setOnClickListener(onFilterAction);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.searchBarClicked.setOnClickListener(onSearchAction);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.searchFiltersBarFilter.setVisibility(showFilterSearchFiltersBarFilterAndroidViewViewVISIBLEAndroidViewViewINVISIBLE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The hint is written as the actual text of searchText, not as a TextView hint.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, hint);
    }
  }
}
