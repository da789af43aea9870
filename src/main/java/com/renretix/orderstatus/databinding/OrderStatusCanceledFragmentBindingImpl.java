/*
 * Concrete binding whose view model exposes canceledScreenUi as LiveData. Construction maps ten
 * slots, makes two click callbacks and invalidates; afterwards setViewModel sets bit 0x2, a new
 * LiveData value reported through onFieldChange sets 0x1, and invalidateAll sets 0x4. Any of these
 * makes executeBindings re-register the LiveData, copy its current value into the views and, on a
 * 0x4 pass only, attach the click listeners. LiveData is observed only once the binding has a
 * lifecycle owner, and setLifecycleOwner is not called here.
 */
package com.renretix.orderstatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.BR;
import com.renretix.orderstatus.R;

/**
 * Binds the cancelled order screen to an OrderStatusViewModel: the texts of viewModel.canceledScreenUi (local
 * field 0), the secondary button shown as it says, and the two buttons' clicks to the view model.
 */
public class OrderStatusCanceledFragmentBindingImpl extends OrderStatusCanceledFragmentBinding
    implements com.renretix.orderstatus.generated.callback.OnClickListener.Listener {

  /**
   * No included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 9 hold the id'd views; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_status_custom_toolbar, 1);
    sViewsWithIds.put(R.id.tv_canceled_shop_name, 2);
    sViewsWithIds.put(R.id.tv_canceled_date, 3);
    sViewsWithIds.put(R.id.tv_canceled_main_title, 4);
    sViewsWithIds.put(R.id.tv_canceled_main_body, 5);
    sViewsWithIds.put(R.id.tv_canceled_extra_info_title, 6);
    sViewsWithIds.put(R.id.tv_canceled_extra_info_body, 7);
    sViewsWithIds.put(R.id.btn_canceled_primary, 8);
    sViewsWithIds.put(R.id.btn_canceled_secondary, 9);
  }

  // listeners
  private final android.view.View.OnClickListener mCallback1;
  /**
   * Source ids 1 and 2 tell _internalCallbackOnClick which button was tapped.
   */
  private final android.view.View.OnClickListener mCallback2;

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderStatusCanceledFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus nine id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private OrderStatusCanceledFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0, the canceledScreenUi LiveData.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    mCallback1 = new com.renretix.orderstatus.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.renretix.orderstatus.generated.callback.OnClickListener(this, 2);
    // Schedules the first pass, which attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x4 is set, yet 0x4 & 0x7 = 4, so a full invalidation still re-reads the UI model as
      // well as attaching listeners.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // Throws ClassCastException for any other type.
      setViewModel((com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // The next pass reads canceledScreenUi from the new model; listeners stay attached.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A new LiveData value arrives as BR._all on local field 0; returning true requests a rebind.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so changes during the pass set fresh bits.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<com.renretix.orderstatus.view.uimodels.CanceledScreenUi> viewModelCanceledScreenUi = null;
    com.renretix.orderstatus.view.uimodels.CanceledScreenUi viewModelCanceledScreenUiGetValue = null;

    // Every trigger, 0x1, 0x2 or 0x4, re-reads the LiveData.
    if ((dirtyFlags & 0x7L) != 0) {
      if (mViewModel != null) {
        // read viewModel.canceledScreenUi
        viewModelCanceledScreenUi = mViewModel.getCanceledScreenUi();
      }
      // Moves observation to the current LiveData, or drops it when there is no view model, so
      // later values reach onFieldChange and set 0x1.
      updateLiveDataRegistration(0, viewModelCanceledScreenUi);
      if (viewModelCanceledScreenUi != null) {
        // Null until the LiveData has been given a value.
        viewModelCanceledScreenUiGetValue = viewModelCanceledScreenUi.getValue();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0 && viewModelCanceledScreenUiGetValue != null) {
      com.renretix.orderstatus.view.uimodels.CanceledScreenUi ui = viewModelCanceledScreenUiGetValue;
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanceledShopName, ui.getShopName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanceledDate, ui.getDateFrom());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanceledMainTitle, ui.getMainTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanceledMainBody, ui.getMainBody());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanceledExtraInfoTitle, ui.getExtraInfoTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanceledExtraInfoBody, ui.getExtraInfoBody());
      // Both button models are read without a null check, so CanceledScreenUi must provide each of
      // them.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCanceledPrimary, ui.getPrimaryButton().getText());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCanceledSecondary, ui.getSecondaryButton().getText());
      // GONE takes the button out of the layout, so it leaves no gap when getVisible is false.
      this.btnCanceledSecondary.setVisibility(ui.getSecondaryButton().getVisible() ? View.VISIBLE : View.GONE);
    }
    // The callbacks read mViewModel at click time, so they are set once, on full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {
      this.btnCanceledPrimary.setOnClickListener(mCallback1);
      this.btnCanceledSecondary.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel viewModel = mViewModel;
    // Taps before a view model is set are ignored.
    if (viewModel == null) {
      return;
    }
    // Any id other than 1, here only 2, goes to the secondary handler.
    if (sourceId == 1) {
      viewModel.onCanceledPrimaryButtonClick();
    } else {
      viewModel.onCanceledSecondaryButtonClick();
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.canceledScreenUi
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
