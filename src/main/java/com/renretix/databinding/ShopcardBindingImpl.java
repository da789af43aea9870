/*
 * Fills the shopcard binding's fields from eight binding slots: the root at 0, five id-mapped
 * views at 1 to 5 and the included payment-method binding at 7; slot 6 is not read here.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * paymentMethodContainer, so the card and its included payment line are refreshed together. A
 * change reported by that child reaches onFieldChange as local field 0 and sets dirty bit 0x1,
 * while invalidateAll uses bit 0x2.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * The shop card's views; its payment line is the included layout_payment_method_container
 * (slot 7 of the root's includes). The card binds no variables of its own.
 */
public class ShopcardBindingImpl extends ShopcardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the eight binding slots; setIncludes(0, ...) registers the include under the view
    // at index 0, the root, and sends its binding to slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"layout_payment_method_container"},
        new int[] {7},
        new int[] {R.layout.layout_payment_method_container});
    // Maps a view id to its slot; for example R.id.badge maps to 2, so bindings[2] becomes the
    // badge field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.badge, 2);
    sViewsWithIds.put(R.id.sponsoredLabel, 3);
    sViewsWithIds.put(R.id.deliveryCost, 4);
    sViewsWithIds.put(R.id.shopperIcon, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ShopcardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover indices 0 to 7, including the include's slot 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ShopcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared: the included binding, observed as field 0.
    super(bindingComponent, root, 1
        , (com.renretix.baseui.views.PeyaTag) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.renretix.databinding.LayoutPaymentMethodContainerBinding) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding as the container of the included binding, so the child is tied to
    // this one rather than left standalone.
    setContainedBinding(this.paymentMethodContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation and stays apart from 0x1, the bit set when the child reports
      // a change.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so a full rebind also redraws the payment line.
    paymentMethodContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The card counts as pending while the included binding still has work, even when the card's
    // own flags are clear.
    return paymentMethodContainer.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included layout must share the owner, or lifecycle-aware data in it would not follow
    // this screen.
    paymentMethodContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the only one registered, so any other id falls through to false.
        return onChangePaymentMethodContainer((com.renretix.databinding.LayoutPaymentMethodContainerBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangePaymentMethodContainer(com.renretix.databinding.LayoutPaymentMethodContainerBinding paymentMethodContainer, int fieldId) {
    // Only the catch-all BR._all change marks the card dirty; changes to single properties of the
    // child return false and set nothing.
    if (fieldId == com.renretix.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first; the child's pending bindings then run through executeBindingsOn.
    executeBindingsOn(paymentMethodContainer);
  }
}
