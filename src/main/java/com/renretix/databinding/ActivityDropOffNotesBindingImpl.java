/*
 * Keeps the drop-off notes views in step with a DropOffNotesViewModel. setViewModel and
 * onFieldChange set dirty bits and ask for a rebind. executeBindings takes and clears those bits
 * under the lock, then refreshes only the view groups whose mask overlaps them. The LiveData
 * registrations sit in local fields 0 and 1, so swapping the view model moves both observers to
 * the new model's LiveData. The text watcher is tracked separately, so that only one from this
 * binding is attached at a time.
 */
package com.renretix.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.renretix.BR;
import com.renretix.R;
import com.renretix.location.checkout.DropOffNotesViewModel;

/**
 * Binds the drop-off notes screen to its view model: the input shows viewModel.notes and reports
 * every edit through viewModel.changeWatcher, the input layout shows viewModel.notesErrorMessage,
 * and the accept button calls viewModel.onAcceptClick(). The two LiveData are observed while a
 * lifecycle owner is set.
 */
public class ActivityDropOffNotesBindingImpl extends ActivityDropOffNotesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * The watcher currently attached to the input. A later pass removes it before adding the new
   * view model's watcher; without this, each view model change would stack another watcher on the
   * input.
   */
  @Nullable
  private TextWatcher mOldViewModelChangeWatcher;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the toolbar is found by id, at slot 4. Slots 1 to 3 are views that mapBindings finds
    // through their tags, and slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.customPrimaryToolbar, 4);
  }

  public ActivityDropOffNotesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityDropOffNotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: the notes (0) and the error message (1) LiveData.
    super(bindingComponent, root, 2
        , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[4]
        , (com.renretix.baseui.views.PeyaButton) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]);
    // These tags were only markers for mapBindings, so they are cleared once the views are in
    // their fields.
    this.dropOffNotesAccept.setTag(null);
    this.dropOffNotesInput.setTag(null);
    this.dropOffNotesInputLayout.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is part of every mask that executeBindings tests (0xd, 0xe and 0xc). A full
      // invalidation therefore refreshes the notes, the error, the watcher and the click listener.
      mDirtyFlags = 0x8L;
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
      setViewModel((DropOffNotesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DropOffNotesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x4 also sits in all three masks, because a new view model changes every source that
      // the views read.
      mDirtyFlags |= 0x4L;
    }
    // Lets anything observing this binding's viewModel property hear of the change before the
    // views are refreshed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is viewModel.notes, field 1 viewModel.notesErrorMessage.
    if (localFieldId == 0 || localFieldId == 1) {
      synchronized (this) {
        // Example: a new notes value arrives as localFieldId 0 and sets 0x1. 0x1 & 0xd is nonzero,
        // but 0x1 & 0xe and 0x1 & 0xc are zero, so the next pass only rewrites the input text.
        // Returning true makes ViewDataBinding request that rebind.
        mDirtyFlags |= (localFieldId == 0 ? 0x1L : 0x2L);
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and then cleared under the lock. A change that arrives while the
      // views are being updated sets fresh bits and gets its own pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DropOffNotesViewModel viewModel = mViewModel;
    String notes = null;
    String notesErrorMessage = null;
    TextWatcher changeWatcher = null;

    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<String> viewModelNotes = viewModel != null ? viewModel.getNotes() : null;
      // Moves the observer in slot 0 to the current view model's notes LiveData, or drops it when
      // the view model is null. The value read next is what the input will show.
      updateLiveDataRegistration(0, viewModelNotes);
      if (viewModelNotes != null) {
        notes = viewModelNotes.getValue();
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<String> viewModelError = viewModel != null ? viewModel.getNotesErrorMessage() : null;
      // Does the same for slot 1 with the error LiveData. A null view model leaves
      // notesErrorMessage null, which clears the error below.
      updateLiveDataRegistration(1, viewModelError);
      if (viewModelError != null) {
        notesErrorMessage = viewModelError.getValue();
      }
    }
    // The watcher is read only on a view model change or a full invalidation; notes or error
    // changes leave the attached watcher in place.
    if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
      changeWatcher = viewModel.getChangeWatcher();
    }

    if ((dirtyFlags & 0xdL) != 0) {
      // setText leaves the input alone when it already holds these notes, so a change the
      // watcher posted back does not move the cursor or fire the watcher again.
      TextViewBindingAdapter.setText(this.dropOffNotesInput, notes);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Both null and an empty message clear the error, so the view model can hide it with either.
      this.dropOffNotesInputLayout.setError(
          notesErrorMessage == null || notesErrorMessage.isEmpty() ? null : notesErrorMessage);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Removing before adding keeps at most one watcher from this binding on the input. If the
      // same watcher comes back, it is removed and then added once.
      if (mOldViewModelChangeWatcher != null) {
        this.dropOffNotesInput.removeTextChangedListener(mOldViewModelChangeWatcher);
      }
      if (changeWatcher != null) {
        this.dropOffNotesInput.addTextChangedListener(changeWatcher);
      }
      mOldViewModelChangeWatcher = changeWatcher;
      // A final copy for the lambda. With no view model, the listener becomes null, so no listener
      // from an earlier view model survives.
      final DropOffNotesViewModel clickTarget = viewModel;
      this.dropOffNotesAccept.setOnClickListener(
          clickTarget == null ? null : v -> clickTarget.onAcceptClick());
    }
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel.notes
//   flag 1 (0x2L): viewModel.notesErrorMessage
//   flag 2 (0x4L): viewModel
//   flag 3 (0x8L): null (invalidateAll)
