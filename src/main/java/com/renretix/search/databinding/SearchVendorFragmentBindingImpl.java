/*
 * Concrete binding for search_vendor_fragment. A static table gives each view with an id a slot
 * from 1 to 8, mapBindings walks the inflated tree into a nine-element array with the root
 * ConstraintLayout in slot 0, and the private constructor casts those slots into the parent's
 * fields. The layout binds no variables or observable fields, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one bit.
 */
package com.renretix.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.baseui.views.PeyaSearchView;
import com.renretix.search.R;

public class SearchVendorFragmentBindingImpl extends SearchVendorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array read in the constructor; for example search_bar
        // maps to 6, so bindings[6] is cast to PeyaSearchView and becomes searchBar.
        sViewsWithIds.put(R.id.empty_restaurant_searches, 1);
        sViewsWithIds.put(R.id.appBarContainer, 2);
        sViewsWithIds.put(R.id.searchToolbar, 3);
        sViewsWithIds.put(R.id.verticalTabsContainer, 4);
        sViewsWithIds.put(R.id.searchTextInputLayout, 5);
        sViewsWithIds.put(R.id.search_bar, 6);
        sViewsWithIds.put(R.id.suggestions_list, 7);
        sViewsWithIds.put(R.id.recent_searches_list, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SearchVendorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchVendorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[8]
            , (PeyaSearchView) bindings[6]
            , (TextInputLayout) bindings[5]
            , (Toolbar) bindings[3]
            , (RecyclerView) bindings[7]
            , (TabLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's monitor here, in hasPendingBindings and
        // in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no expressions to write into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
