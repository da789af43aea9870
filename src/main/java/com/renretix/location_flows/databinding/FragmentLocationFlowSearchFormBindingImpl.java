/*
 * Keeps the search form's views in step with a SearchViewModel. setViewModel and onFieldChange
 * each set a bit in mDirtyFlags and ask for a rebind. executeBindings later takes and clears all
 * bits under the lock, then reruns only the blocks whose mask meets a set bit. Each block
 * re-registers the LiveData it reads, so later changes come back through onFieldChange. Text typed
 * into complements or notes flows back through the two inverse listeners, which the invalidate-all
 * bit installs as text watchers.
 */
package com.renretix.location_flows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renretix.location_flows.BR;
import com.renretix.location_flows.R;
import com.renretix.location_flows.businesslogic.vo.SearchLocation;

/**
 * The address field shows viewModel.searchLocation's full address (local field 2) and its click calls
 * viewModel.onSelectedAddressField(); complements and notes are bound both ways to viewModel.complement (local field 0)
 * and viewModel.notes (local field 1).
 */
public class FragmentLocationFlowSearchFormBindingImpl extends FragmentLocationFlowSearchFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  /** Writes the typed text back to viewModel.complement. */
  private final InverseBindingListener complementsandroidTextAttrChanged = () -> {
    if (mViewModel != null) mViewModel.getComplement().setValue(TextViewBindingAdapter.getTextString(complements));
  };

  /** Writes the typed text back to viewModel.notes. */
  private final InverseBindingListener notesandroidTextAttrChanged = () -> {
    if (mViewModel != null) mViewModel.getNotes().setValue(TextViewBindingAdapter.getTextString(notes));
  };

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.address, 2);
    sViewsWithIds.put(R.id.complements, 3);
    sViewsWithIds.put(R.id.notes, 4);
  }

  public FragmentLocationFlowSearchFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentLocationFlowSearchFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 reserves local field slots 0 to 2 for the complement, notes and searchLocation
    // LiveData.
    super(bindingComponent, root, 3
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 4, which every mask in executeBindings includes, so the next pass redraws
      // every view and reinstalls the text watchers.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 3 is in every mask except 0x10. A new view model therefore rebinds the texts,
      // re-registers the observers and replaces the click listener, but does not reinstall the
      // watchers.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slots 0 to 2 hold observers. A change in slot 2 sets 1L << 2 = 0x4, and executeBindings
    // then reruns only the address text block: 0x1c & 0x4 is nonzero, while 0x19, 0x1a and 0x18
    // masked with 0x4 all give 0.
    if (localFieldId <= 2 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing under the lock means a change that arrives mid-pass sets a fresh bit,
      // and the next pass handles it instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel viewModel = mViewModel;
    // 0x19 is bits 0, 3 and 4: the complement LiveData, the view model, or a full invalidate.
    if ((dirtyFlags & 0x19L) != 0) {
      MutableLiveData<String> viewModelComplement = viewModel != null ? viewModel.getComplement() : null;
      // Registering null when there is no view model drops the earlier observer in slot 0.
      updateLiveDataRegistration(0, viewModelComplement);
      // android:text="@={viewModel.complement}"
      TextViewBindingAdapter.setText(this.complements, viewModelComplement != null ? viewModelComplement.getValue() : null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      MutableLiveData<String> viewModelNotes = viewModel != null ? viewModel.getNotes() : null;
      updateLiveDataRegistration(1, viewModelNotes);
      // android:text="@={viewModel.notes}"
      TextViewBindingAdapter.setText(this.notes, viewModelNotes != null ? viewModelNotes.getValue() : null);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      LiveData<SearchLocation> viewModelSearchLocation = viewModel != null ? viewModel.getSearchLocation() : null;
      updateLiveDataRegistration(2, viewModelSearchLocation);
      // A null at either step leaves the address text empty rather than failing.
      SearchLocation searchLocation = viewModelSearchLocation != null ? viewModelSearchLocation.getValue() : null;
      // android:text="@{viewModel.searchLocation.fullAddress}"
      TextViewBindingAdapter.setText(this.address, searchLocation != null ? searchLocation.getFullAddress() : null);
    }
    // 0x18 is bits 3 and 4; with no view model the click listener is removed.
    if ((dirtyFlags & 0x18L) != 0) {
      // android:onClick="@{() -> viewModel.onSelectedAddressField()}"
      this.address.setOnClickListener(viewModel == null ? null : v -> viewModel.onSelectedAddressField());
    }
    // Only a full invalidate installs the watchers, so they are attached once per invalidateAll
    // rather than on every data change.
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.complements, null, null, null, complementsandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.notes, null, null, null, notesandroidTextAttrChanged);
    }
  }
  // flag 0 (0x1L): viewModel.complement, flag 1 (0x2L): viewModel.notes, flag 2 (0x4L): viewModel.searchLocation,
  // flag 3 (0x8L): viewModel, flag 4 (0x10L): invalidate all
}
