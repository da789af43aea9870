/*
 * Keeps the progress bar pgChat shown or hidden to match the view model's showLoadingView
 * LiveData. Changes are recorded as bits in mDirtyFlags: 0x1 for the LiveData's value, 0x2 for a
 * new view model and 0x4 for a full invalidation. Each path sets its bit under the object's lock
 * and asks for a rebind. executeBindings later reads and clears the flags under the same lock
 * before touching the view.
 */
package com.renretix.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renretix.chat.BR;
import com.renretix.chat.R;
import com.renretix.chat.view.chat.viewmodel.DHChatViewModel;

public class ActivityDhUserChatBindingImpl extends ActivityDhUserChatBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds = new SparseIntArray();
    // fl_container lands in slot 2 of the three-slot bindings array. Slot 0 is the root
    // ConstraintLayout and slot 1 is the progress bar.
    sViewsWithIds.put(R.id.fl_container, 2);
  }
  
  public ActivityDhUserChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private ActivityDhUserChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (FrameLayout)bindings[2], (ProgressBar)bindings[1]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.pgChat.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      return !(this.mDirtyFlags == 0L);
    } 
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DHChatViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  public void setViewModel(@Nullable DHChatViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelShowLoadingView((MutableLiveData<Boolean>)object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeViewModelShowLoadingView(MutableLiveData<Boolean> ViewModelShowLoadingView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        // Bit 0x1 is the LiveData-value bit that executeBindings tests through its 0x7 mask.
        this.mDirtyFlags |= 0x1L;
      }  
      return true;
    }
    return false;
  }
  
  protected void executeBindings() {
    long dirtyFlags;
    int viewModelShowLoadingViewViewVisible;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    DHChatViewModel viewModel = this.mViewModel;
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData<Boolean> ViewModelShowLoadingView = null;
      if (viewModel != null)
        ViewModelShowLoadingView = viewModel.getShowLoadingView(); 
      // Registers the current LiveData as local field 0, so its later changes reach onFieldChange.
      // With no view model, null is registered instead.
      updateLiveDataRegistration(0, ViewModelShowLoadingView);
      // safeUnbox turns a null LiveData or a null value into false, so the bar is hidden when
      // there is no view model.
      boolean viewModelShowLoadingViewViewModel = ViewDataBinding.safeUnbox((ViewModelShowLoadingView != null) ? ViewModelShowLoadingView
          .getValue() : null);
      if ((dirtyFlags & 0x7L) != 0L)
        if (viewModelShowLoadingViewViewModel) {
          // Bits 0x10 and 0x8 only record which branch was taken. Nothing later in this method
          // reads them.
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }  
      // 0 is View.VISIBLE and 8 is View.GONE, so a true value shows the bar and false removes it
      // from the layout.
      viewModelShowLoadingViewViewVisible = viewModelShowLoadingViewViewModel ? 0 : 8;
    } else {
      viewModelShowLoadingViewViewVisible = 0;
    } 
    // The same 0x7 mask guards this write, so the default 0 from the else branch is never applied
    // to the view.
    if ((dirtyFlags & 0x7L) != 0L)
      this.pgChat.setVisibility(viewModelShowLoadingViewViewVisible); 
  }
}
