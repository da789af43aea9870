/*
 * Concrete search binding: construction maps the id'd views, sets the root tag, makes two click
 * callbacks that call back into this object, and requests a full first pass. Setting the view
 * model or a change to the observed orderId ORs a bit into mDirtyFlags under the lock and
 * schedules a rebind. executeBindings then takes and clears those bits and reapplies only the
 * parts they cover. The inverse listener, attached once, carries text the other way.
 */
package com.renretix.orderstatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renretix.orderstatus.BR;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.SearchActivityViewModel;

/**
 * Binds the order search: edt_order_id shows and writes back (two-way) viewModel.orderId, btn_check runs
 * viewModel.checkOrder() and a tap on the screen's background viewModel.closeKeyBoard().
 */
public class OrderStatusActivityOrderStatusSearchLayoutBindingImpl extends OrderStatusActivityOrderStatusSearchLayoutBinding
        implements com.renretix.orderstatus.generated.callback.OnClickListener.Listener {

  /**
   * No included layouts, so mapBindings looks for none.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array; slot 0 is the root, which has no entry here and
   * is matched by its tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_check, 1);
    sViewsWithIds.put(R.id.cbx_use_map_version, 2);
    sViewsWithIds.put(R.id.edt_order_id, 3);
    sViewsWithIds.put(R.id.iv_logo, 4);
    sViewsWithIds.put(R.id.view_reveal, 5);
  }

  /**
   * The root view; a tap on it is what closes the keyboard.
   */
  @NonNull
  private final View mboundView0;
  /**
   * Source ids 1 (button) and 2 (root) let _internalCallbackOnClick tell the clicks apart.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  /** Writes the typed text back to viewModel.orderId. */
  private final InverseBindingListener edtOrderIdandroidTextAttrChanged = () -> {
    // Copied into a local so the null check and the write use the same view model.
    SearchActivityViewModel viewModel = mViewModel;
    // If either is null the typed text is dropped.
    if (viewModel != null && viewModel.getOrderId() != null) {
      viewModel.getOrderId().set(TextViewBindingAdapter.getTextString(edtOrderId));
    }
  };

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass. Bit 0x1: orderId
   * changed, 0x2: viewModel set, 0x4: first pass (listeners).
   */
  private long mDirtyFlags = -1L;

  public OrderStatusActivityOrderStatusSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root in slot 0 plus the five id'd views in slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OrderStatusActivityOrderStatusSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, which executeBindings points at the orderId ObservableField.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[1]
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
    this.mboundView0 = (View) bindings[0];
    // Clears the tag that mapBindings used; setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new com.renretix.orderstatus.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.renretix.orderstatus.generated.callback.OnClickListener(this, 2);
    // Sets all three bits, so the first pass fills the text and attaches every listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x7 = 0x1 | 0x2 | 0x4.
      mDirtyFlags = 0x7L;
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
      // Throws ClassCastException if the object is not a SearchActivityViewModel.
      setViewModel((SearchActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SearchActivityViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x2 alone makes the next pass re-read and re-register orderId but leaves the listeners as
      // they are.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An ObservableField.set reports BR._all on local field 0; returning true makes the base class
    // request a rebind.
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
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes made during the pass set fresh bits for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchActivityViewModel viewModel = mViewModel;
    String viewModelOrderIdGet = null;
    // Mask 0x3 covers orderId or viewModel changes; after setViewModel the flags are 0x2, and 0x2
    // & 0x3 = 2, so the text is rebound.
    if ((dirtyFlags & 0x3L) != 0) {
      ObservableField<String> viewModelOrderId = viewModel != null ? viewModel.getOrderId() : null;
      // Moves observation to the current field, or drops it when there is none.
      updateRegistration(0, viewModelOrderId);
      if (viewModelOrderId != null) {
        viewModelOrderIdGet = viewModelOrderId.get();
      }
      // The text adapter skips text equal to what is shown, so the watcher's write-back does not
      // loop.
      TextViewBindingAdapter.setText(this.edtOrderId, viewModelOrderIdGet);
    }
    // Only invalidateAll sets 0x4; the listeners read mViewModel when they fire, so swapping the
    // view model needs no re-attach.
    if ((dirtyFlags & 0x4L) != 0) {
      this.btnCheck.setOnClickListener(mCallback1);
      this.mboundView0.setOnClickListener(mCallback2);
      // Only the inverse listener is given; the before, on and after watcher hooks are null.
      TextViewBindingAdapter.setTextWatcher(this.edtOrderId, null, null, null, edtOrderIdandroidTextAttrChanged);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    SearchActivityViewModel viewModel = mViewModel;
    // Clicks before a view model is set do nothing.
    if (viewModel == null) {
      return;
    }
    // Any other id, here only 2 from the root, closes the keyboard.
    if (sourceId == 1) {
      viewModel.checkOrder();
    } else {
      viewModel.closeKeyBoard();
    }
  }
}
