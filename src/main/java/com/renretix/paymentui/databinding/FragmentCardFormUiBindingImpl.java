/*
 * Drives the card form's four text fields and its scan button from five LiveData local fields,
 * using one loop instead of a block per view. Setters and LiveData callbacks OR bits into
 * mDirtyFlags under the object's lock. executeBindings takes and clears those bits, then redraws
 * each field whose own bit, VIEW_MODEL or ALL is set and re-registers its LiveData. On its first
 * pass it also hooks a text listener to each edit text, which writes typed text back into the
 * matching LiveData.
 */
package com.renretix.paymentui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.renretix.paymentui.BR;
import com.renretix.paymentui.R;

/**
 * Binds the card form to its view model: the number, expiry, security code and holder fields show
 * and write back (two-way) viewModel.cardNumber, cardExpirationDate, cardSecurity and cardHolder;
 * the scan button is shown by viewModel.scanIconVisibility. The LiveData are observed while a
 * lifecycle owner is set.
 */
public class FragmentCardFormUiBindingImpl extends FragmentCardFormUiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  // Local fields 0-3: the texts' LiveData, 4: scanIconVisibility.
  private static final int FIELDS = 5;
  /**
   * Bit 5 (0x20), the first above the five field bits; setViewModel sets it, and it is tested for
   * every field.
   */
  private static final long VIEW_MODEL = 1L << FIELDS;
  /**
   * Bit 7 (0x80); bit 6 goes to the fonts helper. invalidateAll sets only this bit, which still
   * redraws every field.
   */
  private static final long ALL = 1L << (FIELDS + 2);
  /**
   * Indexes 0 to 3 match local fields 0 to 3 and the cases in liveData; reordering either one
   * pairs a field with the wrong LiveData.
   */
  private final TextView[] texts;
  /**
   * Set on the first pass. The listeners look up the view model each time they fire, so a new view
   * model needs no new listeners.
   */
  private boolean watchersSet;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.payment_option_recycler_view, 1);
    sViewsWithIds.put(R.id.card_number_field, 2);
    sViewsWithIds.put(R.id.card_number_text_field, 3);
    sViewsWithIds.put(R.id.card_scan_button, 4);
    sViewsWithIds.put(R.id.expiration_field, 5);
    sViewsWithIds.put(R.id.expiration_text_field, 6);
    sViewsWithIds.put(R.id.security_code_field, 7);
    sViewsWithIds.put(R.id.securityCodeTextField, 8);
    sViewsWithIds.put(R.id.holder_name_field, 9);
    sViewsWithIds.put(R.id.holder_name_text_field, 10);
  }

  public FragmentCardFormUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root plus the ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentCardFormUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, FIELDS
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]);
    // Built after the super call, because that call is what assigns these edit text fields.
    this.texts = new TextView[] {cardNumberTextField, expirationTextField, securityCodeTextField, holderNameTextField};
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = ALL;
    }
    requestRebind();
  }

  /** The LiveData of local field [field], or null without a view model. */
  @Nullable
  private MutableLiveData<?> liveData(int field) {
    com.renretix.paymentui.cardform.viewmodel.CardFormViewModel viewModel = mViewModel;
    if (viewModel == null) return null;
    switch (field) {
      case 0: return viewModel.getCardNumber();
      case 1: return viewModel.getCardExpirationDate();
      case 2: return viewModel.getCardSecurity();
      case 3: return viewModel.getCardHolder();
      // Any field from 4 up returns the scan visibility LiveData.
      default: return viewModel.getScanIconVisibility();
    }
  }

  @SuppressWarnings("unchecked")
  private InverseBindingListener textChanged(final int field) {
    return () -> {
      // The unchecked cast holds for fields 0 to 3, the only ones given a listener, and they carry
      // String LiveData.
      MutableLiveData<String> text = (MutableLiveData<String>) liveData(field);
      if (text != null) {
        // Without a view model, typed text is not stored. Storing the text fires the LiveData,
        // which sets the same field's bit, and the rebind then finds that text already shown.
        text.setValue(TextViewBindingAdapter.getTextString(texts[field]));
      }
    };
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
    if (BR.fontsUtil == variableId) {
      setFontsUtil((com.renretix.baseui.utils.ui.FontsUtil) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((com.renretix.paymentui.cardform.viewmodel.CardFormViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFontsUtil(@Nullable com.renretix.baseui.utils.ui.FontsUtil fontsUtil) {
    this.mFontsUtil = fontsUtil;
    synchronized (this) {
      mDirtyFlags |= 1L << (FIELDS + 1);
    }
    notifyPropertyChanged(BR.fontsUtil);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.renretix.paymentui.cardform.viewmodel.CardFormViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= VIEW_MODEL;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      // localFieldId 0 to 4 maps straight to bits 0 to 4: a scan visibility change sets 0x10 and
      // redraws only field 4.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    for (int field = 0; field < FIELDS; field++) {
      // For example, dirty 0x04 after a security code change runs only field 2, while 0x20 or 0x80
      // runs all five.
      if ((dirtyFlags & ((1L << field) | VIEW_MODEL | ALL)) == 0) continue;
      MutableLiveData<?> data = liveData(field);
      // Moves the observer to the current LiveData, or drops it when there is no view model.
      updateLiveDataRegistration(field, data);
      Object value = data != null ? data.getValue() : null;
      if (field < texts.length) {
        // setText leaves a field alone when it already holds the text, so the cursor stays put.
        TextViewBindingAdapter.setText(texts[field], (CharSequence) value);
      } else {
        // A null or missing value hides the scan button.
        cardScanButton.setVisibility(value != null ? (Integer) value : android.view.View.GONE);
      }
    }
    if (!watchersSet) {
      watchersSet = true;
      for (int field = 0; field < texts.length; field++) {
        // Only the inverse-binding listener is given; it runs as the text changes and pushes that
        // text into the matching LiveData.
        TextViewBindingAdapter.setTextWatcher(texts[field], null, null, null, textChanged(field));
      }
    }
  }
}
